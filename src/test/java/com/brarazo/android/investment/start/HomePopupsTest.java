package com.brarazo.android.investment.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.account.AccountSupport;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.user.MyCardActivity;
import com.brarazo.android.investment.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubapi.ApiServer;

/** The home tab's dialogs for a user who just registered and for a VIP on their birthday. */
@RunWith(RobolectricTestRunner.class)
public class HomePopupsTest {

    private static View shownView(final int id) {
        TestSupport.waitFor("dialog with " + id, () -> find(id) != null);
        return find(id);
    }

    private static View find(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View v = d.isShowing() ? d.findViewById(id) : null;
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void newUserGetsPassDialogLeadingToCoupons() {
        ApiServer api = TestSupport.api();
        AccountSupport.signIn(AccountSupport.register(api), AccountSupport.PASSWORD);
        BaseApplication.justRegistered = true; // as RegistActivity leaves it after a registration
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shownView(R.id.gain_pass_btn).performClick();
        assertEquals(MyCardActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vipGetsBirthdayDialogOnBirthday() {
        ApiServer api = TestSupport.api();
        String phone = AccountSupport.register(api);
        AccountSupport.setTradePassword(api, phone, "123456");
        AccountSupport.bindCard(api, phone, "110101" + new SimpleDateFormat("1992MMdd").format(new Date()) + "1234");
        AccountSupport.recharge(api, phone, 5000000);
        AccountSupport.invest(api, phone, "3", 5000000, "123456", "", "");
        assertEquals("1", api.state().user(phone).level);
        AccountSupport.signIn(phone, AccountSupport.PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shownView(R.id.tosee).performClick();
        assertEquals(MyCardActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
