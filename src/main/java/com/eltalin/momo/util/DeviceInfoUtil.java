/*
 * Builds a JSON string holding the Wi-Fi MAC address under "mac" and a device identifier under
 * "device_id". The identifier falls back from the telephony device ID to the MAC, then to the
 * secure Android ID, whenever the earlier value is empty.
 */
package com.eltalin.momo.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.json.JSONObject;

public class DeviceInfoUtil {
    public static String getDeviceInfoJson(Context context) {
        // Stays null if any lookup or JSON step throws, so callers must handle a null result.
        String jsonString = null;
        try {
            JSONObject obj = new JSONObject();
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = telephonyManager.getDeviceId();
            WifiManager wifiManager = (WifiManager) context .getSystemService(Context.WIFI_SERVICE);
            String mac = wifiManager.getConnectionInfo().getMacAddress();
            obj.put("mac", mac);
            // TextUtils.isEmpty treats null and "" alike, so a null telephony ID falls through to
            // the MAC, and an empty MAC falls through to the Android ID.
            deviceId = TextUtils.isEmpty(deviceId) ? mac : deviceId;
            deviceId = TextUtils.isEmpty(deviceId) ? Settings.Secure.getString(context.getContentResolver(),android.provider.Settings.Secure.ANDROID_ID) : deviceId;
            obj.put("device_id", deviceId);
            jsonString = obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonString;
    }
}
