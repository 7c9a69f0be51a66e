/*
 * Shows a paged list of reports from "/Notice/getYunyingbaogao" in an EasyRecyclerView. The first
 * load and pull-to-refresh go through onRefresh, which resets page to 1 and replaces the list.
 * Reaching the end calls onLoadMore, which moves to the next page and appends. The page field is
 * the state both share: buildParams reads it, so each listener sets it before loadReport.
 */
package com.brarazo.android.investment.activity.index;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.adapter.RecyclerAdapter;
import com.brarazo.android.investment.bean.ReportBean;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.view.NavigationBar;

import java.util.HashMap;

/**
 * 运营报告
 */
public class ReportActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    private NavigationBar navigationBar;
    private EasyRecyclerView recyclerView;
    private RecyclerAdapter adapter;
    private ReportBean report;
    /**
     * Reused by buildParams, which clears and refills it for each request.
     */
    private HashMap<String, Object> params = new HashMap<>();
    private int page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_report);
        initView();
        initRecycler();
        initData();
    }

    private void initView() {
        navigationBar = findViewById(R.id.navigationBar);
        recyclerView = findViewById(R.id.h);
        navigationBar.setLeftClickFinish(ReportActivity.this);
    }

    private void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        recyclerView.setRefreshListener(ReportActivity.this);
        recyclerView.setRefreshingColorResources(R.color.main_color);
        adapter = new RecyclerAdapter(13);
        // Registers this activity as the load-more listener, with view_more as its footer;
        // setNoMore sets the footer shown when no more data comes.
        adapter.setMore(R.layout.view_more, ReportActivity.this);
        adapter.setNoMore(R.layout.view_nomore);
        recyclerView.setAdapterWithProgress(adapter);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        onRefresh();
    }

    private HashMap<String,Object> buildParams(){
        params.clear();
        // currentPage is sent as the text of the page field, so page 3 is sent as "3", with ten
        // rows per page.
        params.put("currentPage",""+page);
        params.put("pageSize","10");
        return params;
    }

    /**
     * 加载获取运营报告的接口
     * @param index 为 1 时先清空列表
     */
    private void loadReport(final int index){
        HttpClient.getInstance().postParameters("/Notice/getYunyingbaogao", AppUtils.mapToString(buildParams()), new HttpClient.ResultCallback() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onResult(String json) {
                report = JsonUtils.fromJson(json,ReportBean.class);
                LogUtils.d("zh","size++"+report.getInfo().size());
                // The list is cleared only when the reply arrives, so old rows stay visible while
                // a refresh is in flight.
                if (index==1){
                    adapter.clear();
                }
                adapter.addAll(report.getInfo());
                adapter.notifyDataSetChanged();
            }
        });

    }
    @Override
    public void onRefresh() {
        // Set before loadReport because buildParams reads it when building the request.
        page=1;
        loadReport(1);

    }

    @Override
    public void onLoadMore() {
        // Advanced before the request, so the first load-more after a refresh asks for page 2.
        page++;
        loadReport(0);
    }



}
