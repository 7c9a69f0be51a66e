/*
 * Test helpers for the content tests. They read the activity launches that Robolectric records on
 * the application and open the launched screen with its real Intent. They also switch MainActivity
 * tabs, lay out list rows so they can be clicked, and deliver JPush notification-opened
 * broadcasts. The started-activity queue is shared, and next() and started() remove what they
 * read, so a test calls them right after the action that causes the launch.
 */
package com.brarazo.android.investment.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers of the content area: following the Intents the app starts from its context. */
final class ContentSupport {

    /**
     * No instances: every helper is static.
     */
    private ContentSupport() {
    }

    /** The next activity Intent started through the application context. */
    static Intent next() {
        // getNextStartedActivity removes the Intent it returns from the queue, so each call sees
        // the launch after the previous one; the assert fails the test when nothing was started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("an activity was started", next);
        return next;
    }

    /** The latest started Intent for the given screen (earlier ones are passed over). */
    static Intent started(Class<?> screen) {
        Intent found = null;
        Intent next;
        // Drains the whole queue and keeps the last match: with queued launches [A, B, A2] and
        // screen A, it returns A2 and leaves the queue empty.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Launches without a component, such as choosers or implicit Intents, are skipped
            // rather than dereferenced.
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                found = next;
            }
        }
        assertNotNull(screen.getSimpleName() + " was started", found);
        return found;
    }

    /** Opens the screen the app last started. */
    static <T extends Activity> T open(Class<T> screen) {
        // Building with the started Intent hands its extras to onCreate; setup() runs the activity
        // through create, start, resume and visible.
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    /** Switches the main screen to a tab and returns the tab's fragment view. */
    static android.view.View tab(com.brarazo.android.investment.activity.index.MainActivity main, String tag) {
        ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        // The tab switch commits its fragment through the main looper, so idling is needed before
        // findFragmentByTag can return it; an unknown tag throws a NullPointerException here.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The list's row at the position, after laying the list out as a screen would. */
    static android.view.View row(com.jude.easyrecyclerview.EasyRecyclerView list, int position) {
        android.view.View v = list.getRecyclerView();
        // Robolectric does not lay views out on its own, so this measures the recycler at exactly
        // 1080 by 5000 and lays it out to bind rows. getChildAt then matches the adapter position
        // only while the list is unscrolled and the rows fit in 5000 pixels.
        v.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(5000, android.view.View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 5000);
        return list.getRecyclerView().getChildAt(position);
    }

    /** JPush's "notification opened" broadcast with the given extras JSON, delivered to the app's receiver. */
    static void openNotification(String extras) {
        // setPackage limits delivery to this app's receivers, and sendBroadcast only queues the
        // broadcast, so the idle that follows is what runs the receiver.
        Intent opened = new Intent(cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_OPENED)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA, extras);
        RuntimeEnvironment.getApplication().sendBroadcast(opened);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Returns all visible text of the activity's whole window, as collected by
     * TestSupport.visibleText from the decor view.
     */
    static String text(Activity a) {
        return com.brarazo.android.investment.TestSupport.visibleText(a.getWindow().getDecorView());
    }
}
