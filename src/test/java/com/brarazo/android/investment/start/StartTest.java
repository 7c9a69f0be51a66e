package com.brarazo.android.investment.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TabHost;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.activity.guide.WelcomeActivity;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.adapter.HomeListAdapter;
import com.brarazo.android.investment.bean.Earnbean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubapi.ApiServer;
import stubapi.State;

/** The launcher leads to the main screen, whose home tab is filled from the backend. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensHomeTabFilledFromBackend() {
        ApiServer api = TestSupport.api();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WelcomeActivity.SPLASH_TIME));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.rc);
        TestSupport.waitFor("home products", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        TextView users = (TextView) main.findViewById(R.id.tv_leijiuser);
        assertEquals(api.state().users.size() + "人", users.getText().toString());
        List<String> titles = new ArrayList<>();
        for (State.Product p : api.state().products) {
            titles.add(p.title);
        }
        List<Earnbean.ProductBean> shown = ((HomeListAdapter) list.getAdapter()).getData();
        for (Earnbean.ProductBean product : shown) {
            assertTrue(product.getTitle(), titles.contains(product.getTitle()));
        }
        assertTrue(TestSupport.visibleText(list).contains(shown.get(0).getTitle()));
    }

    @Test
    public void productsExtraOpensProductsTab() {
        TestSupport.api();
        Intent intent = new Intent().putExtra("wby", "licai");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        TabHost tabs = (TabHost) controller.get().findViewById(android.R.id.tabhost);
        assertEquals("licai", tabs.getCurrentTabTag());
        controller.newIntent(new Intent().putExtra("wby", "shouye"));
        assertEquals("shouye", tabs.getCurrentTabTag());
    }
}
