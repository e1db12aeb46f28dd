/*
 * Ends the call with a no-answer message when the SDK reports that the outgoing call timed out;
 * the event value is unused.
 */
package com.eltalin.momo.misc;

import com.netease.nimlib.sdk.Observer;

/**
 * 呼叫超时，对方无应答
 */
class CallTimeoutObserver implements Observer<Integer> {
    final CallImManager controller;

    CallTimeoutObserver(CallImManager controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(Integer event) {
        controller.endCall("对方无应答，通话结束");
    }
}
