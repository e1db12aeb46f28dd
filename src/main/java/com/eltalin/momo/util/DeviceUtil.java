/*
 * Static helpers for device and app state: device identifiers, manifest meta-data, task-stack
 * inspection and reordering, keyguard and screen wake handling, current process name lookup and a
 * permission check. Every helper fetches its system service from the passed Context on each call
 * and keeps no state between calls.
 */
package com.eltalin.momo.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONObject;
import org.litepal.util.LogUtil;

public class DeviceUtil {
	
	/**
	 * Returns the telephony device ID exactly as the TelephonyManager reports it, with no
	 * fallback.
	 */
	public static String getDeviceId(Context context){
		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
	
	/**
	 * Reads a string from the application's manifest meta-data; returns null when the package
	 * lookup throws NameNotFoundException.
	 */
	public static String getMetaDataString(Activity activity , String key){
		String value;
		try { 
			value = activity.getPackageManager().getApplicationInfo( 
					activity.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(key); 
		} catch (PackageManager.NameNotFoundException e) { 
			e.printStackTrace(); 
			value = null;
		} 
		return value;
	}
	
	/**
	 * Uses the same device-ID, then MAC, then Android ID fallback order as
	 * DeviceInfoUtil.getDeviceInfoJson, and also returns null when any step throws.
	 */
	public static String getDeviceInfoJson(Context context) {
        String jsonString = null;
        try {
            JSONObject obj = new JSONObject();
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = telephonyManager.getDeviceId();
            WifiManager wifiManager = (WifiManager) context .getSystemService(Context.WIFI_SERVICE);
            String mac = wifiManager.getConnectionInfo().getMacAddress();
            obj.put("mac", mac);
            deviceId = TextUtils.isEmpty(deviceId) ? mac : deviceId;
            deviceId = TextUtils.isEmpty(deviceId) ? Settings.Secure.getString(context.getContentResolver(),android.provider.Settings.Secure.ANDROID_ID) : deviceId;
            obj.put("device_id", deviceId);
            jsonString = obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonString;
    }
	
	/**
	 * 检测屏幕是否在最后
	 */
	public static boolean isOtherAppOnTop(Context context)
	{
		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// getRunningTasks(1) yields at most the most recent task, so the result is true only when
		// that task exists and its top activity belongs to another package.
		List<ActivityManager.RunningTaskInfo> runningTasks = mActivityManager.getRunningTasks(1);
		return !runningTasks.isEmpty() && !runningTasks.get(0).topActivity.getPackageName().equals(context.getPackageName());
	}
	
	/**
	 * 把应用搞到最前
	 */
	public static boolean bringAppToFront(Context context)
	{
		ActivityManager activtyManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Scans at most the 15 most recent tasks and moves the first one topped by this app's
		// package to the front; returns false when none of them matches.
		List<ActivityManager.RunningTaskInfo> runningTasksInfo = activtyManager.getRunningTasks(15);
		int size = runningTasksInfo.size();
		for (int i = 0; i < size; i++) {
			ActivityManager.RunningTaskInfo runningTaskInfo = runningTasksInfo
					.get(i);
			String packgename = runningTaskInfo.topActivity.getPackageName();
			LogUtil.d("packageName == "+packgename);
			if (packgename.equals(context.getPackageName())) {
				LogUtil.d("moveTastToFront...");
				activtyManager.moveTaskToFront(runningTaskInfo.id, 0);
				return true;
			}
		}
		return false;
	}
	
	/**关闭密码键盘*/
	public static void disableKeyguard(Context context){
		KeyguardManager keyguardManager= (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		// The KeyguardLock is created fresh on each call with the tag "unLock" and is not kept
		// after the call.
		KeyguardManager.KeyguardLock newKeyguardLock = keyguardManager.newKeyguardLock("unLock");
		newKeyguardLock.disableKeyguard();
	    PowerManager pManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
	    // ACQUIRE_CAUSES_WAKEUP makes acquire() turn the screen on; the immediate release then
	    // lets the screen follow its normal timeout.
	    PowerManager.WakeLock wakeLock =  pManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK |PowerManager.ACQUIRE_CAUSES_WAKEUP , "bright");
	    //点亮屏幕
	    wakeLock.acquire();
	    //释放
	    wakeLock.release();
		
	}
	/**
	 * 短暂持有屏幕唤醒锁
	 */
	public static void acquireWakeLock(Context context)
    {
	    PowerManager pManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
	    // Unlike disableKeyguard, no ACQUIRE_CAUSES_WAKEUP flag is passed, so acquiring alone does
	    // not switch the screen on.
	    PowerManager.WakeLock wakeLock =  pManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK , "TAG");
	    //获取唤醒锁
	    wakeLock.acquire();
	    //释放
	    wakeLock.release();
    }
	
	public static final String getCurrentProcessName(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		String processName = null;
		// Blocks until a running process matches this pid, polling every 100 ms; an interrupt is
		// only printed and the loop continues, so the method never returns null.
		while (true) {
			List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
			for (ActivityManager.RunningAppProcessInfo procInfo : procInfos) {
				if (procInfo.pid == android.os.Process.myPid()) {
					processName = procInfo.processName;
					break;
				}
			}
			if (!TextUtils.isEmpty(processName)) {
				break;
			}
			// sleep to avoid busy wait while
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return processName;
	}
	
	public static final boolean checkAppPermission(Context context, String permissionName) {
        // The permission is checked for the fixed package "com.eltalin.xys", not for the calling
        // app, and the result is also shown as a toast.
        PackageManager pm = context.getPackageManager();
        // True only when checkPermission returns PERMISSION_GRANTED; any other result counts as
        // missing.
        boolean permission = 
                (PackageManager.PERMISSION_GRANTED == 
                    pm.checkPermission(permissionName, "com.eltalin.xys"));
        if(permission){
        	ToastUtil.showToast("有权限。。。。");
        }else{
        	ToastUtil.showToast("没有权限。。。。");
        }
        return permission;
    }
}
