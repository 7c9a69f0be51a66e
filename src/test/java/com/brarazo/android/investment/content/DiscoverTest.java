/*
 * Drives MainActivity's "faxian" tab against the stub API server, whose shared State supplies the
 * news the tab shows. The first test follows each entry to the screen it starts: the top news
 * slot, the all-news list, a school row and feedback. The second test shrinks the server's news
 * list, triggers a refresh, and restores the list in a finally block, because later tests in the
 * JVM share that state.
 */
package com.brarazo.android.investment.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.activity.discover.FinancingNewsActivity;
import com.brarazo.android.investment.activity.discover.SuggestionActivity;
import com.brarazo.android.investment.activity.function.WebViewActivity;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.index.MessageDetailActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubapi.ApiServer;
import stubapi.State;

/** The discover tab: news and the wealth school from the backend, each opening its page; feedback. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    @Test
    public void discoverTabShowsNewsAndOpensPages() {
        ApiServer api = TestSupport.api();
        State.Item first = api.state().news.get(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = ContentSupport.tab(main, "faxian");
        TextView news1 = (TextView) tab.findViewById(R.id.news1).findViewById(R.id.text1);
        RecyclerView school = (RecyclerView) tab.findViewById(R.id.rv);
        // The same news list feeds both parts of the tab, so the wait checks the first slot's
        // title and a school adapter count equal to the full news size.
        TestSupport.waitFor("discover news", () -> first.title.equals(news1.getText().toString())
                && school.getAdapter().getItemCount() == api.state().news.size());

        // Each click only queues a launch; ContentSupport.open then drains the queue and builds
        // the latest launch of the named screen.
        tab.findViewById(R.id.news1).performClick();
        String detail = ContentSupport.text(ContentSupport.open(MessageDetailActivity.class));
        assertTrue(detail, detail.contains(first.title) && detail.contains(first.content));

        tab.findViewById(R.id.rl_news).performClick();
        EasyRecyclerView all = (EasyRecyclerView) ContentSupport.open(FinancingNewsActivity.class).findViewById(R.id.h);
        TestSupport.waitFor("all news", () -> all.getRecyclerView().getAdapter().getItemCount() >= api.state().news.size());
        // Row 4 is the fifth laid-out row, so this needs at least five news items in the stub
        // state.
        assertTrue(TestSupport.visibleText(ContentSupport.row(all, 4)).contains(api.state().news.get(4).title));

        // A height spec of 0 is UNSPECIFIED mode with size 0, so the recycler measures to its
        // content; the layout then binds children so that child 1 exists to be clicked.
        school.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        school.layout(0, 0, 1080, 5000);
        school.getChildAt(1).performClick();
        WebViewActivity page = ContentSupport.open(WebViewActivity.class);
        assertTrue(ContentSupport.text(page).contains("财富学堂"));
        assertTrue(shadowOf(page.web).getLastLoadedUrl().startsWith("https://" + api.state().news.get(1).hdUrl + "?"));

        tab.findViewById(R.id.ll_yjfk).performClick();
        SuggestionActivity feedback = ContentSupport.open(SuggestionActivity.class);
        feedback.findViewById(R.id.btn_submit).performClick();
        // An empty suggestion only shows this toast and starts nothing.
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_suggestion)).setText("希望增加更多短期产品");
        feedback.findViewById(R.id.btn_submit).performClick();
        // With text entered, submit starts a chooser, and the Intent wrapped in its EXTRA_INTENT
        // carries the suggestion as EXTRA_TEXT.
        Intent mail = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("希望增加更多短期产品", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void fewerNewsOnRefreshHideTheLaterSlots() {
        ApiServer api = TestSupport.api();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = ContentSupport.tab(main, "faxian");
        // Waiting until the fourth slot is shown proves the full list was loaded, so hiding slots
        // 3 and 4 later is a visible change.
        TestSupport.waitFor("four news", () -> tab.findViewById(R.id.news4).isShown());
        List<State.Item> all = new ArrayList<>(api.state().news);
        // Keeps only the first two items; the copy in all holds the full list for the restore in
        // the finally block.
        api.state().news.subList(2, all.size()).clear();
        try {
            // A pull on the page, whose spinner animation Robolectric does not run, calls the tab's listener.
            ((SwipeRefreshLayout.OnRefreshListener) main.getSupportFragmentManager().findFragmentByTag("faxian")).onRefresh();
            // Both conditions must hold together, because the adapter count and the slot
            // visibility can update at different moments.
            TestSupport.waitFor("two news", () -> ((RecyclerView) tab.findViewById(R.id.rv)).getAdapter().getItemCount() == 2
                    && !tab.findViewById(R.id.news3).isShown());
            assertFalse(tab.findViewById(R.id.news4).isShown());
        } finally {
            // Clearing the list and re-adding every item puts the shared server list back in
            // place, even when an assertion above has failed.
            api.state().news.clear();
            api.state().news.addAll(all);
        }
    }
}
