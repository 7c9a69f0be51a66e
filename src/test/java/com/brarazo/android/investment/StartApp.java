package com.brarazo.android.investment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TabHost;

import com.brarazo.android.investment.activity.guide.WelcomeActivity;
import com.brarazo.android.investment.activity.index.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The README's start command: the backend stand-in, then the launcher, followed to the main screen;
 * prints what each of the four tabs shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + TestSupport.api().root());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WelcomeActivity.SPLASH_TIME));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        System.out.println("WelcomeActivity opened " + next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        for (int i = 0; i < 4; i++) {
            tabs.setCurrentTab(i);
            long until = System.currentTimeMillis() + 1500;
            TestSupport.waitFor("tab " + i, () -> System.currentTimeMillis() > until);
            System.out.println("=== tab " + tabs.getCurrentTabTag() + " ===");
            System.out.print(TestSupport.visibleText(
                    main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag()).getView()));
        }
    }
}
