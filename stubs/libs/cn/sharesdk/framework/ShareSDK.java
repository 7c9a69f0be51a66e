// Service stand-in: replaces Mob's cn.sharesdk.framework.ShareSDK (ShareSDK, not served by any registry).
// No share service is contacted; sharing goes through the system's share sheet (see OnekeyShare).
package cn.sharesdk.framework;

import android.content.Context;

/**
 * Initialisation entry point; it only keeps the application context.
 */
public class ShareSDK {

    private static Context context;

    public static void initSDK(Context context) {
        ShareSDK.context = context.getApplicationContext();
    }
}
