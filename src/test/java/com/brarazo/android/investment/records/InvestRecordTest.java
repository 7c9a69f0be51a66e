/*
 * Checks InvestRecordActivity, whose one top fragment holds a TabHost with a child fragment per
 * tab, against investments made on the stub. The first test settles one investment and checks the
 * split: the holding tab lists only the open one, the settled tab only the settled one with its
 * interest. A settled row opens EarnDetailActivity, whose contract link carries the investment id.
 * The other tests check that an earlier screen's row opens its own investment after a later screen
 * loads more, and that recreation keeps one fragment; list reads the current tab's rows.
 */
package com.brarazo.android.investment.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TabHost;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.activity.trade.EarnDetailActivity;
import com.brarazo.android.investment.activity.user.InvestRecordActivity;
import com.brarazo.android.investment.bean.earn_record_finish_bean;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubapi.State;

/** My investments: holding and settled tabs over /User/getInvestors; a settled row opens its detail and contract. */
@RunWith(RobolectricTestRunner.class)
public class InvestRecordTest {

    @Test
    public void tabsSplitHoldingAndSettled() {
        String phone = RecordsSupport.newUser();
        RecordsSupport.recharge(phone, 3000);
        RecordsSupport.invest(phone, "1", 1000);
        RecordsSupport.invest(phone, "2", 500);
        // After settleAfter(phone, 9) the investment at index 0 must carry status "3", the one the
        // settled tab lists.
        RecordsSupport.settleAfter(phone, 9);
        State st = TestSupport.api().state();
        State.Investment settled = st.investmentsOf(st.user(phone).id).get(0);
        assertEquals("3", settled.investorStatus);

        InvestRecordActivity screen = Robolectric.buildActivity(InvestRecordActivity.class).setup().get();
        TestSupport.waitFor("tabs", () -> screen.findViewById(R.id.detail_tabhost) != null);
        TabHost tabs = (TabHost) screen.findViewById(R.id.detail_tabhost);
        // The holding tab loads first; seeing the held title and not the settled one shows the
        // split.
        TestSupport.waitFor("holding", () -> TestSupport.visibleText(list(screen)).contains("稳盈宝30天"));
        assertTrue(!TestSupport.visibleText(list(screen)).contains("新手专享7天"));
        // cyz2 is the settled tab's tag, as the titles shown after switching confirm.
        tabs.setCurrentTabByTag("cyz2");
        TestSupport.waitFor("settled", () -> TestSupport.visibleText(list(screen)).contains("新手专享7天"));
        String shown = TestSupport.visibleText(list(screen));
        assertTrue(shown, shown.contains(MineTabTest.yuan(settled.interest)) && !shown.contains("稳盈宝30天"));

        list(screen).getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EarnDetailActivity.class.getName(), next.getComponent().getClassName());
        EarnDetailActivity detail = Robolectric.buildActivity(EarnDetailActivity.class, next).setup().get();
        String text = TestSupport.visibleText(detail.getWindow().getDecorView());
        // The detail shows the settled state and the 1000 invested.
        assertTrue(text, text.contains("已结算") && text.contains("¥1000.00"));
        detail.findViewById(R.id.hetong).performClick();
        String url = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url");
        // The contract opens through a url extra whose path holds /html5/fix/ and whose query ends
        // with the investment id.
        assertTrue(url, url.contains("/html5/fix/") && url.endsWith("?id=" + settled.id));
    }

    @Test
    public void holdingRowOfAnEarlierScreenOpensItsOwnInvestment() {
        String phone = RecordsSupport.newUser();
        RecordsSupport.recharge(phone, 3000);
        RecordsSupport.invest(phone, "2", 500);
        State st = TestSupport.api().state();
        State.Investment older = st.investmentsOf(st.user(phone).id).get(0);
        InvestRecordActivity earlier = Robolectric.buildActivity(InvestRecordActivity.class).setup().get();
        TestSupport.waitFor("holding", () -> TestSupport.visibleText(list(earlier)).contains(older.title));
        // The newer investment is made after the earlier screen loaded, and a later screen lists
        // it; the earlier screen's first row must still carry the older id.
        RecordsSupport.invest(phone, "3", 600);
        String newer = st.product("3").title;
        InvestRecordActivity later = Robolectric.buildActivity(InvestRecordActivity.class).setup().get();
        TestSupport.waitFor("newer", () -> TestSupport.visibleText(list(later)).contains(newer));
        list(earlier).getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The bean's id is a String, so the stub id is compared through String.valueOf.
        assertEquals(String.valueOf(older.id), ((earn_record_finish_bean.InvestorsBean) next.getParcelableExtra("bean")).getId());
    }

    /** Turned, the screen keeps one list. */
    @Test
    public void turningKeepsOneList() {
        RecordsSupport.newUser();
        InvestRecordActivity screen = Robolectric.buildActivity(InvestRecordActivity.class).setup().recreate().get();
        // A recreated screen must hold exactly one top fragment, the one list reads through
        // get(0).
        assertEquals(1, screen.getSupportFragmentManager().getFragments().size());
    }

    /** The list of the tab shown now. */
    static RecyclerView list(InvestRecordActivity screen) {
        TabHost tabs = (TabHost) screen.findViewById(R.id.detail_tabhost);
        // The tab's fragment is looked up in the top fragment's child manager under the current
        // tab tag.
        android.support.v4.app.Fragment f = screen.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag(tabs.getCurrentTabTag());
        // Until the tab fragment and its view exist, a new, childless RecyclerView is returned, so
        // waits keep polling instead of failing on null.
        return f == null || f.getView() == null ? new RecyclerView(screen)
                : ((EasyRecyclerView) f.getView()).getRecyclerView();
    }
}
