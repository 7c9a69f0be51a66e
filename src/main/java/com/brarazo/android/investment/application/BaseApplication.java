/*
 * Sets up process-wide state when the app starts. onCreate stores the application context and a
 * main-looper handler in statics. It then installs a default uncaught-exception handler that logs
 * the trace, opens CrashActivity in a fresh task, and passes the exception on to whatever handler
 * was installed before. The public static flags are plain fields shared by the whole process; they
 * start at false, and returnScreen at 0, in every new process, and nothing here saves them.
 */
package com.brarazo.android.investment.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.brarazo.android.investment.activity.function.CrashActivity;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The application: holds the app context, a main-thread handler and the app-wide state flags, and
 * shows the crash screen for an uncaught exception.
 */
public class BaseApplication extends Application {

    /**
     * Null until onCreate runs. getAppContext and showCrash both depend on it.
     */
    private static Context appContext;
    private static Handler mainHandler;

    /** Signed in. */
    public static boolean loggedIn;
    public static boolean accountChanged;
    public static boolean pendingLogin;
    public static boolean cardJustBound;
    /** Just registered: the home tab shows the new-user dialog once. */
    public static boolean justRegistered;
    /** Where "back" goes from recharge, withdraw and card screens: 1, 3, 4, 5 or -1. */
    public static int returnScreen;
    public static boolean guideShown;
    public static boolean balanceChanged;
    public static boolean gesturePassed;
    /** The app's main screen is open. */
    public static boolean mainScreenOpen;
    public static boolean realNameVerified;
    public static boolean pushEnabled;
    public static boolean discoverLoading;
    public static boolean discoverLoaded;
    public static boolean vipChecked;
    public static boolean splashShown;
    public static boolean locationReady;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Bound to the main looper, so anything posted through getMainHandler runs on the UI
        // thread, whichever thread posts it.
        mainHandler = new Handler(Looper.getMainLooper());
        // Read before it is replaced, so the old handler can still be called afterwards.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                // The crash screen is started first because the earlier handler may end the
                // process, and nothing after it would then run.
                showCrash(ex);
                if (previous != null) {
                    previous.uncaughtException(thread, ex);
                }
            }
        });
    }

    /** Opens the crash screen with the exception's stack trace. */
    public static void showCrash(Throwable ex) {
        StringWriter trace = new StringWriter();
        // printStackTrace into a StringWriter turns the whole trace, causes included, into one
        // string used for both the log and the intent.
        ex.printStackTrace(new PrintWriter(trace));
        Log.e("BaseApplication", trace.toString());
        Intent intent = new Intent(appContext, CrashActivity.class);
        // CrashActivity gets the trace under the key "exception".
        intent.putExtra("exception", trace.toString());
        // NEW_TASK is required to start an activity from an application context. CLEAR_TASK drops
        // the existing task, so the crash screen stands alone.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // This throws if called before onCreate, because appContext is still null then.
        appContext.startActivity(intent);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }
}
