/*
 * Covers the withdrawal screen against the stub API, with balances in cents on the stub and yuan
 * on screen. The first test shows a withdrawal refused in a dialog until the user has invested
 * once. After an investment it checks the balance shown, the over-balance toast, a wrong and a
 * right trade password, the stub balance and fund record, the saved balance, and the deal-record
 * screen opened from the result page. The second test signs the user out on the stub while the
 * password dialog is open and checks that the failure leaves the dialog usable and the balance
 * unchanged.
 */
package com.brarazo.android.investment.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.account.AccountSupport;
import com.brarazo.android.investment.activity.trade.DealRecordActivity;
import com.brarazo.android.investment.activity.trade.WithdrawActivity;
import com.brarazo.android.investment.activity.trade.WithdrawResultActivity;
import com.brarazo.android.investment.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubapi.ApiServer;
import stubapi.State;

/** Withdraw from the mine tab: refused before a first investment, then the trade password, the balance and a record. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    @Test
    public void withdrawsAfterFirstInvestment() {
        ApiServer api = TestSupport.api();
        String phone = MoneySupport.signedInUser(api);
        MoneySupport.bindCard(api, phone, "5", "6216611234567890");
        AccountSupport.recharge(api, phone, 300000);
        AccountSupport.signIn(phone, AccountSupport.PASSWORD);
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class,
                MoneySupport.fromMineTab(R.id.tv_mine_tixian)).setup().get();
        ((EditText) withdraw.findViewById(R.id.tixian_jine_text)).setText("100");
        withdraw.findViewById(R.id.tixian_btn).performClick();
        // The refusal is text inside a dialog, so all visible text of the dialog's decor view is
        // searched.
        assertTrue(TestSupport.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("首次投资后方可提现"));

        // After 100000 of the 300000 recharged cents is invested, 200000 remain, shown below as
        // 2000.00元; the user signs in again before a fresh screen is built.
        MoneySupport.invest(api, phone, "2", 100000);
        AccountSupport.signIn(phone, AccountSupport.PASSWORD);
        withdraw = Robolectric.buildActivity(WithdrawActivity.class, MoneySupport.fromMineTab(R.id.tv_mine_tixian))
                .setup().get();
        TextView bank = (TextView) withdraw.findViewById(R.id.bank_text);
        TestSupport.waitFor("card", () -> "中国银行".equals(bank.getText().toString()));
        assertEquals("2000.00元", ((TextView) withdraw.findViewById(R.id.account_balance_text)).getText().toString());
        EditText amount = (EditText) withdraw.findViewById(R.id.tixian_jine_text);
        // 2000.01 is one cent over the 2000.00 balance and is refused with a toast at once.
        amount.setText("2000.01");
        withdraw.findViewById(R.id.tixian_btn).performClick();
        assertEquals("填入的提现金额不能大于本人余额哦", ShadowToast.getTextOfLatestToast());

        // 500.5 yuan is 50050 cents, so the stub balance drops from 200000 to 149950.
        amount.setText("500.5");
        withdraw.findViewById(R.id.tixian_btn).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        EditText pwd = (EditText) pay.findViewById(R.id.dialog_pwd_edit);
        pwd.setText("135791");
        pay.findViewById(R.id.positiveButton).performClick();
        // A wrong trade password shows an error inside the same dialog, which is then reused for
        // the right one.
        assertEquals("密码输入错误", ((TextView) pay.findViewById(R.id.dialog_error_text)).getText().toString());
        pwd.setText(MoneySupport.PAY_PWD);
        pay.findViewById(R.id.positiveButton).performClick();
        WithdrawActivity screen = withdraw;
        // The screen finishing marks that the withdrawal answer arrived; only then are the toast,
        // the started result page and the stub state read.
        TestSupport.waitFor("withdrawn", screen::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("提现申请成功"));
        Intent toResult = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(WithdrawResultActivity.class.getName(), toResult.getComponent().getClassName());
        State.User u = api.state().user(phone);
        assertEquals(200000 - 50050, u.leftMoney);
        State.FundRecord record = api.state().recordsOf(u.id).get(0);
        assertEquals("tx", record.type);
        assertEquals(50050, record.money);
        // The saved balance is written apart from the finish, so it needs its own wait.
        TestSupport.waitFor("balance", () -> "149950".equals(PrefsUtils.getString("qms", "leftmoney")));

        WithdrawResultActivity result = Robolectric.buildActivity(WithdrawResultActivity.class, toResult).setup().get();
        result.findViewById(R.id.rl_trade_record).performClick();
        Intent next;
        do {
            next = shadowOf(result).getNextStartedActivity();
        } while (!DealRecordActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals("3", next.getStringExtra("key"));
    }

    @Test
    public void signedOutElsewhereAtConfirmLeavesDialogUsable() {
        ApiServer api = TestSupport.api();
        String phone = MoneySupport.signedInUser(api);
        MoneySupport.bindCard(api, phone, "5", "6216611234567891");
        AccountSupport.recharge(api, phone, 300000);
        MoneySupport.invest(api, phone, "2", 100000);
        AccountSupport.signIn(phone, AccountSupport.PASSWORD);
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class,
                MoneySupport.fromMineTab(R.id.tv_mine_tixian)).setup().get();
        ((EditText) withdraw.findViewById(R.id.tixian_jine_text)).setText("100");
        withdraw.findViewById(R.id.tixian_btn).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        ((EditText) pay.findViewById(R.id.dialog_pwd_edit)).setText(MoneySupport.PAY_PWD);
        // The logout is posted straight to the stub, so the app's session ends without the app
        // knowing until it confirms.
        AccountSupport.postAs(api, phone, "/User/logout");
        pay.findViewById(R.id.positiveButton).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Confirming shows a loading dialog, now the latest; its closing marks that the failed
        // answer was handled.
        TestSupport.waitFor("loading closed", () -> !loading.isShowing());
        assertEquals("提现失败", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isShowing() && pay.findViewById(R.id.positiveButton).isEnabled());
        // 200000 is the balance after recharge and investment, so nothing of the 100 withdrawal
        // was taken.
        assertEquals(200000, api.state().user(phone).leftMoney);
    }
}
