package com.valrenex.net.net.InterfaceManager;

import com.google.gson.reflect.TypeToken;
import com.valrenex.net.net.Api;
import com.valrenex.net.net.AppExecutors;
import com.valrenex.net.net.CacheUtils;
import com.valrenex.net.net.DataResponse;
import com.valrenex.net.net.event.AutoLoginEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads the server's configs and logs the account in; both run off the main thread.
 */
public class LoginInterface {

    /** The login answer's data. */
    private static class LoginVO {
        /**
         * Null when the answer has no features; saveUser then stores an empty list.
         */
        List<String> features;
    }

    public static void loadConfigs() {
        AppExecutors.runNetworkIO(LoginInterface::fetchConfigs);
    }

    /**
     * Loads the configs, then logs in; on success the account and its paid features are saved.
     * Posts an AutoLoginEvent either way.
     */
    public static void Login(String userName, String password) {
        AppExecutors.runNetworkIO(() -> {
            // Configs are loaded first, on the same thread, so the pay switch is current when
            // subscribers react to the login event.
            fetchConfigs();
            Map<String, String> body = new HashMap<>();
            body.put("userName", userName);
            body.put("password", password);
            DataResponse<LoginVO> response = Api.call("login", body, LoginVO.class);
            // Code 0 without data is also a failed login, and nothing is saved.
            boolean success = response.isSuccess() && response.getData() != null;
            if (success) {
                CacheUtils.saveUser(userName, password, response.getData().features);
            }
            // EventBus delivers on this network thread by default; subscribers that touch views
            // must move to the main thread.
            EventBus.getDefault().post(new AutoLoginEvent(success));
        });
    }

    private static void fetchConfigs() {
        DataResponse<Map<String, String>> response = Api.call("configs", null,
                new TypeToken<Map<String, String>>() {
                }.getType());
        // On failure the cached configs stay as they were.
        if (response.isSuccess() && response.getData() != null) {
            CacheUtils.saveConfigs(response.getData());
        }
    }
}
