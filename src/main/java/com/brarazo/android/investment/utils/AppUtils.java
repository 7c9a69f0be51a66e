/*
 * Static helpers that all go through the context and main handler BaseApplication exposes:
 * resource lookups, package version and channel meta-data, screen metrics, network state, and
 * launching the two web activities by intent with the page address in the extra "url". Nothing
 * needs setting up beyond the application providing that context. No method keeps state apart from
 * the shared display-metrics field that the screen-size methods refresh.
 */
package com.brarazo.android.investment.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.brarazo.android.investment.activity.function.StaticWebPageActivity;
import com.brarazo.android.investment.activity.function.WebViewActivity;
import com.brarazo.android.investment.application.BaseApplication;

import java.util.Map;

public class AppUtils {

    /**
     * Shared cache of the display metrics. getScreenHeight and getScreenWidth overwrite it on
     * every call, so it holds the latest lookup, and no method reads it without refreshing it
     * first.
     */
    private static DisplayMetrics displayMetrics;

    public static Context getAppContext() {
        return BaseApplication.getAppContext();
    }

    public static Drawable getDrawable(int res){
        return getAppContext().getResources().getDrawable(res);
    }

    public static int getSdkVersion() {
        try {
            return Integer.valueOf(Build.VERSION.SDK_INT);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    public static int getColor(int resId) {
        return getAppContext().getResources().getColor(resId);
    }

    public static int parseColor(String colorString) {
        return Color.parseColor(colorString);
    }

    public static Handler getHandler() {
        return BaseApplication.getMainHandler();
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no active network at all; otherwise the active network's
        // availability flag decides.
        if (connectivityManager.getActiveNetworkInfo() != null) {
            return connectivityManager.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }

    /**
     * 得到版本名称
     *
     * @return 返回名称
     */
    public static String getVersionName() {
        try {
            PackageInfo info = getAppContext().getPackageManager().getPackageInfo(
                    getAppContext().getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // On a missing package the caller gets this fixed text rather than null;
            // getVersionCode falls back to 0 the same way.
            return "version_unknown";
        }
    }

    /**
     * 得到版本code
     *
     * @return 版本号
     */
    public static int getVersionCode() {
        try {
            PackageInfo info = getAppContext().getPackageManager().getPackageInfo(
                    getAppContext().getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static int getScreenHeight() {
        displayMetrics = getAppContext().getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    public static int getScreenWidth() {
        displayMetrics = getAppContext().getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    public static void openUrl(String url) {
        // Null or empty addresses start nothing.
        if (url == null || "".equals(url)) {
            return;
        }
            Intent intent;
            // This is a substring test in any letter case, anywhere in the URL, query included. Only
            // these image endings open the static page; everything else opens the web view.
            String lowerUrl = url.toLowerCase();
            if (lowerUrl.contains(".png") || lowerUrl.contains(".jpeg") || lowerUrl.contains(".jpg")) {
                intent = new Intent(getAppContext(), StaticWebPageActivity.class);
            } else {
                intent = new Intent(getAppContext(), WebViewActivity.class);
            }
            intent.putExtra("url", url);
            // Activities are started through the context from getAppContext rather than from an
            // activity, which Android only allows with FLAG_ACTIVITY_NEW_TASK; each launcher in
            // this class sets it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getAppContext().startActivity(intent);
    }

    /**
     * Opens the web view only for a non-empty url and passes the caller's type with it as the
     * extra "type"; an empty url does nothing.
     */
    public static void openWebView(String url,int type) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(getAppContext(), WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("type",type);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getAppContext().startActivity(intent);
        }
    }

    public static void openWebViewWithTitle(String url, String title) {
        Intent intent = new Intent(getAppContext(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title",title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getAppContext().startActivity(intent);
    }

    public static void openStaticPage(String url) {
        if (url == null || "".equals(url)) {
            return;
        }
        Intent intent = new Intent(getAppContext(), StaticWebPageActivity.class);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getAppContext().startActivity(intent);
    }

    /**
     * Builds a JSON-like text by string concatenation: each entry becomes "key":"value" with the
     * value quoted whatever its type, then the last comma is swapped for the closing brace. For
     * {a=1, b=x} the result is {"a":"1","b":"x"}, in the map's own iteration order. Null or empty
     * maps give the four-letter text null. The result is also written to the debug log.
     */
    public static String mapToString(Map<String, ?> map) {
        if (map == null || map.isEmpty()) {
            return "null";
        }
        String str = "{";
        for (Object key : map.keySet()) {
            str = str + "\"" + key + "\":\"" + map.get(key) + "\",";
        }
        str = str.substring(0, str.length() - 1) + "}";
        LogUtils.d("log",str);
        return str;
    }

    public static View inflateView(int res) {
        return View.inflate(getAppContext(), res, null);
    }

    /**
     * Reads the "WBY" meta-data entry of the application and left-pads it with zeros to three
     * characters: 5 becomes 005, 12 becomes 012, and 123 or longer stays as is, while an empty
     * value becomes 00. A missing entry makes get return null, so toString throws and the method
     * logs the error and returns an empty string.
     */
    public static String getChannelCode() {
        try {
            String c = getAppContext().getPackageManager().getApplicationInfo(getAppContext().getPackageName(), PackageManager.GET_META_DATA).metaData.get("WBY").toString();
            if (c.length() < 2) {
                return "00" + c.toString();
            } else if (c.length() >= 3) {
                return c.toString();
            } else {
                return "0" + c.toString();
            }

        } catch (Exception e) {
            Log.e("wby","呵呵"+e);
        }
        return "";
    }

    /**
     * 将空格替换为“丨”，null 返回空串
     */
    public static String encodeSpaces(String values) {
        if (values != null) {
            if (values.contains(" ")) {
                values=values.replace(" ","丨");
            }
        } else {
            values = "";
        }
        return values;
    }

    /**
     * 像素转换
     */
    public static int dpToPx(int dp) {
        // Adding 0.5 before the int cast rounds to nearest instead of truncating: 10 dp at density
        // 2.75 is 27.5 + 0.5 = 28 px.
        int px = (int) (dp * getAppContext().getResources().getDisplayMetrics().density + 0.5);
        return px;
    }

    /**
     * Scales a design size in dp to pixels by the display density.
     */
    public static int scaleSize(int size) {
        return dpToPx(size);
    }

    /**
     * Whether id stands whole in ids, the comma-separated list of read ids kept in the prefs, so a
     * listed 12 does not count as 1.
     */
    public static boolean isIdListed(String ids, Object id) {
        // Appending a comma lets the last entry match too. With ids ",3,12" and id 12, the test
        // looks for ",12," in ",3,12," and matches, while id 1 looks for ",1," and does not. id is
        // turned into text by string concatenation.
        return (ids + ",").contains("," + id + ",");
    }

    /**
     * The trade password as prefs "paypwd" keeps it and as it is compared there: its SHA-256 in hex,
     * never the password itself. Empty (no trade password set) and null are kept as they are.
     */
    public static String payPwdDigest(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            return pwd;
        }
        // okio's hex output is lowercase and always 64 characters, so the stored value has a fixed
        // length whatever the password length.
        return okio.ByteString.encodeUtf8(pwd).sha256().hex();
    }
}
