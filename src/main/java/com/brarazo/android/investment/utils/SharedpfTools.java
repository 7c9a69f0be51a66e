/*
 * Reads and writes the userinfo SharedPreferences file through a single lazily created instance.
 * It holds one shared editor and commits after every change. It stores the questionnaire score as
 * an int, and marker strings whose value equals their own key.
 */
package com.brarazo.android.investment.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedpfTools {
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * getInstance creates this once with the first context passed in; later calls return that same
     * instance whatever context they pass.
     */
    private static SharedpfTools instance;

    public SharedpfTools(Context context) {
        sp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // One editor is kept for the object's lifetime and reused by every setter below.
        editor = sp.edit();

    }

    public static SharedpfTools getInstance(Context context) {
        if (instance == null) {
            instance = new SharedpfTools(context);
        }
        return instance;
    }
    /**评估问卷的分数
     */
    public int getAppraisal() {
        return sp.getInt("appraisal",0);
    }
    /**评估问卷的分数
     * @param appraisal
     */
    public void setAppraisal(int appraisal) {
        editor.putInt("appraisal",appraisal);
        editor.commit();
    }
    public void putKey(String key) {
        // Stores the key as its own value, so a marker can be tested by comparing getValue(key)
        // with the key.
        editor.putString(key, key);
        editor.commit();
    }

    public String getValue(String key) {
        //返回的是字符串
        return sp.getString(key,"0");
    }

    public void removeKey(String key) {
        editor.remove(key);
        editor.commit();
    }
}
