/*
 * Splash screen that sends the user on to a guide screen or to MainActivity, passing an optional
 * goods id taken from the launching URI. onCreate binds the views and parses the goods_id query
 * parameter. When the window first gains focus, MSG_NAVIGATE is sent to a SplashHandler that holds
 * this activity. loadAppInfo stores the device id, version, package name, channel, app name,
 * device info and main menu JSON in SettingsHolder prefs, fills the views and starts the startup
 * fetches. navigate reads isFirstLaunch and the stored package name, both written by loadAppInfo,
 * so loadAppInfo must run first for the guide to be shown.
 */
package com.eltalin.xys.controller;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.data.SettingsHolder;
import com.eltalin.xys.model.StartupTask;
import com.eltalin.xys.model.callback.StartupDataSource;
import com.eltalin.xys.tab.TabFactory;
import com.eltalin.xys.unread.AnalyticsManager;
import com.eltalin.xys.util.ActivityUtils;
import com.eltalin.xys.util.AppMetaUtil;
import com.eltalin.xys.util.DeviceInfoUtil;

import app.image.ImageLoader;

import org.litepal.util.LogUtil;

/**
 * 欢迎画面
 */
public class SplashActivity extends Activity {
    private static final int MSG_NAVIGATE = 0x01;
    private static final int MSG_SKIP = 0x02;
    private static final int SPLASH_DURATION = 2000;
    /**
     * Set only in loadAppInfo; it stays false until then, so navigate skips the guide.
     */
    private boolean isFirstLaunch;
    private ImageView appIcon;
    private TextView appNameView;
    private TextView appDescView;
    /**
     * -1 means no goods id came with the launch; it is passed to MainActivity.start unchanged.
     */
    private int goodsId = -1;
    private boolean started;
    long startTime;
    private ImageLoader sharedInstance = ImageLoader.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initViews();
        started = false;
        Uri data = getIntent().getData();
        if (null != data) {
            // A URI whose query holds goods_id=42 gives goodsId 42; a missing or non-numeric value
            // leaves -1.
            String tempString = data.getQueryParameter("goods_id");
            LogUtil.d("SplashActivity_goodsId == " + tempString);
            if (com.tencent.open.utils.Util.isNumeric(tempString)) {
                goodsId = Integer.parseInt(tempString);
            }
        }
    }

    private void initViews() {
        appIcon = (ImageView) findViewById(R.id.splash_appicon);
        appNameView = (TextView) findViewById(R.id.splash_appname);
        appDescView = (TextView) findViewById(R.id.splash_short_appdescript);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending message and callback, so nothing queued runs against
        // the destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus gain triggers navigation only while started is false.
        if (hasFocus && !started) {
            handler.sendEmptyMessage(MSG_NAVIGATE);
        }
    }

    /**
     * 根据是否首次启动跳转
     */
    final void navigate() {
        // The guide is shown only for these three stored package names on a first launch; every
        // other case goes straight to MainActivity with 1 and goodsId.
        if (SettingsHolder.AppPrefs.getInstance().getAppPackageName().equals("com.eltalin.xys") || SettingsHolder.AppPrefs.getInstance().getAppPackageName().equals("com.xys.xys")
                || SettingsHolder.AppPrefs.getInstance().getAppPackageName().equals("com.sayu.sayu")) {
            if (isFirstLaunch) {
                startActivity(new Intent(this, GuideActivity.class));
            } else {
                MainActivity.start(this, 1, goodsId);
            }
        } else {
            MainActivity.start(this, 1, goodsId);
        }
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    /**
     * Field initializers run at construction, before onCreate, so the handler exists by the time
     * focus or destroy callbacks use it.
     */
    Handler handler = new SplashHandler(this);

    final void loadAppInfo() {
        String deviceId = SettingsHolder.DeviceIdStore.getInstance().getDeviceId();
        // The device id is computed once and then reused from the store on later launches.
        if (deviceId == null) {
            deviceId = AppMetaUtil.getDeviceId(this);
            SettingsHolder.DeviceIdStore.getInstance().setDeviceId(deviceId);
        }

        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int currentCode = pinfo.versionCode;
            String versionName = pinfo.versionName;
            String packageName = pinfo.packageName;
            SettingsHolder.AppPrefs.getInstance().setAppPackageName(packageName);
            SettingsHolder.AppPrefs.getInstance().setVersionName(versionName);

            int olderCode = SettingsHolder.AppPrefs.getInstance().getVersionCode();
            SettingsHolder.AppPrefs.getInstance().setVersionCode(currentCode);
            // Stored code 5 and installed code 6 gives true and saves 6; on the next launch 6 > 6
            // is false. If the package lookup throws, the flag and stored values are left
            // unchanged.
            if (currentCode > olderCode) {
                isFirstLaunch = true;
            } else {
                isFirstLaunch = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String channel = AppMetaUtil.getMetaValue(this, "UMENG_CHANNEL");
        // Without the channel meta value, any previously stored channel is kept.
        if (channel != null) {
            SettingsHolder.AppPrefs.getInstance().setChannel(channel);
        }
        String name = AppMetaUtil.getMetaValue(this, "com.eltalin.xys.app_name");
        // The app name comes from manifest meta-data when present, otherwise from the app_name
        // string resource.
        if (name == null) {
            name = getResources().getString(R.string.app_name);
        }

        SettingsHolder.AppPrefs.getInstance().setAppName(name);
        String imei = DeviceInfoUtil.getImei(this);
        String wifimac = DeviceInfoUtil.getWifiMac(this);
        // Plain string concatenation of the IMEI and the Wi-Fi MAC, stored as one device info
        // value.
        String info = imei + wifimac;
        if (info != null) {
            SettingsHolder.AppPrefs.getInstance().setDeviceInfo(info);
        }
        String menu = AppMetaUtil.getMetaValue(this, "main_menu_json");
        // Falls back to the TabFactory default menu when the manifest gives no menu JSON.
        if (menu == null) {
            SettingsHolder.AppPrefs.getInstance().setMainMenuJson(TabFactory.createDefaultMenu().toString());
        } else {
            SettingsHolder.AppPrefs.getInstance().setMainMenuJson(menu);
        }

        appIcon.setImageDrawable(ActivityUtils.getAppIcon(this));
        appNameView.setText(SettingsHolder.AppPrefs.getInstance().getAppName());
        appDescView.setText(ActivityUtils.getShortDescription());
        // Fetches startup data and then startup config through one StartupTask.
        StartupTask task = new StartupTask(new StartupDataSource());
        task.fetchStartupData();
        task.fetchStartupConfig();
        AnalyticsManager.getInstance().update(7);
    }
}
