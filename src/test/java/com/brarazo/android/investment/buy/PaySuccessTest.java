/*
 * Buys 50000 yuan of product "3" on SnappedActivity, then builds PaySuccessActivity from the
 * intent that purchase started. The success screen shows its reward dialogs one after another,
 * each appearing only once the one before is closed: a 2000 cash coupon, a "gift" dialog fragment,
 * then a membership upgrade dialog. The test then checks the result header and the continue
 * button. Finally it buys again to see the member rate raise both the shown yield and the stored
 * investment.
 */
package com.brarazo.android.investment.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.account.AccountSupport;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.trade.PaySuccessActivity;
import com.brarazo.android.investment.activity.trade.SnappedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubapi.State;

/** After a first large purchase: the result, the reward dialogs in order, the buttons, then the VIP bonus. */
@RunWith(RobolectricTestRunner.class)
public class PaySuccessTest {

    @Test
    public void rewardsInOrderThenButtonsAndVipBonus() {
        State st = TestSupport.api().state();
        // BuySupport.user charges the 60000 yuan in two steps, enough for the 50000 purchase.
        State.User u = BuySupport.user(60000);
        SnappedActivity buy = BuyProductTest.open("3");
        ((EditText) buy.findViewById(R.id.snapper_investment_edit)).setText("50000");
        AccountSupport.click(buy.findViewById(R.id.lijizhifu_btn));
        BuySupport.pay(BuySupport.PAY_PWD);
        TestSupport.waitFor("paid", buy::isFinishing);
        Intent result = shadowOf(buy).getNextStartedActivity();

        final PaySuccessActivity a = Robolectric.buildActivity(PaySuccessActivity.class, result).setup().get();
        Dialog coupon = ShadowDialog.getLatestDialog();
        assertEquals("2000", ((TextView) coupon.findViewById(R.id.qian)).getText().toString());
        // Closing the coupon dialog lets the gift dialog appear, so each close is followed by a
        // wait.
        coupon.findViewById(R.id.cash_coupon_close).performClick();
        TestSupport.waitFor("gift dialog", () -> a.getSupportFragmentManager().findFragmentByTag("gift") != null);
        DialogFragment gift = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("gift");
        assertEquals("恭喜您获得0.5%正息宝一张",
                ((TextView) gift.getDialog().findViewById(R.id.tvTitle)).getText().toString());
        AccountSupport.click(gift.getDialog().findViewById(R.id.imgClose));
        TestSupport.waitFor("vip dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.middle) != null);
        assertEquals("恭喜您升级成为白银会员",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.middle)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        // The upgrade sets level "1", and the rewards leave the user with six coupons in State.
        assertEquals("1", u.level);
        assertEquals(6, st.couponsOf(u.id).size());

        // The header's money view is polled until it exists before its text is read.
        TestSupport.waitFor("result header", () -> a.findViewById(R.id.money) != null);
        assertEquals("¥50000.00", BuySupport.text(a, R.id.money));
        a.findViewById(R.id.btn_continue_invs).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Continue opens MainActivity with the same "licai" extra that BrowseProductsTest uses.
        assertEquals("licai", next.getStringExtra("wby"));

        // Signs in again before reopening the purchase screen, which then shows the member rate.
        AccountSupport.signIn(u.phone, AccountSupport.PASSWORD);
        SnappedActivity again = BuyProductTest.open("3");
        assertEquals("0.2%", BuySupport.text(again, R.id.snapped_vip));
        // The shown yield is 0.2 points above 10.00%, with the member rate added on top.
        assertEquals("10.20%", BuySupport.text(again, R.id.snapped_yield));
        BuySupport.invest(u, "3", 100);
        // The second investment (index 1) goes straight through the endpoint and still gets
        // vipRate 0.2. annualEarnings above 10.19 shows the rate is counted in.
        assertEquals(0.2, st.investmentsOf(u.id).get(1).vipRate, 1e-9);
        assertTrue(st.investmentsOf(u.id).get(1).annualEarnings > 10.19);
    }
}
