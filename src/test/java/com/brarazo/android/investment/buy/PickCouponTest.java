/*
 * Follows a coupon from SnappedActivity to EarnUseCardActivity and back. The coupon line counts
 * the coupons that fit the typed amount, and the picker lists only those. Picking one finishes the
 * picker with result code 50, and the test passes that result back with receiveResult. After
 * paying, State shows the coupon marked used against the new investment. The user is charged the
 * reduced amount, while the investment holds the full one.
 */
package com.brarazo.android.investment.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.account.AccountSupport;
import com.brarazo.android.investment.activity.earn.EarnUseCardActivity;
import com.brarazo.android.investment.activity.function.CardExplainActivity;
import com.brarazo.android.investment.activity.trade.PaySuccessActivity;
import com.brarazo.android.investment.activity.trade.SnappedActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubapi.State;

/** Picking a coupon for a purchase: the fitting coupons, the chosen one applied and used by /pay/fixpro. */
@RunWith(RobolectricTestRunner.class)
public class PickCouponTest {

    @Test
    public void cashCouponIsPickedAppliedAndUsed() {
        State st = TestSupport.api().state();
        State.User u = BuySupport.user(5000);
        SnappedActivity a = BuyProductTest.open("3");
        // With no amount typed, three coupons count as usable.
        assertEquals("您有3个可用法宝", BuySupport.text(a, R.id.snapped_kajuan));
        a.findViewById(R.id.ohcard).performClick();
        // The picker needs an amount first. Without one, only a toast appears.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.snapper_investment_edit)).setText("1050");
        // Typing 1050 drops the count to two, so the count depends on the amount.
        assertEquals("您有2个可用法宝", BuySupport.text(a, R.id.snapped_kajuan));
        a.findViewById(R.id.ohcard).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(EarnUseCardActivity.class.getName(), pick.intent.getComponent().getClassName());

        EarnUseCardActivity cards = Robolectric.buildActivity(EarnUseCardActivity.class, pick.intent).setup().get();
        ViewGroup nav = (ViewGroup) cards.findViewById(R.id.navigationBar);
        // The third child of the navigation bar opens the coupon explanation page.
        nav.getChildAt(2).performClick();
        assertEquals(CardExplainActivity.class.getName(),
                shadowOf(cards).getNextStartedActivity().getComponent().getClassName());
        RecyclerView list = ((EasyRecyclerView) cards.findViewById(R.id.recyclerView)).getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        // Only the two coupons that fit are laid out as rows.
        assertEquals(2, list.getChildCount());
        assertTrue(TestSupport.visibleText(list.getChildAt(0)).contains("新手送金宝"));
        list.getChildAt(0).performClick();
        assertTrue(cards.isFinishing());
        assertEquals(50, shadowOf(cards).getResultCode());

        // Hands the picker's result intent back to SnappedActivity with the same code 50, as
        // onActivityResult would receive it.
        shadowOf(a).receiveResult(pick.intent, 50, shadowOf(cards).getResultIntent());
        assertEquals("已选20个送金宝", BuySupport.text(a, R.id.snapped_kajuan));
        // The amount to pay drops to 1030: the 1050 typed less the 20 the coupon gives.
        assertEquals("1030", BuySupport.text(a, R.id.snapper_jine_text));
        AccountSupport.click(a.findViewById(R.id.lijizhifu_btn));
        BuySupport.pay(BuySupport.PAY_PWD);
        TestSupport.waitFor("paid", a::isFinishing);
        assertEquals(PaySuccessActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        State.Coupon cash = st.couponsOf(u.id).get(0);
        // Status "2" and an investorsId pointing at the new investment record the coupon as used
        // for it.
        assertEquals("2", cash.status);
        State.Investment inv = st.investmentsOf(u.id).get(0);
        assertEquals(inv.id, cash.investorsId);
        // In hundredths of a yuan: the user paid 1030 yuan (103000), while the investment counts
        // the full 1050 yuan (105000). The 5000 yuan charged is 500000, so 397000 is left.
        assertEquals(103000, inv.paid);
        assertEquals(105000, inv.inMoney);
        assertEquals(500000 - 103000, u.leftMoney);
    }
}
