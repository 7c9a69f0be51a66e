/*
 * Wraps SharedPreferences with keys scoped to the current user. Every key except username and
 * isfrist is prefixed with the username stored under username in the qms file, whichever fileName
 * is passed. The composed key is checked against a fixed list of account-field names, and a match
 * is stored and read back as Base64. The raw variants bypass both the prefix and the encoding.
 * Every write uses commit, so the call blocks until the value is saved to disk.
 */
package com.brarazo.android.investment.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

public class PrefsUtils {

    /**
     * Captured once when the class loads, so the application context must already exist at that
     * point.
     */
    private static Context appContext = AppUtils.getAppContext();

    /**
     * @param fileName 文件名
     * @param key      Sharedpreference的键key
     * @param value    值
     */
    public static void putInt(String fileName, String key, int value) {
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The user prefix always comes from the qms file; with no stored username the prefix is
        // empty and keys are used as given.
        String username = getString("qms", "username");
        editor.putInt(username + key, value);
        editor.commit();
    }

    public static void putString(String fileName, String key, String value) {
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // username and isfrist are stored without a prefix. Without this exemption,
        // getString("qms","username") would itself look up a prefixed key and never end.
        if ("username".equals(key) || "isfrist".equals(key)) {
            editor.putString(key, value);
        } else {
            String username = getString("qms", "username");
            key = username + key;
            // The comparison uses the key after the username prefix has been added, and only a
            // match is Base64-encoded.
            if (value != null && ("paypwd".equals(key) || "totalinvest".equals(key) || "totalinvestwant".equals(key) || "leftmoney".equals(key) || "totalmoney".equals(key)
                || "totalprofit".equals(key)  || "totalprofitwant".equals(key) || "freezemoney".equals(key) || "freezemoneywant".equals(key)
                    )) {
                editor.putString(key, Base64.encodeToString(value.getBytes(), Base64.DEFAULT));
            } else {
                editor.putString(key, value);
            }
        }
        editor.commit();
    }

    public static void putBoolean(String fileName, String key, boolean value) {
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String username = getString("qms", "username");
        editor.putBoolean(username + key, value);
        editor.commit();
    }

    public static boolean getBoolean(String fileName, String key) {
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // A missing key reads as false.
        return sharedPreferences.getBoolean(getString("qms", "username") + key, false);
    }

    public static String getString(String fileName, String key) {
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // This early return ends the recursion: the nested getString("qms","username") call lands
        // here and reads the bare key.
        if ("username".equals(key) || "isfrist".equals(key)) {
            return sharedPreferences.getString(key, "");
        }
        String username = getString("qms", "username");
        key = username + key;
        if ("paypwd".equals(key) || "totalinvest".equals(key) || "totalinvestwant".equals(key) || "leftmoney".equals(key) || "totalmoney".equals(key)
                || "totalprofit".equals(key)  || "totalprofitwant".equals(key) || "freezemoney".equals(key) || "freezemoneywant".equals(key)

                ) {
            // A missing encoded key decodes from the empty default to an empty string.
            return new String(Base64.decode(sharedPreferences.getString(key, "").getBytes(), Base64.DEFAULT));
        } else {
            return sharedPreferences.getString(key, "");
        }
    }

    public static String getStringWithDefault(String fileName, String key, String defaultValue) {
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if ("username".equals(key) || "isfrist".equals(key)) {
            return sharedPreferences.getString(key, defaultValue);
        }
        String username = getString("qms", "username");
        key = username + key;
        if ("paypwd".equals(key) || "totalinvest".equals(key) || "totalinvestwant".equals(key) || "leftmoney".equals(key) || "totalmoney".equals(key)
                || "totalprofit".equals(key)  || "totalprofitwant".equals(key) || "freezemoney".equals(key) || "freezemoneywant".equals(key)

                ) {
            // The default value also passes through Base64 decoding in this branch, so a default
            // that is not valid Base64 makes the decode throw.
            return new String(Base64.decode(sharedPreferences.getString(key, defaultValue).getBytes(), Base64.DEFAULT));
        } else {
            return sharedPreferences.getString(key, defaultValue);
        }
    }


    public static boolean getBooleanWithDefault(String fileName, String key, boolean defaultValue) {
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        String username = getString("qms", "username");
        return sharedPreferences.getBoolean(username + key, defaultValue);
    }

    public static void remove(String fileName, String key) {
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Applies the same prefix rule as the setters, so remove clears exactly the key that
        // putString or putInt wrote.
        if ("username".equals(key) || "isfrist".equals(key)) {
        } else {
            String username = getString("qms", "username");
            key = username + key;
        }
        editor.remove(key).commit();
    }

    /**
     * Writes the key exactly as given, with no user prefix and no encoding.
     */
    public static void putRawString(String fileName, String key, String value) {
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }


    public static String getRawString(String fileName, String key, String defaultValue) {
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultValue);
    }
}
