/*
 * Turns JSON text into an instance of the given class, using one Gson object shared by all calls.
 */
package com.welretra.wuhan.jade.utils;

import com.google.gson.Gson;

public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
