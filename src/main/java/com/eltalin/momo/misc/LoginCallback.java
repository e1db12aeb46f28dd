/*
 * Turns the IM login reply into EventBus events: success refreshes the controller's login state
 * and then posts event 509 with no payload, while failure and exception both post event 513.
 */
package com.eltalin.momo.misc;

import android.os.Message;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import de.greenrobot.event.EventBus;

import org.litepal.util.LogUtil;

/**
 * IM登录结果
 */
class LoginCallback implements RequestCallback<LoginInfo> {
    final CallImManager controller;

    LoginCallback(CallImManager controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(LoginInfo loginInfo) {
        LogUtil.d("IM登录成功 " + loginInfo.getAccount());
        controller.syncLoginState();
        Message msg = Message.obtain();
        msg.what = 509;
        EventBus.getDefault().post(msg);
    }

    @Override
    public void onFailed(int code) {
        LogUtil.e("IM登录失败 code = " + code);
        // VoipRegistFailEvent acts on the String form, so obj carries the code as text.
        Message msg = Message.obtain();
        msg.what = 513;
        msg.obj = String.valueOf(code);
        EventBus.getDefault().post(msg);
    }

    @Override
    public void onException(Throwable exception) {
        LogUtil.e(exception);
        Message msg = Message.obtain();
        msg.what = 513;
        // Exceptions put the exception's string form in obj, so subscribers to 513 receive either
        // a numeric code as text or an exception description.
        msg.obj = String.valueOf(exception);
        EventBus.getDefault().post(msg);
    }
}
