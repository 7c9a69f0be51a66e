/*
 * Sets the trade password from the personal centre. A signed-in user passes an SMS check that
 * needs the image code, and then TradePwdFragment takes the new password twice. The server must
 * hold the password as typed. Locally only a 64-character value is kept under "paypwd", and the
 * password's digits appear nowhere in "qms". A second case runs RegistTest's cookie scenario on
 * this screen for a signed-in user.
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
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.activity.user.PersonalCenterActivity;
import com.brarazo.android.investment.activity.user.SetTradePwdActivity;
import com.brarazo.android.investment.fragment.user.TradePwdFragment;
import com.brarazo.android.investment.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import stubapi.ApiServer;

/** Set the trade password from the personal centre (phone check, then the password twice). */
@RunWith(RobolectricTestRunner.class)
public class SetTradePwdTest {

    @Test
    public void setTradePasswordFromPersonalCentre() {
        ApiServer api = TestSupport.api();
        String phone = AccountSupport.register(api);
        AccountSupport.signIn(phone, AccountSupport.PASSWORD);
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        centre.findViewById(R.id.personal_trade_pwd_layout).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(SetTradePwdActivity.class.getName(), next.getComponent().getClassName());

        File image = new File(Environment.getExternalStorageDirectory(), "auth_img");
        image.delete();
        SetTradePwdActivity trade = Robolectric.buildActivity(SetTradePwdActivity.class, next).setup().get();
        // The phone comes from the signed-in account and is shown rather than typed, so only the
        // image code needs filling here.
        assertEquals(phone, ((TextView) trade.findViewById(R.id.trade_phone_text)).getText().toString());
        TestSupport.waitFor("image code", image::exists);
        String before = api.lastCode(phone);
        ((EditText) trade.findViewById(R.id.user_phone_img_auth)).setText(api.lastCode("captcha"));
        trade.findViewById(R.id.trade_send_code_btn).performClick();
        TestSupport.waitFor("SMS code", () -> !api.lastCode(phone).equals(before));
        // The strip (shown by the EventBus event, then faded out) carries the phone the code went to.
        TestSupport.waitFor("code-sent strip", () -> ("已发送短信验证码至：" + phone + ",请稍候...").equals(
                ((TextView) trade.findViewById(R.id.trade_send_phone_content)).getText().toString()));
        String code = api.lastCode(phone);
        ((EditText) trade.findViewById(R.id.trade_auth_code)).setText("000000".equals(code) ? "111111" : "000000");
        trade.findViewById(R.id.trade_next_btn).performClick();
        TestSupport.waitFor("wrong SMS code", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) trade.findViewById(R.id.trade_auth_code)).setText(code);
        trade.findViewById(R.id.trade_next_btn).performClick();
        // The password step is a fragment tagged with its class name. After waiting for it, idling
        // lets its view attach before lookups.
        TestSupport.waitFor("password step", () -> trade.getSupportFragmentManager()
                .findFragmentByTag(TradePwdFragment.class.getName()) != null);
        shadowOf(Looper.getMainLooper()).idle();

        // Fields are looked up inside the fragment's view because its next button shares the id
        // trade_next_btn with the first step's.
        View pwd = trade.getSupportFragmentManager().findFragmentByTag(TradePwdFragment.class.getName()).getView();
        ((EditText) pwd.findViewById(R.id.trade_first_pwd)).setText("135790");
        ((EditText) pwd.findViewById(R.id.trade_two_pwd)).setText("135791");
        pwd.findViewById(R.id.trade_next_btn).performClick();
        // The mismatch is refused on the device, so the toast is asserted immediately without
        // waiting.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) pwd.findViewById(R.id.trade_two_pwd)).setText("135790");
        pwd.findViewById(R.id.trade_next_btn).performClick();
        TestSupport.waitFor("trade password set", trade::isFinishing);
        assertEquals("135790", api.state().user(phone).payPassword);
        // Only a digest of the trade password is kept on the device, never the password itself.
        assertEquals(64, PrefsUtils.getString("qms", "paypwd").length());
        // Every stored entry of "qms" is turned into one string and searched for the plain
        // password.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("qms", 0).getAll().toString().contains("135790"));
        // Success only finishes the screen; it starts no other activity.
        assertTrue(shadowOf(trade).getNextStartedActivity() == null);
    }

    @Test
    public void imageCodeWithBareOrNoCookie() throws IOException {
        String phone = AccountSupport.register(TestSupport.api());
        // Sign-in comes first because this screen shows the logged-in phone rather than asking for
        // one.
        AccountSupport.signIn(phone, AccountSupport.PASSWORD);
        RegistTest.codeAskedWithBareOrNoCookie(SetTradePwdActivity.class, R.id.trade_phone_text, R.id.trade_send_code_btn, phone);
    }
}
