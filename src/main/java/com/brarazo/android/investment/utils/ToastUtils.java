/*
 * Shows centred messages through one shared Toast that is created on first use and reused
 * afterward. A new message replaces the current text instead of queueing a second toast.
 */
package com.brarazo.android.investment.utils;

import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Built with the application context on the first call and kept for the life of the process.
     */
    private static Toast toast;

    public static void show(String message) {
        if (toast == null) {
            // On the very first call the toast is built and shown whatever the message is,
            // including null or empty.
            toast = Toast.makeText(AppUtils.getAppContext(), message, Toast.LENGTH_LONG);
        } else {
            // On later calls a null or empty message returns without showing, and the previous
            // text stays unchanged.
            if (message == null) {
                return;
            } else if (message.equals("")) {
                return;
            }
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showWithDuration(String message,int duration) {
        if (toast == null) {
            toast = Toast.makeText(AppUtils.getAppContext(), message, duration);
        } else {
            if (message == null) {
                return;
            } else if (message.equals("")) {
                return;
            }
            toast.setText(message);
            // duration is passed straight to the Toast, so it should be LENGTH_SHORT or
            // LENGTH_LONG.
            toast.setDuration(duration);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
