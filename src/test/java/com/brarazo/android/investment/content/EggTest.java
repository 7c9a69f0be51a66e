/*
 * Takes a new user through registration, sign-in, trade password, card binding, recharge and a
 * first investment, so the stub server holds an unopened egg, then turns on the egg and pop-up
 * switches. The home tab must start WebViewEgg for a result before any pop-up dialog appears.
 * Fetching the egg page's address from the stub server marks the egg opened. The closed-egg result
 * is then handed back to MainActivity, after which the pop-up notice is awaited.
 */
package com.brarazo.android.investment.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.account.AccountSupport;
import com.brarazo.android.investment.activity.function.WebViewEgg;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.utils.AppSwitches;
import com.brarazo.android.investment.utils.SharedpfTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubapi.ApiServer;
import stubapi.State;

/** The treasure chest of a user's first paid investment: the home tab opens the egg page, which answers 100, then the pop-ups. */
@RunWith(RobolectricTestRunner.class)
public class EggTest {

    @Test
    public void unopenedEggOpensEggPageThenPopUps() throws Exception {
        ApiServer api = TestSupport.api();
        String phone = AccountSupport.register(api);
        State.User user = api.state().user(phone);
        AccountSupport.signIn(phone, AccountSupport.PASSWORD);
        AccountSupport.setTradePassword(api, phone, "135790");
        AccountSupport.bindCard(api, phone);
        AccountSupport.recharge(api, phone, 10000);
        AccountSupport.invest(api, phone, "2", 10000, "135790", "", ""); // the first paid investment brings the egg
        // Both switches are static, so they are set before MainActivity is built, whose home tab
        // reads them.
        AppSwitches.Flags.eggEnabled = true;
        AppSwitches.Flags.popNoticesEnabled = true;
        for (State.Item pop : api.state().popNotices) { // pop-ups seen in earlier tests of this JVM
            // removeKey drops the stored id, so each notice counts as unseen and can pop up again.
            SharedpfTools.getInstance(RuntimeEnvironment.getApplication()).removeKey(pop.id);
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ContentSupport.tab(main, "shouye");
        ShadowActivity shadow = shadowOf(main);
        // The launch follows a backend answer, hence the wait. peek leaves the launch in the queue
        // for getNextStartedActivityForResult further down.
        TestSupport.waitFor("egg page", () -> shadow.peekNextStartedActivityForResult() != null);
        Intent started = shadow.peekNextStartedActivityForResult().intent;
        assertEquals(WebViewEgg.class.getName(), started.getComponent().getClassName());
        // While the egg page is pending, no pop-up dialog may be shown yet.
        assertEquals(null, popUpText());

        WebViewEgg egg = Robolectric.buildActivity(WebViewEgg.class, started).setup().get();
        assertTrue(ContentSupport.text(egg).contains("百宝箱"));
        String page = shadowOf(egg.web).getLastLoadedUrl();
        // The expected address is the server root plus EGG_PAGE, with u set to the phone and a set
        // to the user's token.
        assertTrue(page, page.startsWith(api.root() + WebViewEgg.EGG_PAGE + "?u=" + phone + "&a=" + user.token));
        // Robolectric's WebView does not fetch pages, so the address is requested over HTTP with
        // OkHttp; the server's answer is what sets user.eggOpened.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(page).build()).execute()) {
            assertTrue(r.body().string().contains("百宝箱已打开"));
        }
        assertTrue(user.eggOpened);
        egg.finish();
        // finish() records the result code, and that code is read back here.
        assertEquals(WebViewEgg.RESULT_EGG_CLOSED, shadowOf(egg).getResultCode());

        // Taking the for-result launch from the queue gives the request that MainActivity made, so
        // the result reaches the right request.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, shadowOf(egg).getResultCode(), null);
        TestSupport.waitFor("pop-up notice", () -> popUpText() != null);
        assertTrue(popUpText(), popUpText().contains("系统维护"));
    }

    /**
     * Returns null when no dialog has been shown or the latest dialog has no tv_msg view; only the
     * most recent dialog is inspected.
     */
    private static String popUpText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView msg = dialog == null ? null : (TextView) dialog.getWindow().getDecorView().findViewById(R.id.tv_msg);
        return msg == null ? null : msg.getText().toString();
    }
}
