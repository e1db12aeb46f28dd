/*
 * Forwards the call SDK's hang-up notification, whichever side hung up, to CallImManager.endCall
 * with a fixed record text, so a call record is saved when a peer is set.
 */
package com.eltalin.momo.misc;

import android.util.Log;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;

/**
 * 监听对方正常结束
 *
 */
class CallHangUpObserver implements Observer<AVChatCommonEvent> {
    final CallImManager controller;

    CallHangUpObserver(CallImManager controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(AVChatCommonEvent event) {
        handleHangUp(event);
    }

    public void handleHangUp(AVChatCommonEvent event) {
        Log.e("WYC","对方或自己挂断");
        controller.endCall("某一方挂断，通话结束");
    }

}
