package com.brarazo.android.investment.fragment.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.trade.DealRecordDetailActivity;
import com.brarazo.android.investment.adapter.RecyclerAdapter;
import com.brarazo.android.investment.bean.deal_detail_bean;
import com.brarazo.android.investment.fragment.BaseFragment;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.utils.PrefsUtils;

import java.util.HashMap;

/**
 * 交易记录
 */
public class DealRecordFragmentv1 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    private String argKey;
    /**
     * This instance's list view and adapter; each createView replaces them, and this instance's
     * callbacks act on its own.
     */
    private EasyRecyclerView recyclerView;
    private RecyclerAdapter adapter;
    private HttpClient apiClient;
    /**
     * One map is reused for every request. buildParams clears and refills it, so it must be
     * rebuilt right before each serialization.
     */
    private HashMap params = new HashMap();
    private int pageNo;// 当前页

    /**
     * refresh acts as a mode flag. With 1 (first load, refresh), adapter.clear() is called
     * before the rows are added; with 0 (next page), they are added directly.
     */
    private void loadRecords(final int refresh) {
        HttpClient.getInstance().postParameters("/pay/getFundRecord", AppUtils.mapToString(buildParams()), new HttpClient.ResultCallback() {
            @Override
            public void onResult(String strResponse) {
                LogUtils.i("sampleco", "全部result：" + strResponse);
                // Expects a parsable response, since bean.getInfo() is read without a check.
                deal_detail_bean bean = JsonUtils.fromJson(strResponse, deal_detail_bean.class);
                if (refresh == 1) {
                    adapter.clear();
                }
                adapter.addAll(bean.getInfo());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private HashMap buildParams() {
        params.clear();
        params.put("username", PrefsUtils.getString("qms", "username"));
        params.put("authorization", PrefsUtils.getString("qms", "authorization"));
        params.put("pageSize", "10");
        // Sends the current pageNo, so pageNo must be set before loadRecords is called.
        params.put("currentPage", pageNo);
        // type selects the record category; this screen asks for "all".
        params.put("type", "all");
        return params;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        getArguments().getString("page");
        // The layout root is the EasyRecyclerView itself, and it is returned as the fragment view.
        recyclerView = (EasyRecyclerView) View
                .inflate(AppUtils.getAppContext(),
                        R.layout.earn_rcv_layout, null);
        this.apiClient = HttpClient.getInstance();
        argKey = getArguments().getString("key");
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        adapter = new RecyclerAdapter(7);
        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshingColorResources(R.color.main_color);
        // Registers this fragment along with view_more as the RecyclerArrayAdapter.OnLoadMoreListener listener,
        // which is what calls onLoadMore() below.
        adapter.setMore(R.layout.view_more, DealRecordFragmentv1.this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (adapter.getItem(position) != null) {
                    // The cast assumes every entry returned by getItem() is a deal_detail_bean.InfoBean.
                    // It is passed to DealRecordDetailActivity as extra "bean".
                    deal_detail_bean.InfoBean bean = (deal_detail_bean.InfoBean) adapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("bean", bean);
                    intent.setClass(AppUtils.getAppContext(), DealRecordDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapterWithProgress(adapter);
        return recyclerView;
    }

    @Override
    public void onRefresh() {
        // Reset before the request, so page 1 is fetched and adapter.clear() runs.
        pageNo = 1;
        loadRecords(1);
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        pageNo = 1;
        loadRecords(1);
    }

    // 加载下一页
    @Override
    public void onLoadMore() {
        // Incremented before loadRecords, because buildParams reads pageNo. Passing 0 skips
        // adapter.clear().
        pageNo = pageNo + 1;
        loadRecords(0);
    }
}
