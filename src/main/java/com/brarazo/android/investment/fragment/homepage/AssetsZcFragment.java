/*
 * Shows the user's total assets, available balance and invested amount from the parcelable "bean"
 * argument, and draws a pie chart of invested amount against balance. initViews calls loadUserInfo
 * first, which copies the cent amounts into string fields and builds the chart, and then turns
 * those strings into two-decimal text. If the bean is missing, the fields keep their "0" defaults,
 * so every text reads 0.00 and no chart data is set.
 */
package com.brarazo.android.investment.fragment.homepage;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.bean.IndexLoginBean;
import com.brarazo.android.investment.fragment.BaseFragment;
import com.brarazo.android.investment.view.autofittextview.AutofitTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

public class AssetsZcFragment extends BaseFragment {


    View rootView;
    private PieChartView pieChartView;
    private PieChartData pieData;
    private AutofitTextView allText, cashText, investText;
    private IndexLoginBean.UsersInfoBean userInfo;
    private BigDecimal hundred = new BigDecimal(100);

    private String totalMoney = "0"; // 总资产(分)
    private String freezeMoney = "0"; // 冻结资金(分)
    private String freezeMoneyWant = "0";
    private String leftMoney = "0"; // 余额(分)

    /**
     * Example: freezeMoneyWant 5000 and freezeMoney 2500 give "7500", shown as 75.00.
     */
    private String investmentTotal = "0"; // freezeMoneyWant + freezeMoney(分)


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.assets_v2_zc_layout, null);
        pieChartView = rootView.findViewById(R.id.pcv_chart);
        allText = rootView.findViewById(R.id.tv_zc_all);
        cashText = rootView.findViewById(R.id.tv_zc_cash);
        investText = rootView.findViewById(R.id.tv_zc_invs);

        return rootView;
    }

    private void loadUserInfo() {
        userInfo = getArguments().getParcelable("bean");
        if (userInfo != null) {
            totalMoney = String.valueOf(userInfo.getTotalMoney());
            freezeMoney = String.valueOf(userInfo.getFreezeMoney());
            freezeMoneyWant = String.valueOf(userInfo.getFreezeMoneyWant());
            leftMoney = String.valueOf(userInfo.getLeftMoney());
            // The sum is taken on the numeric getters before converting, so it is an arithmetic
            // total, not string concatenation.
            investmentTotal = String.valueOf(userInfo.getFreezeMoneyWant() + userInfo.getFreezeMoney());

            // The chart is built only here, after all amounts are set, because buildChart reads
            // investmentTotal and leftMoney.
            buildChart();
        }
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        loadUserInfo();
        // Dividing by 100 and truncating to two decimals turns cents into display units: "123456"
        // shows 1234.56 and "0" shows 0.00.
        allText.setText(new BigDecimal(totalMoney).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN) + "");
        cashText.setText(new BigDecimal(leftMoney).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN) + "");
        investText.setText(new BigDecimal(investmentTotal).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN) + "");
    }

    private void buildChart() {
        pieChartView.setInteractive(false);  //设置该表是否可以反映用户触碰
        pieChartView.setZoomType(null);  //设置如何缩放图表
        pieChartView.setContainerScrollEnabled(false, null);  //设置容器是否可以滚动
        List<SliceValue> pieValues = new ArrayList<>();
        SliceValue slice;
        // With nothing invested and no balance, a single grey slice of weight 1 is drawn so the
        // ring still appears; otherwise the invested slice comes first, then the balance slice.
        if (Long.valueOf(investmentTotal) == 0 && Long.valueOf(leftMoney) == 0) {
            slice = new SliceValue(1f, Color.parseColor("#e4e4e4"));
        } else {
            pieValues.add(new SliceValue(Long.valueOf(investmentTotal), Color.parseColor("#ff5a5a")));
            slice = new SliceValue(Long.valueOf(leftMoney), Color.parseColor("#fba62e"));
        }
        pieValues.add(slice);
        pieData = new PieChartData(pieValues);
        // A center circle at 0.85 of the radius leaves the pie drawn as a thin ring.
        pieData.setCenterCircleScale(0.85f);
        pieData.setSlicesSpacing(0);
        pieData.setHasLabels(true);
        pieData.setHasCenterCircle(true);
        pieData.setCenterCircleColor(Color.parseColor("#4dffffff"));
        pieChartView.setPieChartData(pieData);
    }
}
