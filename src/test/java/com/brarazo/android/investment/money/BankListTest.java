/*
 * Opens the bank limits list from a bound card. It signs a user in, binds a card at bank 1, edits
 * bank 2's daily limit on the server, then clicks the card info on MyBankActivity. The started
 * Intent must carry hehe "9", and BankListActivity built from it must show each bank's formatted
 * limits. Clicking a row must leave the list open.
 */
package com.brarazo.android.investment.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.activity.user.BankListActivity;
import com.brarazo.android.investment.activity.user.MyBankActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubapi.ApiServer;

/** The banks and their limits, read-only, from the limits link of my bank card. */
@RunWith(RobolectricTestRunner.class)
public class BankListTest {

    @Test
    public void showsLimitsFromMyCard() {
        ApiServer api = TestSupport.api();
        String phone = MoneySupport.signedInUser(api);
        MoneySupport.bindCard(api, phone, "1", "6222021234567890123");
        // The limit is changed before the list is requested, so the server answers with the edited
        // value.
        api.state().bank("2").limitDay = 25000L;
        MyBankActivity card = Robolectric.buildActivity(MyBankActivity.class).setup().get();
        card.findViewById(R.id.mybank_info).performClick();
        Intent toBanks = shadowOf(card).getNextStartedActivity();
        assertEquals("9", toBanks.getStringExtra("hehe"));

        BankListActivity banks = Robolectric.buildActivity(BankListActivity.class, toBanks).setup().get();
        RecyclerView list = ((EasyRecyclerView) banks.findViewById(R.id.bank_list)).getRecyclerView();
        TestSupport.waitFor("banks", () -> {
            // Each poll advances the main looper by 20 ms, so delayed posts from the list's
            // loading get to run; without this the adapter would not fill.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Both conditions must hold before the text is read: the adapter holds every server
            // bank, and more than two rows are laid out.
            return list.getAdapter().getItemCount() == api.state().banks.size() && list.getChildCount() > 2;
        });
        String shown = TestSupport.visibleText(banks.getWindow().getDecorView());
        assertTrue(shown, shown.startsWith("查看限额\n"));
        assertTrue(shown, shown.contains("工商银行\n单笔限额5W 当日5W 当月150W\n"));
        assertTrue(shown, shown.contains("建设银行\n单笔限额5W 当日10W\n"));
        assertTrue(shown, shown.contains("农业银行\n单笔限额2W 当日2W 当月60W\n"));
        list.getChildAt(0).performClick();
        // In this mode a row click must not finish the screen, whereas in BindBankCardTest the
        // same list returns result code 211 for the picked bank.
        assertFalse(banks.isFinishing());
    }
}
