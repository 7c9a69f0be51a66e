/*
 * Checks the app's web screens. AppUtils.openUrl picks WebViewActivity or StaticWebPageActivity by
 * address, and notifications open CommonWebActivity and SecurityAssuranceWebView. The second test
 * follows links through each screen's WebViewClient: u and a values are appended for the app's own
 * hosts, empty while signed out and filled after login, while other hosts are left unchanged. The
 * third test checks that both screens turn the named image file into HTML with a full image
 * address.
 */
package com.brarazo.android.investment.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.account.AccountSupport;
import com.brarazo.android.investment.activity.function.CommonWebActivity;
import com.brarazo.android.investment.activity.function.SecurityAssuranceWebView;
import com.brarazo.android.investment.activity.function.StaticWebPageActivity;
import com.brarazo.android.investment.activity.function.WebViewActivity;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.bean.PAY_INFO;
import com.brarazo.android.investment.pop.DialogGift;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web pages, opened as the app opens them: each loads its url with its title; sharing hands on text and url. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void webPagesLoadTheirUrlAndShare() {
        String phone = AccountSupport.register(TestSupport.api());
        AccountSupport.signIn(phone, AccountSupport.PASSWORD);
        // The token is needed because signed-in page addresses end with a set to it.
        String token = TestSupport.api().state().user(phone).token;
        // The main screen is open, so the notifications below start their screens directly.
        Robolectric.buildActivity(MainActivity.class).setup();

        AppUtils.openUrl("www.invest.example/events/friend/index.html");
        WebViewActivity invite = ContentSupport.open(WebViewActivity.class);
        assertTrue(ContentSupport.text(invite).startsWith("邀请好友\n分享"));
        assertEquals("https://www.invest.example/events/friend/index.html?u=" + phone + "&a=" + token,
                shadowOf(invite.web).getLastLoadedUrl());
        ((ViewGroup) invite.findViewById(R.id.navigationBar)).getChildAt(2).performClick();
        // The navigation bar's third child starts a chooser, and its wrapped Intent carries the
        // share subject and a text with the registration link.
        Intent share = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("亲测靠谱，投资送现金", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("wxregist/index.html?p="));

        // This image address opens StaticWebPageActivity; only the part up to the phone is
        // compared.
        AppUtils.openUrl("img.invest.example/pop/602.png");
        StaticWebPageActivity image = ContentSupport.open(StaticWebPageActivity.class);
        assertTrue(shadowOf((WebView) image.findViewById(R.id.webview)).getLastLoadedUrl()
                .startsWith("https://img.invest.example/pop/602.png?u=" + phone));

        String notice = "https://www.stubapi.example/notice/101.html";
        ContentSupport.openNotification("{\"heheda\":\"" + CommonWebActivity.class.getName() + "\",\"url\":\"" + notice + "\"}");
        CommonWebActivity common = ContentSupport.open(CommonWebActivity.class);
        assertEquals(notice, shadowOf((WebView) common.findViewById(R.id.web)).getLastLoadedUrl());

        ContentSupport.openNotification("{\"heheda\":\"" + SecurityAssuranceWebView.class.getName()
                + "\",\"url\":\"www.stubapi.example/safe/index.html\"}");
        assertTrue(ContentSupport.text(ContentSupport.open(SecurityAssuranceWebView.class)).startsWith("安全保障"));
    }

    /**
     * True from shouldOverrideUrlLoading means the app loads the link itself. The result is the
     * address the WebView last loaded, including any appended query.
     */
    private static String follow(WebView web, String link) {
        assertTrue("link handled by the app", shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void linksCarrySignInOnlyToOwnHostsOnce() {
        TestSupport.api();
        BaseApplication.loggedIn = false; // signed out, as PersonalCenterActivity leaves it
        // Removing the stored credentials as well leaves empty u and a values.
        PrefsUtils.remove("qms", "authorization");
        PrefsUtils.remove("qms", "username");
        StaticWebPageActivity page = Robolectric.buildActivity(StaticWebPageActivity.class,
                new Intent().putExtra("url", "www.invest.example/events/gift/index.html")).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webview);
        String vip = "https://www.invest.example/events/vip/index.html";
        // Signed out, both values are empty: vip + "?u=&a=".
        assertEquals(vip + "?u=&a=", follow(web, vip));
        // The JS bridge's gotoLogin starts a screen for a result, and that request is taken so a
        // result can be returned to it.
        page.new StaticWebPageJsBridge().gotoLogin();
        Intent login = shadowOf(page).getNextStartedActivityForResult().intent;
        String phone = AccountSupport.register(TestSupport.api());
        AccountSupport.signIn(phone, AccountSupport.PASSWORD);
        String token = TestSupport.api().state().user(phone).token;
        // RESULT_OK after sign-in makes the page reload the last followed link with the new phone
        // and token.
        shadowOf(page).receiveResult(login, android.app.Activity.RESULT_OK, new Intent());
        assertEquals(vip + "?u=" + phone + "&a=" + token, shadowOf(web).getLastLoadedUrl());

        String outside = "https://other.example/page.html";
        // Another host gets no query at all, both here and in WebViewActivity.
        assertEquals(outside, follow(web, outside));
        WebViewActivity view = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "www.invest.example/events/gift/index.html")).setup().get();
        assertEquals(outside, follow(view.web, outside));
        String portal = "https://www.invest-portal.example/events/newversion/newperson/index.html?r=1";
        // The address already has "?r=1", so the values are joined with "&":
        // "...index.html?r=1&u=<phone>&a=<token>".
        assertEquals(portal + "&u=" + phone + "&a=" + token, follow(view.web, portal));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DialogGift gift = new DialogGift();
        // The dialog's button address is handed unchanged to WebViewActivity as its "url" extra
        // when the button is clicked.
        gift.setPayInfo(JsonUtils.fromJson("{\"button\":\"去看看\",\"buttonUrl\":\"" + outside + "\"}", PAY_INFO.class));
        gift.show(main.getSupportFragmentManager(), "gift");
        // Idling commits the dialog fragment, so getView() is no longer null.
        shadowOf(Looper.getMainLooper()).idle();
        AccountSupport.click(gift.getView().findViewById(R.id.tvSubmit));
        assertEquals(outside, ContentSupport.started(WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void windControlImageHasAnImageAddress() {
        StaticWebPageActivity page = Robolectric.buildActivity(StaticWebPageActivity.class,
                new Intent().putExtra("url", "qms_fklc_img.png")).setup().get();
        WebViewActivity view = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "qms_fklc_img.png")).setup().get();
        for (WebView web : new WebView[] {(WebView) page.findViewById(R.id.webview), view.web}) {
            // For this file name, both screens load HTML data rather than an address, so the
            // markup comes from getLastLoadDataWithBaseURL.
            String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
            assertTrue(html, html.contains("src=\"https://img.invest.example/static/imgs/qms_fklc_img.png\""));
        }
    }
}
