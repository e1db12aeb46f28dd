/*
 * Refreshes the controller's login state and logs the status on every IM online-status change.
 */
package com.eltalin.momo.misc;

import android.os.Message;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import de.greenrobot.event.EventBus;

import org.litepal.util.LogUtil;

/**
 * IM在线状态
 */
class LoginStatusObserver implements Observer<StatusCode> {
    final CallImManager controller;

    LoginStatusObserver(CallImManager controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(StatusCode status) {
        LogUtil.d("IM状态 " + status);
        controller.syncLoginState();
        // Only a kick-out posts event 486; all other statuses end after the refresh.
        if (status == StatusCode.KICKOUT) {
            // 账号在其它地方登录
            Message msg = Message.obtain();
            msg.what = 486;
            EventBus.getDefault().post(msg);
        }
    }
}
