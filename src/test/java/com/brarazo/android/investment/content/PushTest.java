/*
 * Sends JPush notification-opened broadcasts whose JSON extras name a target class under "heheda",
 * and checks where the app goes. With the user signed out and no main screen, the app goes through
 * WelcomeActivity, which forwards to the page after its splash time. Extras that are not JSON
 * start nothing. Once the user is signed in with the main screen open, the named screen starts
 * directly with its extras, one screen per broadcast.
 */
package com.brarazo.android.investment.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.account.AccountSupport;
import com.brarazo.android.investment.activity.function.WebViewActivity;
import com.brarazo.android.investment.activity.guide.WelcomeActivity;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.trade.DealRecordActivity;
import com.brarazo.android.investment.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Opened notifications: on a cold start through WelcomeActivity to the page; signed in, to the screen named. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void openedNotificationsReachTheirScreen() {
        TestSupport.api();
        // Clearing both static flags makes the broadcast take the cold-start route through
        // WelcomeActivity.
        BaseApplication.loggedIn = false;
        BaseApplication.mainScreenOpen = false;
        String url = "www.invest.example/events/gift/index.html";
        ContentSupport.openNotification("{\"heheda\":\"" + WebViewActivity.class.getName() + "\",\"url\":\"" + url + "\"}");
        Intent welcome = ContentSupport.started(WelcomeActivity.class);
        // The page address reaches the welcome screen under the extra "url2".
        assertEquals(url, welcome.getStringExtra("url2"));
        Robolectric.buildActivity(WelcomeActivity.class, welcome).setup();
        // Advancing the main looper's clock by SPLASH_TIME runs the delayed forward from the
        // welcome screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WelcomeActivity.SPLASH_TIME));
        WebViewActivity page = ContentSupport.open(WebViewActivity.class);
        assertEquals("https://" + url + "?a=", shadowOf(page.web).getLastLoadedUrl());

        ContentSupport.openNotification("not json");
        // A null from the queue proves that the malformed extras started no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        String phone = AccountSupport.register(TestSupport.api());
        AccountSupport.signIn(phone, AccountSupport.PASSWORD);
        // The main screen is built after sign-in, so the following broadcasts take the direct
        // route.
        Robolectric.buildActivity(MainActivity.class).setup();
        ContentSupport.openNotification("{\"heheda\":\"" + DealRecordActivity.class.getName() + "\",\"key\":\"2\"}");
        // The JSON's "key" value reaches the started screen as a string extra.
        assertEquals("2", ContentSupport.started(DealRecordActivity.class).getStringExtra("key"));

        ContentSupport.openNotification("{\"heheda\":\"" + WebViewActivity.class.getName() + "\",\"url\":\"" + url + "\"}");
        // next() takes the first launch, and the null that follows shows that nothing else was
        // queued.
        assertEquals(WebViewActivity.class.getName(), ContentSupport.next().getComponent().getClassName());
        assertNull("one screen per tap", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
