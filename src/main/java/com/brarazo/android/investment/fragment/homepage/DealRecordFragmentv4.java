/*
 * Shows a paged list of fund records from /pay/getFundRecord, with type "tz", in a pull-to-refresh
 * EasyRecyclerView. createView builds the list and the adapter. initViews and onRefresh reset
 * pageIndex to 1 and request with flag 1, while onLoadMore raises pageIndex and requests with flag
 * 0. Each request rebuilds the shared params map from pageIndex and the saved credentials, and the
 * callback either replaces or extends the adapter's rows. Tapping a row opens
 * DealRecordDetailActivity with that row's InfoBean, and createView must run before any load
 * because the callback writes into the adapter it creates.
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

public class DealRecordFragmentv4 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    private EasyRecyclerView recyclerView;
    /**
     * One-based page number sent as currentPage: set to 1 on each reset and raised by one on each
     * load-more.
     */
    private int pageIndex;
    private String key;
    /**
     * One map serves every request: buildRequestParams clears and refills it, so no entry from an
     * earlier call survives.
     */
    private HashMap params = new HashMap();

    /**
     * Pass 1 for a first load or a reset and 0 for a following page; only 1 runs adapter.clear()
     * before the new list is handed over.
     */
    private void loadRecords(final int refresh) {
        // buildRequestParams runs here at call time, so pageIndex must already hold the wanted
        // page before this method is called.
        HttpClient.getInstance().postParameters("/pay/getFundRecord", AppUtils.mapToString(buildRequestParams()), new HttpClient.ResultCallback() {

            @Override
            public void onResult(String result) {


                LogUtils.d("wby", "全部result：" + result);
                final deal_detail_bean deal_detail_bean = JsonUtils.fromJson(result, deal_detail_bean.class);
                if (refresh == 1) {
                    adapter.clear();
                }
                // Appends this page after whatever the adapter still holds, so a load-more of 10
                // rows on top of 10 leaves 20.
                adapter.addAll(deal_detail_bean.getInfo());
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * With pageIndex 2 the map holds username, authorization, pageSize "10", currentPage 2 and
     * type "tz"; the credentials are read again from preferences on each call.
     */
    private HashMap buildRequestParams() {
        params.clear();
        params.put("username", PrefsUtils.getString("qms", "username"));
        params.put("authorization", PrefsUtils.getString("qms", "authorization"));
        params.put("pageSize", 10 + "");
        // Stored as an int, while pageSize is stored as a string.
        params.put("currentPage", pageIndex);

        params.put("type", "tz");

        return params;
    }


    private RecyclerAdapter adapter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        getArguments().getString("page");
        recyclerView = (EasyRecyclerView) View.inflate(AppUtils.getAppContext(), R.layout.earn_rcv_layout, null);
        key = getArguments().getString("key");

        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        adapter = new RecyclerAdapter(7);

        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshingColorResources(R.color.main_color);
        // Registers this fragment as the load-more listener, so reaching the list's footer calls
        // onLoadMore.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (adapter.getItem(position) != null) {
                    deal_detail_bean.InfoBean info = (deal_detail_bean.InfoBean) adapter.getItem(position);
                    Intent intent = new Intent();
                    // The row is passed under the key "bean", so InfoBean must fit one of Intent's
                    // putExtra overloads, such as Serializable or Parcelable.
                    intent.putExtra("bean", info);
                    intent.setClass(AppUtils.getAppContext(), DealRecordDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Shows the library's progress view until the adapter receives its first data.
        recyclerView.setAdapterWithProgress(adapter);
        return recyclerView;

    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadRecords(1);
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // The first load is the same reset that onRefresh() performs.
        pageIndex = 1;
        loadRecords(1);

    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before loading, so after a reset and two calls here currentPage
        // is 3; refresh 0 skips adapter.clear().
        pageIndex++;
        loadRecords(0);

    }
}
