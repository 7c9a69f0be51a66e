package com.brarazo.android.investment.activity.function;

import android.os.Bundle;

/**
 * The treasure-chest ("egg") page the home tab opens once for a user who has one: a WebViewActivity
 * on the egg page that answers 100, so the home tab goes on with its pop-ups.
 */
public class WebViewEgg extends WebViewActivity {

    public static final int RESULT_EGG_CLOSED = 100;
    public static final String EGG_URL = "https://www.invest.example/events/newversion/egg/index.html";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getIntent().getStringExtra("url") == null) {
            getIntent().putExtra("url", EGG_URL);
            getIntent().putExtra("title", "百宝箱");
        }
        super.onCreate(savedInstanceState);
        setResult(RESULT_EGG_CLOSED);
    }
}
