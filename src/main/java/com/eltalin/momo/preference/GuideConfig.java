/*
 * Persists one boolean per guide screen in the "guide_config" preferences, each false until set.
 * The class is a lazily built singleton whose constructor reads the preferences through
 * CustomeApplication.getInstance(), so getInstance must not run before that application object
 * exists. Each isX/setX pair reads and writes its own fixed key, and every setter goes through
 * put.
 */
package com.eltalin.momo.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltalin.momo.controller.CustomeApplication;

/**
 * 各页面的新手引导是否已经显示过。
 */
public class GuideConfig {
    /**
     * Built on the first getInstance call; the synchronized getter keeps two threads from creating
     * two instances.
     */
    private static GuideConfig instance;
    private final SharedPreferences prefs;

    private GuideConfig() {
        prefs = CustomeApplication.getInstance().getSharedPreferences("guide_config", Context.MODE_PRIVATE);
    }

    public static synchronized GuideConfig getInstance() {
        if (instance == null) {
            instance = new GuideConfig();
        }
        return instance;
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * following getBoolean already sees the new value.
     */
    private void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean isVoip() {
        return prefs.getBoolean("voip", false);
    }

    public void setVoip(boolean shown) {
        put("voip", shown);
    }

    public boolean isPostCanEvalue() {
        return prefs.getBoolean("post_can_evalue", false);
    }

    public void setPostCanEvalue(boolean shown) {
        put("post_can_evalue", shown);
    }

    public boolean isMineMenu() {
        return prefs.getBoolean("mine_menu", false);
    }

    public void setMineMenu(boolean shown) {
        put("mine_menu", shown);
    }

    public boolean isMakeMoney() {
        return prefs.getBoolean("make_money", false);
    }

    public void setMakeMoney(boolean shown) {
        put("make_money", shown);
    }

    public boolean isLordCenter() {
        return prefs.getBoolean("lord_center", false);
    }

    public void setLordCenter(boolean shown) {
        put("lord_center", shown);
    }

    public boolean isChat() {
        return prefs.getBoolean("chat", false);
    }

    public void setChat(boolean shown) {
        put("chat", shown);
    }
}
