/*
 * Parses the JSON reply to fetchServerTime. With status 1 it records the server time in
 * milliseconds, stores versionCode and the forced-update flag, stores 0 as the hide-main-menu
 * value, and starts SplashImageDownloader when splashImageUrl differs from the stored remote URL.
 * A missing field or bad JSON throws JSONException, which is printed; processing stops at that
 * field, and settings written before it remain.
 */
package com.eltalin.momo.misc;

import com.android.volley.Response;
import com.eltalin.momo.controller.CustomeApplication;
import com.eltalin.momo.preference.SystemConfig;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.util.LogUtil;

class TimeSyncListener implements Response.Listener<String> {
    final RequestManager owner;

    TimeSyncListener(RequestManager requestmanager) {
        owner = requestmanager;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            LogUtil.d("TimeResponse == " + response);
            int status = json.getInt("status");
            if (status == 1) {
                long serverTimestamp = json.getLong("time");
                // The server sends seconds, so 1500 becomes 1500000 ms. Zero or a negative value
                // falls back to the device clock instead.
                if (serverTimestamp <= 0L) {
                    SystemConfig.getInstance().recordServerTime(System.currentTimeMillis());
                } else {
                    SystemConfig.getInstance().recordServerTime(serverTimestamp * 1000L);
                }
                int version = json.getInt("versionCode");
                // Only 1 means forced; any other integer is false.
                boolean force = json.getInt("forced") == 1;
                SystemConfig.getInstance().setSystemHeightVersionCode(version);
                SystemConfig.getInstance().setForceUpdate(force);
                // hide stays 0, but the hideMainMenu202 read below still throws if that field is
                // missing or not an int, which skips the splash handling too.
                int hide = 0;
                // 只读取该字段，保存的值固定为0
                json.getInt("hideMainMenu202");
                SystemConfig.getInstance().setHideMainMenu(hide);
                String url = json.getString("splashImageUrl");
                // Equal to the stored remote URL means the image is already saved, so nothing is
                // downloaded.
                if (url != null && !url.equals(SystemConfig.getInstance().getSplashRemoteUrl())) {
                    int dot = url.lastIndexOf(".");
                    // Takes the extension only when the last dot comes after the last slash:
                    // ".../img/splash.png" gives ".png", while ".../v1.2/splash" gives "" and the
                    // file is saved with no extension.
                    String suffix = dot > url.lastIndexOf("/") ? url.substring(dot, url.length()) : "";
                    if (suffix != null) {
                        // The file name is fixed, so each new splash image overwrites the previous
                        // one in the app's files directory.
                        String saveFilePath = CustomeApplication.getInstance().getFilesDir() + "/splash_image"
                                + suffix;

                        new SplashImageDownloader(this, url, saveFilePath).start();

                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
