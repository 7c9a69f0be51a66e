/*
 * Lists investment records from /User/getInvestors, twenty per page, for one of two kinds chosen
 * by the "key" argument: cyz1 sends type "1" and cyz2 sends type "3". initViews calls onRefresh,
 * which sets the page to 1 and loads with the clearing flag, while onLoadMore raises the page and
 * appends. Every request rebuilds the shared params map from pageIndex and key. Tapping a row
 * opens EarnDetailActivity with its InvestorsBean.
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
import com.brarazo.android.investment.activity.trade.EarnDetailActivity;
import com.brarazo.android.investment.adapter.RecyclerAdapter;
import com.brarazo.android.investment.bean.earn_record_finish_bean;
import com.brarazo.android.investment.fragment.BaseFragment;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.utils.PrefsUtils;

import java.util.HashMap;

public class EarnRecordDetail_Fragmentv1 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    private EasyRecyclerView recyclerView;
    /**
     * One-based page number sent as currentPage.
     */
    private int pageIndex;
    private String key;
    /**
     * Reused across requests; buildRequestParams clears it first, so the type entry from an
     * earlier key cannot linger.
     */
    private HashMap params = new HashMap();

    /**
     * Pass 1 for a first load or a reset and 0 for a following page; only 1 runs adapter.clear()
     * before the new list is handed over.
     */
    private void loadInvestors(final int refresh) {
        // The parameters are built at call time from the current pageIndex and key.
        HttpClient.getInstance().postParameters("/User/getInvestors", AppUtils.mapToString(buildRequestParams()), new HttpClient.ResultCallback() {

            @Override
            public void onResult(String result) {


                LogUtils.d("wby", "result固收记录" + result);
                final earn_record_finish_bean earn_record_finish_bean = JsonUtils.fromJson(result, earn_record_finish_bean.class);
                LogUtils.d("wby", "长度" + earn_record_finish_bean.getInvestors().size());
                if (refresh == 1) {
                    adapter.clear();
                }
                // Appends to the rows already shown; together with the clear above, a reset shows
                // only page 1.
                adapter.addAll(earn_record_finish_bean.getInvestors());
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * With key "cyz1" and pageIndex 2 this yields username, authorization, pageSize "20",
     * currentPage "2" and type "1".
     */
    private HashMap buildRequestParams() {
        params.clear();
        params.put("username", PrefsUtils.getString("qms", "username"));
        params.put("authorization", PrefsUtils.getString("qms", "authorization"));
        params.put("pageSize", 20 + "");
        // Sent as a string, here joined with the empty string.
        params.put("currentPage", pageIndex + "");

        // Switching on a null String throws NullPointerException, so the "key" argument must be
        // set; any value other than the two cases sends no type at all.
        switch (key) {
            case "cyz1":
                params.put("type", "1");
                break;
            case "cyz2":
                params.put("type", "3");
                break;

            default:
                LogUtils.d("wby", "defaut");
                break;

        }

        return params;
    }


    private RecyclerAdapter adapter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        recyclerView = (EasyRecyclerView) View.inflate(AppUtils.getAppContext(), R.layout.earn_rcv_layout, null);
        // Read here, before any load, because buildRequestParams switches on it.
        key = getArguments().getString("key");

        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        adapter = new RecyclerAdapter(6);
        // Registers this fragment for load-more, so reaching the footer calls onLoadMore.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (adapter.getItem(position) != null) {
                    earn_record_finish_bean.InvestorsBean info = (earn_record_finish_bean.InvestorsBean) adapter.getItem(position);
                    Intent intent = new Intent();
                    // The row goes under "bean", so InvestorsBean must match a putExtra overload
                    // such as Serializable or Parcelable.
                    intent.putExtra("bean", info);
                    intent.setClass(AppUtils.getAppContext(), EarnDetailActivity.class);
                    startActivity(intent);
                }
            }
        });

        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshingColorResources(R.color.main_color);
        recyclerView.setAdapterWithProgress(adapter);
        return recyclerView;

    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Passes pageIndex, which is 1 at this point, so it also works as the clearing flag; if
        // the first page number ever changes, this call will no longer clear the list.
        loadInvestors(pageIndex);
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // The first load goes through the same reset as pull-to-refresh.
        onRefresh();

    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before loading; refresh 0 skips adapter.clear().
        pageIndex++;
        loadInvestors(0);

    }
}
