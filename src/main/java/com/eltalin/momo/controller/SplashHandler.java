/*
 * Drives splash timing through the activity: message 1 records startTime, runs initAppInfo, then
 * either enters at once or waits so the splash lasts at least 2000 ms. Message 2 is that delayed
 * entry, and both paths end in checkVersionAndEnter.
 */
package com.eltalin.momo.controller;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.startTime = SystemClock.elapsedRealtime();
                activity.initAppInfo();
                // Example: if initAppInfo takes 700 ms, delta is 2000 - 700 = 1300 and message 2
                // fires 1300 ms later; at 2000 ms or more delta is at most 0 and entry is
                // immediate.
                int delta = (int) (2000L - (SystemClock.elapsedRealtime() - activity.startTime));
                if (delta <= 0) {
                    activity.checkVersionAndEnter();
                } else {
                    activity.handler.sendEmptyMessageDelayed(2, delta);
                }
                break;

            case 2:
                activity.checkVersionAndEnter();
                break;

            default:
                break;
        }
    }
}
