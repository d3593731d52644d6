/*
 * Thin wrapper over one private preferences file: callers pass and get Object, and the runtime
 * type picks the typed getter or setter.
 */
package com.valrenex.net.net.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences; values keep the type of the default given to get (Boolean, Integer,
 * Long, Float, else String). Ready once CacheUtils.init has run.
 */
public class SharePreferenceUtils {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        // Must run before any get or put, as prefs stays null until then.
        prefs = context.getSharedPreferences("net_cache", Context.MODE_PRIVATE);
    }

    public static Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) return prefs.getBoolean(key, (Boolean) defaultValue);
        if (defaultValue instanceof Integer) return prefs.getInt(key, (Integer) defaultValue);
        if (defaultValue instanceof Long) return prefs.getLong(key, (Long) defaultValue);
        if (defaultValue instanceof Float) return prefs.getFloat(key, (Float) defaultValue);
        // Any other default, null included, reads a String; for example, get("net_configs", "{}")
        // gives the stored JSON or "{}".
        return prefs.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, value == null ? null : value.toString());
        // apply updates memory at once and writes the file in the background, so a later get sees
        // the value.
        editor.apply();
    }
}
