/*
 * Fills one row of the finished investment list from an earn_record_finish_bean.InvestorsBean. The
 * row shows the earnings, the product title, the base annual rate, the maturity date and an
 * optional VIP bonus rate. The earnings and rates are computed with BigDecimal, while the bonus
 * row is shown or hidden from vipRate alone.
 */
package com.brarazo.android.investment.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.brarazo.android.investment.R;
import com.brarazo.android.investment.bean.earn_record_finish_bean;
import com.brarazo.android.investment.view.autofittextview.AutofitTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class earnrecordViewHolder extends BaseViewHolder<earn_record_finish_bean.InvestorsBean> {
    TextView titleView;
    AutofitTextView expectView;
    TextView rateView;
    TextView timeView;
    /**
     * This container is hidden whenever the VIP rate is exactly zero.
     */
    AutoLinearLayout vipRateLayout;
    TextView vipRateView;

    public earnrecordViewHolder(ViewGroup parent) {
        super(parent, R.layout.homepage_invest_earn_item);
        AutoUtils.autoSize(itemView);
        expectView= $(R.id.expect);
        titleView = $(R.id.tit);
        rateView = $(R.id.percent);
        timeView=$(R.id.time);

        vipRateLayout = $(R.id.ll_viprate);
        vipRateView = $(R.id.tv_earn_item_viprate);
    }
    @Override
    public void setData(final earn_record_finish_bean.InvestorsBean data) {
        // Earnings are (clearMoney − inMoney) / 100, truncated to two decimal places. For example,
        // 105000 and 100000 give 50.00, and 112345 and 100000 give 123.45.
        expectView.setText(""+new BigDecimal(data.getClearMoney())
                .subtract(new BigDecimal(data.getInMoney()))
                .divide(new BigDecimal(100)).setScale(2,BigDecimal.ROUND_DOWN));

        // Spaces in the title are replaced with the 丨 separator. A null title leaves the view
        // empty, though getFixedProductOpen() itself is assumed to be non-null.
        String title = "";
        if (data.getFixedProductOpen().getTitle() != null) {
            if (data.getFixedProductOpen().getTitle().contains(" ")) {
                title = data.getFixedProductOpen().getTitle().replace(" ", "丨");
            } else {
                title = data.getFixedProductOpen().getTitle();
            }
        }

        titleView.setText(title);
        // When a VIP bonus exists, the headline rate is annualEarnings minus vipRate, so the bonus
        // is shown only in its own row. Building both BigDecimals from strings avoids binary float
        // noise, so 9.5 minus 1.5 prints as 8.0.
        if(data.getVipRate()>0){
            BigDecimal annualEarnings = new BigDecimal(String.valueOf(data.getAnnualEarnings()));
            BigDecimal compute = annualEarnings.subtract(new BigDecimal(String.valueOf(data.getVipRate())));
            rateView.setText("年化收益率： " + compute.doubleValue()+"%");
        }else{
            rateView.setText("年化收益率： " + data.getAnnualEarnings()+"%");
        }


        // finishTime is read as epoch milliseconds and shown as yyyy.MM.dd in the device time
        // zone, followed by the maturity word.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        Date date = new Date(data.getFinishTime());
        timeView.setText(sdf.format(date) + " " + "到期");

        // Only exactly zero hides the bonus row. Any other value shows it with a leading "+" and a
        // percent sign.
        if (data.getVipRate() == 0) {
            vipRateLayout.setVisibility(View.GONE);
        } else {
            vipRateLayout.setVisibility(View.VISIBLE);
            vipRateView.setText("+" + data.getVipRate()+"%");
        }
    }

}
