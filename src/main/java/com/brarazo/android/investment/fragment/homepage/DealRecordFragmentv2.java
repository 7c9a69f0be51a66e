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
 * 充值记录
 */
public class DealRecordFragmentv2 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    private String argKey;
    /**
     * This instance's list view and adapter; each createView replaces them, and this instance's
     * callbacks act on its own.
     */
    private EasyRecyclerView recyclerView;
    private RecyclerAdapter adapter;
    private HttpClient apiClient;
    /**
     * The map is shared between requests. buildParams clears it first, so no key from an earlier
     * call is carried over.
     */
    private HashMap params = new HashMap();
    private int pageNo;// 当前页

    /**
     * refresh is a flag. Only 1 (initial load or refresh) calls adapter.clear()
     * before the new rows are added; paging passes 0.
     */
    private void loadRecords(final int refresh) {
        HttpClient.getInstance().postParameters("/pay/getFundRecord", AppUtils.mapToString(buildParams()), new HttpClient.ResultCallback() {
            @Override
            public void onResult(String strResponse) {
                LogUtils.i("devlog", "全部result：" + strResponse);
                // Assumes the response parses, since bean.getInfo() is read without a check.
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
        // currentPage comes from pageNo, so pageNo has to be updated before each loadRecords call.
        params.put("currentPage", pageNo);
        // type "cz" selects this screen's record category; the other record screens send different
        // values.
        params.put("type", "cz");
        return params;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        getArguments().getString("page");
        // The inflated root is the EasyRecyclerView and becomes the whole fragment view.
        recyclerView = (EasyRecyclerView) View
                .inflate(AppUtils.getAppContext(),
                        R.layout.earn_rcv_layout, null);
        this.apiClient = HttpClient.getInstance();
        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshingColorResources(R.color.main_color);
        argKey = getArguments().getString("key");
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        adapter = new RecyclerAdapter(7);

        // This fragment is the RecyclerArrayAdapter.OnLoadMoreListener listener registered with view_more; that
        // listener's onLoadMore() is defined below.
        adapter.setMore(R.layout.view_more, DealRecordFragmentv2.this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (adapter.getItem(position) != null) {
                    // Assumes getItem() only yields deal_detail_bean.InfoBean. It is forwarded to
                    // DealRecordDetailActivity under the extra key "bean".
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
        // Back to page 1, and the flag 1 makes adapter.clear() run before the fresh rows arrive.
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
        // pageNo must change before loadRecords, because buildParams reads it. The flag 0 leaves
        // adapter.clear() uncalled.
        pageNo = pageNo + 1;
        loadRecords(0);
    }
}
