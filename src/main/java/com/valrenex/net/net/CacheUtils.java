package com.valrenex.net.net;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.valrenex.net.net.constants.FeatureEnum;
import com.valrenex.net.net.constants.SysConfigEnum;
import com.valrenex.net.net.util.GsonUtil;
import com.valrenex.net.net.util.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the server's configs and the logged-in account (name, password, paid features) in the
 * app's preferences, so that they are at hand at once on the next start.
 */
public class CacheUtils {
    private static final String KEY_CONFIGS = "net_configs";
    private static final String KEY_USER = "net_user_name";
    private static final String KEY_PASSWORD = "net_password";
    private static final String KEY_FEATURES = "net_features";
    /** The server's pay switch: "true" means paid features must be bought. */
    private static final String CONFIG_NEED_PAY = "is_need_pay";

    static Context context;
    static String application;
    /**
     * Both fields are only ever replaced whole, never changed in place. Through volatile, readers
     * on other threads always see a complete map or set.
     */
    private static volatile Map<String, String> configs = new HashMap<>();
    private static volatile Set<String> features = new HashSet<>();

    public static class UserPassword {
        private final String userName;
        private final String password;

        UserPassword(String userName, String password) {
            this.userName = userName;
            this.password = password;
        }

        public String getUserName() {
            return userName;
        }

        public String getPassword() {
            return password;
        }
    }

    /**
     * Must run before any other use. It sets the preference file, and also the context and package
     * name that Api and BaseDto read.
     */
    public static void init(Context ctx) {
        // The application context, when there is one, keeps the static field from holding an
        // activity.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        application = context.getPackageName();
        SharePreferenceUtils.init(context);
        Map<String, String> savedConfigs = GsonUtil.fromJson((String) SharePreferenceUtils.get(KEY_CONFIGS, "{}"),
                new TypeToken<Map<String, String>>() {
                }.getType());
        // Gson can return null, for example for a stored "null", so both results fall back to
        // empty.
        configs = savedConfigs != null ? savedConfigs : new HashMap<>();
        List<String> savedFeatures = GsonUtil.fromJson((String) SharePreferenceUtils.get(KEY_FEATURES, "[]"),
                new TypeToken<List<String>>() {
                }.getType());
        features = savedFeatures != null ? new HashSet<>(savedFeatures) : new HashSet<>();
    }

    public static void saveConfigs(Map<String, String> newConfigs) {
        // The map is copied, so later changes to the caller's map do not reach the cache. A null
        // map throws NullPointerException.
        configs = new HashMap<>(newConfigs);
        SharePreferenceUtils.put(KEY_CONFIGS, GsonUtil.toJson(configs));
    }

    public static void saveUser(String userName, String password, List<String> paidFeatures) {
        SharePreferenceUtils.put(KEY_USER, userName);
        SharePreferenceUtils.put(KEY_PASSWORD, password);
        // A null list is saved as empty, and canUse is then false for every feature.
        List<String> list = paidFeatures != null ? paidFeatures : new ArrayList<>();
        features = new HashSet<>(list);
        SharePreferenceUtils.put(KEY_FEATURES, GsonUtil.toJson(list));
    }

    /** The saved account; the user name is empty when none is saved. */
    public static UserPassword getUserPassword() {
        // The password is empty as well when none is saved.
        return new UserPassword((String) SharePreferenceUtils.get(KEY_USER, ""),
                (String) SharePreferenceUtils.get(KEY_PASSWORD, ""));
    }

    public static String getConfig(String key, String defaultValue) {
        String value = configs.get(key);
        return value != null ? value : defaultValue;
    }

    /** 0 when the config is missing or not a number. */
    public static int getConfigInt(SysConfigEnum config) {
        try {
            // Surrounding spaces are allowed: " 42 " gives 42, while "4.5" or "" gives 0.
            return Integer.parseInt(getConfig(config.getKey(), "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Pay is required unless the server's switch says "false" (also before any config arrived). */
    public static boolean isNeedPay() {
        // Only the text "false", in any case, turns pay off. "FALSE" does; "0" or "no" do not.
        return !"false".equalsIgnoreCase(getConfig(CONFIG_NEED_PAY, "true"));
    }

    /** Whether the logged-in user owns the paid feature. */
    public static boolean canUse(FeatureEnum feature) {
        // Matched by enum name, so the server's feature text must be exactly "MAP_VR".
        return features.contains(feature.name());
    }
}
