/*
 * Shows one repayment entry in a calendar list: the clearance date split into month.day and year,
 * the principal and earnings highlighted through HTML, and the product title. Tapping the row
 * opens a detail screen with the entry from the latest setData call, so a row must be bound before
 * it is tapped.
 */
package com.brarazo.android.investment.viewholder;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.trade.EarnDetailActivity;
import com.brarazo.android.investment.bean.CalendarBean;
import com.brarazo.android.investment.utils.AppUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class calendargsViewHolder extends BaseViewHolder<CalendarBean.InvestorsFixBean.InvestorsOpensBean> {

    TextView yearView, monthView,detailView,titleView;
    private CalendarBean.InvestorsFixBean.InvestorsOpensBean bean;
    /**
     * Amounts arrive in hundredths and are divided by this value to get yuan.
     */
    private BigDecimal hundred =new BigDecimal(100);

    public calendargsViewHolder(ViewGroup parent) {
        super(parent, R.layout.homepage_calendar_item);
        AutoUtils.autoSize(itemView);
        yearView=(TextView)$(R.id.year);
        monthView=(TextView)$(R.id.month);
        detailView=(TextView)$(R.id.detail);
        titleView=(TextView)$(R.id.tit);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("bean",bean);
                intent.setClass(AppUtils.getAppContext(), EarnDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.getAppContext().startActivity(intent);
            }
        });
    }

    @Override
    public void setData(CalendarBean.InvestorsFixBean.InvestorsOpensBean data) {
        this.bean=data;
        // Dividing by 100 is always exact, and the result is then truncated to two places, so
        // 100050 becomes 1000.50.
        BigDecimal inMoney =new BigDecimal(data.getInMoney()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN);
        // Earnings are the truncated payout minus the truncated principal. A clear amount of
        // 105025 with an in amount of 100000 gives 1050.25 - 1000.00 = 50.25.
        BigDecimal earnMoney =new BigDecimal(data.getClearMoney()).divide(hundred).setScale(2,BigDecimal.ROUND_DOWN).subtract(inMoney);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM.dd");
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy年");
        // The clear time is read as milliseconds since the epoch; one Date feeds both the
        // month.day and the year text.
        Date date = new Date(data.getClearTime());
        monthView.setText(simpleDateFormat.format(date));
        yearView.setText(yearFormat.format(date));
        // Html.fromHtml turns the font tags into colored spans, so both amounts appear in the
        // highlight color.
        detailView.setText(Html.fromHtml("本金<font color='#ff5b45'>"+inMoney+"</font>元+收益<font color='#ff5b45'>"+earnMoney+"</font>元"));
        // The title passes through encodeSpaces before being shown.
        titleView.setText(AppUtils.encodeSpaces(data.getFixedProductOpen().getTitle()));

    }
}
