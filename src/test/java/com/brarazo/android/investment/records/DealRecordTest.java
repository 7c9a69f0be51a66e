package com.brarazo.android.investment.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.activity.trade.DealRecordActivity;
import com.brarazo.android.investment.activity.trade.DealRecordDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubapi.State;

/** Deal records opened at the filter its caller names; the popup switches the filter; a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class DealRecordTest {

    @Test
    public void withdrawFilterListsTheWithdrawalAndOpensItsDetail() {
        String phone = RecordsSupport.newUser();
        RecordsSupport.recharge(phone, 2000);
        RecordsSupport.invest(phone, "3", 500);
        RecordsSupport.withdraw(phone, 300);
        State st = TestSupport.api().state();
        State.FundRecord tx = st.recordsOf(st.user(phone).id).get(0);

        DealRecordActivity screen = Robolectric.buildActivity(DealRecordActivity.class,
                new Intent().putExtra("key", "3")).setup().get();
        RecyclerView rows = shownList(screen);
        TestSupport.waitFor("withdrawals", () -> TestSupport.visibleText(rows).contains(tx.flowId));
        String shown = TestSupport.visibleText(rows);
        assertTrue(shown, shown.contains("提现") && shown.contains("-300.00") && !shown.contains("充值"));
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DealRecordDetailActivity.class.getName(), next.getComponent().getClassName());
        DealRecordDetailActivity detail = Robolectric.buildActivity(DealRecordDetailActivity.class, next).setup().get();
        String text = TestSupport.visibleText(detail.getWindow().getDecorView());
        assertTrue(text, text.contains("300.00") && text.contains("提现成功") && text.contains("1200.00"));
    }

    /** The list of the fragment DealRecordActivity shows now. */
    static RecyclerView shownList(DealRecordActivity screen) {
        TestSupport.waitFor("fragments", () -> true);
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) {
                RecyclerView r = ((com.jude.easyrecyclerview.EasyRecyclerView) f.getView()).getRecyclerView();
                return r;
            }
        }
        throw new AssertionError("no fragment shown");
    }
}
