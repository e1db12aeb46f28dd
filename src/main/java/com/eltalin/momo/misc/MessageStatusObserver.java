/*
 * Watches status changes of outgoing messages: a successful send is saved through saveIMMessage, a
 * failed one shows a toast, and any other status is ignored.
 */
package com.eltalin.momo.misc;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.eltalin.momo.util.ToastUtil;

/**
 * 发送消息状态：发送成功的消息保存到本地
 */
class MessageStatusObserver implements Observer<IMMessage> {
    final CallImManager controller;

    MessageStatusObserver(CallImManager controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(IMMessage message) {
        if (message.getDirect() != MsgDirectionEnum.Out) {
            return;
        }
        if (message.getStatus() == MsgStatusEnum.success) {
            // Passes 0 and true, where ReceiveMessageObserver passes 1 and a last-in-batch flag.
            controller.saveIMMessage(message, 0, true);
        } else if (message.getStatus() == MsgStatusEnum.fail) {
            ToastUtil.showToast("消息发送失败");
        }
    }
}
