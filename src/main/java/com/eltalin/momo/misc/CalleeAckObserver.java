/*
 * Acts on the callee's answer to an outgoing call: acceptance tells the call state listener the
 * call is connected, and rejection shows a toast and ends the call.
 */
package com.eltalin.momo.misc;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.eltalin.momo.util.ToastUtil;

/**
 * 被叫方接听或拒绝
 */
class CalleeAckObserver implements Observer<AVChatCalleeAckEvent> {
    final CallImManager controller;

    CalleeAckObserver(CallImManager controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(AVChatCalleeAckEvent event) {
        // Any event type other than agree or reject is ignored, with no callback and no call
        // ending.
        if (event.getEvent() == AVChatEventType.CALLEE_ACK_AGREE) {
            if (controller.callStateListener != null) {
                controller.callStateListener.onCallConnected();
            }
        } else if (event.getEvent() == AVChatEventType.CALLEE_ACK_REJECT) {
            ToastUtil.showToast("对方拒绝接听");
            controller.endCall("对方拒绝接听，通话结束");
        }
    }
}
