/*
 * Ends the call through CallImManager.endCall with a network-error message whenever the SDK
 * reports an automatic hang-up, ignoring the event value.
 */
package com.eltalin.momo.misc;

import com.netease.nimlib.sdk.Observer;

/**
 * 网络不稳定等原因通话被自动断开
 */
class AutoHangUpObserver implements Observer<Integer> {
    final CallImManager controller;

    AutoHangUpObserver(CallImManager controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(Integer event) {
        controller.endCall("网络异常，通话结束");
    }
}
