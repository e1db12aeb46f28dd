/*
 * Submit handler for feedback that rejects text under ten characters with a toast, or else appends
 * device details and passes the result to the presenter.
 */
package com.eltalin.momo.controller.mine;

import android.os.Build;
import android.view.View;

import com.eltalin.momo.util.ToastUtil;

class FeedbackSubmitListener implements View.OnClickListener {

    final FeadbackActivity activity;

    FeedbackSubmitListener(FeadbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.feedbackText.getText().toString();

        // The length counts UTF-16 chars and the text is not trimmed, so ten Chinese characters
        // pass and spaces count toward the minimum.
        if (content.length() < 10) {
            ToastUtil.showToast("反馈内容不能少于10个字");
        } else {
            // Appends the device model, SDK level, release name and build ID to the text that is
            // sent.
            content += "---[手机型号: " + Build.MODEL + ", SDK版本" + Build.VERSION.SDK_INT + ", 系统版本：" +  Build.VERSION.RELEASE + ", 版本号" + Build.ID + "]";
            activity.presenter.sendFeedback(content);
        }
    }
}
