package com.eltalin.momo.timing;

import android.os.Message;

import com.b.a.r;
import com.b.a.w;
import com.eltalin.momo.misc.CallImManager;
import com.eltalin.momo.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * Request failure handler for the status report; any error ends the call the same way a rejected
 * status does.
 */
class CallErrorHandler implements r.b_2 {
    final CallTimerTask timerTask;

    CallErrorHandler(CallTimerTask callTimerTask) {
        super();
        timerTask = callTimerTask;
    }

    @Override
    public void a(w w) {
        Message msg = Message.obtain();
        msg.what = 507;
        EventBus.getDefault().post(msg);
        CallImManager.getInstance().hangUp2();
        ToastUtil.showToast(w.getMessage());
    }
}
