/*
 * Builds a user on the stub with a settled investment, trial money and a held investment, opens
 * the mine tab of MainActivity and clicks its total-earnings block. The started intent asks for
 * page 1 of AssetsDetailActivity. The test checks the total profit, a profit row per investment
 * and the assets totals, all computed from the stub's State and formatted with MineTabTest.yuan.
 */
package com.brarazo.android.investment.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TabHost;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.user.AssetsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubapi.State;

/** Assets breakdown from the mine tab's total earnings: the earnings page with a row per investment, and the assets page. */
@RunWith(RobolectricTestRunner.class)
public class AssetsDetailTest {

    @Test
    public void totalEarningsOpensEarningsPage() {
        String phone = RecordsSupport.newUser();
        RecordsSupport.recharge(phone, 2000);
        RecordsSupport.invest(phone, "1", 1000);
        RecordsSupport.useTrialMoney(phone);
        RecordsSupport.settleAfter(phone, 9);
        RecordsSupport.invest(phone, "3", 800);
        State st = TestSupport.api().state();
        State.User u = st.user(phone);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("wode");
        // The mine tab fills after a network answer; a non-zero cash text shows it has loaded.
        TestSupport.waitFor("overview", () -> main.findViewById(R.id.tv_totalcash) != null
                && !"0.00".equals(((TextView) main.findViewById(R.id.tv_usercash)).getText().toString()));
        main.findViewById(R.id.ll_totalearn).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("currPage", 0));
        AssetsDetailActivity screen = Robolectric.buildActivity(AssetsDetailActivity.class, next).setup().get();
        TextView earned = (TextView) screen.findViewById(R.id.tv_assets_leijiEarn);
        assertEquals(MineTabTest.yuan(u.totalProfit), earned.getText().toString());
        // The profit rows come from a later request, so the test waits for at least six lines of
        // visible text before checking each investment.
        TestSupport.waitFor("profit rows", () -> TestSupport.visibleText(screen.findViewById(R.id.rcv_assets_sy))
                .split("\n").length >= 6);
        String rows = TestSupport.visibleText(screen.findViewById(R.id.rcv_assets_sy));
        for (State.Investment i : st.investmentsOf(u.id)) {
            // Each investment's row shows its profit, clearMoney minus paid.
            assertTrue(rows, rows.contains(MineTabTest.yuan(i.clearMoney - i.paid)));
        }
        // Total assets are cash plus held principal plus expected profit, as the stub computes
        // them.
        assertEquals(MineTabTest.yuan(u.leftMoney + st.heldPrincipal(u) + st.expectedProfit(u)),
                ((TextView) screen.findViewById(R.id.tv_zc_all)).getText().toString());
        assertEquals(MineTabTest.yuan(u.leftMoney), ((TextView) screen.findViewById(R.id.tv_zc_cash)).getText().toString());
    }
}
