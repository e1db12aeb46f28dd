/*
 * For each incoming call, stores the caller's account and chat id on the controller and marks a
 * call as pending; all three are set before checkCallIn is called.
 */
package com.eltalin.momo.misc;

import android.util.Log;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

/**
 * 来电：记下对方账号和通话id，查询对方资料后打开通话界面
 */
class IncomingCallObserver implements Observer<AVChatData> {
    final CallImManager controller;

    IncomingCallObserver(CallImManager controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(AVChatData data) {
        Log.d("WYC", "来电 " + data.getAccount());
        controller.currentAccount = data.getAccount();
        controller.orderId = data.getChatId();
        controller.setCallPending(true);
        controller.checkCallIn();
    }
}
