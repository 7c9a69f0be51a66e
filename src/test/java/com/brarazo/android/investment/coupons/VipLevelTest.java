/*
 * Checks the VIP level screen against the stub server. openFromMineTab builds MainActivity on the
 * mine tab and clicks the VIP entry. It then builds the started VipLevelActivity and waits for its
 * progress bar to be GONE, which marks the privilege data as loaded. A new user must see the base
 * level on page 0. A user who invested 50000 yuan must see level 1 on page 1, with the upgrade
 * gift amount taken from their coupon. A notification handled by MyReceiver must start
 * VipUpdateActivity showing the upgrade rule.
 */
package com.brarazo.android.investment.coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.account.AccountSupport;
import com.brarazo.android.investment.activity.function.WebViewActivity;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.user.VipLevelActivity;
import com.brarazo.android.investment.activity.user.VipUpdateActivity;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.receiver.MyReceiver;
import com.brarazo.android.investment.view.NoScrollViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import stubapi.ApiServer;
import stubapi.State;

/** VIP等级: the mine tab opens the level screen at the user's level, filled from /privilege/list.do. */
@RunWith(RobolectricTestRunner.class)
public class VipLevelTest {

    private static VipLevelActivity openFromMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("wby", "wode")).setup().get();
        main.findViewById(R.id.ll_vipdj).performClick();
        final VipLevelActivity vip = Robolectric.buildActivity(VipLevelActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // pb turning GONE is taken as the end of loading; reading the texts earlier would race the
        // server response.
        TestSupport.waitFor("privileges", () -> vip.findViewById(R.id.pb).getVisibility() == View.GONE);
        return vip;
    }

    private static String text(VipLevelActivity vip, int id) {
        return ((TextView) vip.findViewById(id)).getText().toString();
    }

    @Test
    public void newUserAndInvestorSeeTheirLevel() {
        ApiServer api = TestSupport.api();
        AccountSupport.signIn(AccountSupport.register(api), AccountSupport.PASSWORD);
        VipLevelActivity vip = openFromMineTab();
        assertEquals("普通会员", text(vip, R.id.vip_grade_text));
        assertEquals("0.00元", text(vip, R.id.tv_total_invs));
        assertEquals(0, ((NoScrollViewPager) vip.findViewById(R.id.vp_grade_page)).getCurrentItem());

        // The second user is registered on the same server, and signing them in switches the
        // session, so the next openFromMineTab shows their level.
        String phone = AccountSupport.register(api);
        // 50000 yuan is funded and then fully invested in product 3; this shows as 5.00万元 and
        // meets the 5万 lower bound that the rules page states for level 1.
        CouponsSupport.fund(api, phone, 50000);
        CouponsSupport.buy(api, phone, "3", 50000, null);
        AccountSupport.signIn(phone, AccountSupport.PASSWORD);
        vip = openFromMineTab();
        assertEquals("白银会员", text(vip, R.id.vip_grade_text));
        assertEquals("(当前为白银会员)", text(vip, R.id.vip_tequan));
        assertEquals("5.00万元", text(vip, R.id.tv_total_invs));
        NoScrollViewPager pages = (NoScrollViewPager) vip.findViewById(R.id.vp_grade_page);
        assertEquals(1, pages.getCurrentItem());
        String silver = TestSupport.visibleText(((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView());
        State.Coupon gift = null;
        // The loop keeps the last coupon whose note starts with VIP1升级礼包; if there is none, gift
        // stays null and the next line throws.
        for (State.Coupon c : api.state().couponsOf(api.state().user(phone).id)) {
            gift = c.note.startsWith("VIP1升级礼包") ? c : gift;
        }
        // gift.money is divided by 100 to give yuan; for example, a money of 5800 must appear as
        // 58元送金宝.
        assertTrue(silver, silver.startsWith("升级礼包\n" + gift.money / 100 + "元送金宝\n加息特权\n投资加息"));
        assertEquals("1", api.state().user(phone).level);

        vip.findViewById(R.id.vip_upgrade).performClick();
        Intent intro = shadowOf(RuntimeEnvironment.application).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intro.getComponent().getClassName());
    }

    @Test
    public void notificationOpensUpgradeRules() {
        AccountSupport.signIn(AccountSupport.register(TestSupport.api()), AccountSupport.PASSWORD);
        // The flag is set before onReceive, so the notification is handled with the main screen
        // marked as open.
        BaseApplication.mainScreenOpen = true;
        // The extra's JSON names the class to open under the key heheda, and the test expects
        // exactly that class to be started.
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"heheda\":\"" + VipUpdateActivity.class.getName() + "\"}");
        // onReceive is called directly instead of through a broadcast, so the start is already
        // recorded on the application shadow when the next line reads it.
        new MyReceiver().onReceive(RuntimeEnvironment.application, opened);
        Intent open = shadowOf(RuntimeEnvironment.application).getNextStartedActivity();
        VipUpdateActivity rules = Robolectric.buildActivity(VipUpdateActivity.class, open).setup().get();
        assertEquals("5万≤投资金额(不包含助利宝与送金宝)＜100万", ((TextView) rules.findViewById(R.id.vip_quan_text1)).getText().toString());
    }
}
