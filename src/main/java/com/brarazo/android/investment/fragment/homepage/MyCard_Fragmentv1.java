/*
 * Lists the signed-in user's coupons from /User/getCoupons in pages of 10, with pull-to-refresh
 * and load-more. createView builds the list, an adapter of kind 1, and an empty view whose
 * underlined link opens a hint dialog. onRefresh and onLoadMore set pageIndex and call loadCards,
 * which posts buildParams and fills the adapter from the reply's three coupon lists. onStart calls
 * onRefresh, so each start reloads page 1.
 */
package com.brarazo.android.investment.fragment.homepage;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public class MyCard_Fragmentv1 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {


    /**
     * This instance's adapter. Each createView call replaces it, and the callbacks update it.
     */
    private complex_card_Adapter cardAdapter;
    /**
     * 1-based page last requested. onRefresh resets it to 1 and each onLoadMore adds one, so the
     * first load-more after a refresh asks for page 2.
     */
    private int pageIndex;
    /**
     * One map is reused for every request, and buildParams clears and refills it each time.
     */
    private HashMap params = new HashMap();
    /**
     * dialogView and dialog stay null until the first tap on the empty-view link, and later taps
     * reuse them.
     */
    private View dialogView;
    private AlertDialog dialog;
    private EasyRecyclerView recyclerView;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        String key = getArguments().getString("key");

        recyclerView = (EasyRecyclerView) View.inflate(AppUtils.getAppContext(),R.layout.earn_rcv_layout, null);


        String typekey = getArguments().getString("key");
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        // The adapter gets kind 1, while buildParams sends type 0.
        cardAdapter = new complex_card_Adapter(1, getActivity()); //设置item,并传递type值
        // Registers this fragment as the load-more listener, so reaching the footer calls
        // onLoadMore.
        cardAdapter.setMore(R.layout.view_more,MyCard_Fragmentv1.this);   //显示正在加载布局
        cardAdapter.setNoMore(R.layout.view_nomore);   //没有更多数据布局


        //设置没有数据显示的页面
        View view = AppUtils.inflateView(R.layout.homepage_mycard_unused_null);
        TextView seemoreUnuse=(TextView) view.findViewById(R.id.dialog);
        seemoreUnuse.setText(Html.fromHtml("<font><u>" + "戳这里了解法宝获取方式" + "</u></font>"));
        seemoreUnuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap builds the dialog and its content through showHintDialog, and
                // later taps reuse the same objects.
                if (dialog==null ) {
                    showHintDialog();
                }
                dialog.setView(dialogView);
                dialog.show();
                // The width is fixed at 280 dp and the height follows the content. It is set after
                // show so it applies to the window being displayed.
                dialog.getWindow().setLayout(AppUtils.dpToPx(280), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });





        // loadCards shows this through showEmpty when a refreshed first page has nothing to list.
        recyclerView.setEmptyView(view);
        recyclerView.setRefreshListener(MyCard_Fragmentv1.this);

        recyclerView.setRefreshingColorResources(R.color.main_color);
        recyclerView.setAdapterWithProgress(cardAdapter);
        return recyclerView;

    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {

    }



    /**
     * Fetches one page. refresh == 1 resets the list and may add the leading item.
     * Any other value appends the page to what is already shown.
     */
    private void loadCards(final int refresh) {
        HttpClient.getInstance().postParameters("/User/getCoupons", AppUtils.mapToString(buildParams()), new HttpClient.ResultCallback() {
            @Override
            public void onResult(String result) {
                LogUtils.d("jdoe", "result固收记录" + result);

                CardBean bean = JsonUtils.fromJson(result, CardBean.class);
                LogUtils.d("jdoe","1："+bean.getBuy_freshman_product());
                List items = new ArrayList();
                // Only a refresh clears the adapter. A load-more reply keeps earlier pages and
                // appends to them.
                if (refresh==1){
                    cardAdapter.clear();    //清空数据
                    // The empty view is requested only when Buy_freshman_product is 1 and both
                    // getCoupon and getCouponInterests are empty. getCoupon_capital is not tested
                    // here, and its items are still appended below.
                    if (bean.getBuy_freshman_product()==1&&bean.getCouponInterests().size()==0&&bean.getCoupon().size()==0){
                        recyclerView.showEmpty(); //显示空布局
                    }
                    // When the flag is 0, an Integer 0 goes in front of the coupons. For example,
                    // page 1 with 2 coupons and 1 interest coupon then adds 4 items.
                    if (bean.getBuy_freshman_product()==0){
                        items.add(0);
                    }
                }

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

                // Items are added in one call after all three lists are read, in the order
                // getCoupon, getCouponInterests, getCoupon_capital.
                cardAdapter.addAll(items);
                cardAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Refills the shared map from the stored credentials and the current pageIndex, with page size
     * 10 and type 0. loadCards flattens it at once, before the next call clears it.
     */
    private HashMap buildParams() {
        params.clear();
        params.put("username", PrefsUtils.getString("qms", "username"));
        params.put("authorization", PrefsUtils.getString("qms", "authorization"));
        params.put("pageSize",10+"");
        params.put("currentPage", pageIndex + "");
        params.put("type",0+"");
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


    /**
     * Creates the dialog and inflates its layout, and the caller then sets the view, shows the
     * dialog and sizes it. Touching outside does not close it. The ok button dismisses it, and
     * both objects are kept for reuse.
     */
    private void showHintDialog() {
        dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.getWindow().setBackgroundDrawableResource(R.color.trans);
        dialog.setCanceledOnTouchOutside(false);
        //加载布局
        dialogView = AppUtils.inflateView(R.layout.waytogetcard_dialog);
        TextView tv1 = (TextView) dialogView.findViewById(R.id.tv1);
        TextView tv2 = (TextView) dialogView.findViewById(R.id.tv2);
        TextView tv3 = (TextView) dialogView.findViewById(R.id.tv3);
        // Only the text inside font tags is drawn in color ff5b45.
        tv1.setText(Html.fromHtml("1、注册即送<font color='#ff5b45'>6666</font>元体验金"));
        tv2.setText(Html.fromHtml("2、首投最高可得<font color='#ff5b45'>8000</font>个助利宝"));
        tv3.setText(Html.fromHtml("3、各类平台活动将<font color='#ff5b45'>不定期赠送</font>助利宝、正息宝等虚拟法宝"));
        Button ok = (Button) dialogView.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart and replaces whatever was shown with a fresh page 1.
        onRefresh();
    }
}
