/*
 * Shows the investor records for one product as a paged list with a summary row above it.
 * initViews asks /Views/getProInvestors for page 1. It fills the count text and up to three fading
 * avatar icons, and seeds the investors list. The list's load-more callback then requests each
 * later page through the same buildParams map. InvestorAdapter reads the very list both callbacks
 * append to, so each addAll followed by notifyDataSetChanged redraws it. A page shorter than ten
 * rows ends paging through markNoMoreData.
 */
package com.brarazo.android.investment.fragment.earn;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.bean.Earnbean;
import com.brarazo.android.investment.bean.earn_record_list_bean;
import com.brarazo.android.investment.fragment.BaseFragment;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.ImageLoader;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.utils.ToastUtils;
import com.brarazo.android.investment.view.CustListView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class EarnVertical2SecondDetail_Fragment extends BaseFragment {
    private CustListView investorList;
    private TextView countText;
    private ImageView thirdIcon, secondIcon, firstIcon;
    private Earnbean.ProductBean product;
    private InvestorAdapter adapter;
    private ProgressBar progressBar;
    /**
     * Reused for every request: buildParams clears and refills it, so it only ever holds the
     * latest page's values.
     */
    private HashMap params = new HashMap();
    private AutoRelativeLayout countLayout, emptyLayout;

    /**
     * Backing list shared with the adapter by reference; the callbacks only append to it and
     * initViews clears it.
     */
    private ArrayList<earn_record_list_bean.InvestorsBean> investors = new ArrayList<>();

    /**
     * 1-based page number; initViews resets it to 1 and each load-more increments it before
     * sending the request.
     */
    private int page;
    /**
     * Divisor that turns the copies value into the amount shown with two decimals.
     */
    private BigDecimal hundred = new BigDecimal(100);

    /**
     * Builds the request body for the current page with a fixed page size of 10, which matches the
     * 10-row checks that detect the last page. It dereferences product, so createView must have
     * run first.
     */
    private HashMap buildParams() {
        params.clear();
        params.put("pageSize", "10");
        params.put("currentPage", page + "");
        params.put("productid", product.getId());
        return params;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(AppUtils.getAppContext(),
                R.layout.earn_detail_vertical2_secondtab, null);
        thirdIcon = (ImageView) rootView.findViewById(R.id.third_icon);
        secondIcon = (ImageView) rootView.findViewById(R.id.second_icon);
        firstIcon = (ImageView) rootView.findViewById(R.id.first_icon);
        countText = (TextView) rootView.findViewById(R.id.person);
        progressBar = (ProgressBar) rootView.findViewById(R.id.yo);
        investorList = (CustListView) rootView.findViewById(R.id.custlist);
        countLayout = (AutoRelativeLayout) rootView.findViewById(R.id.rl_invsnum);
        emptyLayout = (AutoRelativeLayout) rootView.findViewById(R.id.empty_view);
        // The product comes from the "bean" argument put in by the parent tab fragment and
        // supplies the productid for every request.
        product = getArguments().getParcelable("bean");


        investorList.setDividerHeight(0);
        investorList.setDivider(null);
        investorList.setCacheColorHint(AppUtils.getColor(R.color.trans));

        // The adapter holds the same investors list, not a copy, so appending to investors is
        // enough to feed it.
        adapter = new InvestorAdapter(investors);
        investorList.setAdapter(adapter);
        investorList.setOnLoadingListener(new CustListView.OnLoadingListener() {
            @Override
            public void onLoadMore() {

                // Incremented before the request, so the first load-more after initViews asks for
                // page 2.
                page++;
                LogUtils.d("jdoe", "翻页" + page);

                HttpClient.getInstance().postParameters("/Views/getProInvestors", AppUtils.mapToString(buildParams()), new HttpClient.ResultCallback() {

                    @Override
                    public void onResult(String result) {
                        earn_record_list_bean earn_record_list_bean;
                        earn_record_list_bean = JsonUtils.fromJson(result, earn_record_list_bean.class);
                        LogUtils.i("asmith", "投资记录vipRate:" + result);

                        // An empty page means everything is loaded: the list is marked finished
                        // and a "no more" toast is shown.
                        if (earn_record_list_bean.getInvestors().size() == 0) {
                            investorList.markNoMoreData();
                            ToastUtils.show("没有更多了");
                        } else {
                            // A page of 10 or more rows leaves paging open; a shorter page is
                            // appended and then closes it, e.g. 7 rows on page 3 are shown and no
                            // further request follows.
                            if (earn_record_list_bean.getInvestors().size() >= 10) {
                                investors.addAll(earn_record_list_bean.getInvestors());
                                adapter.notifyDataSetChanged();
                            } else {
                                investors.addAll(earn_record_list_bean.getInvestors());
                                adapter.notifyDataSetChanged();
                                investorList.markNoMoreData();
                                ToastUtils.show("没有更多了");

                            }
                        }
                    }

                    @Override
                    public void onFinished() {
                    }
                });

            }
        });

        return rootView;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        LogUtils.d("jdoe", "kj:" + product.getId());
        // Resets paging so the first request is page 1 and the list starts empty, even if this
        // runs again.
        page = 1;
        investors.clear();

        HttpClient.getInstance().postParameters("/Views/getProInvestors", AppUtils.mapToString(buildParams()), new HttpClient.ResultCallback() {

            @Override
            public void onResult(String result) {
                LogUtils.d("jdoe", "" + result);
                earn_record_list_bean earn_record_list_bean = JsonUtils.fromJson(result, earn_record_list_bean.class);
                LogUtils.d("jdoe", "" + earn_record_list_bean.getInvestors().size());
                progressBar.setVisibility(View.GONE);

                // The total investor count is placed inside the sentence, with the number coloured
                // via Html.fromHtml.
                String count = earn_record_list_bean.getCount() + "";
                int firstTagLength = "已有".length();
                int sum = 0;
                int endTagLength = 0;
                sum = firstTagLength + count.length() + endTagLength + "人投资".length();
                countText.setText(Html.fromHtml("已有<font color='#ff5b45'>" +
                        count + "</font>人投资"));

                // Avatars of the first three investors on page 1 go to the first, second and third
                // icons with alpha 255, 170 and 85, i.e. full, two-thirds and one-third opacity.
                // With two or one investor only that many icons are set, and with none all three
                // are hidden. API 16 and later use setImageAlpha, older releases setAlpha.
                if (earn_record_list_bean.getInvestors().size() >= 3) {
                    ImageLoader.loadCircle(earn_record_list_bean.getInvestors().get(2).getUserPhoto(), thirdIcon);
                    ImageLoader.loadCircle(earn_record_list_bean.getInvestors().get(1).getUserPhoto(), secondIcon);
                    ImageLoader.loadCircle(earn_record_list_bean.getInvestors().get(0).getUserPhoto(), firstIcon);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        firstIcon.setImageAlpha(255);
                        secondIcon.setImageAlpha(170);
                        thirdIcon.setImageAlpha(85);
                    } else {
                        firstIcon.setAlpha(255);
                        secondIcon.setAlpha(170);
                        thirdIcon.setAlpha(85);
                    }
                } else if (earn_record_list_bean.getInvestors().size() == 2) {
                    ImageLoader.loadCircle(earn_record_list_bean.getInvestors().get(1).getUserPhoto(), secondIcon);
                    ImageLoader.loadCircle(earn_record_list_bean.getInvestors().get(0).getUserPhoto(), firstIcon);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        firstIcon.setImageAlpha(255);
                        secondIcon.setImageAlpha(170);
                    } else {
                        firstIcon.setAlpha(255);
                        secondIcon.setAlpha(170);
                    }
                } else if (earn_record_list_bean.getInvestors().size() == 1) {
                    ImageLoader.loadCircle(earn_record_list_bean.getInvestors().get(0).getUserPhoto(), firstIcon);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        firstIcon.setImageAlpha(255);
                    } else {
                        firstIcon.setAlpha(255);
                    }
                } else {
                    thirdIcon.setVisibility(View.GONE);
                    secondIcon.setVisibility(View.GONE);
                    firstIcon.setVisibility(View.GONE);
                }
                // With no investors the empty view replaces both the list and the count row;
                // otherwise the reverse happens, and the same 10-row rule as load-more decides
                // whether paging stays open.
                if (earn_record_list_bean.getInvestors().size() == 0) {
                    investorList.markNoMoreData();
                    ToastUtils.show("没有更多了");
                    emptyLayout.setVisibility(View.VISIBLE);
                    investorList.setVisibility(View.GONE);
                    countLayout.setVisibility(View.GONE);
                } else {
                    if (earn_record_list_bean.getInvestors().size() < 10) {
                        investors.addAll(earn_record_list_bean.getInvestors());
                        adapter.notifyDataSetChanged();
                        investorList.markNoMoreData();
                        ToastUtils.show("没有更多了");
                    } else {
                        investors.addAll(earn_record_list_bean.getInvestors());
                        adapter.notifyDataSetChanged();
                    }
                    emptyLayout.setVisibility(View.GONE);
                    investorList.setVisibility(View.VISIBLE);
                    countLayout.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Renders each investor row from the shared list, recycling rows through ViewHolder.
     */
    class InvestorAdapter extends BaseAdapter {

        private List<earn_record_list_bean.InvestorsBean> investorItems;

        public InvestorAdapter(List<earn_record_list_bean.InvestorsBean> investorItems) {
            this.investorItems = investorItems;
        }

        @Override
        public int getCount() {
            return investorItems.size();
        }

        @Override
        public Object getItem(int position) {
            return investorItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // Child views are looked up only for a newly inflated row, and AutoUtils.autoSize runs
            // once for it; recycled rows get their holder back from the tag.
            if (null == convertView) {
                convertView = View.inflate(AppUtils.getAppContext(), R.layout.earn_detail_vertical2_secondtab_item, null);
                holder = new ViewHolder();
                holder.photo = (ImageView) convertView.findViewById(R.id.imageview);
                holder.phone = (TextView) convertView.findViewById(R.id.phone);
                holder.number = (TextView) convertView.findViewById(R.id.number);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                holder.vipLayout = (AutoLinearLayout) convertView
                        .findViewById(R.id.ll_vipjx);
                holder.addEarnText = (TextView) convertView
                        .findViewById(R.id.tv_addearn);
                convertView.setTag(holder);
                AutoUtils.autoSize(convertView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The amount set below is copies divided by 100 and truncated to two decimals, e.g.
            // 12345 gives 123.45.
            ImageLoader.loadCircle(investorItems.get(i).getUserPhoto(), holder.photo);
            // 转两个小数点
            holder.number.setText("" + new BigDecimal(investorItems.get(i).getCopies()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN));

            holder.phone.setText(investorItems.get(i).getUsernameHide());
            // insertTime is treated as milliseconds since the epoch and shown as year.month.day in
            // the device time zone.
            String time = new SimpleDateFormat("yyyy.MM.dd").format(new Date(investorItems.get(i).getInsertTime()));
            holder.time.setText(time);

            // A zero vipRate hides the bonus badge; any other value shows it as a percentage, e.g.
            // 2 becomes "加息2%". Visibility is set in both branches because rows are recycled and
            // may carry the previous row's state.
            if (investorItems.get(i).getVipRate() == 0)
                holder.vipLayout.setVisibility(View.GONE);
            else {
                holder.vipLayout.setVisibility(View.VISIBLE);
                holder.addEarnText.setText("加息" + investorItems.get(i).getVipRate()
                        + "%");
            }

            return convertView;
        }
    }


    /**
     * Cached child views of one row, stored as that row's tag.
     */
    class ViewHolder {
        public ImageView photo;
        public TextView phone;
        public TextView number, addEarnText, time;
        public AutoLinearLayout vipLayout;
    }

}
