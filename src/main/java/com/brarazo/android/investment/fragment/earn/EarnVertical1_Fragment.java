/*
 * Shows one product's detail summary, taken from the Earnbean.ProductBean passed in the fragment
 * arguments under "bean". createView inflates the layout, looks up each view and reads the
 * product. initViews must run after it: it fills the views and makes the two info rows open
 * StaticWebPageActivity with the product's getZjbz() value as "url". The money values shown are
 * divided by 100 before display, and a fresh product replaces the total-investment block with a
 * first-investment limit notice.
 */
package com.brarazo.android.investment.fragment.earn;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.StaticWebPageActivity;
import com.brarazo.android.investment.bean.Earnbean;
import com.brarazo.android.investment.fragment.BaseFragment;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EarnVertical1_Fragment extends BaseFragment {
    private View rootView;
    private TextView minAmountView;
    private TextView timeView;
    private TextView copiesView;
    private TextView leftAmountView;
    private TextView typeView;
    private TextView percentView;
    private TextView termView;
    private TextView payWayView;
    private TextView userCountView;
    private ProgressBar progressBar;

    private AutoRelativeLayout safeLayout;
    private AutoLinearLayout helpLayout, freshProLayout;
    private AutoRelativeLayout totalInvsLayout;
    private TextView freshMaxText;
    private Earnbean.ProductBean product;

    public EarnVertical1_Fragment() {
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup container,
                     Bundle savedInstanceState) {
        // With a null parent, layout attributes on the inflated root are not applied against a
        // container.
        rootView = layoutInflater.inflate(R.layout.earn_detail_vertical1, null);
        minAmountView = (TextView) rootView.findViewById(R.id.beagin);
        timeView = (TextView) rootView.findViewById(R.id.time);
        copiesView = (TextView) rootView.findViewById(R.id.text4);
        leftAmountView = (TextView) rootView.findViewById(R.id.left);
        typeView = (TextView) rootView.findViewById(R.id.type);
        percentView = (TextView) rootView.findViewById(R.id.percent);
        termView = (TextView) rootView.findViewById(R.id.ti);
        payWayView = (TextView) rootView.findViewById(R.id.payway);
        userCountView = (TextView) rootView.findViewById(R.id.user);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar1);

        safeLayout = (AutoRelativeLayout) rootView.findViewById(R.id.safe);
        helpLayout = (AutoLinearLayout) rootView.findViewById(R.id.heh);

        totalInvsLayout = (AutoRelativeLayout) rootView.findViewById(R.id.rl_total_invs);
        freshProLayout = (AutoLinearLayout) rootView.findViewById(R.id.ll_fresh_pro);

        freshMaxText = (TextView) rootView.findViewById(R.id.tv_fresh_max);
        // The fragment must be created with an arguments bundle; if getArguments() returns null
        // this line throws NullPointerException.
        product = getArguments().getParcelable("bean");
        return rootView;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        // With no "bean" argument, every view keeps its layout defaults and no click handlers are
        // set.
        if (product != null) {
            // Only "1" and "0" switch the two blocks; any other value leaves both at their layout
            // visibility, and INVISIBLE keeps each block's space.
            if (product.getIsFreshPro().equals("1")) {
                totalInvsLayout.setVisibility(View.INVISIBLE);
                freshProLayout.setVisibility(View.VISIBLE);
                // The long division truncates before the BigDecimal is built, so 500050 becomes
                // 5000 and the text reads 5000元.
                BigDecimal max = new BigDecimal(product.getMaxBuyNum().longValue() / 100);
                freshMaxText.setText("仅限首次投资使用,单笔限额" + max.setScale(0) + "元");
            } else if (product.getIsFreshPro().equals("0")) {
                totalInvsLayout.setVisibility(View.VISIBLE);
                freshProLayout.setVisibility(View.INVISIBLE);
            }

            safeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), StaticWebPageActivity.class);
                    intent.putExtra("url", product.getZjbz());
                    startActivity(intent);
                }
            });
            // Both rows open the same page URL.
            helpLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), StaticWebPageActivity.class);
                    intent.putExtra("url", product.getZjbz());
                    startActivity(intent);
                }
            });
            userCountView.setText(product.getUserCount() + "");

            // A code outside "0" to "4" leaves payWay at -1, which the next switch ignores, so the
            // text keeps its layout default.
            int payWay = -1;
            switch (product.getPayInterestWay()) {
                case "0":
                    payWay = 1;
                    break;
                case "1":
                    payWay = 2;
                    break;
                case "2":
                    payWay = 3;
                    break;
                case "3":
                    payWay = 4;
                    break;
                case "4":
                    payWay = 0;
                    break;
            }

            switch (payWay) {
                case 1:
                    payWayView.setText("按月付息到期还本");
                    break;
                case 2:
                    payWayView.setText("到期还本付息");
                    break;
                case 3:
                    payWayView.setText("按季付息到期还本");
                    break;
                case 4:
                    payWayView.setText("按年付息到期还本");
                    break;
                case 0:
                    payWayView.setText("已转让");
                    break;
                default:
                    break;
            }
            termView.setText(product.getLcqx() + "");
            // Rounded half-up to two decimals, so 7.125 is shown as 7.13.
            percentView.setText(new BigDecimal(product.getAnnualEarnings()).setScale(2, BigDecimal.ROUND_HALF_UP) + "");

            // Dividing by 100 always terminates, so divide without a rounding mode cannot throw;
            // 10050 is shown as 100.5.
            minAmountView.setText(new BigDecimal(product.getAtleastMoney()).divide(new BigDecimal(100)) + "");

            copiesView.setText(new BigDecimal(product.getAllCopies()).divide(new BigDecimal(100)) + "元");
            // The bar fills with the sold amount: with all copies 100000 and left copies 25000,
            // progress is 75000 of 100000, which is three quarters full.
            progressBar.setMax((int) product.getAllCopies());
            progressBar.setProgress((int) (product.getAllCopies() - product.getLeftCopies()));
            leftAmountView.setText(new BigDecimal(product.getLeftCopies()).divide(new BigDecimal(100)) + "元");

            // The label is followed directly by the getCalcInterestWay() value.
            typeView.setText("T (购买日期)+" + product.getCalcInterestWay());
            // getEndTime() is passed to new Date(long) as epoch milliseconds and formatted in the
            // device's default time zone.
            String date = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(product.getEndTime()));

            timeView.setText(date);

        }
    }

}
