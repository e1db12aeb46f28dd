/*
 * Logs each IM system message's sender account and content; no event is posted and no controller
 * state changes.
 */
package com.eltalin.momo.misc;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import org.litepal.util.LogUtil;

/**
 * IM系统消息：应用不使用好友和群，只记录
 */
class SystemNoticeObserver implements Observer<SystemMessage> {
    final CallImManager controller;

    SystemNoticeObserver(CallImManager controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(SystemMessage message) {
        LogUtil.d("IM系统消息 " + message.getFromAccount() + ": " + message.getContent());
    }
}
