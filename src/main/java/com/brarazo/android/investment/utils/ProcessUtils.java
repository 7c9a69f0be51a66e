/*
 * Returns the name of the running process by finding the entry in ActivityManager's
 * running-process list whose pid matches this process's pid, or an empty string if none matches.
 */
package com.brarazo.android.investment.utils;

import android.app.ActivityManager;
import android.content.Context;

public class ProcessUtils {

    public static String getCurrentProcessName(Context c){
        int pID = android.os.Process.myPid();
        String currentProcessName = "";
        ActivityManager manager = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            // Stops at the first entry whose pid equals this process's pid.
            if (processInfo.pid == pID) {
                currentProcessName = processInfo.processName;
                break;
            }
        }
        return currentProcessName;
    }
}
