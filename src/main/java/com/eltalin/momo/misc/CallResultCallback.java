/*
 * Receives the reply to placing a call: success stores the chat id as the controller's orderId,
 * and failure logs the code and reports onCallError if a listener is set.
 */
package com.eltalin.momo.misc;

import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import org.litepal.util.LogUtil;

/**
 * 发起通话的结果：成功时记下通话id
 */
class CallResultCallback implements AVChatCallback<AVChatData> {
    final CallImManager controller;

    CallResultCallback(CallImManager controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(AVChatData data) {
        controller.orderId = data.getChatId();
    }

    @Override
    public void onFailed(int code) {
        LogUtil.e("呼叫失败 code = " + code);
        if (controller.callStateListener != null) {
            controller.callStateListener.onCallError();
        }
    }

    @Override
    public void onException(Throwable exception) {
        LogUtil.e(exception);
        // Exceptions take the failure path with code -1, so the listener sees one onCallError
        // either way.
        onFailed(-1);
    }
}
