/*
 * Fills one row of the transaction record list from a deal_detail_bean.InfoBean. The row shows a
 * type label, a signed amount in yuan, the flow number, an operation status coloured by keywords,
 * and the insert date split into month.day and year. The type and status codes are matched as
 * strings, and an unknown type leaves the label empty.
 */
package com.brarazo.android.investment.viewholder;

import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.brarazo.android.investment.R;
import com.brarazo.android.investment.bean.deal_detail_bean;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 交易记录
 */

public class dealrecordViewHolder extends BaseViewHolder<deal_detail_bean.InfoBean> {
    TextView flowView;
    TextView stateView;
    TextView moneyView;
    TextView withdrawStateView;
    TextView monthView;
    TextView yearView;

    /**
     * Set from the record status: "0" gives "+" and "1" gives "-". It is prepended to the amount
     * text.
     */
    String sign = "";

    public dealrecordViewHolder(ViewGroup parent) {
        super(parent, R.layout.homepage_deal_listview_item);
        stateView = $(R.id.record_item_state);
        flowView = $(R.id.text);
        withdrawStateView = $(R.id.record_item_tixian_state);
        monthView = $(R.id.record_item_month);
        yearView = $(R.id.record_item_year);
        moneyView = $(R.id.record_item_money);
    }

    @Override
    public void setData(final deal_detail_bean.InfoBean data) {
        //0:收入 1：支出
        stateView.setText("");
        // These are separate if statements that each call equals on the constant. A null or
        // unrecognised type therefore leaves the label as the empty string set just above.
        if ("cz".equals(data.getType())) {
            stateView.setText("充值");
        }
        if ("back".equals(data.getType())) {
            stateView.setText("返款");
        }
        if ("tx".equals(data.getType())) {
            stateView.setText("提现");
        }
        if ("tz".equals(data.getType())) {
            stateView.setText("投资");
        }
        if ("0".equals(data.getStatus())) {
            sign = "+";
        } else if ("1".equals(data.getStatus())) {
            sign = "-";
        }
        // Converts hundredths to yuan and truncates to two decimal places. For example, 1234
        // becomes 12.34 and 1050 becomes 10.50.
        BigDecimal money = new BigDecimal(data.getMoney());
        BigDecimal divisor = new BigDecimal("100");
        BigDecimal yuan = money.divide(divisor).setScale(2, BigDecimal.ROUND_DOWN);
        moneyView.setText(sign + yuan);
        //put流水号
        flowView.setText("流水号：  " + data.getFlowId());
        // The order of these checks matters. A text containing "金额返还" is shown plain even if it
        // also contains "失败". Failures are then wrapped in one red HTML font, in-progress or
        // submitted states in a slightly different red, and anything else stays plain.
        if (data.getOperateStatus().contains("金额返还") ) {
            withdrawStateView.setText(data.getOperateStatus());
        }else if(data.getOperateStatus().contains("失败")){
            withdrawStateView.setText(Html.fromHtml("<font color='#ff5b45'>" + data.getOperateStatus() + "</font>"));
        } else if (data.getOperateStatus().contains("中") || data.getOperateStatus().contains("已提交")) {
            withdrawStateView.setText(Html.fromHtml("<font color='#ff5a5a'>" + data.getOperateStatus() + "</font>"));
        }else {
            withdrawStateView.setText(data.getOperateStatus());
        }
        // insertTime is treated as epoch milliseconds. Both formats use the device's default time
        // zone and locale, so the year and day follow local time.
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年");
        Date date = new Date(data.getInsertTime());
        monthView.setText(sdf.format(date));
        yearView.setText(sdf2.format(date));

    }
}
