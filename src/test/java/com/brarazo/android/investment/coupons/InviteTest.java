/*
 * Tests invitations end to end. From the mine tab it opens InviteGetGiftActivity and checks that
 * the share text ends with the user's id and channel. It then opens MyInvitePresentActivity and
 * expects a count of zero. Two users are registered with the first user's id as referrer, and the
 * list is refreshed by a simulated pull plus a direct onRefresh call. The screen must then show
 * two rewards whose notes appear in the list. The stub server's coupons with a nonzero fromId must
 * come from those two users, in registration order.
 */
package com.brarazo.android.investment.coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.account.AccountSupport;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.user.InviteGetGiftActivity;
import com.brarazo.android.investment.activity.user.MyInvitePresentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubapi.ApiServer;
import stubapi.State;

/** 邀请有礼: the share carries the user's invitation link; 我的奖励 lists the rewards of friends who joined by it. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    /** A downward pull on the view, as a finger does it. */
    private static void pull(View v) {
        // Every event shares the down time t while its event time grows with y, so the sequence
        // reads as one continuous drag.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        // y runs from 25 to 405 in steps of 20, which gives twenty MOVE events and carries the
        // finger about 400 pixels down from the press at y 5; the caller then expects the layout
        // to be refreshing.
        for (int y = 25; y <= 405; y += 20) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, 405, 0));
        // Idling the main looper runs whatever the touch handling posted before the caller checks
        // the state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void friendsJoiningByTheLinkShowAsRewards() {
        ApiServer api = TestSupport.api();
        String phone = AccountSupport.register(api);
        AccountSupport.signIn(phone, AccountSupport.PASSWORD);
        long id = api.state().user(phone).id;
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("wby", "wode")).setup().get();
        main.findViewById(R.id.ll_yqhy).performClick();
        InviteGetGiftActivity invite = Robolectric.buildActivity(InviteGetGiftActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        invite.findViewById(R.id.btn_share).performClick();
        // The share button starts a chooser, and the share Intent itself is the EXTRA_INTENT
        // nested inside it.
        Intent share = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?p=" + id + "&channel=9999"));

        invite.findViewById(R.id.tv_check).performClick();
        final MyInvitePresentActivity rewards = Robolectric.buildActivity(MyInvitePresentActivity.class,
                shadowOf(invite).getNextStartedActivity()).setup().get();
        final TextView count = (TextView) rewards.findViewById(R.id.tv_draw_count);
        // The count is filled from the server asynchronously, so the test polls until it reads 0
        // instead of asserting straight after setup.
        TestSupport.waitFor("no rewards yet", () -> "0".equals(count.getText().toString()));
        assertTrue(rewards.findViewById(R.id.keke).isShown());

        // Passing the user's id as the second argument registers each friend under that referrer;
        // later the test expects one coupon carrying that friend's id as fromId.
        String first = AccountSupport.register(api, String.valueOf(id));
        String second = AccountSupport.register(api, String.valueOf(id));
        SwipeRefreshLayout srl = (SwipeRefreshLayout) rewards.findViewById(R.id.srl_my_gift);
        pull(srl);
        assertTrue(srl.isRefreshing());
        // The spinner's end animation, which Robolectric does not draw, calls the listener: the screen.
        rewards.onRefresh();
        TestSupport.waitFor("two rewards", () -> "2".equals(count.getText().toString()));
        String shown = TestSupport.visibleText(rewards.findViewById(R.id.rcv_my_gift));
        List<Long> from = new ArrayList<>();
        for (State.Coupon c : api.state().couponsOf(id)) {
            // Only coupons tied to another user by a nonzero fromId count as rewards here; every
            // other coupon is skipped.
            if (c.fromId != 0) {
                from.add(c.fromId);
                assertTrue(shown, shown.contains(c.note));
            }
        }
        // The list must be first then second, so this assertion also depends on the order
        // couponsOf returns coupons in.
        assertEquals(Arrays.asList(api.state().user(first).id, api.state().user(second).id), from);
    }
}
