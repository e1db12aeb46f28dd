/*
 * Overrides only the end-of-call submission reply of VoicerResultListener and logs its status and
 * content; a null result is skipped and nothing is passed on.
 */
package com.eltalin.momo.misc;

import com.eltalin.momo.model.callback.VoicerResultListener;
import com.eltalin.momo.model.entry.StatusResult;

import org.litepal.util.LogUtil;

/**
 * 通话结束后提交订单的结果
 */
class OrderCallback extends VoicerResultListener {
    final CallImManager controller;

    OrderCallback(CallImManager controller) {
        this.controller = controller;
    }

    @Override
    public void requestSubmitCallEndStatuResult(StatusResult result) {
        if (result != null) {
            LogUtil.d("通话结束提交 status = " + result.getStatus() + ", " + result.getContent());
        }
    }
}
