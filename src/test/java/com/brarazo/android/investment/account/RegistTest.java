/*
 * Covers registration. The main flow starts from the sign-in screen's register link, sends a wrong
 * and then the right image code and a wrong and then the right SMS code, and then checks the
 * account on the stub server and in the "qms" preferences. Each fresh image code is detected
 * through the file "auth_img" in external storage: it is deleted, then the flow waits for it to
 * reappear. Wrong codes are always whichever of two fixed values differs from the server's latest
 * code, so they can never match by chance. codeAskedWithBareOrNoCookie is shared with the reset
 * and trade-password screens. It puts a small HttpServer in front of the stub to strip the session
 * cookie's attributes, then points the app at a port where nothing listens.
 */
package com.brarazo.android.investment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.user.LoginActivity;
import com.brarazo.android.investment.activity.user.RegistActivity;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubapi.ApiServer;

/** Register with an image code and an SMS code, from the sign-in screen's register link. */
@RunWith(RobolectricTestRunner.class)
public class RegistTest {

    @Test
    public void registerFromLoginScreen() {
        ApiServer api = TestSupport.api();
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.user_regist_text).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegistActivity.class.getName(), next.getComponent().getClassName());

        final File image = new File(Environment.getExternalStorageDirectory(), "auth_img");
        // Deleted before the screen opens, so the wait below passes only once a newly downloaded
        // image exists, not a file left by an earlier run.
        image.delete();
        RegistActivity reg = Robolectric.buildActivity(RegistActivity.class, next).setup().get();
        TestSupport.waitFor("image code", image::exists);
        String phone = AccountSupport.newPhone();
        text(reg, R.id.user_phone_text, phone);
        // If the server's image code is "0000", "1111" is typed, otherwise "0000", so this code is
        // always wrong.
        text(reg, R.id.user_phone_img_auth, "0000".equals(api.lastCode("captcha")) ? "1111" : "0000");
        reg.findViewById(R.id.send_code_btn).performClick();
        // The refused code makes the screen fetch a new image. Deleting the file right after the
        // click lets the wait two lines down see that refresh.
        image.delete();
        TestSupport.waitFor("wrong image code", () -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.waitFor("new image code", image::exists);
        // lastCode("captcha") is the server's newest image code, which is the refreshed one.
        text(reg, R.id.user_phone_img_auth, api.lastCode("captcha"));
        reg.findViewById(R.id.send_code_btn).performClick();
        TestSupport.waitFor("SMS code", () -> api.lastCode(phone) != null);
        // The same two-value trick with six digits gives an SMS code that is certainly wrong.
        text(reg, R.id.user_auth_code, "000000".equals(api.lastCode(phone)) ? "111111" : "000000");
        text(reg, R.id.first_pwd, "pass1234");
        text(reg, R.id.two_pwd, "pass1234");
        ((CheckBox) reg.findViewById(R.id.ck_agree)).setChecked(true);
        // The passwords match and the agreement box is ticked, so the wrong SMS code is the only
        // thing that can produce the expected toast.
        reg.findViewById(R.id.next_btn).performClick();
        TestSupport.waitFor("wrong SMS code", () -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        text(reg, R.id.user_auth_code, api.lastCode(phone));
        reg.findViewById(R.id.next_btn).performClick();
        // The wait also requires txt_msg on the latest dialog, so a dialog without that view does
        // not end it.
        TestSupport.waitFor("registered", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg) != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("注册完成,是否去绑卡?", ((TextView) prompt.findViewById(R.id.txt_msg)).getText().toString());
        // On success the server stores the password as typed, and locally the app is marked logged
        // in with the server token saved as "authorization".
        assertEquals("pass1234", api.state().user(phone).password);
        assertTrue(BaseApplication.loggedIn);
        assertEquals(phone, PrefsUtils.getString("qms", "username"));
        assertEquals(api.state().user(phone).token, PrefsUtils.getString("qms", "authorization"));
        // usersId arrives from a later user-info request, so it is polled for rather than asserted
        // at once.
        TestSupport.waitFor("user info", () -> String.valueOf(api.state().user(phone).id)
                .equals(PrefsUtils.getString("qms", "usersId")));

        // Declining the card-binding prompt sends the user home with extra "wby" set to "shouye"
        // and finishes the register screen.
        prompt.findViewById(R.id.btn_neg).performClick();
        Intent home = shadowOf(reg).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("shouye", home.getStringExtra("wby"));
        assertTrue(reg.isFinishing());
    }

    @Test
    public void imageCodeWithBareOrNoCookie() throws IOException {
        codeAskedWithBareOrNoCookie(RegistActivity.class, R.id.user_phone_text, R.id.send_code_btn, AccountSupport.newPhone());
    }

    /**
     * The image code's cookie may come bare ("JSESSIONID=..." without attributes): the code typed from that
     * image brings an SMS code. Or none, when the image could not be had: asking still reaches the server.
     */
    static void codeAskedWithBareOrNoCookie(Class<? extends Activity> screen, int phoneField, int send, String phone)
            throws IOException {
        ApiServer api = TestSupport.api();
        // Port 0 lets the system choose a free port; the context "/" forwards every request to the
        // stub with the same path and query.
        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bare.createContext("/", ex -> {
            try (Response r = new OkHttpClient().newCall(new Request.Builder().url(api.root() + ex.getRequestURI()).build()).execute()) {
                byte[] body = r.body().bytes();
                // Only the part before the first ";" of the stub's Set-Cookie is passed on,
                // dropping its attributes. Every proxied response must therefore carry Set-Cookie,
                // or header() returns null and split fails.
                ex.getResponseHeaders().add("Set-Cookie", r.header("Set-Cookie").split(";")[0]);
                // The proxy always answers 200 with the stub's body, whatever status the stub
                // gave.
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
                ex.close();
            }
        });
        bare.start();
        try {
            File image = new File(Environment.getExternalStorageDirectory(), "auth_img");
            image.delete();
            // Only the image fetched while the screen starts goes through the proxy. Once the
            // image exists the root is switched back, so the SMS request goes straight to the stub
            // carrying the bare cookie.
            System.setProperty(HttpClient.API_ROOT_PROPERTY, "http://127.0.0.1:" + bare.getAddress().getPort());
            Activity a = Robolectric.buildActivity(screen).setup().get();
            TestSupport.waitFor("image code", image::exists);
            System.setProperty(HttpClient.API_ROOT_PROPERTY, api.root());
            // String.valueOf turns a missing code into "null", so the change check also works for
            // a phone that has never had a code.
            String before = String.valueOf(api.lastCode(phone));
            ((TextView) a.findViewById(phoneField)).setText(phone);
            ((TextView) a.findViewById(R.id.user_phone_img_auth)).setText(api.lastCode("captcha"));
            AccountSupport.click(a.findViewById(send));
            // A new SMS code shows that the stub accepted the image code under the session from
            // the bare cookie.
            TestSupport.waitFor("SMS code", () -> !before.equals(String.valueOf(api.lastCode(phone))));

            System.setProperty(HttpClient.API_ROOT_PROPERTY, "http://127.0.0.1:1"); // nothing answers there
            // This screen starts while the root points nowhere, so it gets no image and no cookie;
            // that is why no wait on auth_img follows.
            a = Robolectric.buildActivity(screen).setup().get();
            System.setProperty(HttpClient.API_ROOT_PROPERTY, api.root());
            ((TextView) a.findViewById(phoneField)).setText(phone);
            ((TextView) a.findViewById(R.id.user_phone_img_auth)).setText("1234");
            AccountSupport.click(a.findViewById(send));
            // The refusal toast comes from the stub, which shows that asking without a cookie
            // still reached the server.
            TestSupport.waitFor("image code refused", () -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Runs even when an assertion fails, so later tests in the same JVM talk to the stub;
            // stop(0) closes the proxy without a grace period.
            System.setProperty(HttpClient.API_ROOT_PROPERTY, api.root());
            bare.stop(0);
        }
    }

    private static void text(RegistActivity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }
}
