/*
 * Initializes the NIM instant-messaging SDK when the application is created and exposes the
 * application object statically. The constructor stores the instance, so getContext and
 * getInstance return it once Android has constructed the application. onCreate passes
 * NIMClient.init the credentials saved in UserConfig, or null when none are stored, along with
 * notification and storage options. Observer registration, the custom attachment parser and the
 * notification toggle run only in the main process.
 */
package com.eltalin.momo.controller;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.eltalin.momo.R;
import com.eltalin.momo.entry.parser.CustomAttachParser;
import com.eltalin.momo.misc.CallImManager;
import com.eltalin.momo.preference.SystemConfig;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.util.DeviceUtil;
import com.eltalin.momo.util.DisplayUtil;

import org.litepal.LitePalApplication;

/**
 * Application
 */
public class CustomeApplication extends LitePalApplication {
    private static CustomeApplication instance;

    // INIT
    public CustomeApplication() {
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Init runs in every process of the app, while the block below is limited to the main one,
        // so the observers are registered once.
        NIMClient.init(this, buildLoginInfo(), buildSdkOptions());
        if (isMainProcess()) {
            CallImManager.getInstance().registerObservers(true);
            CallImManager.getInstance().registerCallObservers(true);
            CallImManager.getInstance().registerMessageObservers(true);
            NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
            NIMClient.toggleNotification(SystemConfig.getInstance().isSettingNotify());
        }
        com.c.a.a.a.a.b_2.a(getApplicationContext()).a();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        com.c.a.a.a.a.b_2.a(getApplicationContext()).b();
    }

    private boolean isMainProcess() {
        // Android names the default process after the package, so a match means this is the main
        // process and not a secondary one.
        return this.getPackageName().equals(DeviceUtil.getCurrentProcessName(this));
    }

    public static Context getContext() {
        return instance;
    }

    public static CustomeApplication getInstance() {
        return instance;
    }

    private SDKOptions buildSdkOptions() {
        SDKOptions options = new SDKOptions();
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        // Tapping an SDK status-bar notification opens MainActivity.
        config.notificationEntrance = MainActivity.class;
        config.notificationSmallIconId = R.drawable.ic_launcher;
        options.statusBarNotificationConfig = config;
        // SDK files go under a folder named after the package on external storage, ending in /nim.
        options.sdkStorageRootPath = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/nim";
        options.preloadAttach = true;
        // Thumbnails are half the screen width; on a 1080-pixel-wide screen that is 540.
        options.thumbnailSize = DisplayUtil.getScreenWidth(this) / 2;
        return options;
    }

    private LoginInfo buildLoginInfo() {
        int userId = UserConfig.getInstance().getUserId();
        String wycPwd = UserConfig.getInstance().getWycPwd();
        Log.e("WYC", "我的账号是：" + userId);
        // A user id of -1 or a missing password counts as no saved account; returning null gives
        // init no credentials to log in with.
        if (wycPwd != null && userId != -1) {
            return new LoginInfo(String.valueOf(userId), wycPwd);
        } else {
            return null;
        }
    }
}
