/*
 * Card-voucher screen with three tabs for unused, used and expired vouchers, each backed by its
 * own fragment class. onCreate wires the navigation bar so the left button closes the screen and
 * the right button opens the explanation page. It then builds the tab host, adding each tab with
 * an inflated label view and a Bundle whose "key" repeats the label. The host is kept in a static
 * field so selectTab can switch tabs from outside once onCreate has run.
 */
package com.brarazo.android.investment.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.activity.function.CardExplainActivity;
import com.brarazo.android.investment.fragment.homepage.MyCard_Fragmentv1;
import com.brarazo.android.investment.fragment.homepage.MyCard_Fragmentv2;
import com.brarazo.android.investment.fragment.homepage.MyCard_Fragmentv3;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.view.MyFragmentTabHost;
import com.brarazo.android.investment.view.NavigationBar;

/**
 * 我的卡券
 */
public class MyCardActivity extends BaseActivity {

    private NavigationBar navigationBar;
    /**
     * Static, so it refers to the host of the most recently created instance and outlives that
     * activity.
     */
    private static MyFragmentTabHost tabHost;

    /**
     * Ignores a null or empty tag, and ignores calls made before any onCreate; a valid tag is one
     * of the three label strings used as tab tags below.
     */
    public static void selectTab(String tabId) {
        if (tabId != null && !"".equals(tabId) && tabHost != null) {
            tabHost.setCurrentTabByTag(tabId);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_mycard);

        navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setNavigationBarListener(new NavigationBar.NavigationListener() {
            @Override
            public void navigationLeft() {
                MyCardActivity.this.finish();
            }

            @Override
            public void navigationRight() {
                Intent cardExplain = new Intent();
                cardExplain.setClass(AppUtils.getAppContext(), CardExplainActivity.class);
                startActivity(cardExplain);

            }
        });
        tabHost = (MyFragmentTabHost) this.findViewById(android.R.id.tabhost);
        // Fragments are placed into the R.id.zanwei container through the support fragment
        // manager; setup must run before addTab.
        tabHost.setup(this, getSupportFragmentManager(), R.id.zanwei);
        // The tag, the label text and the bundle key all hold the same string, so selectTab
        // callers pass the text the user sees.
        Bundle param1 = new Bundle();
        param1.putString("key", "未使用");
        View vw1 = AppUtils.inflateView(R.layout.tab_item);
        TextView tv1 = (TextView) vw1.findViewById(R.id.name);
        tv1.setText("未使用");
        tabHost.addTab(tabHost.newTabSpec("未使用").setIndicator(vw1), MyCard_Fragmentv1.class, param1);
        Bundle param2 = new Bundle();
        param2.putString("key", "已使用");
        View vw2 = AppUtils.inflateView(R.layout.tab_item);
        TextView tv2 = (TextView) vw2.findViewById(R.id.name);
        tv2.setText("已使用");
        tabHost.addTab(tabHost.newTabSpec("已使用").setIndicator(vw2), MyCard_Fragmentv2.class, param2);
        Bundle param3 = new Bundle();
        param3.putString("key", "已失效");
        View vw3 = AppUtils.inflateView(R.layout.tab_item);
        TextView tv3 = (TextView) vw3.findViewById(R.id.name);
        tv3.setText("已失效");
        tabHost.addTab(tabHost.newTabSpec("已失效").setIndicator(vw3), MyCard_Fragmentv3.class, param3);

    }

}
