/*
 * Loads the discover news from the backend and shows it as a pull-to-refresh list. onCreate builds
 * the list, adapter and dividers, then calls onRefresh itself for the first load. Every later pull
 * calls onRefresh again, and each answer replaces the whole list.
 */
package com.brarazo.android.investment.activity.discover;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.adapter.RecyclerAdapter;
import com.brarazo.android.investment.bean.news_bean;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.view.NavigationBar;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

/**
 * All the news of the discover tab ("更多资讯"), in the list the collection screen uses; a row opens
 * MessageDetailActivity.
 */
public class FinancingNewsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private EasyRecyclerView recyclerView;
    private RecyclerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discover_news);
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setNavigationTitle("理财资讯");
        navigationBar.setLeftClickFinish(this);
        recyclerView = (EasyRecyclerView) findViewById(R.id.h);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshingColorResources(R.color.main_color);
        adapter = new RecyclerAdapter(3);
        adapter.setNoMore(R.layout.view_nomore);
        DividerDecoration itemDecoration = new DividerDecoration(AppUtils.getColor(R.color.line), 1);
        // Dividers use the line colour at height 1 and are not drawn under the last row.
        itemDecoration.setDrawLastItem(false);
        recyclerView.addItemDecoration(itemDecoration);
        // The progress view shows until the adapter first gets data.
        recyclerView.setAdapterWithProgress(adapter);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        HttpClient.getInstance().postParameters("/Views/discover", "", new HttpClient.ResultCallback() {
            @Override
            public void onResult(String result) {
                news_bean news = JsonUtils.fromJson(result, news_bean.class);
                // Clearing before adding makes a refresh replace the rows instead of appending to
                // them; only the financial-advisory list of the answer is shown.
                adapter.clear();
                adapter.addAll(news.getFinancialAdvisorys());
            }

            @Override
            public void onFinished() {
                // The spinner is stopped in onFinished rather than in onResult, so a request that
                // never yields a result does not leave it running.
                recyclerView.setRefreshing(false);
            }
        });
    }
}
