/*
 * Sets up a tab host with the four fragments in TABS order, labelled from NAMES and tagged from
 * TAGS, so the three arrays must stay the same length and in step. The tag in the extra "wby"
 * picks the tab, both at creation and in onNewIntent. BaseApplication.mainScreenOpen is true from
 * onCreate until onDestroy. Permission results are passed on to the fragments, and back needs two
 * presses within two seconds to close the screen.
 */
package com.brarazo.android.investment.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.fragment.discover.DiscoverFragment;
import com.brarazo.android.investment.fragment.earn.EarnProductFragment;
import com.brarazo.android.investment.fragment.homepage.HomePageFragment;
import com.brarazo.android.investment.fragment.homepage.MineFragment;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.ToastUtils;
import com.brarazo.android.investment.view.MyFragmentTabHost;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The main screen: four tabs (首页, 理财, 发现, 我的) switched by hide/show. The extra "wby" picks
 * the tab ("shouye" home, "licai" products), also when the screen is opened again.
 */
public class MainActivity extends BaseActivity {

    private static final String[] TAGS = {"shouye", "licai", "faxian", "wode"};
    private static final String[] NAMES = {"首页", "理财", "发现", "我的"};
    private static final Class<?>[] TABS = {HomePageFragment.class, EarnProductFragment.class,
            DiscoverFragment.class, MineFragment.class};

    private MyFragmentTabHost tabHost;
    private long lastBackTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BaseApplication.mainScreenOpen = true;
        tabHost = (MyFragmentTabHost) findViewById(android.R.id.tabhost);
        // R.id.zanwei is the container the tab fragments are placed in.
        tabHost.setup(this, getSupportFragmentManager(), R.id.zanwei);
        for (int i = 0; i < TABS.length; i++) {
            View indicator = AppUtils.inflateView(R.layout.tab_item);
            ((TextView) indicator.findViewById(R.id.name)).setText(NAMES[i]);
            TabHost.TabSpec spec = tabHost.newTabSpec(TAGS[i]).setIndicator(indicator);
            tabHost.addTab(spec, TABS[i], null);
        }
        selectTab(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the newest extras rather than those the screen
        // was first created with.
        setIntent(intent);
        selectTab(intent);
    }

    private void selectTab(Intent intent) {
        String tab = intent.getStringExtra("wby");
        // Without the extra, the current tab is kept.
        if (tab != null) {
            tabHost.setCurrentTabByTag(tab);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Tabs ask for permissions through this activity, so they get the result from here.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, fragments.toArray());
    }

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // lastBackTime starts at 0, so the first press only shows the hint. A second press 1500 ms
        // later finishes the screen, while one 2500 ms later shows the hint again and restarts the
        // window.
        if (now - lastBackTime > 2000) {
            lastBackTime = now;
            ToastUtils.show("再按一次退出程序");
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is cleared here so it is false once this screen is gone.
        BaseApplication.mainScreenOpen = false;
    }
}
