/*
 * Runs the five-question appraisal for product "3" with a user made by BuySupport.user. The
 * answers, including two steps back through tv_last, must reach the server as "ABCBA", and the
 * label the stub returns, "稳健型", must appear on AppraisalAccomplishActivity. That screen then
 * leads on to buying in SnappedActivity with the same product.
 */
package com.brarazo.android.investment.buy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.account.AccountSupport;
import com.brarazo.android.investment.activity.earn.AppraisalAccomplishActivity;
import com.brarazo.android.investment.activity.earn.AppraisalActivity;
import com.brarazo.android.investment.activity.trade.SnappedActivity;
import com.brarazo.android.investment.bean.Earnbean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubapi.State;

/** The five-question appraisal, sent to /User/riskEva, shows the server's label and goes on to buying. */
@RunWith(RobolectricTestRunner.class)
public class AppraisalTest {

    @Test
    public void answersGiveServerLabelThenBuying() {
        // Called only to start the stub; the returned server is not needed here.
        TestSupport.api();
        State.User u = BuySupport.user(100);
        final AppraisalActivity a = Robolectric.buildActivity(AppraisalActivity.class,
                new Intent().putExtra("bean", BuySupport.product("3"))).setup().get();
        // Trace: A on Q1, D on Q2, back to Q2, B on Q2, C on Q3, B on Q4, leaving Q5 showing,
        // which the next assertion checks.
        int[] clicks = {R.id.tv_a, R.id.tv_d, R.id.tv_last, R.id.tv_b, R.id.tv_c, R.id.tv_b};
        for (int id : clicks) {
            AccountSupport.click(a.findViewById(id));
        }
        assertEquals("您可接受的投资价值波动程度是", BuySupport.text(a, R.id.tv_question));
        // Two steps back return to Q3, where C, B and A are answered again, so Q1–Q5 end up as
        // A,B,C,B,A: later answers overwrite earlier ones.
        AccountSupport.click(a.findViewById(R.id.tv_last));
        AccountSupport.click(a.findViewById(R.id.tv_last));
        assertEquals("C.5-10年", BuySupport.text(a, R.id.tv_c));
        AccountSupport.click(a.findViewById(R.id.tv_c));
        AccountSupport.click(a.findViewById(R.id.tv_b));
        AccountSupport.click(a.findViewById(R.id.tv_a));
        // The screen finishes once the server has answered, so the user record can then be checked
        // directly.
        TestSupport.waitFor("appraisal sent", a::isFinishing);
        assertEquals("ABCBA", u.riskInfo);
        assertEquals("稳健型", u.riskType);

        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(AppraisalAccomplishActivity.class.getName(), result.getComponent().getClassName());
        AppraisalAccomplishActivity done = Robolectric.buildActivity(AppraisalAccomplishActivity.class, result)
                .setup().get();
        assertEquals("评测结果:稳健型", BuySupport.text(done, R.id.tv_type));
        ((ViewGroup) done.findViewById(R.id.navigationBar)).getChildAt(0).performClick();
        Intent buy = shadowOf(done).getNextStartedActivity();
        assertEquals(SnappedActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("3", buy.<Earnbean.ProductBean>getParcelableExtra("bean").getId());
    }
}
