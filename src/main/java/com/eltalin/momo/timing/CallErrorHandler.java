/*
 * Handles a failed call-status request from Volley. It posts an EventBus Message with what 507,
 * hangs up the current call through CallImManager and shows the error's message as a toast.
 */
package com.eltalin.momo.timing;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eltalin.momo.misc.CallImManager;
import com.eltalin.momo.util.ToastUtil;

import de.greenrobot.event.EventBus;

class CallErrorHandler implements Response.ErrorListener {
    final CallTimerTask timerTask;

    CallErrorHandler(CallTimerTask callTimerTask) {
        super();
        timerTask = callTimerTask;
    }

    @Override
    public void onErrorResponse(VolleyError w) {
        Message msg = Message.obtain();
        msg.what = 507;
        EventBus.getDefault().post(msg);
        CallImManager.getInstance().hangUp();
        ToastUtil.showToast(w.getMessage());
    }
}
