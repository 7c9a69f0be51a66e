/*
 * Shows the detail page for one fund record, which arrives as a parcelable
 * deal_detail_bean.InfoBean under the intent key "bean". onCreate reads the bean and fills the
 * headline amount. It then switches on the record type (cz, tx, back, tz). Inside each type,
 * substrings of the operate status decide which of eight title/value rows to label, fill, colour
 * or hide. Every amount shown is the bean's value divided by 100 and truncated to two decimals,
 * and all of this happens once in onCreate with nothing refreshed later.
 */
package com.brarazo.android.investment.activity.trade;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.bean.deal_detail_bean;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.view.NavigationBar;
import com.zhy.autolayout.AutoRelativeLayout;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 资金明细详情(也包括充值、提现、投资)
 */
public class DealRecordDetailActivity extends BaseActivity {
    /**
     * Record being shown; it is assigned in onCreate before any view is filled, and every branch
     * below reads it.
     */
    deal_detail_bean.InfoBean dealInfo;
    /**
     * Shared divisor for every amount. Dividing by 100 always gives a terminating decimal, so
     * calling divide without a scale or rounding mode cannot throw.
     */
    BigDecimal hundred = new BigDecimal(100);

    @Override
    public void onBackPressed() {
        // Closes the page by calling finish() directly, rather than going through the superclass
        // back handling.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_deal_listin);
        // The launching intent must put the bean under "bean". If it is absent, getParcelableExtra
        // returns null and the first getMoney call below throws.
        dealInfo = getIntent().getParcelableExtra("bean");
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setLeftClickFinish(this);

        // Each row is a layout holding a title TextView (id text) and a value TextView (id det).
        // The wrappers are kept so branches can hide a whole row with GONE. The rows are flow id,
        // type, status, operation time, arrival time, withdrawal bank, balance and note.
        AutoRelativeLayout blsh = (AutoRelativeLayout) findViewById(R.id.lsh);
        AutoRelativeLayout blx = (AutoRelativeLayout) findViewById(R.id.lx);
        AutoRelativeLayout bzt = (AutoRelativeLayout) findViewById(R.id.zt);
        AutoRelativeLayout bczsj = (AutoRelativeLayout) findViewById(R.id.czsj);
        AutoRelativeLayout bdzsj = (AutoRelativeLayout) findViewById(R.id.dzsj);
        AutoRelativeLayout btxyh = (AutoRelativeLayout) findViewById(R.id.txyh);
        AutoRelativeLayout bye = (AutoRelativeLayout) findViewById(R.id.ye);
        AutoRelativeLayout bbz = (AutoRelativeLayout) findViewById(R.id.bz);
        TextView lshTitle = (TextView) blsh.findViewById(R.id.text);
        TextView lxTitle = (TextView) blx.findViewById(R.id.text);
        TextView ztTitle = (TextView) bzt.findViewById(R.id.text);
        TextView czsjTitle = (TextView) bczsj.findViewById(R.id.text);
        TextView dzsjTitle = (TextView) bdzsj.findViewById(R.id.text);
        TextView txyhTitle = (TextView) btxyh.findViewById(R.id.text);
        TextView yeTitle = (TextView) bye.findViewById(R.id.text);
        TextView bzTitle = (TextView) bbz.findViewById(R.id.text);
        TextView lshValue = (TextView) blsh.findViewById(R.id.det);
        TextView lxValue = (TextView) blx.findViewById(R.id.det);
        TextView ztValue = (TextView) bzt.findViewById(R.id.det);
        TextView czsjValue = (TextView) bczsj.findViewById(R.id.det);
        TextView dzsjValue = (TextView) bdzsj.findViewById(R.id.det);
        TextView txyhValue = (TextView) btxyh.findViewById(R.id.det);
        TextView yeValue = (TextView) bye.findViewById(R.id.det);
        TextView bzValue = (TextView) bbz.findViewById(R.id.det);

        TextView money = (TextView) findViewById(R.id.money);

        // Timestamps are epoch milliseconds, formatted as year.month.day, then five spaces, then
        // 24-hour time, using the device's default locale and time zone.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy.MM.dd     HH:mm:ss");
        // Headline amount is the value divided by 100 and truncated with ROUND_DOWN to two places.
        // For example, 12345 becomes 123.45, and a quotient of 123.459 would show 123.45, never
        // 123.46.
        money.setText(new BigDecimal(dealInfo.getMoney()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN).toString());
        // A switch on a String throws NullPointerException if the type is null. An unlisted type
        // falls to default, which only logs, so the rows keep their layout text.
        switch (dealInfo.getType()){
            case "cz":
                // Recharge tests the status for 成功, then 失败, then 中. The first matching substring
                // wins, and a status containing none of them only logs.
                if (dealInfo.getOperateStatus().contains("成功")) {
                    lshTitle.setText("流水号");
                    lshValue.setText(dealInfo.getFlowId() + "");
                    lxTitle.setText("类型");
                    lxValue.setText("充值");
                    ztTitle.setText("状态");
                    ztValue.setText(dealInfo.getOperateStatus());
                    czsjTitle.setText("充值时间");
                    czsjValue.setText(sdf.format(new Date(dealInfo.getInsertTime())));
                    dzsjTitle.setText("到帐时间");
                    // A successful recharge takes its arrival time from getChargeTime, whereas a
                    // successful withdrawal uses getAccountTime.
                    dzsjValue.setText(sdf.format(new Date(dealInfo.getChargeTime())));
                    // Recharges never show a withdrawal bank, so every recharge branch hides that
                    // row.
                    btxyh.setVisibility(View.GONE);
                    yeTitle.setText("余额");
                    // Balance follows the same divide-by-100 and truncate rule as the headline
                    // amount, applied to getUsersCost.
                    yeValue.setText(new BigDecimal(dealInfo.getUsersCost()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN) + "");
                    bzTitle.setText("备注");
                    // The note goes through AppUtils.encodeSpaces before display in every branch.
                    bzValue.setText(AppUtils.encodeSpaces(dealInfo.getNote()));
                } else if (dealInfo.getOperateStatus().contains("失败")) {
                    lshTitle.setText("流水号");
                    lshValue.setText(dealInfo.getFlowId() + "");
                    lxTitle.setText("类型");
                    lxValue.setText("充值");
                    ztTitle.setText("状态");
                    // Failure status is drawn in #ff5b45 through an HTML font tag, while success
                    // status stays plain text.
                    ztValue.setText(Html.fromHtml("<font color='#ff5b45'>" + dealInfo.getOperateStatus() + "</font>"));
                    czsjTitle.setText("充值时间");
                    czsjValue.setText(sdf.format(new Date(dealInfo.getInsertTime())));
                    // A failed recharge has no arrival time, so that row is removed instead of
                    // being left with its layout text.
                    bdzsj.setVisibility(View.GONE);
                    btxyh.setVisibility(View.GONE);
                    yeTitle.setText("余额");
                    yeValue.setText("" + new BigDecimal(dealInfo.getUsersCost()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN));
                    bzTitle.setText("备注");
                    bzValue.setText(AppUtils.encodeSpaces(dealInfo.getNote()));
                } else if (dealInfo.getOperateStatus().contains("中")) {
                    lshTitle.setText("流水号");
                    lshValue.setText(dealInfo.getFlowId() + "");
                    lxTitle.setText("类型");
                    lxValue.setText("充值");
                    ztTitle.setText("状态");
                    // In-progress status uses #ff5a5a, the same colour as a pending withdrawal
                    // application.
                    ztValue.setText(Html.fromHtml("<font color='#ff5a5a'>" + dealInfo.getOperateStatus() + "</font>"));
                    czsjTitle.setText("充值时间");
                    czsjValue.setText(sdf.format(new Date(dealInfo.getInsertTime())));
                    bdzsj.setVisibility(View.GONE);
                    btxyh.setVisibility(View.GONE);
                    yeTitle.setText("余额");
                    yeValue.setText("" + new BigDecimal(dealInfo.getUsersCost()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN));
                    bzTitle.setText("备注");
                    bzValue.setText(AppUtils.encodeSpaces(dealInfo.getNote()));
                } else {
                    LogUtils.d("zh", "充值异常");
                }
                break;
            case "tx":
            {
                // Withdrawal tests 申请 first, so a status containing both 申请 and 失败 is shown as
                // pending. A status matching none of the three tests leaves the rows untouched and
                // logs nothing.
                if (dealInfo.getOperateStatus().contains("申请")) {
                    lshTitle.setText("流水号");
                    lshValue.setText(dealInfo.getFlowId() + "");
                    lxTitle.setText("类型");
                    lxValue.setText("提现");
                    ztTitle.setText("状态");
                    ztValue.setText(Html.fromHtml("<font color='#ff5a5a'>" + dealInfo.getOperateStatus() + "</font>"));
                    czsjTitle.setText("提现时间");
                    czsjValue.setText( sdf.format(new Date(dealInfo.getInsertTime())));
                    // A pending withdrawal keeps the bank row but hides the arrival time.
                    bdzsj.setVisibility(View.GONE);
                    txyhTitle.setText("提现银行");
                    txyhValue.setText(dealInfo.getCashBank());
                    yeTitle.setText("余额");
                    yeValue.setText("" + new BigDecimal(dealInfo.getUsersCost()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN) + "");
                    bzTitle.setText("备注");
                    bzValue.setText(AppUtils.encodeSpaces(dealInfo.getNote()));
                } else if (dealInfo.getOperateStatus().contains("失败")) {
                    lshTitle.setText("流水号");
                    lshValue.setText(dealInfo.getFlowId() + "");
                    lxTitle.setText("类型");
                    lxValue.setText("提现");
                    ztTitle.setText("状态");
                    ztValue.setText(Html.fromHtml("<font color='#ff5b45'>" + dealInfo.getOperateStatus() + "</font>"));
                    czsjTitle.setText("提现时间");
                    czsjValue.setText( sdf.format(new Date(dealInfo.getInsertTime())));
                    bdzsj.setVisibility(View.GONE);
                    // A failed withdrawal hides both the arrival time and the bank.
                    btxyh.setVisibility(View.GONE);
                    yeTitle.setText("余额");
                    yeValue.setText("" + new BigDecimal(dealInfo.getUsersCost()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN));
                    bzTitle.setText("备注");
                    bzValue.setText(AppUtils.encodeSpaces(dealInfo.getNote()));
                } else if (dealInfo.getOperateStatus().contains("成功")) {
                    // A successful withdrawal hides nothing, so it is the only branch that fills
                    // all eight rows.
                    lshTitle.setText("流水号");
                    lshValue.setText(dealInfo.getFlowId() + "");
                    lxTitle.setText("类型");
                    lxValue.setText("提现");
                    ztTitle.setText("状态");
                    ztValue.setText(dealInfo.getOperateStatus());
                    czsjTitle.setText("提现时间");
                    czsjValue.setText(sdf.format(new Date(dealInfo.getInsertTime())));
                    dzsjTitle.setText("到帐时间");
                    dzsjValue.setText(sdf.format(new Date(dealInfo.getAccountTime())));
                    txyhTitle.setText("提现银行");
                    txyhValue.setText(dealInfo.getCashBank());
                    yeTitle.setText("余额");
                    yeValue.setText("" + new BigDecimal(dealInfo.getUsersCost()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN) + "");
                    bzTitle.setText("备注");
                    bzValue.setText(AppUtils.encodeSpaces(dealInfo.getNote()));
                }
                break;
            }

            case "back":
                // A successful refund hides the flow id row, so the list starts at the type row.
                if (dealInfo.getOperateStatus().contains("成功")) {
                    blsh.setVisibility(View.GONE);
                    lxTitle.setText("类型");
                    lxValue.setText("返款");
                    ztTitle.setText("状态");
                    ztValue.setText(dealInfo.getOperateStatus());
                    czsjTitle.setText("返款时间");
                    czsjValue.setText(sdf.format(new Date(dealInfo.getInsertTime())));
                    bdzsj.setVisibility(View.GONE);
                    btxyh.setVisibility(View.GONE);
                    yeTitle.setText("余额");
                    yeValue.setText("" + new BigDecimal(dealInfo.getUsersCost()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN) + "");
                    bzTitle.setText("备注");
                    bzValue.setText(AppUtils.encodeSpaces(dealInfo.getNote()));
                } else if (dealInfo.getOperateStatus().contains("提现")) {

                    // This branch is reached when the status contains 提现 but not 成功. Because this
                    // test comes before the 失败 test, a status such as 提现失败 lands here, shown with
                    // a flow id and an uncoloured status rather than in the failure branch.
                    lshTitle.setText("流水号");
                    lshValue.setText(dealInfo.getFlowId() + "");
                    lxTitle.setText("类型");
                    lxValue.setText("返款");
                    ztTitle.setText("状态");
                    ztValue.setText(dealInfo.getOperateStatus());
                    czsjTitle.setText("返款时间");
                    czsjValue.setText( sdf.format(new Date(dealInfo.getInsertTime())));
                    bdzsj.setVisibility(View.GONE);
                    btxyh.setVisibility(View.GONE);
                    yeTitle.setText("余额");
                    yeValue.setText("" + new BigDecimal(dealInfo.getUsersCost()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN) + "");
                    bzTitle.setText("备注");
                    bzValue.setText(AppUtils.encodeSpaces(dealInfo.getNote()));
                } else if (dealInfo.getOperateStatus().contains("失败")) {
                    // A failed refund hides the flow id, both time rows and the bank, leaving only
                    // type, status, balance and note.
                    blsh.setVisibility(View.GONE);
                    lxTitle.setText("类型");
                    lxValue.setText("返款");
                    ztTitle.setText("状态");
                    ztValue.setText(Html.fromHtml("<font color='#ff5b45'>" + dealInfo.getOperateStatus() + "</font>"));
                    bczsj.setVisibility(View.GONE);
                    bdzsj.setVisibility(View.GONE);
                    btxyh.setVisibility(View.GONE);
                    yeTitle.setText("余额");
                    yeValue.setText("" + new BigDecimal(dealInfo.getUsersCost()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN) + "");
                    bzTitle.setText("备注");
                    bzValue.setText(AppUtils.encodeSpaces(dealInfo.getNote()));
                } else {
                    // Any other refund status only logs, so its rows keep their layout text.
                    LogUtils.d("wby", "放款异常");
                }
                break;
            case "tz":
                // Investment never shows a flow id, arrival time or bank. Its two branches differ
                // only in whether the status is coloured.
                if (dealInfo.getOperateStatus().contains("失败")) {
                    blsh.setVisibility(View.GONE);
                    lxTitle.setText("类型");
                    lxValue.setText("投资");
                    ztTitle.setText("状态");
                    ztValue.setText(Html.fromHtml("<font color='#ff5b45'>" + dealInfo.getOperateStatus() + "</font>"));
                    czsjTitle.setText("投资时间");
                    czsjValue.setText(sdf.format(new Date(dealInfo.getInsertTime())));
                    bdzsj.setVisibility(View.GONE);
                    btxyh.setVisibility(View.GONE);
                    yeTitle.setText("余额");
                    yeValue.setText("" + new BigDecimal(dealInfo.getUsersCost()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN));
                    bzTitle.setText("备注");
                    bzValue.setText(AppUtils.encodeSpaces(dealInfo.getNote()));
                } else if (!dealInfo.getOperateStatus().contains("失败")) {
                    blsh.setVisibility(View.GONE);
                    lxTitle.setText("类型");
                    lxValue.setText("投资");
                    ztTitle.setText("状态");
                    ztValue.setText(dealInfo.getOperateStatus());
                    czsjTitle.setText("投资时间");
                    czsjValue.setText(sdf.format(new Date(dealInfo.getInsertTime())));
                    bdzsj.setVisibility(View.GONE);
                    btxyh.setVisibility(View.GONE);
                    yeTitle.setText("余额");
                    yeValue.setText("" + new BigDecimal(dealInfo.getUsersCost()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN));
                    bzTitle.setText("备注");
                    bzValue.setText(AppUtils.encodeSpaces(dealInfo.getNote()));
                } else {
                    LogUtils.d("zh", "投资异常");
                }
                break;
            default:
                // For an unlisted type only a debug log is written. The headline amount was
                // already set above, so the page shows it over the layout's default rows.
                LogUtils.d("zh", "未知错误");
                break;
        }
    }
}
