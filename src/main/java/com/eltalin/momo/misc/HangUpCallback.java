/*
 * Ends the call locally whatever the hang-up reply: success, a failure code and an exception all
 * call endCall with the same message.
 */
package com.eltalin.momo.misc;

import com.netease.nimlib.sdk.avchat.AVChatCallback;

/**
 * 挂断的结果：无论成功与否，本地都结束通话
 */
class HangUpCallback implements AVChatCallback<Void> {
    final CallImManager controller;

    HangUpCallback(CallImManager controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Void result) {
        controller.endCall("通话结束");
    }

    @Override
    public void onFailed(int code) {
        controller.endCall("通话结束");
    }

    @Override
    public void onException(Throwable exception) {
        controller.endCall("通话结束");
    }
}
