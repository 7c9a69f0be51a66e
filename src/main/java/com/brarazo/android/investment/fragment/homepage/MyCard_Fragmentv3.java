/*
 * Lists the user's coupons of type 3 from /User/getCoupons in pages of 10, with pull-to-refresh
 * and load-more. createView builds the list, an adapter of kind 3, and an empty view with a fixed
 * hint. initViews starts the first load through onRefresh. onRefresh and onLoadMore set pageIndex
 * and call loadCards, which posts buildParams and appends the reply's three coupon lists. No
 * leading item is ever added here.
 */
package com.brarazo.android.investment.fragment.homepage;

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
import com.brarazo.android.investment.adapter.complex_card_Adapter;
import com.brarazo.android.investment.bean.CardBean;
import com.brarazo.android.investment.fragment.BaseFragment;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCard_Fragmentv3 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {


    /**
     * This instance's adapter. Each createView call replaces it, and the callbacks update it.
     */
    private complex_card_Adapter cardAdapter;
    /**
     * 1-based page last requested. onRefresh sets it to 1 and each onLoadMore adds one.
     */
    private int pageIndex;
    /**
     * One map is reused for every request, and buildParams clears it first.
     */
    private HashMap params = new HashMap();
    private EasyRecyclerView recyclerView;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        String key = getArguments().getString("key");

        recyclerView = (EasyRecyclerView) View.inflate(AppUtils.getAppContext(),R.layout.earn_rcv_layout, null);


        String typekey = getArguments().getString("key");
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        // The adapter gets kind 3, matching the type 3 sent by buildParams.
        cardAdapter = new complex_card_Adapter(3, getActivity()); //设置item,并传递type值
        cardAdapter.setMore(R.layout.view_more,MyCard_Fragmentv3.this);   //显示正在加载布局
        cardAdapter.setNoMore(R.layout.view_nomore);   //没有更多数据布局


        View view = AppUtils.inflateView(R.layout.homepage_mycard_unused_null);
        // The empty layout's keke text is replaced with a fixed hint.
        TextView hintText=(TextView) view.findViewById(R.id.keke);
        hintText.setText("仅显示最近三个月的法宝哦~");
        recyclerView.setEmptyView(view);
        recyclerView.setRefreshListener(MyCard_Fragmentv3.this);

        recyclerView.setRefreshingColorResources(R.color.main_color);
        recyclerView.setAdapterWithProgress(cardAdapter);

        return recyclerView;

    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // Triggers the first page-1 load. This class adds no onStart or onResume override, so it
        // does not reload on those events itself.
        onRefresh();

    }


    private void loadCards(final int refresh) {
        HttpClient.getInstance().postParameters("/User/getCoupons", AppUtils.mapToString(buildParams()), new HttpClient.ResultCallback() {
            @Override
            public void onResult(String result) {
                LogUtils.d("jdoe", "result固收记录" + result);

                CardBean bean = JsonUtils.fromJson(result, CardBean.class);
                LogUtils.d("jdoe","3："+bean.getBuy_freshman_product());
                List items = new ArrayList();
                // Only a refresh clears the adapter first. A load-more reply appends to what is
                // shown.
                if (refresh==1){
                    cardAdapter.clear();    //清空数据
                    // The empty view depends only on getCoupon and getCouponInterests both being
                    // empty. No flag is checked, and getCoupon_capital is ignored in this test.
                    if (bean.getCouponInterests().size()==0&&bean.getCoupon().size()==0){
                        recyclerView.showEmpty(); //显示空布局
                    }
                }

                // The three lists are concatenated in order. For example, 1 coupon, 0 interest
                // coupons and 2 capital coupons give 3 items.
                if (bean.getCoupon().size() > 0) {
                    for (int j = 0 ;j < bean.getCoupon().size() ;j++){
                        items.add(bean.getCoupon().get(j));
                    }

                }
                if (bean.getCouponInterests().size() > 0) {
                    for (int j = 0 ;j < bean.getCouponInterests().size() ;j++){
                        items.add(bean.getCouponInterests().get(j));
                    }
                }
                if (bean.getCoupon_capital().size() > 0) {
                    for (int j = 0 ;j < bean.getCoupon_capital().size() ;j++){
                        items.add(bean.getCoupon_capital().get(j));
                    }
                }

                cardAdapter.addAll(items);
                cardAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Refills the shared map with the stored credentials, page size 10, the current pageIndex and
     * type 3.
     */
    private HashMap buildParams() {
        params.clear();
        params.put("username", PrefsUtils.getString("qms", "username"));
        params.put("authorization", PrefsUtils.getString("qms", "authorization"));
        params.put("pageSize", 10 + "");
        params.put("currentPage", pageIndex + "");
        params.put("type", 3 + "");
        return params;
    }

    @Override
    public void onLoadMore() {
        pageIndex++;    //当唤醒LoadMore时 分页增加
        loadCards(0);

    }


    @Override
    public void onRefresh() {
        pageIndex = 1;  //当唤醒RefreshData时 调用分页 页数值赋初值
        loadCards(1);
    }







}
