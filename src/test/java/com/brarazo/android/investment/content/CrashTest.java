/*
 * Throws an uncaught exception on a separate thread, then opens the crash screen the app started.
 * It checks that the screen shows its heading and the exception's class name with its message.
 */
package com.brarazo.android.investment.content;

import static org.junit.Assert.assertTrue;

import com.brarazo.android.investment.activity.function.CrashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An uncaught exception opens the crash screen with its text. */
@RunWith(RobolectricTestRunner.class)
public class CrashTest {

    @Test
    public void uncaughtExceptionShowsCrashScreen() throws Exception {
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("余额读取失败");
        });
        worker.start();
        // Joining ensures the uncaught-exception handler has finished and queued the crash screen
        // launch before started() looks for it.
        worker.join();
        CrashActivity crash = ContentSupport.open(CrashActivity.class);
        String shown = ContentSupport.text(crash);
        assertTrue(shown, shown.contains("应用不小心发生了崩溃") && shown.contains("IllegalStateException: 余额读取失败"));
    }
}
