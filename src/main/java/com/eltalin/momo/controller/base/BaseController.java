/*
 * Lifecycle helper that an activity calls from its own lifecycle methods. onCreate registers the
 * activity with EventBus and onDestroy unregisters it, so each onCreate needs a matching
 * onDestroy. onResume acts once each time KeepAliveReceiver.needPasswordCheck is set: it opens
 * MyPasswordLock if a lock number is configured. onEventMainThread passes each message on to
 * BaseEvent.handleEvent.
 */
package com.eltalin.momo.controller.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Message;

import com.c.a.a.a.a.b_2;
import com.eltalin.momo.controller.mine.MyPasswordLock;
import com.eltalin.momo.preference.SystemConfig;
import com.eltalin.momo.controller.base.event.BaseEvent;
import com.eltalin.momo.reciver.KeepAliveReceiver;

import de.greenrobot.event.EventBus;

import org.litepal.util.LogUtil;

public class BaseController {
    protected boolean mIsTop;

    public void onCreate(Activity activity) {
        EventBus.getDefault().register(activity);
        b_2.a(activity.getApplicationContext()).a(activity);
    }

    public void onDestroy(Activity activity) {
        EventBus.getDefault().unregister(activity);
        b_2.a(activity.getApplicationContext()).b(activity);
    }

    public void onResume(Activity activity) {
        LogUtil.d(activity.getClass().getName());
        if (KeepAliveReceiver.needPasswordCheck) {
            String activityName = activity.getClass().getName();
            // The lock screen itself and the call screen are exempt, so the lock never opens on
            // top of itself or interrupts a call.
            if (SystemConfig.getInstance().getPasswordLocknum() != null && !"com.eltalin.momo.controller.mine.MyPasswordLock".equals(activityName) && !"com.eltalin.momo.controller.voicer.VoipActivity".equals(activityName)) {
                MyPasswordLock.start(activity, 4);
            }

            // The flag is cleared even when the lock was skipped, so later resumes do not prompt
            // again until it is set anew.
            KeepAliveReceiver.needPasswordCheck = false;
        }
    }

    @SuppressLint("NewApi")
    public void onEventMainThread(Activity activity, Message msg) {
        BaseEvent.handleEvent(activity, msg);
    }
}
