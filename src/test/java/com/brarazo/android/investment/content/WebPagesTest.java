package com.brarazo.android.investment.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
        String token = TestSupport.api().state().user(phone).token;
        Robolectric.buildActivity(MainActivity.class).setup();

        AppUtils.openUrl("www.stubapi.example/events/friend/index.html");
        WebViewActivity invite = ContentSupport.open(WebViewActivity.class);
        assertTrue(ContentSupport.text(invite).startsWith("邀请好友\n分享"));
        assertEquals("https://www.stubapi.example/events/friend/index.html?u=" + phone + "&a=" + token,
                shadowOf(invite.web).getLastLoadedUrl());
        ((ViewGroup) invite.findViewById(R.id.navigationBar)).getChildAt(2).performClick();
        Intent share = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("亲测靠谱，投资送现金", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("wxregist/index.html?p="));

        AppUtils.openUrl("img.stubapi.example/pop/602.png");
        StaticWebPageActivity image = ContentSupport.open(StaticWebPageActivity.class);
        assertTrue(shadowOf((WebView) image.findViewById(R.id.webview)).getLastLoadedUrl()
                .startsWith("https://img.stubapi.example/pop/602.png?u=" + phone));

        String notice = "https://www.stubapi.example/notice/101.html";
        ContentSupport.openNotification("{\"heheda\":\"" + CommonWebActivity.class.getName() + "\",\"url\":\"" + notice + "\"}");
        CommonWebActivity common = ContentSupport.open(CommonWebActivity.class);
        assertEquals(notice, shadowOf((WebView) common.findViewById(R.id.web)).getLastLoadedUrl());

        ContentSupport.openNotification("{\"heheda\":\"" + SecurityAssuranceWebView.class.getName()
                + "\",\"url\":\"www.stubapi.example/safe/index.html\"}");
        assertTrue(ContentSupport.text(ContentSupport.open(SecurityAssuranceWebView.class)).startsWith("安全保障"));
    }
}
