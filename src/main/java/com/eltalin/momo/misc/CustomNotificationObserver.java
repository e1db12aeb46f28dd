/*
 * Turns each IM custom notification into an EventBus Message: the numeric type field of its JSON
 * body becomes what, and the raw body becomes obj.
 */
package com.eltalin.momo.misc;

import android.os.Message;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.util.LogUtil;

/**
 * 自定义通知：内容为JSON，其type即事件编号（见BaseEvent），整段JSON随事件传递
 */
class CustomNotificationObserver implements Observer<CustomNotification> {
    final CallImManager controller;

    CustomNotificationObserver(CallImManager controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(CustomNotification notification) {
        String content = notification.getContent();
        try {
            Message msg = Message.obtain();
            // Invalid JSON or a missing or non-numeric type throws JSONException, so nothing is
            // posted and only a log line remains; a body of {"type":5} posts a Message with what
            // 5.
            msg.what = new JSONObject(content).getInt("type");
            msg.obj = content;
            EventBus.getDefault().post(msg);
        } catch (JSONException e) {
            LogUtil.e("无法解析的自定义通知 " + content);
        }
    }
}
