/*
 * Shows one investment product's summary, read from the "bean" argument in createView, in a layout
 * whose views onCreateView binds through ButterKnife and onDestroyView releases. When the product
 * is present, initViews fills those views: it shows one of two rows chosen by getIsFreshPro, maps
 * the payout code to a label, divides stored amounts by 100 for display, formats the end time as a
 * date and derives the sold share for both a text and a progress bar. A click on the second card
 * opens a web page built from the product.
 */
package com.brarazo.android.investment.fragment.earn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.WebViewActivity;
import com.brarazo.android.investment.bean.Earnbean;
import com.brarazo.android.investment.fragment.BaseFragment;
import com.brarazo.android.investment.view.CustScrollView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EarnVertical1_Test_Fragment extends BaseFragment {

    @BindView(R.id.percent)
    TextView percent;
    @BindView(R.id.rl_1)
    AutoLinearLayout rl1;
    @BindView(R.id.more)
    ImageButton more;
    @BindView(R.id.safe)
    AutoRelativeLayout safe;
    @BindView(R.id.csv)
    CustScrollView csv;
    /**
     * Null when the arguments hold no "bean" entry; initViews then leaves every bound view as the
     * layout defines it.
     */
    private Earnbean.ProductBean product;
    private View rootView;
    /**
     * Kept from onCreateView so onDestroyView can release the bindings; unbinding twice throws.
     */
    Unbinder unbinder;
    @BindView(R.id.beagin)
    TextView atleast;
    @BindView(R.id.ti)
    TextView term;
    @BindView(R.id.text4)
    TextView all;
    @BindView(R.id.left)
    TextView left;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.payway)
    TextView payway;
    @BindView(R.id.tv_yishou)
    TextView tvYishou;
    @BindView(R.id.tv_fresh_max)
    TextView tvFreshMax;
    @BindView(R.id.pbbar)
    ProgressBar pbbar;
    @BindView(R.id.ll_x)
    LinearLayout rlTotalInvs;
    @BindView(R.id.ll_x1)
    LinearLayout llFreshPro;
    @BindView(R.id.cv_two)
    CardView cv_two;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_ attributes get no parent params here.
        rootView = inflater.inflate(R.layout.earn_detail_vertical_test, null);
        product = getArguments().getParcelable("bean");
        return rootView;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        if (product != null) {
            // Only "1" and "0" change visibility; any other value leaves both rows as laid out.
            // INVISIBLE keeps the hidden row's space, so the layout does not shift between the two
            // cases.
            if (product.getIsFreshPro().equals("1")) {
                rlTotalInvs.setVisibility(View.INVISIBLE);
                llFreshPro.setVisibility(View.VISIBLE);
                // The long division drops any fraction first, so setScale(0) never needs a
                // rounding mode. For example, 500050 shows as "5000元".
                tvFreshMax.setText("仅限首次投资使用,单笔限额" + new BigDecimal(product.getMaxBuyNum() / 100).setScale(0) + "元");
            } else if (product.getIsFreshPro().equals("0")) {
                rlTotalInvs.setVisibility(View.VISIBLE);
                llFreshPro.setVisibility(View.INVISIBLE);
            }
            cv_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getActivity(), WebViewActivity.class);
                    i.putExtra("url", "https://" + product.getZjbz());
                    i.putExtra("title", "安全保障");
                    startActivity(i);
                }
            });

            // Codes "0" to "4" each map to a fixed label; an unknown code leaves payway's text
            // unchanged.
            switch (product.getPayInterestWay()) {
                case "0":
                    payway.setText("按月付息到期还本");
                    break;
                case "1":
                    payway.setText("到期还本付息");
                    break;
                case "2":
                    payway.setText("按季付息到期还本");
                    break;
                case "3":
                    payway.setText("按年付息到期还本");
                    break;
                case "4":
                    payway.setText("已转让");
                    break;
            }
            // Rounds half up to two places, so 7.125 shows as 7.13.
            percent.setText("" + new BigDecimal(product.getAnnualEarnings()).setScale(2, BigDecimal.ROUND_HALF_UP));
            // Dividing by 100 always gives an exact quotient, so divide needs no scale or rounding
            // mode; 10050 shows as 100.5 and 10000 as 100.
            atleast.setText("" + new BigDecimal(product.getAtleastMoney()).divide(new BigDecimal(100)));
            all.setText("" + new BigDecimal(product.getAllCopies()).divide(new BigDecimal(100)));
            left.setText("剩余金额(元):" + new BigDecimal(product.getLeftCopies()).divide(new BigDecimal(100)));
            // Shows the purchase day plus the calculation value, e.g. "T (购买日期)+1" when
            // getCalcInterestWay gives 1.
            type.setText("T (购买日期)" + "+" + product.getCalcInterestWay());


            // Formats getEndTime as epoch milliseconds in the device's default time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
            Date endDate = new Date(product.getEndTime());
            String endDateText = format.format(endDate);
            // The term view shows getLcqx. The formatted end date goes to the time view.
            term.setText("" + product.getLcqx());
            time.setText(endDateText);
            // sold percentage: (all - left) / all, amounts in yuan
            double yishou = new BigDecimal(product.getAllCopies()).divide(new BigDecimal(100)).subtract(
                    new BigDecimal(product.getLeftCopies()).divide(new BigDecimal(100))).divide(new BigDecimal(product.getAllCopies()).divide(new BigDecimal(100)), 2, BigDecimal.ROUND_HALF_EVEN).multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

            tvYishou.setText("已售" + yishou + "%");
            // The bar works in raw units with no division by 100, e.g. max 1000000 and progress
            // 750000, which fills the same share as the text above.
            pbbar.setMax((int) product.getAllCopies());
            pbbar.setProgress((int) (product.getAllCopies() - product.getLeftCopies()));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds onto the view the base class returns and keeps the unbinder for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
