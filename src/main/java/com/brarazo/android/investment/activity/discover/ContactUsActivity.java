/*
 * Builds the contact screen from the contact_us layout, titles the shared navigation bar, makes
 * its left button close the screen and makes the hotline text open the dialer.
 */
package com.brarazo.android.investment.activity.discover;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.view.NavigationBar;

/**
 * "联系我们": the customer hotline; a tap opens the dialer with the number.
 */
public class ContactUsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us);
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setNavigationTitle("联系我们");
        navigationBar.setLeftClickFinish(this);
        findViewById(R.id.tv_hotline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills the number into the dialer app and the user still places
                // the call, so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000123456")));
            }
        });
    }
}
