/*
 * Checks whether an app is installed by asking the package manager for its package info; the
 * WeChat check uses a fixed package name. Also reads the top activity of the first task returned
 * by the activity manager.
 */
package com.eltalin.momo.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * 应用安装检测与前台界面。
 */
public class WeChatUtil {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Only the success of the lookup matters; an unknown package throws
            // NameNotFoundException, which is mapped to false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeChatInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }

    /** 当前任务栈顶的界面，取不到时为 null */
    @SuppressWarnings("deprecation")
    public static ComponentName getTopComponent(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        // Asking for one task returns the most recent one. On newer Android versions this list may
        // hold only the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        return tasks == null || tasks.isEmpty() ? null : tasks.get(0).topActivity;
    }
}
