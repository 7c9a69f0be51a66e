/*
 * Saves news articles from their MessageDetailActivity screens: first the discover tab's first
 * item, then the fourth row of the FinancingNewsActivity list. It then checks that
 * CollectionActivity lists both, and that unsaving from a detail opened from that list removes the
 * article. ContentSupport opens the activities that were started and reaches list rows. saveButton
 * waits until the detail's right bar button shows a given label, so each tap acts on a settled
 * screen. The first detail is reused after sign-in, so its button has to change state without the
 * screen being reopened.
 */
package com.brarazo.android.investment.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.account.AccountSupport;
import com.brarazo.android.investment.activity.discover.FinancingNewsActivity;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.index.MessageDetailActivity;
import com.brarazo.android.investment.activity.user.CollectionActivity;
import com.brarazo.android.investment.activity.user.LoginActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubapi.ApiServer;
import stubapi.State;

/** My collection: articles saved from their detail screens, listed in 我的收藏, unsaved from the list's own detail. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    @Test
    public void articlesSavedListedAndUnsaved() {
        ApiServer api = TestSupport.api();
        List<State.Item> news = api.state().news;
        String phone = AccountSupport.register(api);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View discover = ContentSupport.tab(main, "faxian");
        TextView news1 = (TextView) discover.findViewById(R.id.news1).findViewById(R.id.text1);
        // Waits until the discover tab shows the first news title, so the tap on news1 opens that
        // article.
        TestSupport.waitFor("discover news", () -> news.get(0).title.equals(news1.getText().toString()));
        discover.findViewById(R.id.news1).performClick();
        MessageDetailActivity first = ContentSupport.open(MessageDetailActivity.class);
        saveButton(first, "收藏").performClick(); // signed out
        // With no user signed in, the save tap starts LoginActivity instead of saving.
        ContentSupport.started(LoginActivity.class);

        AccountSupport.signIn(phone, AccountSupport.PASSWORD);
        saveButton(first, "收藏").performClick();
        // The label turning to 取消收藏 confirms that the save went through.
        saveButton(first, "取消收藏");
        discover.findViewById(R.id.rl_news).performClick();
        EasyRecyclerView all = (EasyRecyclerView) ContentSupport.open(FinancingNewsActivity.class).findViewById(R.id.h);
        // Waits until every news item is in the adapter, so row 3 exists.
        TestSupport.waitFor("all news", () -> all.getRecyclerView().getAdapter().getItemCount() >= news.size());
        ContentSupport.row(all, 3).performClick();
        saveButton(ContentSupport.open(MessageDetailActivity.class), "收藏").performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        ContentSupport.tab(main, "wode").findViewById(R.id.ll_wdsc).performClick();
        EasyRecyclerView list = (EasyRecyclerView) ContentSupport.open(CollectionActivity.class).findViewById(R.id.h);
        // Waiting for the fourth article's title means the list has loaded. The article saved
        // first is expected in row 0.
        TestSupport.waitFor("two saved", () -> shown(list).contains(news.get(3).title));
        assertTrue(TestSupport.visibleText(ContentSupport.row(list, 0)).contains(news.get(0).title));

        ContentSupport.row(list, 0).performClick();
        MessageDetailActivity fromList = ContentSupport.open(MessageDetailActivity.class);
        assertTrue(ContentSupport.text(fromList).contains(news.get(0).content));
        // Unsaving from the detail reloads the list behind it, so the first article drops out and
        // the fourth moves up to row 0.
        saveButton(fromList, "取消收藏").performClick();
        TestSupport.waitFor("list reloaded", () -> !shown(list).contains(news.get(0).title));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertTrue(TestSupport.visibleText(ContentSupport.row(list, 0)).contains(news.get(3).title));
    }

    /**
     * Reads only the rows that exist once the list has been laid out.
     */
    private static String shown(EasyRecyclerView list) {
        ContentSupport.row(list, 0); // lays the rows out
        return TestSupport.visibleText(list.getRecyclerView());
    }

    /** The detail's right bar button once it shows the label. */
    private static View saveButton(MessageDetailActivity detail, String label) {
        // The right bar button is the navigation bar's third child. It is cast to TextView to read
        // its label.
        View button = ((ViewGroup) detail.findViewById(R.id.navigationBar)).getChildAt(2);
        // Polls until the label matches, so a caller that gets the button back knows the screen is
        // in that state.
        TestSupport.waitFor(label, () -> label.equals(((TextView) button).getText().toString()));
        return button;
    }
}
