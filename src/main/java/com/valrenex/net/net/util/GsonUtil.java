package com.valrenex.net.net.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One shared Gson for reading and writing JSON.
 */
public class GsonUtil {
    /**
     * Gson is thread-safe, so this one instance serves all network threads.
     */
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Type type) {
        // null or empty json gives null.
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
