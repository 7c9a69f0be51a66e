/*
 * Covers the recharge screen against the stub API, with amounts typed in yuan and balances and
 * records kept in cents on the stub. The main test walks the checks in order: the minimum amount,
 * the bank's single limit, two-decimal input, then a wrong and a right SMS code. It then checks
 * the stub balance, the balance saved through PrefsUtils, the new fund record and the deal-record
 * screen started on finish. The other tests check that a reopened code dialog waits for its own
 * send-code answer, and how limits that are not whole ten-thousands are shown.
 */
package com.brarazo.android.investment.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.account.AccountSupport;
import com.brarazo.android.investment.activity.trade.DealRecordActivity;
import com.brarazo.android.investment.activity.trade.RechargeActivity;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubapi.ApiServer;
import stubapi.State;

/** Recharge from the mine tab: the card and its limits, the bank's code dialog, the balance and a fund record. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Test
    public void rechargesFromMineTab() {
        ApiServer api = TestSupport.api();
        String phone = MoneySupport.signedInUser(api);
        MoneySupport.bindCard(api, phone, "1", "6222021234567890123");
        Intent toRecharge = MoneySupport.fromMineTab(R.id.tv_mine_charge);
        assertEquals(RechargeActivity.class.getName(), toRecharge.getComponent().getClassName());
        assertEquals(4, BaseApplication.returnScreen);

        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, toRecharge).setup().get();
        TextView limits = (TextView) recharge.findViewById(R.id.interest_text);
        // The limits text is filled from a network answer; the card fields are read only after it
        // is non-empty.
        TestSupport.waitFor("card", () -> limits.getText().length() > 0);
        assertEquals("工商银行", ((TextView) recharge.findViewById(R.id.bank_text)).getText().toString());
        // The tail shows the last four digits of the bound number 6222021234567890123.
        assertEquals("(尾号0123)", ((TextView) recharge.findViewById(R.id.bank_tail_text)).getText().toString());
        assertEquals("单笔限额5W 当日5W 当月150W ", limits.getText().toString());
        EditText amount = (EditText) recharge.findViewById(R.id.chongzhi_jine_text);
        amount.setText("0.5");
        recharge.findViewById(R.id.chongzhi_btn).performClick();
        // 0.5 is below the minimum and is refused at once with a toast; idling the main looper
        // lets the queued work run before the next amount is typed.
        assertEquals("充值1元起", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        amount.setText("60000");
        recharge.findViewById(R.id.chongzhi_btn).performClick();
        // 60000 is over the card's 50000 single limit; this check answers asynchronously, so the
        // test waits for the toast and then closes the dialog the attempt opened.
        TestSupport.waitFor("limit", () -> "超过银行单笔限额50000元".equals(ShadowToast.getTextOfLatestToast()));
        ShadowDialog.getLatestDialog().findViewById(R.id.close_dialog_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        amount.setText("1234.567");
        // The amount field keeps at most two decimals, so the third digit is dropped, not rounded;
        // 1234.56 yuan is the 123456 cents checked later.
        assertEquals("1234.56", amount.getText().toString());
        recharge.findViewById(R.id.chongzhi_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText code = (EditText) dialog.findViewById(R.id.code);
        code.setText("1");
        // Even with a code typed, the confirm button stays disabled until the send-code request
        // answers.
        TestSupport.waitFor("code sent", () -> dialog.findViewById(R.id.positiveButton).isEnabled());
        assertEquals("短信验证码已发送至" + phone, ((TextView) dialog.findViewById(R.id.dialog_error_text)).getText().toString());
        dialog.findViewById(R.id.positiveButton).performClick();
        // A wrong code fails on the stub: the toast carries the server's reason, the dialog shows
        // its own error line and stays open for a second try.
        TestSupport.waitFor("wrong code", () -> "充值失败：短信验证码校验失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("短信验证码错误", ((TextView) dialog.findViewById(R.id.dialog_error_text)).getText().toString());

        code.setText(api.lastCode(phone));
        dialog.findViewById(R.id.positiveButton).performClick();
        // Success is seen through the balance the screen saves in preferences as a cents string,
        // here 123456, matching the stub balance below.
        TestSupport.waitFor("recharged", () -> "123456".equals(PrefsUtils.getString("qms", "leftmoney")));
        State.User u = api.state().user(phone);
        assertEquals(123456, u.leftMoney);
        State.FundRecord record = api.state().recordsOf(u.id).get(0);
        assertEquals("cz", record.type);
        assertEquals(123456, record.money);
        assertTrue(recharge.isFinishing());
        List<String> opened = new ArrayList<>();
        // Finishing may start more than one activity, so every started intent is drained and the
        // deal-record one with key "2" is looked for.
        for (Intent i; (i = shadowOf(recharge).getNextStartedActivity()) != null; ) {
            opened.add(i.getComponent().getClassName() + ":" + i.getStringExtra("key"));
        }
        assertTrue(opened.toString(), opened.contains(DealRecordActivity.class.getName() + ":2"));
    }

    @Test
    public void reopenedCodeDialogWaitsForItsOwnCharge() {
        ApiServer api = TestSupport.api();
        String phone = MoneySupport.signedInUser(api);
        MoneySupport.bindCard(api, phone, "2", "6228481234567890123");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        EditText amount = (EditText) recharge.findViewById(R.id.chongzhi_jine_text);
        amount.setText("100");
        AccountSupport.click(recharge.findViewById(R.id.chongzhi_btn));
        Dialog first = ShadowDialog.getLatestDialog();
        ((EditText) first.findViewById(R.id.code)).setText("1");
        TestSupport.waitFor("first charge", () -> first.findViewById(R.id.positiveButton).isEnabled());
        first.findViewById(R.id.close_dialog_img).performClick();

        amount.setText("200");
        AccountSupport.click(recharge.findViewById(R.id.chongzhi_btn));
        Dialog second = ShadowDialog.getLatestDialog();
        EditText code = (EditText) second.findViewById(R.id.code);
        code.setText("1");
        // Right after opening, the second dialog's button is disabled although the first dialog's
        // send-code already answered; it must enable only on its own request's answer.
        assertFalse(second.findViewById(R.id.positiveButton).isEnabled());
        TestSupport.waitFor("second charge", () -> second.findViewById(R.id.positiveButton).isEnabled());
        code.setText(api.lastCode(phone));
        second.findViewById(R.id.positiveButton).performClick();
        TestSupport.waitFor("recharged", recharge::isFinishing);
        // 20000 cents is the 200 of the second charge alone, so nothing of the closed 100 charge
        // was applied.
        assertEquals(20000, api.state().user(phone).leftMoney);
    }

    @Test
    public void limitsNotWholeTenThousandsShowRoundedDown() {
        ApiServer api = TestSupport.api();
        String phone = MoneySupport.signedInUser(api);
        MoneySupport.bindCard(api, phone, "2", "6228481234567890124");
        // Only the single limit changes: 15000 shows as 1W, so values are cut down to whole
        // ten-thousands; the daily and monthly figures are the bank's stub values.
        api.state().bank("2").limitSingle = 15000L;
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        TextView limits = (TextView) recharge.findViewById(R.id.interest_text);
        TestSupport.waitFor("limits", () -> limits.getText().length() > 0);
        assertEquals("单笔限额1W 当日2W 当月60W ", limits.getText().toString());
    }
}
