/*
 * Checks the rules page reached from the card list. It registers and signs in a user, builds
 * MyCardActivity and clicks the view labelled 使用说明, then builds CardExplainActivity from the
 * Intent that click started. The page's visible text must hold eight fragments in the listed
 * order, covering all four sections and, where a section has numbered rules, its first and last
 * rule.
 */
package com.brarazo.android.investment.coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.account.AccountSupport;
import com.brarazo.android.investment.activity.function.CardExplainActivity;
import com.brarazo.android.investment.activity.user.MyCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** 法宝说明: MyCardActivity's right button opens the rules page, four sections with numbered rules. */
@RunWith(RobolectricTestRunner.class)
public class CardExplainTest {

    @Test
    public void rightButtonOpensTheFourSections() {
        String phone = AccountSupport.register(TestSupport.api());
        AccountSupport.signIn(phone, AccountSupport.PASSWORD);
        MyCardActivity cards = Robolectric.buildActivity(MyCardActivity.class,
                new Intent(RuntimeEnvironment.application, MyCardActivity.class)).setup().get();
        ArrayList<View> right = new ArrayList<>();
        // findViewsWithText matches on the label, so no view id is needed; get(0) throws if the
        // label is not on screen.
        cards.getWindow().getDecorView().findViewsWithText(right, "使用说明", View.FIND_VIEWS_WITH_TEXT);
        right.get(0).performClick();
        // The click does not launch anything under Robolectric; the started Intent is read back
        // from the application shadow and used to build the next screen.
        Intent open = shadowOf(RuntimeEnvironment.application).getNextStartedActivity();
        assertEquals(CardExplainActivity.class.getName(), open.getComponent().getClassName());

        CardExplainActivity explain = Robolectric.buildActivity(CardExplainActivity.class, open).setup().get();
        String shown = TestSupport.visibleText(explain.getWindow().getDecorView());
        int at = 0;
        for (String section : new String[]{"助利宝\n", "·助利宝使用规则\n1. ", "6. 部分产品不可使用助利宝。", "送金宝\n",
                "正息宝\n", "5. 部分产品不可使用正息宝。", "体验金\n", "3. 体验金不可提现"}) {
            // Each search starts where the previous fragment was found, so a fragment that only
            // appears before its predecessor returns -1 and fails; this checks order as well as
            // presence.
            at = shown.indexOf(section, at);
            assertTrue(section + " in order in\n" + shown, at >= 0);
        }
    }
}
