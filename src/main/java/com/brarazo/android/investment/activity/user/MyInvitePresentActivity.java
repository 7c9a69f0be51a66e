/*
 * Shows the user's lucky-draw gift log as a paged list of coupon cards, ten items per request.
 * onCreate wires the views and adapter and loads page 1. loadPage posts the page request with
 * stored credentials and parses the reply into a DrawGiftBean. showGiftData flattens its three
 * coupon lists into dataList, and refreshList then appends them to the adapter and shows the total
 * count. Pull-to-refresh resets to page 1 and clears the adapter, while load-more advances
 * pageNumber, so pages build up in the adapter.
 */
package com.brarazo.android.investment.activity.user;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.adapter.GiftCardAdapter;
import com.brarazo.android.investment.bean.DrawGiftBean;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.view.MySwipeRefreshLayout;
import com.brarazo.android.investment.view.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyInvitePresentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, RecyclerArrayAdapter.OnLoadMoreListener {

    private NavigationBar navigationBar;
    TextView drawCountView;
    EasyRecyclerView recyclerView;
    MySwipeRefreshLayout refreshLayout;

    private GiftCardAdapter adapter;
    /**
     * One-based page index sent as currentPage; onRefresh resets it to 1 and onLoadMore raises it
     * before each request.
     */
    private int pageNumber = 1;
    /**
     * Holds only the latest page, because showGiftData clears it first; the adapter keeps the
     * items gathered across pages.
     */
    List<Object> dataList = new ArrayList<>();
    /**
     * Total shown in drawCountView; it keeps its previous value when a reply has no count.
     */
    Long allCount = 0L;

    /**
     * Credentials come from the "qms" preferences and default to "" when missing. Both numbers are
     * sent as strings, so page 3 gives currentPage "3" with pageSize "10".
     */
    private String buildParams(int page) {
        Map<String, Object> params = new HashMap();
        params.put("username", PrefsUtils.getStringWithDefault("qms", "username", ""));
        params.put("authorization", PrefsUtils.getStringWithDefault("qms", "authorization", ""));
        params.put("pageSize", "10");
        params.put("currentPage", String.valueOf(page));
        return AppUtils.mapToString(params);
    }

    // Collects all non-null coupons of every kind into one list
    private void showGiftData(DrawGiftBean giftBean) {
        dataList.clear();
        if (giftBean.getAllCount() != null) {
            allCount = giftBean.getAllCount();
        }
        // Order is coupons, then capitals, then interests: lists with 2, 0 and 1 non-null items
        // give dataList three entries in that order.
        if (giftBean.getCoupons() != null) {
            for (int i = 0; i < giftBean.getCoupons().size(); i++) {
                if (giftBean.getCoupons().get(i) != null) {
                    dataList.add(giftBean.getCoupons().get(i));
                }
            }
        }
        if (giftBean.getCouponCapitals() != null) {
            for (int i = 0; i < giftBean.getCouponCapitals().size(); i++) {
                if (giftBean.getCouponCapitals().get(i) != null) {
                    dataList.add(giftBean.getCouponCapitals().get(i));
                }
            }
        }
        if (giftBean.getCouponInterests() != null) {
            for (int i = 0; i < giftBean.getCouponInterests().size(); i++) {
                if (giftBean.getCouponInterests().get(i) != null) {
                    dataList.add(giftBean.getCouponInterests().get(i));
                }
            }
        }
        refreshList();
    }

    private void loadPage(final int page) {
        // The page is final so the callback can capture it; each reply goes straight to
        // showGiftData, whatever page it was.
        HttpClient.getInstance().postParameters("/html5/user/lucky_draw/log", buildParams(page), new HttpClient.ResultCallback() {
            @Override
            public void onResult(String content) {
                LogUtils.d("debuglog", content);
                DrawGiftBean giftBean = JsonUtils.fromJson(content, DrawGiftBean.class);
                showGiftData(giftBean);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private AlertDialog cardDialog;
    private View dialogView;

    /**
     * Builds the dialog and its view once. The view is attached in the click handler, not here.
     */
    private void initDialog() {
        cardDialog = new AlertDialog.Builder(MyInvitePresentActivity.this).create();
        // Transparent window background so only the inflated layout's own drawable shows.
        cardDialog.getWindow().setBackgroundDrawableResource(R.color.trans);
        cardDialog.setCanceledOnTouchOutside(false);
        dialogView = AppUtils.inflateView(R.layout.waytogetcard_dialog);
        TextView tv1 = (TextView) dialogView.findViewById(R.id.tv1);
        TextView tv2 = (TextView) dialogView.findViewById(R.id.tv2);
        TextView tv3 = (TextView) dialogView.findViewById(R.id.tv3);
        tv1.setText(Html.fromHtml("1、注册即送<font color='#ff5b45'>6666</font>元体验金"));
        tv2.setText(Html.fromHtml("2、首投最高可得<font color='#ff5b45'>8000</font>个助利宝"));
        tv3.setText(Html.fromHtml("3、各类平台活动将<font color='#ff5b45'>不定期赠送</font>助利宝、正息宝等虚拟法宝"));

        Button ok = (Button) dialogView.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardDialog.dismiss();
            }
        });
    }

    private View createEmptyView() {
        View emptyView = AppUtils.inflateView(R.layout.homepage_mycard_unused_null);
        TextView tvText = (TextView) emptyView.findViewById(R.id.dialog);
        tvText.setVisibility(View.GONE);
        tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built lazily on the first click; later clicks reuse the same dialog and view.
                if (cardDialog == null) {
                    initDialog();
                }
                cardDialog.setView(dialogView);
                cardDialog.show();
                // Width is forced to 280dp after show, and the height wraps the content.
                cardDialog.getWindow().setLayout(AppUtils.dpToPx(280), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        return emptyView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_present_layout);
        navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        drawCountView = (TextView) findViewById(R.id.tv_draw_count);
        recyclerView = (EasyRecyclerView) findViewById(R.id.rcv_my_gift);
        refreshLayout = (MySwipeRefreshLayout) findViewById(R.id.srl_my_gift);
        navigationBar.setLeftClickFinish(this);

        adapter = new GiftCardAdapter(this);
        // Registers this activity as the load-more listener, using view_more while the next page
        // loads and view_nomore when there is no more.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.main_color);

        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        recyclerView.setEmptyView(createEmptyView());
        // The empty view from createEmptyView is shown when the adapter has no items.
        recyclerView.setAdapterWithProgress(adapter);
        // First request always uses page 1, because pageNumber starts there.
        loadPage(pageNumber);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Every click routed to this listener acts as a back press.
     */
    @Override
    public void onClick(View view) {
        onBackPressed();
    }

    private void refreshList() {
        // The spinner is stopped first, so it ends whether the load came from pull-to-refresh or
        // load-more.
        stopRefresh();
        drawCountView.setText(String.valueOf(allCount));
        // addAll appends, so a load-more page goes after existing cards; onRefresh clears the
        // adapter beforehand, so page 1 replaces the old list.
        adapter.addAll(dataList);
        adapter.notifyDataSetChanged();
    }

    private void stopRefresh() {
        if (refreshLayout.isRefreshing()) {
            // Posted to the layout's queue, so the spinner is turned off on a later pass of the UI
            // thread.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Reset and clear happen before the request, so the refreshed page 1 is not added after
        // stale cards.
        pageNumber = 1;
        adapter.clear();
        loadPage(pageNumber);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request: after the first page, the first load-more asks for page 2.
        pageNumber += 1;
        LogUtils.d("debuglog", "pageNumber:" + pageNumber);
        loadPage(pageNumber);
    }
}
