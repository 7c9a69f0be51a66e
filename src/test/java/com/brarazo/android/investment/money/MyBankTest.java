/*
 * Drives the bank-card screen against the stub API. A signed-in user gets a card bound on the
 * stub, and the personal centre's bank row is clicked; the intent it starts builds MyBankActivity.
 * The test reads the bank name, masked number, limits and tip once they arrive. It checks that
 * back returns to the personal centre with returnScreen at -1, then changes the stub's monthly
 * limit to see how the label rounds it.
 */
package com.brarazo.android.investment.money;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.activity.user.MyBankActivity;
import com.brarazo.android.investment.activity.user.PersonalCenterActivity;
import com.brarazo.android.investment.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubapi.ApiServer;

/** My bank card from the personal centre: the bound card, its limits and the tip; back to the personal centre. */
@RunWith(RobolectricTestRunner.class)
public class MyBankTest {

    @Test
    public void showsBoundCardFromPersonalCentre() {
        ApiServer api = TestSupport.api();
        String phone = MoneySupport.signedInUser(api);
        MoneySupport.bindCard(api, phone, "4", "6225881234567890");
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        centre.findViewById(R.id.personal_bank_layout).performClick();
        Intent toCard = shadowOf(centre).getNextStartedActivity();
        // The captured intent is reused for both MyBankActivity instances, so the card screen is
        // always opened exactly as the personal centre opens it.
        assertEquals(MyBankActivity.class.getName(), toCard.getComponent().getClassName());

        MyBankActivity card = Robolectric.buildActivity(MyBankActivity.class, toCard).setup().get();
        TextView name = (TextView) card.findViewById(R.id.mybank_name);
        TextView tip = (TextView) card.findViewById(R.id.tvMessage);
        // Name and tip are filled from network answers, so both must be non-empty before anything
        // is read; the tip carries more text, so it is only checked with contains.
        TestSupport.waitFor("card", () -> name.getText().length() > 0 && tip.getText().length() > 0);
        assertEquals("招商银行", name.getText().toString());
        // Of the bound number 6225881234567890, only the first and last four digits stay visible,
        // grouped in fours.
        assertEquals("6225 **** **** 7890", ((TextView) card.findViewById(R.id.mybank_number)).getText().toString());
        assertEquals("单笔限额5000 当日5000 当月15W ", ((TextView) card.findViewById(R.id.mybank_info)).getText().toString());
        assertEquals(true, tip.getText().toString().contains("招商银行 单笔5000元 单日5000元"));

        card.onBackPressed();
        assertEquals(PersonalCenterActivity.class.getName(),
                shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        assertEquals(-1, BaseApplication.returnScreen);

        // 155000 divided by 10000 is 15.5, and the label still reads 15W, so the monthly limit is
        // rounded down, not to the nearest whole ten-thousand.
        api.state().bank("4").limitMonth = 155000L;
        MyBankActivity again = Robolectric.buildActivity(MyBankActivity.class, toCard).setup().get();
        TextView info = (TextView) again.findViewById(R.id.mybank_info);
        TestSupport.waitFor("limits", () -> info.getText().length() > 0);
        assertEquals("单笔限额5000 当日5000 当月15W ", info.getText().toString());
    }
}
