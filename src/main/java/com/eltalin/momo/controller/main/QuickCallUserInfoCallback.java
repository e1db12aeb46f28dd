/*
 * Handles the user lookup started by VoicerFragment's quick-call event: a null result or missing
 * user info shows a generic failure toast, a status other than 1 shows the server's content, and
 * otherwise the price and order id fixed at construction are copied onto the user info before
 * VoipActivity.startCall opens the call from the fragment's activity.
 */
package com.eltalin.momo.controller.main;

import com.eltalin.momo.controller.voicer.VoipActivity;
import com.eltalin.momo.entry.CallingUserInfo;
import com.eltalin.momo.model.callback.LoginResultListener;
import com.eltalin.momo.model.entry.CallingUserInfoResult;
import com.eltalin.momo.util.ToastUtil;

class QuickCallUserInfoCallback extends LoginResultListener {

    final VoicerFragment fragment;
    private final int price;
    private final int orderId;

    QuickCallUserInfoCallback(VoicerFragment hostFragment, int price, int orderId) {
        fragment = hostFragment;
        this.price = price;
        this.orderId = orderId;
    }

    @Override
    public void requestUserDataByVoipAccount(CallingUserInfoResult result) {
        if (result == null) {
            ToastUtil.showToast("获取对方账号信息失败");
        } else {
            int status = result.getStatus();
            if (status != 1) {
                ToastUtil.showToast(result.getContent());
            } else {
                CallingUserInfo userInfo = result.getUserInfo();
                if (userInfo == null) {
                    ToastUtil.showToast("获取对方账号信息失败");
                } else {
                    userInfo.setQuickCallPrice(price);
                    userInfo.setQuickOrderId(orderId);
                    VoipActivity.startCall(fragment.getActivity(), userInfo);
                }
            }
        }
    }
}
