/*
 * Shows the welcome layout and waits SPLASH_TIME (1500 ms) on a handler. It then starts the main
 * screen and, when the launching intent carries a page, opens that page on top, and closes itself.
 */
package com.brarazo.android.investment.activity.guide;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.activity.function.StaticWebPageActivity;
import com.brarazo.android.investment.activity.function.WebViewActivity;
import com.brarazo.android.investment.activity.index.MainActivity;

/**
 * The launcher: a short splash, then the main screen. A notification opened while the app was
 * closed hands its page on as "url1" (static page) or "url2" (web page), opened after the main screen.
 */
public class WelcomeActivity extends BaseActivity {

    public static final long SPLASH_TIME = 1500;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                openMain();
            }
        }, SPLASH_TIME);
    }

    private void openMain() {
        // The main screen starts first, so the page opened next lands above it and going back from
        // the page leaves the user on the main screen.
        startActivity(new Intent(this, MainActivity.class));
        String url1 = getIntent().getStringExtra("url1");
        String url2 = getIntent().getStringExtra("url2");
        // url1 wins when both are set; an empty string counts as absent.
        if (url1 != null && !url1.equals("")) {
            startActivity(new Intent(this, StaticWebPageActivity.class).putExtra("url", url1));
        } else if (url2 != null && !url2.equals("")) {
            startActivity(new Intent(this, WebViewActivity.class).putExtra("url", url2));
        }
        finish();
    }
}
