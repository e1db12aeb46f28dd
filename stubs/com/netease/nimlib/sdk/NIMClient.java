// Stand-in for the NetEase IM SDK's entry point (not served): one in-process IM cloud, services by class.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();
    private static Context context;
    private static SDKOptions options;
    private static boolean notificationOn = true;

    /**
     * Runs once as the app's process starts, so the SDK starts with no services, observers or call;
     * a non-null login info logs in at once, as an automatic login would.
     */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        synchronized (NIMClient.class) {
            services.clear();
        }
        NIMClient.context = context;
        NIMClient.options = options;
        if (loginInfo != null) {
            getService(AuthService.class).login(loginInfo);
        }
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            try {
                service = type.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("no such service: " + type.getName(), e);
            }
            services.put(type, service);
        }
        return (T) service;
    }

    public static StatusCode getStatus() {
        return getService(AuthService.class).getStatus();
    }

    /**
     * The stand-in shows no status-bar notification either way; the setting is only kept.
     */
    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }
}
