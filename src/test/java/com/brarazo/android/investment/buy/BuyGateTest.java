/*
 * Takes the buy button on EarnProductDetailActivity for product "3" through each gate in turn. The
 * activity is rebuilt after every change of user, so each run starts from that user's state.
 * Signed out, the tap starts LoginActivity. A user with no card gets a tip dialog fragment whose
 * submit button starts BindBankCardActivity. A user with a card and money gets an offer dialog:
 * its start button leads to AppraisalActivity, and cancelling then skipping leads to
 * SnappedActivity. next reads the latest activity started from the given one.
 */
package com.brarazo.android.investment.buy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.account.AccountSupport;
import com.brarazo.android.investment.activity.earn.AppraisalActivity;
import com.brarazo.android.investment.activity.earn.EarnProductDetailActivity;
import com.brarazo.android.investment.activity.trade.SnappedActivity;
import com.brarazo.android.investment.activity.user.BindBankCardActivity;
import com.brarazo.android.investment.activity.user.LoginActivity;
import com.brarazo.android.investment.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The buy button: sign-in, then a bound card, then the appraisal offer (take or skip), then buying. */
@RunWith(RobolectricTestRunner.class)
public class BuyGateTest {

    /**
     * Passes the bean the way the product list would, fetched through BuySupport.product.
     */
    private static EarnProductDetailActivity detail() {
        return Robolectric.buildActivity(EarnProductDetailActivity.class,
                new Intent().putExtra("bean", BuySupport.product("3"))).setup().get();
    }

    private static String next(EarnProductDetailActivity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void gateLeadsThroughSignInCardAndAppraisal() {
        TestSupport.api();
        BaseApplication.loggedIn = false;
        EarnProductDetailActivity a = detail();
        a.findViewById(R.id.gushou_snapped_text).performClick();
        assertEquals(LoginActivity.class.getName(), next(a));

        BuySupport.user(0);
        a = detail();
        a.findViewById(R.id.gushou_snapped_text).performClick();
        final EarnProductDetailActivity shown = a;
        // The tip is a DialogFragment added under the empty tag, so it is polled for until it
        // appears.
        TestSupport.waitFor("card tip", () -> shown.getSupportFragmentManager().findFragmentByTag("") != null);
        DialogFragment tip = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("");
        AccountSupport.click(tip.getDialog().findViewById(R.id.tvSubmit));
        Intent bind = shadowOf(a).getNextStartedActivity();
        assertEquals(BindBankCardActivity.class.getName(), bind.getComponent().getClassName());
        // On this path the "ha" extra is "tz".
        assertEquals("tz", bind.getStringExtra("ha"));

        // user(100) binds a card and charges 100 yuan, which gets this user past the card gate.
        BuySupport.user(100);
        a = detail();
        a.findViewById(R.id.gushou_snapped_text).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.tv_start).performClick();
        assertEquals(AppraisalActivity.class.getName(), next(a));

        a.findViewById(R.id.gushou_snapped_text).performClick();
        // Cancelling the offer shows another dialog, and its tv_jump button goes straight to
        // buying.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_jump).performClick();
        Intent snapped = shadowOf(a).getNextStartedActivity();
        assertEquals(SnappedActivity.class.getName(), snapped.getComponent().getClassName());
        // SnappedActivity gets the same product bean, id "3", that the detail was opened with.
        assertEquals("3", snapped.<com.brarazo.android.investment.bean.Earnbean.ProductBean>getParcelableExtra("bean").getId());
        // Once the offer has been skipped, another tap goes straight to SnappedActivity with no
        // dialog.
        a.findViewById(R.id.gushou_snapped_text).performClick();
        assertEquals(SnappedActivity.class.getName(), next(a));
    }
}
