/*
 * Converts JSON text into objects of a given class with one shared Gson instance. fromJson handles
 * a single object and fromJsonList a JSON array; both catch every exception, so a failure shows up
 * as a null or a short list rather than a thrown error.
 */
package com.brarazo.android.investment.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class JsonUtils {
    private static Gson gson;

    static {
        if (null == gson) {
            gson = new Gson();
        }
    }

    /**
     * 解析
     * 单个对象
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        // Stays null if parsing throws, so callers must handle a null result for bad input.
        T t = null;
        try {
            if (gson != null) {
                //用gson的方法
                t = gson.fromJson(json, cls);
            }
        } catch (Exception e) {
            LogUtils.e("dbg", "呵呵，解析出错了" + e);
        }
        return t;
    }

    /**
     * list<T>
     * 解析
     * 数组或者多个对象
     */
    public static <T> ArrayList<T> fromJsonList(String json, Class<T> cls) {
        //解析出list<T>
        ArrayList<T> tArrayList = new ArrayList<>();
        try {
            JsonParser parser = new JsonParser();
            JsonElement parsed = parser.parse(json);

            // A non-array root makes getAsJsonArray throw, giving an empty list. If an element
            // fails midway, the elements parsed before it remain in the returned list.
            for (JsonElement value : parsed.getAsJsonArray()) {
                //在 遍历添加
                tArrayList.add(gson.fromJson(value, cls));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tArrayList;
    }
}
