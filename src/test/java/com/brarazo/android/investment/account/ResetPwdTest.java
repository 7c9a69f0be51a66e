/*
 * Resets a forgotten login password through the two steps on ResetPwdActivity. The first step
 * takes the phone, the image code and the SMS code; the second takes the new password twice.
 * Success is shown by signing in on the login screen the reset leads back to, where the old
 * password is refused and the new one accepted. A second case recreates the activity on each step
 * to check that only the current step's fragment survives. A third reuses RegistTest's cookie
 * scenario with this screen's field ids. sendSmsCode serves the first two and reads both the image
 * code and the SMS code from the stub.
 */
package com.brarazo.android.investment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.user.LoginActivity;
import com.brarazo.android.investment.activity.user.ResetPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import stubapi.ApiServer;

/** Reset a forgotten login password from the sign-in screen; the new one signs in, the old one not. */
@RunWith(RobolectricTestRunner.class)
public class ResetPwdTest {

    @Test
    public void forgotPasswordResetsIt() {
        ApiServer api = TestSupport.api();
        String phone = AccountSupport.register(api);
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgot_password).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ResetPwdActivity.class.getName(), next.getComponent().getClassName());

        File image = new File(Environment.getExternalStorageDirectory(), "auth_img");
        // Deleted first so the wait on the next lines sees only the image fetched by this screen.
        image.delete();
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, next).setup().get();
        TestSupport.waitFor("image code", image::exists);
        sendSmsCode(reset, api, phone);
        String code = api.lastCode(phone);
        // Types whichever of two fixed codes differs from the real one, so it is always wrong.
        text(reset, R.id.retrieve_auth_code, "000000".equals(code) ? "111111" : "000000");
        reset.findViewById(R.id.retrieve_next_btn).performClick();
        TestSupport.waitFor("wrong SMS code", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        text(reset, R.id.retrieve_auth_code, code);
        reset.findViewById(R.id.retrieve_next_btn).performClick();
        // The confirm button is present only once the second step's view is in place, and isShown
        // also requires it to be on screen.
        TestSupport.waitFor("confirm step", () -> reset.findViewById(R.id.confirmpwd_btn) != null
                && reset.findViewById(R.id.confirmpwd_btn).isShown());
        text(reset, R.id.confirmpwd_first_pwd, "newpass88");
        text(reset, R.id.confirmpwd_two_pwd, "newpass89");
        reset.findViewById(R.id.confirmpwd_btn).performClick();
        // The mismatch toast is asserted without any wait, so this check happens before any
        // request is made.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // Runs the queued main-thread work from the refused attempt before the second one.
        shadowOf(Looper.getMainLooper()).idle();
        text(reset, R.id.confirmpwd_two_pwd, "newpass88");
        reset.findViewById(R.id.confirmpwd_btn).performClick();
        TestSupport.waitFor("reset", reset::isFinishing);
        assertEquals("newpass88", api.state().user(phone).password);
        // The reset starts LoginActivity and then MainActivity; each getNextStartedActivity call
        // pops them in that order.
        Intent toLogin = shadowOf(reset).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());

        // The login screen is built from the reset's own intent, which is how the phone field
        // arrives already filled.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        assertEquals(phone, ((EditText) again.findViewById(R.id.account_number_text)).getText().toString());
        ((EditText) again.findViewById(R.id.account_password_text)).setText(AccountSupport.PASSWORD);
        again.findViewById(R.id.login_btn).performClick();
        TestSupport.waitFor("old password refused", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) again.findViewById(R.id.account_password_text)).setText("newpass88");
        again.findViewById(R.id.login_btn).performClick();
        TestSupport.waitFor("new password signs in", again::isFinishing);
        // A token on the server record shows the sign-in with the new password really went
        // through.
        assertTrue(api.state().user(phone).token != null);
    }

    /** Turned on either step, the screen keeps that step alone; the first still leads to the second. */
    @Test
    public void turningKeepsTheStep() {
        ApiServer api = TestSupport.api();
        String phone = AccountSupport.register(api);
        File image = new File(Environment.getExternalStorageDirectory(), "auth_img");
        // The controller is kept so recreate() can rebuild this same activity, as after a
        // rotation.
        ActivityController<ResetPwdActivity> screen = Robolectric.buildActivity(ResetPwdActivity.class).setup();
        TestSupport.waitFor("image code", image::exists);
        // Deleted after the first image arrived, so the wait after recreate proves the rebuilt
        // screen fetched a new one.
        image.delete();
        ResetPwdActivity reset = screen.recreate().get();
        // Exactly one fragment after recreate: the restored step must not sit beside a second,
        // newly added one.
        assertEquals(1, reset.getSupportFragmentManager().getFragments().size());
        TestSupport.waitFor("new image code", image::exists);
        sendSmsCode(reset, api, phone);
        text(reset, R.id.retrieve_auth_code, api.lastCode(phone));
        reset.findViewById(R.id.retrieve_next_btn).performClick();
        TestSupport.waitFor("confirm step", () -> reset.findViewById(R.id.confirmpwd_btn) != null);
        // Recreated on the second step, the confirm button must show while the first step's next
        // button stays hidden.
        ResetPwdActivity turned = screen.recreate().get();
        assertTrue(turned.findViewById(R.id.confirmpwd_btn).isShown());
        assertFalse(turned.findViewById(R.id.retrieve_next_btn).isShown());
    }

    @Test
    public void imageCodeWithBareOrNoCookie() throws IOException {
        // The account is registered first because resetting works on an existing phone.
        String phone = AccountSupport.register(TestSupport.api());
        RegistTest.codeAskedWithBareOrNoCookie(ResetPwdActivity.class, R.id.retrieve_phone_text, R.id.retrieve_send_code_btn, phone);
    }

    /** Fills the phone and the shown image code, asks for the SMS code and waits for a new one. */
    private static void sendSmsCode(ResetPwdActivity reset, ApiServer api, String phone) {
        // before may be null for a phone that has never had a code; the wait calls equals on the
        // new code, so only that one must be non-null.
        String before = api.lastCode(phone);
        text(reset, R.id.retrieve_phone_text, phone);
        // The image-code field keeps the same id as on the register screen, unlike the phone and
        // send ids here.
        text(reset, R.id.user_phone_img_auth, api.lastCode("captcha"));
        reset.findViewById(R.id.retrieve_send_code_btn).performClick();
        TestSupport.waitFor("SMS code", () -> !api.lastCode(phone).equals(before));
    }

    private static void text(ResetPwdActivity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }
}
