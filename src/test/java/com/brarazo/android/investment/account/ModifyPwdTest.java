package com.brarazo.android.investment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.user.LoginActivity;
import com.brarazo.android.investment.activity.user.ModifyPwdActivity;
import com.brarazo.android.investment.activity.user.PersonalCenterActivity;
import com.brarazo.android.investment.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubapi.ApiServer;

/** Change the login password from the personal centre; back to sign-in. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPwdTest {

    @Test
    public void changePasswordFromPersonalCentre() {
        ApiServer api = TestSupport.api();
        String phone = AccountSupport.register(api);
        AccountSupport.signIn(phone, AccountSupport.PASSWORD);
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        centre.findViewById(R.id.personal_login_pwd_layout).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(ModifyPwdActivity.class.getName(), next.getComponent().getClassName());

        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class, next).setup().get();
        text(modify, R.id.old_pwd, "notmine1");
        text(modify, R.id.new_pwd, "fresh2024");
        text(modify, R.id.affirm_pwd, "fresh2025");
        modify.findViewById(R.id.modification_complete_btn).performClick();
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        text(modify, R.id.affirm_pwd, "fresh2024");
        modify.findViewById(R.id.modification_complete_btn).performClick();
        TestSupport.waitFor("wrong old password", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(AccountSupport.PASSWORD, api.state().user(phone).password);

        text(modify, R.id.old_pwd, AccountSupport.PASSWORD);
        modify.findViewById(R.id.modification_complete_btn).performClick();
        TestSupport.waitFor("changed", modify::isFinishing);
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("fresh2024", api.state().user(phone).password);
        assertNull(api.state().user(phone).token);
        assertFalse(BaseApplication.loggedIn);
        assertEquals(LoginActivity.class.getName(), shadowOf(modify).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(modify).getNextStartedActivity().getComponent().getClassName());
        AccountSupport.signIn(phone, "fresh2024");
    }

    private static void text(ModifyPwdActivity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }
}
