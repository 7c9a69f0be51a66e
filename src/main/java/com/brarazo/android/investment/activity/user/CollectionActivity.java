/*
 * Shows the signed-in user's saved articles as a paged list with pull-to-refresh and load-more.
 * Both gestures call loadCollections, which posts the page number, a fixed page size of 10, and
 * the stored token and phone to the server. It then clears the list for page one or appends for
 * later pages. The refresh listener and the EventBus subscription both lead to onRefresh, which
 * restarts from page one.
 */
package com.brarazo.android.investment.activity.user;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.adapter.RecyclerAdapter;
import com.brarazo.android.investment.bean.news_bean;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.utils.MessageEvent;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.view.NavigationBar;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @explain：收藏
 */
public class CollectionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    private EasyRecyclerView recyclerView;
    private NavigationBar navigationBar;
    private RecyclerAdapter adapter;
    /**
     * One map reused by buildParams on every request, so it always holds the last request's
     * values.
     */
    private HashMap<String, Object> params = new HashMap<>();
    private news_bean collection;
    /**
     * Page number sent to the server; onRefresh and onLoadMore change it before each request.
     */
    private int currentPage;

    /**
     * 加载收藏数据
     */
    private void loadCollections(final int page) {
        // The argument only decides whether onResult clears the list; the page that is fetched
        // comes from currentPage through buildParams.
        HttpClient.getInstance().postParameters("/Views/listUserCollectionByPhone", AppUtils.mapToString(buildParams()), new HttpClient.ResultCallback() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onResult(String result) {
                // The parsed response is kept in the collection field and replaced on every
                // result.
                collection = JsonUtils.fromJson(result, news_bean.class);
                LogUtils.d("zh", "size++" + collection.getFinancialAdvisorys().size());
                // Only a refresh passes 1, so a refresh replaces the rows while load-more passes 0
                // and keeps them.
                if (page == 1) {
                    adapter.clear();
                }
                adapter.addAll(collection.getFinancialAdvisorys());
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));//布局方式这里是纵向

        recyclerView.setRefreshListener(this);

        recyclerView.setRefreshingColorResources(R.color.main_color);

        adapter = new RecyclerAdapter(3);

        // This activity is the load-more listener, so reaching the more footer calls onLoadMore.
        adapter.setMore(R.layout.view_more, this);//加载更多
        adapter.setNoMore(R.layout.view_nomore);//没有更多数据
        DividerDecoration itemDecoration = new DividerDecoration(AppUtils.getColor(R.color.line), 1);

        itemDecoration.setDrawLastItem(false);

        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setAdapterWithProgress(adapter);
    }

    private void initData() {
        onRefresh();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // After a refresh currentPage is 1, so two load-mores request pages 2 and 3, and each
        // appends up to 10 rows.
        ++currentPage;
        loadCollections(0);
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Resets paging before fetching, so a refresh after several load-mores asks for page 1
        // again.
        currentPage = 1;
        loadCollections(1);
    }

    private HashMap buildParams() {
        // Clearing first leaves only the four keys below in the map for each request.
        params.clear();
        params.put("currentPage", currentPage + "");
        params.put("pageSize", "10");
        params.put("authorization", PrefsUtils.getString("qms", "authorization"));
        params.put("phone", PrefsUtils.getString("qms", "username"));
        return params;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discover_news);
        // Registered here and unregistered in onDestroy, so refresh events reach this screen only
        // while it exists.
        EventBus.getDefault().register(this);
        navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        recyclerView = (EasyRecyclerView) findViewById(R.id.h);
        navigationBar.setNavigationTitle("我的收藏");
        navigationBar.setLeftClickFinish(this);

        initRecyclerView();

        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Only events with code 10000 reload the list; all other codes are ignored.
        if (event.getCode() == 10000) {
            onRefresh();
        }
    }
}
