/*
 * Lists one calendar day's records in a single adapter of mixed beans. getViewType sends gift
 * orders (InvestorsOpensBean) to calendarExpViewHolder and everything else to
 * calendargsViewHolder. Each gift row keeps the order it last bound, so its click listener, set
 * once per holder, opens that order's detail.
 */
package com.brarazo.android.investment.adapter;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.trade.OrderDetailActivity;
import com.brarazo.android.investment.bean.CalendarBean;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.viewholder.calendargsViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Records of one calendar day: settled investments (InvestorsFix) and gift orders (InvestorsExp).
 */
public class ComplexCalendarAdapter extends RecyclerArrayAdapter<Object> {

    private static final int TYPE_FIX = 0;
    private static final int TYPE_EXP = 1;

    public ComplexCalendarAdapter() {
        super(AppUtils.getAppContext());
    }

    @Override
    public int getViewType(int position) {
        // Any item that is not a gift order, whatever its type, gets the fix row.
        return getItem(position) instanceof CalendarBean.InvestorsExpBean.InvestorsOpensBean ? TYPE_EXP : TYPE_FIX;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EXP) {
            return new calendarExpViewHolder(parent);
        }
        return new calendargsViewHolder(parent);
    }

    /**
     * Gift order row: principal and gift of one order; tapping it opens the order detail.
     */
    static class calendarExpViewHolder extends BaseViewHolder<CalendarBean.InvestorsExpBean.InvestorsOpensBean> {

        TextView yearView, monthView, detailView, titleView;
        /**
         * The order of the bound row; it is null until the row is bound, or when the record has no
         * order, and clicks then do nothing.
         */
        private CalendarBean.InvestorsExpBean.InvestorsOpensBean.ExpectProjectSendOpenBean order;
        private BigDecimal hundred = new BigDecimal(100);

        calendarExpViewHolder(ViewGroup parent) {
            super(parent, R.layout.homepage_calendar_item);
            // AutoUtils rescales the row to the screen before its views are looked up.
            AutoUtils.autoSize(itemView);
            yearView = (TextView) $(R.id.year);
            monthView = (TextView) $(R.id.month);
            detailView = (TextView) $(R.id.detail);
            titleView = (TextView) $(R.id.tit);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (order == null) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("bean", order);
                    intent.setClass(AppUtils.getAppContext(), OrderDetailActivity.class);
                    // The application context is not an activity, so starting an activity from it
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUtils.getAppContext().startActivity(intent);
                }
            });
        }

        @Override
        public void setData(CalendarBean.InvestorsExpBean.InvestorsOpensBean data) {
            order = data.getExpectProjectSendOpen();
            if (order == null) {
                // Without an order the row keeps whatever it showed before, since holders are
                // reused.
                return;
            }
            // Principal in fen, shown in yuan cut to two decimals.
            BigDecimal inMoney = new BigDecimal(order.getInv_money()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN);
            // The clear time, in milliseconds since the epoch, gives both the MM.dd day and the
            // yyyy年 year.
            Date date = new Date(order.getClear_time());
            monthView.setText(new SimpleDateFormat("MM.dd").format(date));
            yearView.setText(new SimpleDateFormat("yyyy年").format(date));
            String state = "";
            // Only statuses 0, 3 and 4 have labels; any other status, or null, leaves the state
            // empty.
            if ("0".equals(order.getOrderstatus())) {
                state = "待配送";
            } else if ("3".equals(order.getOrderstatus())) {
                state = "已配送";
            } else if ("4".equals(order.getOrderstatus())) {
                state = "已结算";
            }
            // A font tag that Html.fromHtml renders shows the amount in red; an order of 123456
            // fen with status 3 reads 本金1234.56元+礼品 已配送.
            detailView.setText(Html.fromHtml("本金<font color='#ff5b45'>" + inMoney + "</font>元+礼品 " + state));
            // Spaces in the title go through AppUtils.encodeSpaces; a null title shows empty.
            titleView.setText(order.getTitle() == null ? "" : AppUtils.encodeSpaces(order.getTitle()));
        }
    }
}
