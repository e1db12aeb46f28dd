/*
 * Holds the signed-in user's profile in the "user_config" preferences and ties it to the IM
 * session run by CallImManager. saveLoginInfo writes the login result, puts the token into
 * NetworkConfig, then calls handleLogin, which logs in to IM with the stored uid and password.
 * clearLoginInfo wipes every key and logs out. The stored "user_id" marks sign-in: its default -1
 * means no user, and checkLoginCompletion combines it with the nickname to send the user to the
 * sign-in or registration screens.
 */
package com.eltalin.momo.preference;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.eltalin.momo.controller.CustomeApplication;
import com.eltalin.momo.controller.login.LoginCheckPhoneActivity;
import com.eltalin.momo.controller.login.RegisterChooseSexActivity;
import com.eltalin.momo.misc.CallImManager;
import com.eltalin.momo.model.entry.LoginResult;

/**
 * 当前登录用户：uid、云信密码、昵称、头像、性别、等级及个人开关。
 */
public class UserConfig {
    private static UserConfig instance;
    private final SharedPreferences prefs;

    private UserConfig() {
        prefs = CustomeApplication.getInstance().getSharedPreferences("user_config", Context.MODE_PRIVATE);
    }

    public static synchronized UserConfig getInstance() {
        if (instance == null) {
            instance = new UserConfig();
        }
        return instance;
    }

    /** 保存登录结果并登录云信 */
    public void saveLoginInfo(Context context, LoginResult.UserLoginInfo info) {
        // All profile fields go through one editor and one apply, so the in-memory preferences
        // hold the full set before handleLogin reads uid and password right after.
        prefs.edit().putInt("user_id", info.getUid())
                .putString("wyc_pwd", info.getWycPwd())
                .putString("nick_name", info.getNickname())
                .putString("head_url", info.getAvatar())
                .putString("gender", info.getGender())
                .putInt("grade", info.getGrade())
                .apply();
        // A null token leaves any earlier token in NetworkConfig in place instead of clearing it.
        if (info.getToken() != null) {
            NetworkConfig.getInstance().setToken(info.getToken());
        }
        handleLogin(context);
    }

    /** 清除登录信息并退出云信 */
    public void clearLoginInfo(Context context) {
        // clear removes every key in this file, including no_disturb and switch_eye, so getUserId
        // falls back to -1 and isRegistered turns false. The token in NetworkConfig is not
        // touched.
        prefs.edit().clear().apply();
        CallImManager.getInstance().logout();
    }

    /** 已登录时登录云信 */
    public void handleLogin(Context context) {
        // Skips the IM login when no uid is stored; the password passed on may still be null if it
        // was never saved.
        if (isRegistered()) {
            CallImManager.getInstance().login(getUserId(), getWycPwd());
        }
    }

    public boolean isRegistered() {
        // A uid of -1 counts as signed out, because it is the stored default.
        return getUserId() != -1;
    }

    /**
     * 未登录时打开登录页，资料（昵称）未填时从选性别起进入注册流程；都完成才返回 true。
     */
    public boolean checkLoginCompletion(Activity activity) {
        // The nickname is checked only once a uid exists, so a signed-out user always reaches the
        // phone screen first, never the registration flow.
        if (!isRegistered()) {
            LoginCheckPhoneActivity.start(activity);
            return false;
        }
        if (TextUtils.isEmpty(getNickName())) {
            RegisterChooseSexActivity.launch(activity);
            return false;
        }
        return true;
    }

    public int getUserId() {
        return prefs.getInt("user_id", -1);
    }

    public String getWycPwd() {
        return prefs.getString("wyc_pwd", null);
    }

    public String getNickName() {
        return prefs.getString("nick_name", null);
    }

    public void setNickName(String nickName) {
        prefs.edit().putString("nick_name", nickName).apply();
    }

    public String getHeadUrl() {
        return prefs.getString("head_url", null);
    }

    public void setHeadUrl(String headUrl) {
        prefs.edit().putString("head_url", headUrl).apply();
    }

    public String getGender() {
        return prefs.getString("gender", null);
    }

    public void setGender(String gender) {
        prefs.edit().putString("gender", gender).apply();
    }

    public void setGrade(int grade) {
        prefs.edit().putInt("grade", grade).apply();
    }

    public boolean isNoDisturb() {
        return prefs.getBoolean("no_disturb", false);
    }

    public void setNoDisturb(boolean noDisturb) {
        prefs.edit().putBoolean("no_disturb", noDisturb).apply();
    }

    public boolean isSwitchEye() {
        return prefs.getBoolean("switch_eye", false);
    }

    public void setSwitchEye(boolean open) {
        prefs.edit().putBoolean("switch_eye", open).apply();
    }
}
