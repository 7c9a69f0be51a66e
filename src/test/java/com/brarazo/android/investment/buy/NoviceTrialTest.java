/*
 * Follows the trial money from My cards to an investment. The 未使用 fragment of MyCardActivity lists
 * the cards, and the first card shows 6666 and starts NoviceExperienceActivity. Paying there
 * records one investment, and the test reads buyFreshmanProduct on the user to see it turn from
 * "0" to "1" only with the right password. A second try from the same intent is refused with a
 * toast and adds no investment.
 */
package com.brarazo.android.investment.buy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.activity.trade.NoviceExperienceActivity;
import com.brarazo.android.investment.activity.trade.PaySuccessActivity;
import com.brarazo.android.investment.activity.user.MyCardActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubapi.State;

/** The trial card in My cards opens the trial page; the trade password invests 6666 once. */
@RunWith(RobolectricTestRunner.class)
public class NoviceTrialTest {

    @Test
    public void trialMoneyIsInvestedOnce() {
        State st = TestSupport.api().state();
        State.User u = BuySupport.user(0);
        Application app = RuntimeEnvironment.getApplication();
        MyCardActivity cards = Robolectric.buildActivity(MyCardActivity.class).setup().get();
        // The list sits inside the fragment tagged 未使用, and that fragment's root view is the
        // EasyRecyclerView.
        final RecyclerView list = ((EasyRecyclerView) cards.getSupportFragmentManager()
                .findFragmentByTag("未使用").getView()).getRecyclerView();
        // Waits for at least four cards before laying out, so the first child exists when it is
        // read.
        TestSupport.waitFor("cards", () -> list.getAdapter().getItemCount() >= 4);
        // Robolectric does not lay views out by itself, so the rows are measured and placed here.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        assertEquals("6666", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.money)).getText().toString());
        list.getChildAt(0).performClick();
        Intent trial = shadowOf(app).getNextStartedActivity();
        assertEquals(NoviceExperienceActivity.class.getName(), trial.getComponent().getClassName());

        NoviceExperienceActivity a = Robolectric.buildActivity(NoviceExperienceActivity.class, trial).setup().get();
        a.findViewById(R.id.macard_detail_btn).performClick();
        // A wrong password leaves the flag at "0", which shows no trial investment was made.
        BuySupport.pay("111111");
        assertEquals("0", u.buyFreshmanProduct);
        BuySupport.pay(BuySupport.PAY_PWD);
        TestSupport.waitFor("trial invested", a::isFinishing);
        Intent done = shadowOf(a).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("1", u.buyFreshmanProduct);
        assertEquals(1, st.investmentsOf(u.id).size());
        // The trial investment is recorded under product id "-1", with inMoney equal to
        // State.TRIAL_MONEY.
        assertEquals("-1", st.investmentsOf(u.id).get(0).productId);
        assertEquals(State.TRIAL_MONEY, st.investmentsOf(u.id).get(0).inMoney);

        PaySuccessActivity paid = Robolectric.buildActivity(PaySuccessActivity.class, done).setup().get();
        // For a trial purchase, pressing back on the success page starts MyCardActivity.
        paid.onBackPressed();
        assertEquals(MyCardActivity.class.getName(),
                shadowOf(paid).getNextStartedActivity().getComponent().getClassName());

        // A new activity from the same intent tries again. The refusal shows as a toast, and the
        // investment count stays at one.
        a = Robolectric.buildActivity(NoviceExperienceActivity.class, trial).setup().get();
        a.findViewById(R.id.macard_detail_btn).performClick();
        BuySupport.pay(BuySupport.PAY_PWD);
        TestSupport.waitFor("refused", () -> "体验金已使用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, st.investmentsOf(u.id).size());
    }
}
