/*
 * Turns WebViewActivity into the egg page by filling its url and title extras before the parent's
 * onCreate reads them, then sets result code 100 for the caller.
 */
package com.brarazo.android.investment.activity.function;

import android.os.Bundle;

import com.brarazo.android.investment.http.HttpClient;

/**
 * The treasure-chest ("egg") page the home tab opens once for a user who has an unopened one: a
 * WebViewActivity on the backend's egg page (loading it opens the egg) that answers 100, so the home
 * tab goes on with its pop-ups.
 */
public class WebViewEgg extends WebViewActivity {

    public static final int RESULT_EGG_CLOSED = 100;
    public static final String EGG_PAGE = "/html5/egg/index.html";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A caller that passes its own url keeps it, and gets no title from here.
        if (getIntent().getStringExtra("url") == null) {
            getIntent().putExtra("url", HttpClient.apiRoot("https://api.invest.example") + EGG_PAGE);
            getIntent().putExtra("title", "百宝箱");
        }
        super.onCreate(savedInstanceState);
        setResult(RESULT_EGG_CLOSED);
    }
}
