/*
 * Holds a single boolean, "cut_image_enable", in the "params_config" preferences, readable and
 * writable from anywhere through the singleton. It defaults to false and keeps its last value
 * until it is set again.
 */
package com.eltalin.momo.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltalin.momo.controller.CustomeApplication;

/**
 * 跨页面传递的参数：选图后是否进入裁剪页。
 */
public class ParamsConfig {
    private static ParamsConfig instance;
    private final SharedPreferences prefs;

    private ParamsConfig() {
        prefs = CustomeApplication.getInstance().getSharedPreferences("params_config", Context.MODE_PRIVATE);
    }

    public static synchronized ParamsConfig getInstance() {
        if (instance == null) {
            instance = new ParamsConfig();
        }
        return instance;
    }

    public boolean isCutImageEnable() {
        return prefs.getBoolean("cut_image_enable", false);
    }

    public void setCutImageEnable(boolean enable) {
        prefs.edit().putBoolean("cut_image_enable", enable).apply();
    }
}
