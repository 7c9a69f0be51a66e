/*
 * Tests SnappedActivity, the purchase screen, from start to finish. The trade password must never
 * be kept as plain text in the "qms" preferences. The amount rules must reject bad input with
 * toasts. A wrong trade password must keep the user on the screen, and the right one must finish
 * it and start PaySuccessActivity. The test then reads the ApiServer's State to confirm that the
 * balance, the product's remaining copies, the investment and the "tz" record all moved by the
 * amount paid. Other tests in this package reuse open and qms.
 */
package com.brarazo.android.investment.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.account.AccountSupport;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.trade.PaySuccessActivity;
import com.brarazo.android.investment.activity.trade.SnappedActivity;
import com.brarazo.android.investment.bean.PAY_INFO;
import com.brarazo.android.investment.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubapi.State;

/** Buying: the amount rules, the trade password, then /pay/fixpro debits, counts and records. */
@RunWith(RobolectricTestRunner.class)
public class BuyProductTest {

    static SnappedActivity open(String productId) {
        final SnappedActivity a = Robolectric.buildActivity(SnappedActivity.class,
                new Intent().putExtra("bean", BuySupport.product(productId))).setup().get();
        // The coupon line contains 可用法宝 only after the balance and coupon reply is in, so callers
        // get a filled-in screen.
        TestSupport.waitFor("balance and coupons", () -> BuySupport.text(a, R.id.snapped_kajuan).contains("可用法宝"));
        return a;
    }

    static String qms() {
        // Turns the whole "qms" preferences map into text, so one substring check covers every
        // key.
        return RuntimeEnvironment.getApplication().getSharedPreferences("qms", 0).getAll().toString();
    }

    @Test
    public void buysWithTradePassword() {
        State st = TestSupport.api().state();
        State.User u = BuySupport.user(5000);
        // The device keeps no trade password in plain text: not after sign-in, nor after the home tab's reply.
        assertFalse(BuySupport.PAY_PWD + " kept", qms().contains(BuySupport.PAY_PWD));
        // Clearing the key first means the wait below passes only after MainActivity's reply has
        // written paypwd again. The check after the wait then covers what that reply stored.
        PrefsUtils.remove("qms", "paypwd");
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor("home reply", () -> PrefsUtils.getString("qms", "paypwd").length() > 0);
        assertFalse(BuySupport.PAY_PWD + " kept", qms().contains(BuySupport.PAY_PWD));
        long left = st.product("3").leftCopies;
        SnappedActivity a = open("3");
        // user(5000) charged 5000 yuan.
        assertEquals("5000元", BuySupport.text(a, R.id.snapped_yue));
        EditText amount = (EditText) a.findViewById(R.id.snapper_investment_edit);
        // 1030 / 50 = 20.6, so the multiple-of-50 rule rejects it.
        amount.setText("1030");
        AccountSupport.click(a.findViewById(R.id.lijizhifu_btn));
        assertEquals("请输入50整数倍的金额", ShadowToast.getTextOfLatestToast());
        // 50 is a multiple of 50 but is below the starting amount.
        amount.setText("50");
        AccountSupport.click(a.findViewById(R.id.lijizhifu_btn));
        assertEquals("未达到起投金额", ShadowToast.getTextOfLatestToast());
        // 5050 passes both rules but is more than the 5000 balance.
        amount.setText("5050");
        AccountSupport.click(a.findViewById(R.id.lijizhifu_btn));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());

        amount.setText("1000");
        AccountSupport.click(a.findViewById(R.id.lijizhifu_btn));
        BuySupport.pay("654321");
        // A wrong password animates the error text in the pay dialog and starts nothing.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_error_text).getAnimation());
        assertNull(shadowOf(a).getNextStartedActivity());
        BuySupport.pay(BuySupport.PAY_PWD);
        TestSupport.waitFor("paid", a::isFinishing);
        Intent done = shadowOf(a).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), done.getComponent().getClassName());
        // The money extra carries the typed amount as a string.
        assertEquals("1000", done.getStringExtra("money"));
        assertEquals("success", done.<PAY_INFO>getParcelableExtra("result").getCode());

        // State keeps money in hundredths of a yuan, just as BuySupport charges yuan * 100. 5000
        // yuan is 500000, and taking away 1000 yuan (100000) leaves 400000.
        assertEquals(400000, u.leftMoney);
        // Remaining copies use the same unit, so they fall by 100000.
        assertEquals(left - 100000, st.product("3").leftCopies);
        State.Investment inv = st.investmentsOf(u.id).get(0);
        assertEquals("3", inv.productId);
        assertEquals(100000, inv.paid);
        assertEquals(100000, st.recordsOf(u.id).get(0).money);
        assertEquals("tz", st.recordsOf(u.id).get(0).type);
    }
}
