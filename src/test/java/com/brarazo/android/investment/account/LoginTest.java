package com.brarazo.android.investment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.user.LoginActivity;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubapi.ApiServer;

/** Sign in with phone and password, from the home tab's settings icon and inline on the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void homeSettingsIconOpensLoginWhichSignsIn() {
        ApiServer api = TestSupport.api();
        String phone = AccountSupport.register(api);
        BaseApplication.loggedIn = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_index_setting).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.account_number_text)).setText(phone);
        ((EditText) login.findViewById(R.id.account_password_text)).setText("wrong999");
        login.findViewById(R.id.login_btn).performClick();
        TestSupport.waitFor("wrong password", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.login_btn).isEnabled());

        ((EditText) login.findViewById(R.id.account_password_text)).setText(AccountSupport.PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        TestSupport.waitFor("sign-in", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(BaseApplication.loggedIn);
        assertEquals(phone, PrefsUtils.getString("qms", "username"));
        assertEquals(api.state().user(phone).token, PrefsUtils.getString("qms", "authorization"));
        assertEquals(String.valueOf(api.state().user(phone).id), PrefsUtils.getString("qms", "usersId"));
    }

    @Test
    public void mineTabInlineFormSignsIn() {
        ApiServer api = TestSupport.api();
        String phone = AccountSupport.register(api);
        BaseApplication.loggedIn = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(3);
        TestSupport.waitFor("mine tab", () -> main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag()) != null);
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag());
        final View form = mine.getView().findViewById(R.id.login_view);
        assertEquals(View.VISIBLE, form.getVisibility());
        ((EditText) form.findViewById(R.id.account_number_text)).setText(phone);
        ((EditText) form.findViewById(R.id.account_password_text)).setText(AccountSupport.PASSWORD);
        form.findViewById(R.id.login_btn).performClick();
        TestSupport.waitFor("inline sign-in", () -> form.getVisibility() == View.GONE);
        assertTrue(BaseApplication.loggedIn);
        assertEquals(api.state().user(phone).token, PrefsUtils.getString("qms", "authorization"));
    }
}
