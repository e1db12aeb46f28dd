/*
 * App-wide settings in the "system_config" preferences, behind a lazily built singleton: version
 * data, a server clock offset, notification switches, per-key permission flags, the privacy lock
 * password, exchange rates, a call fee and unread counters. Most members are a getter and setter
 * over one fixed key, with each write committed through edit() and apply. Two groups carry logic.
 * recordServerTime and getCurrentServerTime share the stored "time_offset". The updateUnread
 * methods increment or reset an integer counter in place.
 */
package com.eltalin.momo.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltalin.momo.controller.CustomeApplication;

/**
 * 应用级设置：版本、服务器时间差、通知开关、权限提示、未读数、隐私锁密码、服务器下发的系统配置。
 */
public class SystemConfig {
    private static SystemConfig instance;
    private final SharedPreferences prefs;

    private SystemConfig() {
        prefs = CustomeApplication.getInstance().getSharedPreferences("system_config", Context.MODE_PRIVATE);
    }

    public static synchronized SystemConfig getInstance() {
        if (instance == null) {
            instance = new SystemConfig();
        }
        return instance;
    }

    /**
     * Returns a fresh editor on each call; nothing is stored until the caller calls apply.
     */
    private SharedPreferences.Editor edit() {
        return prefs.edit();
    }

    /** 记下服务器时间与本机时间之差 */
    public void recordServerTime(long serverTimeMillis) {
        // Stores only the difference, so the correction keeps working as the device clock runs on.
        // Example: server time 1000500 and device time 1000000 give an offset of 500.
        edit().putLong("time_offset", serverTimeMillis - System.currentTimeMillis()).apply();
    }

    /** 按服务器时间差校正后的当前时间，毫秒 */
    public long getCurrentServerTime() {
        // Adds the stored offset to the device time. Before any recordServerTime call the offset
        // is 0, so this equals System.currentTimeMillis(). Continuing the example, a device time
        // of 1002000 yields 1002500.
        return System.currentTimeMillis() + prefs.getLong("time_offset", 0L);
    }

    public int getVersionCode() {
        return prefs.getInt("version_code", 0);
    }

    public void setVersionCode(int versionCode) {
        edit().putInt("version_code", versionCode).apply();
    }

    public String getVersionName() {
        return prefs.getString("version_name", null);
    }

    public void setVersionName(String versionName) {
        edit().putString("version_name", versionName).apply();
    }

    /** 服务器上的最新版本号 */
    public int getSystemHeightVersionCode() {
        return prefs.getInt("system_height_version_code", 0);
    }

    public void setSystemHeightVersionCode(int versionCode) {
        edit().putInt("system_height_version_code", versionCode).apply();
    }

    public boolean isForceUpdate() {
        return prefs.getBoolean("force_update", false);
    }

    public void setForceUpdate(boolean force) {
        edit().putBoolean("force_update", force).apply();
    }

    public int getHideMainMenu() {
        return prefs.getInt("hide_main_menu", 0);
    }

    public void setHideMainMenu(int hide) {
        edit().putInt("hide_main_menu", hide).apply();
    }

    public String getSplashRemoteUrl() {
        return prefs.getString("splash_remote_url", null);
    }

    public void setSplashRemoteUrl(String url) {
        edit().putString("splash_remote_url", url).apply();
    }

    public void setSplashLocalUrl(String path) {
        edit().putString("splash_local_url", path).apply();
    }

    public String getChannelName() {
        return prefs.getString("channel_name", null);
    }

    public void setChannelName(String channelName) {
        edit().putString("channel_name", channelName).apply();
    }

    public String getPushId() {
        return prefs.getString("push_id", null);
    }

    public boolean isSettingNotify() {
        // The notify, voice and shake switches default to true; the other flags here default to
        // false.
        return prefs.getBoolean("setting_notify", true);
    }

    public void setSettingNotify(boolean on) {
        edit().putBoolean("setting_notify", on).apply();
    }

    public boolean isSettingVoice() {
        return prefs.getBoolean("setting_voice", true);
    }

    public void setSettingVoice(boolean on) {
        edit().putBoolean("setting_voice", on).apply();
    }

    public boolean isSettingShake() {
        return prefs.getBoolean("setting_shake", true);
    }

    public void setSettingShake(boolean on) {
        edit().putBoolean("setting_shake", on).apply();
    }

    /** 某项权限说明是否已被用户同意 */
    public boolean getPermission(String key) {
        // Caller-chosen keys share these preferences with the fixed keys in this class, so they
        // must differ from them. A key never set reads as false.
        return prefs.getBoolean(key, false);
    }

    public void setPermission(String key, boolean granted) {
        edit().putBoolean(key, granted).apply();
    }

    /** 隐私保护密码，未开启时为 null */
    public String getPasswordLocknum() {
        // Passing null to setPasswordLocknum removes the key, as Editor.putString does with null,
        // and this getter then returns null again.
        return prefs.getString("password_locknum", null);
    }

    public void setPasswordLocknum(String password) {
        edit().putString("password_locknum", password).apply();
    }

    public void setNotifyCompleteInfo(boolean notify) {
        edit().putBoolean("notify_complete_info", notify).apply();
    }

    public int getFlowerExchange() {
        return prefs.getInt("flower_exchange", 0);
    }

    public void setFlowerExchange(int exchange) {
        edit().putInt("flower_exchange", exchange).apply();
    }

    public void setUmoneyExchange(int exchange) {
        edit().putInt("umoney_exchange", exchange).apply();
    }

    /** 高质量通话每分钟的附加费（U币） */
    public int getHeightQualityFee() {
        return prefs.getInt("height_quality_fee", 0);
    }

    public void setHeightQualityFee(int fee) {
        edit().putInt("height_quality_fee", fee).apply();
    }

    /**
     * Unread counts read as 0 when never set.
     */
    public int getUnreadReplyMe() {
        return prefs.getInt("unread_reply_me", 0);
    }

    public int getUnreadReferMe() {
        return prefs.getInt("unread_refer_me", 0);
    }

    public void updateUnreadReplyMe(boolean increase) {
        updateUnread("unread_reply_me", increase);
    }

    public void updateUnreadReferMe(boolean increase) {
        updateUnread("unread_refer_me", increase);
    }

    public void updateUnreadMyReply(boolean increase) {
        updateUnread("unread_my_reply", increase);
    }

    public void updateUnreadSystemMsg(boolean increase) {
        updateUnread("unread_system_msg", increase);
    }

    // true 加一，false 清零
    private void updateUnread(String key, boolean increase) {
        // Reads the current value, with 0 when absent, and writes value + 1, or writes 0 when
        // increase is false. Example: a stored 3 becomes 4 on increase, or 0 otherwise.
        edit().putInt(key, increase ? prefs.getInt(key, 0) + 1 : 0).apply();
    }
}
