/*
 * Exercises the message centre: NoticeActivity shows per-list unread counts, NoticeListActivity
 * shows each list as a fragment tagged "frist", "second" or "third", and MessageDetailActivity
 * shows an opened item. Read state is checked on the client through the counts and row icons, and
 * on the server through the stub State. The helpers row, find and list wait for a fragment's
 * EasyRecyclerView, lay it out and locate rows by title, while icon reads the drawable resource a
 * row was given.
 */
package com.brarazo.android.investment.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.account.AccountSupport;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.index.MessageDetailActivity;
import com.brarazo.android.investment.activity.index.NoticeActivity;
import com.brarazo.android.investment.activity.index.NoticeListActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubapi.ApiServer;
import stubapi.State;

/** The message centre from the home message icon: its unread counts and its lists, read state kept. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @Test
    public void messageCentreCountsAndReadState() throws Exception {
        ApiServer api = TestSupport.api();
        String inviter = AccountSupport.register(api);
        AccountSupport.signIn(inviter, AccountSupport.PASSWORD);
        State.User user = api.state().user(inviter);
        // A second account registered with the first user's phone is followed, below, by a badge
        // of "2" and at least two rows on this user's "third" list.
        AccountSupport.register(api, inviter);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = ContentSupport.tab(main, "shouye");
        // The badge is filled after a backend answer, so it is polled rather than read once.
        TestSupport.waitFor("unread badge", () -> "2".equals(((TextView) home.findViewById(R.id.tv_index_msg)).getText().toString()));
        home.findViewById(R.id.rl_index_msg).performClick();
        ActivityController<NoticeActivity> hub = Robolectric.buildActivity(NoticeActivity.class,
                ContentSupport.started(NoticeActivity.class)).setup();
        TextView noticeCount = (TextView) hub.get().findViewById(R.id.tv_ptdt_count);
        int notices = api.state().publicNotices.size();
        TestSupport.waitFor("notice count", () -> String.valueOf(notices).equals(noticeCount.getText().toString()));

        hub.get().findViewById(R.id.ll_ptdt).performClick();
        EasyRecyclerView ptdt = list(ContentSupport.open(NoticeListActivity.class), "frist", notices);
        ContentSupport.row(ptdt, 0).performClick();
        String detail = ContentSupport.text(ContentSupport.open(MessageDetailActivity.class));
        assertTrue(detail, detail.contains(api.state().publicNotices.get(0).title));
        // Pausing and resuming makes the hub reload its counts, and the public notice count drops
        // by one after the first notice was opened.
        hub.pause().resume();
        TestSupport.waitFor("one read", () -> String.valueOf(notices - 1).equals(noticeCount.getText().toString()));

        hub.get().findViewById(R.id.ll_grxx).performClick();
        NoticeListActivity grxx = ContentSupport.open(NoticeListActivity.class);
        // Waits until the "third" list has at least two rows; row 1 is compared with the second
        // message the server holds for this user.
        EasyRecyclerView rows = list(grxx, "third", 2);
        List<State.Message> messages = api.state().messagesOf(user.id);
        assertTrue(TestSupport.visibleText(ContentSupport.row(rows, 1)).contains(messages.get(1).title));
        ContentSupport.row(rows, 1).performClick();
        // Opening a row reports it read: the clicked message's server status becomes "1", while
        // message 0 keeps "0" until the whole list is marked.
        TestSupport.waitFor("read on server", () -> "1".equals(messages.get(1).status));
        assertTrue(ContentSupport.text(ContentSupport.open(MessageDetailActivity.class)).contains(messages.get(1).content));
        assertEquals("0", messages.get(0).status);
        ((ViewGroup) grxx.findViewById(R.id.navigationBar)).getChildAt(2).performClick();
        // The navigation bar click on the preceding line marks the whole list read, and a server
        // unread count of 0 confirms that.
        TestSupport.waitFor("all read", () -> api.state().unreadCount(user) == 0);
    }

    /** Notices 15 and 5 on both lists: reading 15 leaves 5 unread, until the page is marked read or 5 is read. */
    @Test
    public void readIdsMatchWholeIds() throws Exception {
        ApiServer api = TestSupport.api();
        AccountSupport.signIn(AccountSupport.register(api), AccountSupport.PASSWORD);
        // "5" occurs inside "15", so only a comparison of whole ids keeps 5 unread after 15 is
        // read; both lists get the pair.
        for (List<State.Item> items : java.util.Arrays.asList(api.state().publicNotices, api.state().pushMessages)) {
            for (String id : new String[] {"15", "5"}) {
                State.Item item = new State.Item();
                item.id = id;
                item.title = item.content = "公告 " + id;
                // Dated three days back: 3 × 86,400,000 ms is 259,200,000 ms before now.
                item.insertTime = System.currentTimeMillis() - 3 * 86400000L;
                items.add(item);
            }
        }
        // Built without an Intent. The same hub serves both lists, so its counts are recounted on
        // each resume inside readFifteen.
        ActivityController<NoticeActivity> hub = Robolectric.buildActivity(NoticeActivity.class).setup();
        // Passes the list's full size, from which readFifteen expects one less on the badge once
        // 15 is read.
        NoticeListActivity ptdt = readFifteen(hub, R.id.ll_ptdt, R.id.tv_ptdt_count, "frist",
                R.drawable.ptdtai_icon, api.state().publicNotices.size());
        ((ViewGroup) ptdt.findViewById(R.id.navigationBar)).getChildAt(2).performClick();
        // After the navigation bar marks the page read, 5's row must switch to the read drawable.
        TestSupport.waitFor("page read", () -> icon(find(ptdt, "frist", "公告 5")) == R.drawable.yd_ptdtai_icon);

        NoticeListActivity zygg = readFifteen(hub, R.id.ll_zygg, R.id.tv_zygg_count, "second",
                R.drawable.zygg_icon, api.state().pushMessages.size());
        // Here 5 is opened itself instead of marking the page, and its row, found again, must show
        // the read icon.
        row(zygg, "second", "公告 5").performClick();
        assertEquals(R.drawable.yd_zygg_icon, icon(row(zygg, "second", "公告 5")));
    }

    /** Reads 15 on the hub entry's list and opens that list again: 5 shows unread there and in the badge. */
    private static NoticeListActivity readFifteen(ActivityController<NoticeActivity> hub, int entry, int badge,
                                                 String tag, int unreadIcon, int notices) {
        // The list is opened once to read 15, then opened again, so the second screen is built
        // with the read ids already stored.
        hub.get().findViewById(entry).performClick();
        row(ContentSupport.open(NoticeListActivity.class), tag, "公告 15").performClick();
        hub.get().findViewById(entry).performClick();
        NoticeListActivity again = ContentSupport.open(NoticeListActivity.class);
        // On the reopened list, 5 still has the unread icon.
        assertEquals(unreadIcon, icon(row(again, tag, "公告 5")));
        hub.pause().resume();
        TextView count = (TextView) hub.get().findViewById(badge);
        // With N notices and 15 read, the badge must show N - 1.
        TestSupport.waitFor("one read", () -> String.valueOf(notices - 1).equals(count.getText().toString()));
        // The reopened list is returned so the caller can go on acting on it.
        return again;
    }

    /**
     * Waits until the row exists, then looks it up again, because the waited condition does not
     * keep the view.
     */
    private static View row(NoticeListActivity screen, String tag, String title) {
        TestSupport.waitFor(title, () -> find(screen, tag, title) != null);
        return find(screen, tag, title);
    }

    /**
     * Returns null while the fragment or its view is missing, so it can be polled inside waitFor.
     */
    private static View find(NoticeListActivity screen, String tag, String title) {
        android.support.v4.app.Fragment page = screen.getSupportFragmentManager().findFragmentByTag(tag);
        if (page == null || page.getView() == null) {
            return null;
        }
        EasyRecyclerView list = (EasyRecyclerView) page.getView();
        // Called only to lay the list out; the loop then sees only rows that fit in the 5000-pixel
        // layout.
        ContentSupport.row(list, 0);
        for (int i = 0; i < list.getRecyclerView().getChildCount(); i++) {
            // Children without a title1 view are passed over.
            TextView t = (TextView) list.getRecyclerView().getChildAt(i).findViewById(R.id.title1);
            if (t != null && title.equals(t.getText().toString())) {
                return list.getRecyclerView().getChildAt(i);
            }
        }
        return null;
    }

    private static int icon(View row) {
        // A missing row gives 0, which the assertions compare against real resource ids;
        // getCreatedFromResId gives the id the drawable was loaded from.
        return row == null ? 0 : shadowOf(((ImageView) row.findViewById(R.id.icon1)).getDrawable()).getCreatedFromResId();
    }

    private static EasyRecyclerView list(NoticeListActivity screen, String tag, int rows) {
        // Waits both for the tagged fragment and for at least rows items; the cast takes the
        // fragment's root view to be the EasyRecyclerView.
        TestSupport.waitFor(tag + " rows", () -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((EasyRecyclerView) screen.getSupportFragmentManager().findFragmentByTag(tag).getView())
                .getRecyclerView().getAdapter().getItemCount() >= rows);
        return (EasyRecyclerView) screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }
}
