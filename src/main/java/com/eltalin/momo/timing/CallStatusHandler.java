/*
 * Receives the result of the call-status report sent by CallTimerTask and decides whether the call
 * goes on. A null result, or a status other than 1, posts an EventBus Message with what 507 and
 * hangs up; the second case also toasts the result's content. A status of 1 keeps the call running
 * and posts what 512 only when the remaining duration is exactly 1.
 */
package com.eltalin.momo.timing;

import android.os.Message;

import com.eltalin.momo.misc.CallImManager;
import com.eltalin.momo.model.callback.VoicerResultListener;
import com.eltalin.momo.model.entry.CallStatusResult;
import com.eltalin.momo.util.ToastUtil;

import de.greenrobot.event.EventBus;

import org.litepal.util.LogUtil;

class CallStatusHandler extends VoicerResultListener {

    final CallTimerTask timerTask;

    CallStatusHandler(CallTimerTask callTimerTask) {
        super();
        timerTask = callTimerTask;
    }

    @Override
    public void requestSubmitCallingStatuResult(CallStatusResult result) {
        if (result==null){
            Message msg = Message.obtain();
            msg.what = 507;
            EventBus.getDefault().post(msg);
            CallImManager.getInstance().hangUp();
        }else if (result.getStatus()!=1){
            Message msg = Message.obtain();
            msg.what = 507;
            EventBus.getDefault().post(msg);

            ToastUtil.showToast(result.getContent());
            CallImManager.getInstance().hangUp();
        }else {
            int duration = result.getDuration();//剩余通话时间
            if (duration ==1){
                Message msg = Message.obtain();
                msg.what = 512;
                EventBus.getDefault().post(msg);
            }
            // Any other duration with status 1 is only logged.
            LogUtil.d("剩余通话时间："+duration);
        }
    }
}
