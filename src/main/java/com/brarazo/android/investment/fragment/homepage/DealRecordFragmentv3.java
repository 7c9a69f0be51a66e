/*
 * Lists fund records of type "tx" from /pay/getFundRecord, ten per page, in a pull-to-refresh
 * list. initViews and onRefresh set pageNo to 1 and load with flag 1, which replaces the rows. The
 * adapter's load-more hook calls onLoadMore, which advances pageNo and appends the next page.
 * Every request is built from pageNo through the shared params map, so pageNo must be set before
 * loadRecords runs. Tapping a row opens DealRecordDetailActivity with that record.
 */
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
 * 提现记录
 */
public class DealRecordFragmentv3 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    private String argKey;
    /**
     * This instance's view and adapter. Each createView replaces them.
     */
    private EasyRecyclerView recyclerView;
    private RecyclerAdapter adapter;
    private HashMap params = new HashMap();
    /**
     * One-based page number read by buildParams; it starts at 1 and only grows through onLoadMore
     * until a reset.
     */
    private int pageNo;// 当前页

    /**
     * refresh works as a flag. 1 (first load, refresh) calls adapter.clear() before adding rows; 0
     * (next page) adds without it.
     */
    private void loadRecords(final int refresh) {
        final String url = "/pay/getFundRecord";
        // 日志中不输出授权信息
        HashMap loggedParams = new HashMap(buildParams());
        loggedParams.remove("authorization");
        LogUtils.d("devlog", loggedParams.toString());
        HttpClient.getInstance().postParameters(url, AppUtils.mapToString(buildParams()), new HttpClient.ResultCallback() {
            @Override
            public void onResult(String strResponse) {
                // The full response body is logged at info level.
                LogUtils.i("devlog", "全部result：" + strResponse);
                deal_detail_bean bean = JsonUtils.fromJson(strResponse, deal_detail_bean.class);
                if (refresh == 1) {
                    adapter.clear();
                }
                // Rows are appended in response order, and notifyDataSetChanged then redraws the
                // list.
                adapter.addAll(bean.getInfo());
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFinished() {
            }
        });
    }

    private HashMap buildParams() {
        // Clearing first drops any keys from the previous call, so each request carries only these
        // five.
        params.clear();
        params.put("username", PrefsUtils.getString("qms", "username"));
        params.put("authorization", PrefsUtils.getString("qms", "authorization"));
        params.put("pageSize", "10");
        // currentPage is stored as the int pageNo while pageSize is a string; both go through
        // AppUtils.mapToString.
        params.put("currentPage", pageNo);
        params.put("type", "tx");
        return params;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        getArguments().getString("page");
        // The root of the inflated layout is the EasyRecyclerView itself, and it is returned as
        // the fragment's view.
        recyclerView = (EasyRecyclerView) View
                .inflate(AppUtils.getAppContext(),
                        R.layout.earn_rcv_layout, null);
        argKey = getArguments().getString("key");
        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshingColorResources(R.color.main_color);
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        adapter = new RecyclerAdapter(7);
        // Registers this fragment as the RecyclerArrayAdapter.OnLoadMoreListener listener together with view_more,
        // so onLoadMore() below is invoked from the adapter.
        adapter.setMore(R.layout.view_more, DealRecordFragmentv3.this);
        // view_nomore is supplied as the footer shown when paging stops.
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions that have no item are ignored.
                if (adapter.getItem(position) != null) {
                    // The cast assumes each adapter item is a deal_detail_bean.InfoBean, as
                    // loadRecords adds from bean.getInfo().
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
        // Reset first, so buildParams asks for page 1, and flag 1 triggers adapter.clear().
        pageNo = 1;
        loadRecords(1);
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // Same start state as onRefresh, page 1 and flag 1, so the first load replaces whatever
        // the adapter holds.
        pageNo = 1;
        loadRecords(1);
    }

    // 加载下一页
    @Override
    public void onLoadMore() {
        // Incremented before the request, because buildParams reads pageNo. Flag 0 skips
        // adapter.clear(), so new rows are added to the existing ones.
        pageNo = pageNo + 1;
        loadRecords(0);
    }

}
