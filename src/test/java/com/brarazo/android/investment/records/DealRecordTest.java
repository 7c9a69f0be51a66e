/*
 * Checks DealRecordActivity against fund records made on the stub through RecordsSupport. The
 * intent's key extra picks the filter the screen opens at: "3" lists withdrawals, "none" lists
 * everything. The filter popup opened from the ll view switches the filter, also on a recreated
 * activity. A row must open the detail of its own record even after another instance of the screen
 * has loaded newer data. shownList finds the list of whichever fragment is on screen.
 */
package com.brarazo.android.investment.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.activity.trade.DealRecordActivity;
import com.brarazo.android.investment.activity.trade.DealRecordDetailActivity;
import com.brarazo.android.investment.bean.deal_detail_bean;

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
        // Records come newest first, so index 0 is the withdrawal just made.
        State.FundRecord tx = st.recordsOf(st.user(phone).id).get(0);

        DealRecordActivity screen = Robolectric.buildActivity(DealRecordActivity.class,
                new Intent().putExtra("key", "3")).setup().get();
        RecyclerView rows = shownList(screen);
        // Rows load from a request; the withdrawal's flow id appearing marks the list as filled.
        TestSupport.waitFor("withdrawals", () -> TestSupport.visibleText(rows).contains(tx.flowId));
        String shown = TestSupport.visibleText(rows);
        // Under the withdrawal filter no recharge may appear, and the amount carries a minus sign.
        assertTrue(shown, shown.contains("提现") && shown.contains("-300.00") && !shown.contains("充值"));
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DealRecordDetailActivity.class.getName(), next.getComponent().getClassName());
        DealRecordDetailActivity detail = Robolectric.buildActivity(DealRecordDetailActivity.class, next).setup().get();
        String text = TestSupport.visibleText(detail.getWindow().getDecorView());
        // The detail shows the amount, the status and 1200.00, which is 2000 recharged minus 500
        // invested minus 300 withdrawn.
        assertTrue(text, text.contains("300.00") && text.contains("提现成功") && text.contains("1200.00"));
    }

    @Test
    public void afterRecreationAFilterTabSwitchesTheList() {
        String phone = RecordsSupport.newUser();
        RecordsSupport.recharge(phone, 2000);
        RecordsSupport.withdraw(phone, 300);
        DealRecordActivity screen = Robolectric.buildActivity(DealRecordActivity.class,
                new Intent().putExtra("key", "none")).setup().recreate().get();
        screen.findViewById(R.id.ll).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // tv3 in the popup selects the withdrawal filter, as the check below shows.
        popup.getContentView().findViewById(R.id.tv3).performClick();
        TestSupport.waitFor("withdrawals", () -> TestSupport.visibleText(shownList(screen)).contains("-300.00"));
        String shown = TestSupport.visibleText(shownList(screen));
        assertTrue(shown, shown.contains("提现") && !shown.contains("充值"));
    }

    @Test
    public void rowOfAnEarlierScreenOpensItsOwnRecord() {
        String phone = RecordsSupport.newUser();
        RecordsSupport.recharge(phone, 2000);
        State st = TestSupport.api().state();
        String first = st.recordsOf(st.user(phone).id).get(0).flowId;
        DealRecordActivity earlier = Robolectric.buildActivity(DealRecordActivity.class,
                new Intent().putExtra("key", "none")).setup().get();
        RecyclerView rows = shownList(earlier);
        TestSupport.waitFor("recharge", () -> TestSupport.visibleText(rows).contains(first));
        // The withdrawal is made after the earlier screen loaded, and a later screen lists it; the
        // earlier screen's first row must still open the recharge it showed.
        RecordsSupport.withdraw(phone, 300);
        String newest = st.recordsOf(st.user(phone).id).get(0).flowId;
        DealRecordActivity later = Robolectric.buildActivity(DealRecordActivity.class,
                new Intent().putExtra("key", "none")).setup().get();
        TestSupport.waitFor("withdrawal", () -> TestSupport.visibleText(shownList(later)).contains(newest));
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(first, ((deal_detail_bean.InfoBean) next.getParcelableExtra("bean")).getFlowId());
    }

    /** The list of the fragment DealRecordActivity shows now. */
    static RecyclerView shownList(DealRecordActivity screen) {
        TestSupport.waitFor("fragments", () -> true);
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // The first fragment that is not hidden and has a view is taken as the one on screen;
            // its view is the EasyRecyclerView holding the rows.
            if (!f.isHidden() && f.getView() != null) {
                RecyclerView r = ((com.jude.easyrecyclerview.EasyRecyclerView) f.getView()).getRecyclerView();
                return r;
            }
        }
        throw new AssertionError("no fragment shown");
    }
}
