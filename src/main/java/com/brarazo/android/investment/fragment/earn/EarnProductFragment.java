/*
 * Shows a pageable, pull-to-refresh list of products fetched by posting paging parameters to
 * "/Views/fixedProducts", with an optional header built from the response's fresh products.
 * createView builds the EasyRecyclerView and its adapter, and the later calls depend on those
 * fields. initViews, onResume, onHiddenChanged and pull-to-refresh all go through refresh(), which
 * sets page to 1 and has loadProducts replace the list; onLoadMore advances page and appends.
 * buildParams reads the shared page field rather than an argument, so page must be set before each
 * request. Tapping an item opens the detail screen with the product as the "bean" extra, or the
 * login screen when the user is not logged in.
 */
package com.brarazo.android.investment.fragment.earn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.earn.EarnProductDetailActivity;
import com.brarazo.android.investment.activity.user.LoginActivity;
import com.brarazo.android.investment.adapter.RecyclerAdapter;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.bean.Earnbean;
import com.brarazo.android.investment.fragment.BaseFragment;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

/**
 * Paging state, the request map and the list views belong to the instance, so refresh() and
 * loadProducts() act on this instance's views from its most recent createView call.
 */
public class EarnProductFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * Both are assigned in createView; refresh, load-more and the response callbacks all use them,
     * so they must be set before the first load.
     */
    EasyRecyclerView recyclerView;
    RecyclerAdapter adapter;
    /**
     * Page number sent as currentPage, starting at 1; refresh() sets it back to 1 and onLoadMore
     * increments it before requesting.
     */
    private int page = 1;
    /**
     * One map is reused for every request. buildParams() clears it first so earlier keys
     * never carry over.
     */
    private HashMap<String, Object> params = new HashMap<>();

    /**
     * recyclerView刷新
     */
    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        // Starts the first load here because the list and adapter already exist once createView
        // has run.
        onRefresh();
    }

    public void refresh() {
        // page is assigned before loadProducts because buildParams reads the field; the argument 1
        // makes the response replace the current items.
        page = 1;
        loadProducts(1);
    }

    private HashMap buildParams() {
        params.clear();
        // Every value is sent as a string. After two load-more calls page is 3, so the request
        // carries pageSize=8, currentPage=3 and type=0.
        params.put("pageSize", "8");
        params.put("currentPage", page + "");
        params.put("type", "0");

        return params;
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup container,
                     Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.earn_product_layout, container,
                false);
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.recyclerView);
        // The layout manager is built with the application context, not the hosting activity.
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshingColorResources(R.color.main_color);
        adapter = new RecyclerAdapter(1);
        // The view_more footer calls onLoadMore on this fragment when the user scrolls to the end
        // of the list.
        adapter.setMore(R.layout.view_more, this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Not-logged-in users go to LoginActivity instead; that start uses the application
                // context, which needs FLAG_ACTIVITY_NEW_TASK to launch an activity.
                if (BaseApplication.loggedIn) {
                    Earnbean.ProductBean bean;
                    // A null item at the tapped position does nothing.
                    if (adapter.getItem(position) != null) {
                        bean = (Earnbean.ProductBean) adapter.getItem(position);
                        // Status "1" shows a sold-out toast and opens nothing.
                        if ("1".equals(bean.getProductStatus())) {
                            ToastUtils.show("该产品已售罄");
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("bean", bean);
                        intent.setClass(AppUtils.getAppContext(),
                                EarnProductDetailActivity.class);
                        // Started through the fragment, so unlike the login intent this one needs
                        // no new-task flag.
                        startActivity(intent);
                    }
                } else {
                    Intent login = new Intent(AppUtils.getAppContext(),
                            LoginActivity.class);
                    login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUtils.getAppContext().startActivity(login);
                }

            }
        });
        // setAdapterWithProgress shows a progress view until the adapter receives data.
        recyclerView.setAdapterWithProgress(adapter);
        return view;
    }


    /**
     * recyclerView加载更多
     */
    @Override
    public void onLoadMore() {
        // The increment comes first so buildParams sends the next page; reset 0 appends the
        // results to the existing items.
        page += 1;
        loadProducts(0);
    }

    /**
     * 每次点击该页面都刷新
     * @param hidden 是否隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes on every visibility change, on hide as well as show, since hidden is not
        // checked.
        onRefresh();
    }

    /**
     * 每次返回该界面都刷新
     */
    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    /**
     *
     * @param freshPros
     *            新手标集合
     * @return 创建新手标View
     */
    static RecyclerArrayAdapter.ItemView createFreshProHolder(
            final List<Earnbean.ProductBean> freshPros) {

        // Static, so the header depends only on the list it is given and never on fragment state.
        return new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = AppUtils.inflateView(R.layout.earn_fresh_pro_layout);
                // With an empty list the header is the bare layout, with no rate text and no click
                // handler.
                if (freshPros.size() > 0) {
                    // Each rate is rounded half-up to two decimals before the two are added. A
                    // base of 7.125 and a getJiangLiEarnings value of 1.5 give 7.13 + 1.50 = 8.63,
                    // shown as "8.63%".
                    BigDecimal perc = new BigDecimal(freshPros.get(0).getBaseEarnings()).setScale(2, BigDecimal.ROUND_HALF_UP).add(new BigDecimal(freshPros.get(0).getJiangLiEarnings()).setScale(2, BigDecimal.ROUND_HALF_UP));
                    ((TextView) view.findViewById(R.id.tv_fresh_perc)).setText(perc + "%");
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (BaseApplication.loggedIn) {
                                Earnbean.ProductBean bean;
                                // Only the first product in the list is opened, the same one whose
                                // rate the header shows.
                                if (freshPros.size() > 0) {
                                    bean = freshPros.get(0);
                                    Intent intent = new Intent();
                                    intent.putExtra("bean", bean);
                                    intent.setClass(AppUtils.getAppContext(), EarnProductDetailActivity.class);
                                    // Needed because the start goes through the application
                                    // context, not an activity.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    AppUtils.getAppContext().startActivity(intent);
                                }
                            } else {
                                Intent login = new Intent(
                                        AppUtils.getAppContext(),
                                        LoginActivity.class);
                                login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                AppUtils.getAppContext().startActivity(login);
                            }
                        }
                    });

                }
                return view;
            }

            @Override
            public void onBindView(View headerView) {
            }
        };
    }

    /**
     * 请求标集合，并赋值
     * @param reset 是否重置
     */
    private void loadProducts(final int reset) {

        // The parameters for the current page are flattened into a string by AppUtils.mapToString
        // before posting.
        HttpClient.getInstance().postParameters("/Views/fixedProducts",
                AppUtils.mapToString(buildParams()), new HttpClient.ResultCallback() {

                    @Override
                    public void onFinished() {
                        recyclerView.setRefreshing(false);
                    }

                    @Override
                    public void onResult(String response) {
                        Earnbean earnbean = JsonUtils.fromJson(response, Earnbean.class);
                        // Only refresh() passes 1, so a page-1 load replaces the list while
                        // load-more pages are added to it.
                        if (reset == 1) {
                            adapter.clear();
                        }

                        // A null freshPros leaves the header step untouched. A fresh-product
                        // holder is added only on a reset load and only while adapter.getHeaderCount() is at
                        // most 0. Logged-in users get it only when the "qms"/"stz" preference is
                        // "0".
                        if (earnbean.getFreshPros() != null) {
                            if (earnbean.getFreshPros().size() > 0) {
                                if(BaseApplication.loggedIn){
                                    // For logged-in users, any value of this preference other than
                                    // "0" removes an existing header, on load-more as well as on
                                    // refresh.
                                    if(!PrefsUtils.getString("qms", "stz").equals("0")){
                                        if (adapter.getHeaderCount() > 0) {
                                            adapter.removeAllHeader();
                                        }
                                    }else{
                                        // The header-count check keeps repeated refreshes from
                                        // stacking duplicate headers.
                                        if (reset == 1 && adapter.getHeaderCount() <= 0) {
                                            adapter.addHeader(createFreshProHolder(earnbean.getFreshPros()));
                                        }
                                    }
                                }else{
                                    if (reset == 1 && adapter.getHeaderCount() <= 0) {
                                        adapter.addHeader(createFreshProHolder(earnbean.getFreshPros()));
                                    }
                                }

                            } else {
                                // An empty fresh-product list removes any existing header,
                                // regardless of login state or the reset flag.
                                if (adapter.getHeaderCount() > 0) {
                                    adapter.removeAllHeader();
                                }
                            }
                        }

                        // Products are added after the optional clear, so a refresh shows only
                        // page 1 and load-more extends it.
                        adapter.addAll(earnbean.getProduct());
                        adapter.notifyDataSetChanged();

                        recyclerView.setRefreshing(false);
                    }
                });
    }

}
