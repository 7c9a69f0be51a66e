/*
 * Covers the 我的法宝 screen in two user states. For a new user, the 未使用 tab must list the 6666 trial
 * card first and every server coupon with status "0". Clicking the trial card opens
 * NoviceExperienceActivity; clicking the next row sends MainActivity to licai and finishes the
 * card screen. A user who has spent the trial and all three coupon kinds sees an empty 未使用 tab
 * whose dialog link explains the trial money. That user's 已使用 tab must list everything with status
 * "2".
 */
package com.brarazo.android.investment.coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.account.AccountSupport;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.trade.NoviceExperienceActivity;
import com.brarazo.android.investment.activity.user.MyCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubapi.ApiServer;
import stubapi.State;

/** 我的法宝: the three tabs over /User/getCoupons, the trial-money card and a coupon's use button. */
@RunWith(RobolectricTestRunner.class)
public class MyCardTest {

    @Test
    public void newUserSeesTrialCardAndGiftsAndGoesToProducts() {
        ApiServer api = TestSupport.api();
        String phone = AccountSupport.register(api);
        AccountSupport.signIn(phone, AccountSupport.PASSWORD);
        // The test relies on wby set to wode to bring up the mine entries, so that ll_wdkq can be
        // clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("wby", "wode")).setup().get();
        main.findViewById(R.id.ll_wdkq).performClick();
        MyCardActivity cards = Robolectric.buildActivity(MyCardActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        final RecyclerView unused = CouponsSupport.tabList(cards, "未使用");
        // The test waits for at least four rows, the trial card plus the gift coupons, so that
        // positions 0 and 1 have view holders when they are clicked below.
        TestSupport.waitFor("unused coupons", () -> unused.getChildCount() >= 4);
        String shown = TestSupport.visibleText(unused);
        assertTrue(shown, shown.startsWith("6666\n体验金(元)"));
        // Every coupon the server holds for the user must be both shown and unused ("0"), so a
        // gift missing from the list or already spent fails here.
        for (State.Coupon c : api.state().couponsOf(api.state().user(phone).id)) {
            assertTrue(c.note, shown.contains(c.note) && "0".equals(c.status));
        }
        // Position 0 is the trial card, as the text starts with 6666; position 1 is the first
        // coupon row.
        unused.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(NoviceExperienceActivity.class.getName(),
                shadowOf(RuntimeEnvironment.application).getNextStartedActivity().getComponent().getClassName());
        unused.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent go = shadowOf(RuntimeEnvironment.application).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), go.getComponent().getClassName());
        assertEquals("licai", go.getStringExtra("wby"));
        // Going to the products finishes the card screen; isFinishing is checked because nothing
        // destroys the activity here.
        assertTrue(cards.isFinishing());
    }

    @Test
    public void spentGiftsLeaveUnusedEmptyAndShowUnderUsed() {
        ApiServer api = TestSupport.api();
        String phone = AccountSupport.register(api);
        // 6100 yuan exactly covers the three purchases below: 1000 + 100 + 5000 = 6100.
        CouponsSupport.fund(api, phone, 6100);
        CouponsSupport.useTrial(api, phone);
        // Kinds 1, 2 and 3 are cash, rate and capital; each purchase spends one of them, so no
        // coupon is left unused.
        CouponsSupport.buy(api, phone, "3", 1000, CouponsSupport.coupon(api, phone, 1));
        CouponsSupport.buy(api, phone, "3", 100, CouponsSupport.coupon(api, phone, 2));
        CouponsSupport.buy(api, phone, "3", 5000, CouponsSupport.coupon(api, phone, 3));
        // Sign-in comes after all the server-side spending, so the screen loads the spent state
        // from its first request.
        AccountSupport.signIn(phone, AccountSupport.PASSWORD);
        MyCardActivity cards = Robolectric.buildActivity(MyCardActivity.class,
                new Intent(RuntimeEnvironment.application, MyCardActivity.class)).setup().get();

        // The null check keeps the poll going until the empty view exists, instead of failing with
        // a NullPointerException.
        TestSupport.waitFor("empty unused tab", () -> cards.findViewById(R.id.keke) != null && cards.findViewById(R.id.keke).isShown());
        assertEquals("暂无可用法宝", TestSupport.visibleText(cards.findViewById(R.id.keke)).trim());
        cards.findViewById(R.id.dialog).performClick();
        assertTrue(TestSupport.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("注册即送6666元体验金"));

        // selectTab is static on MyCardActivity; idling the main looper lets the tab switch run
        // before tabList looks up the 已使用 fragment.
        MyCardActivity.selectTab("已使用");
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView used = CouponsSupport.tabList(cards, "已使用");
        TestSupport.waitFor("used coupons", () -> used.getChildCount() >= 4);
        String shown = TestSupport.visibleText(used);
        assertTrue(shown, shown.startsWith("6666\n体验金(元)"));
        for (State.Coupon c : api.state().couponsOf(api.state().user(phone).id)) {
            assertTrue(c.note, shown.contains(c.note) && "2".equals(c.status));
        }
        assertEquals("1", api.state().user(phone).buyFreshmanProduct);
    }
}
