/*
 * Receives the NIM outcome of accepting an incoming call. Success clears CallImManager's pending
 * flag and, if a call-state listener is set, reports the call as connected; failure logs the code,
 * shows a toast and ends the call.
 */
package com.eltalin.momo.misc;

import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.eltalin.momo.util.ToastUtil;

import org.litepal.util.LogUtil;

/**
 * 接听来电的结果
 */
class AcceptCallback implements AVChatCallback<Void> {
    final CallImManager controller;

    AcceptCallback(CallImManager controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Void result) {
        controller.setCallPending(false);
        if (controller.callStateListener != null) {
            controller.callStateListener.onCallConnected();
        }
    }

    @Override
    public void onFailed(int code) {
        LogUtil.e("接听失败 code = " + code);
        ToastUtil.showToast("接听失败，通话已结束");
        controller.endCall(null);
    }

    @Override
    public void onException(Throwable exception) {
        LogUtil.e(exception);
        // Exceptions reuse the failure path with code -1, so they end the call the same way.
        onFailed(-1);
    }
}
