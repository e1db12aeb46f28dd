/*
 * Saves each batch of received IM messages in order through saveIMMessage.
 */
package com.eltalin.momo.misc;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * 接收消息：逐条保存，最后一条发通知
 */
class ReceiveMessageObserver implements Observer<List<IMMessage>> {
    final CallImManager controller;

    ReceiveMessageObserver(CallImManager controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(List<IMMessage> messages) {
        for (int i = 0; i < messages.size(); i++) {
            // Only the final message gets true: for three messages, indices 0 and 1 pass false and
            // 2 passes true; an empty list saves nothing.
            controller.saveIMMessage(messages.get(i), 1, i == messages.size() - 1);
        }
    }
}
