/*
 * Checks the product list on MainActivity, opened with the "licai" extra, against the products in
 * the ApiServer's State, and checks what a tap on a row starts. openList builds a new activity
 * each time and waits until the adapter has more than one item. It then measures and lays out the
 * RecyclerView so its rows exist as children, and row searches those children by their visible
 * text. The test runs once signed out and again after BuySupport.user(0) signs a user in, so the
 * same rows lead to different screens.
 */
package com.brarazo.android.investment.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.activity.earn.EarnProductDetailActivity;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.user.LoginActivity;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.bean.Earnbean;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubapi.ApiServer;
import stubapi.State;

/** The 理财 tab lists the products; a tap opens sign-in, the detail, or says a product is sold out. */
@RunWith(RobolectricTestRunner.class)
public class BrowseProductsTest {

    /**
     * Called again after signing in, so the taps act on an activity created in the new signed-in
     * state.
     */
    private static RecyclerView openList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("wby", "licai")).setup().get();
        final RecyclerView list = ((EasyRecyclerView) main.findViewById(R.id.recyclerView)).getRecyclerView();
        // More than one item means the products have arrived from the ApiServer.
        TestSupport.waitFor("products", () -> list.getAdapter().getItemCount() > 1);
        // Robolectric does not lay views out by itself. A 20000-pixel height makes every product
        // row a child, so row can reach titles far down the list.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The row of the product with this title. */
    private static RecyclerView.ViewHolder row(RecyclerView list, String title) {
        // Only children that exist after layout are searched, so a row outside the laid-out height
        // is reported as not listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestSupport.visibleText(list.getChildAt(i)).contains(title)) {
                return list.getChildViewHolder(list.getChildAt(i));
            }
        }
        throw new AssertionError(title + " not listed in:\n" + TestSupport.visibleText(list));
    }

    @Test
    public void listsProductsAndOpensDetailOrSignIn() {
        ApiServer api = TestSupport.api();
        Application app = RuntimeEnvironment.getApplication();
        // Forces the signed-out state, so the first tap must start LoginActivity.
        BaseApplication.loggedIn = false;
        RecyclerView list = openList();
        String shown = TestSupport.visibleText(list);
        for (State.Product p : api.state().products) {
            // Fresh products are checked by how the list begins, not by title: the text must open
            // with the 新手专享 heading followed by 10.00%.
            assertTrue(p.title + " in\n" + shown, p.fresh ? shown.startsWith("新手专享\n10.00%") : shown.contains(p.title));
        }
        row(list, "稳盈宝30天").itemView.performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        BuySupport.user(0);
        list = openList();
        row(list, "月月盈30天").itemView.performClick();
        // A sold-out product only shows this toast. No activity is started for it.
        assertEquals("该产品已售罄", ShadowToast.getTextOfLatestToast());
        row(list, "稳盈宝90天").itemView.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(EarnProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets the tapped product as the "bean" extra. Id "3" ties the 稳盈宝90天 row to
        // that product.
        assertEquals("3", ((Earnbean.ProductBean) detail.getParcelableExtra("bean")).getId());
    }
}
