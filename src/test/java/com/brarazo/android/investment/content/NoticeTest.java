package com.brarazo.android.investment.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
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
        AccountSupport.register(api, inviter);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = ContentSupport.tab(main, "shouye");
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
        hub.pause().resume();
        TestSupport.waitFor("one read", () -> String.valueOf(notices - 1).equals(noticeCount.getText().toString()));

        hub.get().findViewById(R.id.ll_grxx).performClick();
        NoticeListActivity grxx = ContentSupport.open(NoticeListActivity.class);
        EasyRecyclerView rows = list(grxx, "third", 2);
        List<State.Message> messages = api.state().messagesOf(user.id);
        assertTrue(TestSupport.visibleText(ContentSupport.row(rows, 1)).contains(messages.get(1).title));
        ContentSupport.row(rows, 1).performClick();
        TestSupport.waitFor("read on server", () -> "1".equals(messages.get(1).status));
        assertTrue(ContentSupport.text(ContentSupport.open(MessageDetailActivity.class)).contains(messages.get(1).content));
        assertEquals("0", messages.get(0).status);
        ((ViewGroup) grxx.findViewById(R.id.navigationBar)).getChildAt(2).performClick();
        TestSupport.waitFor("all read", () -> api.state().unreadCount(user) == 0);
    }

    private static EasyRecyclerView list(NoticeListActivity screen, String tag, int rows) {
        TestSupport.waitFor(tag + " rows", () -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((EasyRecyclerView) screen.getSupportFragmentManager().findFragmentByTag(tag).getView())
                .getRecyclerView().getAdapter().getItemCount() >= rows);
        return (EasyRecyclerView) screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }
}
