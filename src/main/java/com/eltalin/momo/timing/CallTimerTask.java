/*
 * Per-second tick of CallTimeManager, run on its Timer thread. Each run posts the formatted
 * elapsed time on even seconds while the call is active and notifies every TimeListener. It also
 * reports call status to the server when the count is a multiple of 60, then increments the count.
 */
package com.eltalin.momo.timing;

import android.os.Message;

import com.eltalin.momo.misc.CallImManager;
import com.eltalin.momo.model.VoicerModel;

import de.greenrobot.event.EventBus;

import java.util.TimerTask;

import org.litepal.util.LogUtil;

class CallTimerTask extends TimerTask {
    final CallTimeManager manager;

    CallTimerTask(CallTimeManager callTimeManager) {
        super();
        manager = callTimeManager;
    }

    // 刷新UI
    public void run() {
        if (manager.active) {
            // Even seconds only, so the displayed time changes every two seconds: 0, 2, 4 and so
            // on.
            if (manager.elapsedSeconds % 2 == 0) {
                Message msg = Message.obtain();
                msg.what = 495;
                msg.obj = manager.formatTime(manager.elapsedSeconds);
                msg.arg1 = 1;
                EventBus.getDefault().post(msg);
            }
        }
        for (CallTimeManager.TimeListener listener : manager.listeners) {
            listener.onElapsed(manager.elapsedSeconds);
            listener.onElapsedText(manager.elapsedSeconds, manager.formatTime(manager.elapsedSeconds));
        }
        // report the call status once a minute
        if (manager.elapsedSeconds%60==0){
            int orderid = CallImManager.getInstance().getCallingUserInfo().getNomalOrderId();
            LogUtil.d("CallTimeManage == "+orderid);
            // An order id of 0 skips the report entirely.
            if (orderid!=0){
                long calluid = CallImManager.getInstance().getOrderId();
                // Success results go to CallStatusHandler and request failures to
                // CallErrorHandler; both can hang up the call.
                VoicerModel voicerModel = new VoicerModel(new CallStatusHandler(this));
                voicerModel.startCalling(calluid,orderid, new CallErrorHandler(this));
            }
        }
        // Incrementing last means listeners and the status report see 0 on the first run.
        ++manager. elapsedSeconds;
    }
}
