/*
 * Stores the request token and the session cookie as strings in the "network_config" preferences,
 * behind a lazily built singleton. UserConfig.saveLoginInfo writes the token here.
 */
package com.eltalin.momo.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltalin.momo.controller.CustomeApplication;

/**
 * 网络相关的本地设置：请求令牌与会话 cookie。
 */
public class NetworkConfig {
    private static NetworkConfig instance;
    private final SharedPreferences prefs;

    private NetworkConfig() {
        prefs = CustomeApplication.getInstance().getSharedPreferences("network_config", Context.MODE_PRIVATE);
    }

    public static synchronized NetworkConfig getInstance() {
        if (instance == null) {
            instance = new NetworkConfig();
        }
        return instance;
    }

    public String getToken() {
        // Null means no token has been saved yet.
        return prefs.getString("token", null);
    }

    public void setToken(String token) {
        prefs.edit().putString("token", token).apply();
    }

    public String getCookie() {
        // Defaults to an empty string rather than null, unlike getToken.
        return prefs.getString("cookie", "");
    }

    public void setCookie(String cookie) {
        prefs.edit().putString("cookie", cookie).apply();
    }
}
