/*
 * Raises the static needPasswordCheck flag each time the screen turns off. Nothing in this class
 * ever clears it.
 */
package com.eltalin.momo.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 屏幕关闭后，下次回到前台的界面需要先输入隐私保护密码（见 BaseController.onResume）。
 */
public class KeepAliveReceiver extends BroadcastReceiver {
    /**
     * Static, so it is shared by the whole process and starts as false again in a new process.
     */
    public static boolean needPasswordCheck;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other broadcast action is ignored.
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            needPasswordCheck = true;
        }
    }
}
