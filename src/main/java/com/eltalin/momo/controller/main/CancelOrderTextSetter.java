package com.eltalin.momo.controller.main;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class CancelOrderTextSetter implements CustomDialogFragment.CustomTextCallback {
    final MyOrderFragment owner;

    CancelOrderTextSetter(MyOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void customDialogText(HashMap<String, TextView> stringTextViewHashMap) {
        // The dialog must provide TextViews under the keys "cancel", "confirm" and "content"; a
        // missing key throws a NullPointerException here.
        stringTextViewHashMap.get("cancel").setText("暂不取消");
        stringTextViewHashMap.get("confirm").setText("确认取消");
        stringTextViewHashMap.get("content").setText("确定要取消该订单吗\n(若已付款，2个工作日内全款退回原账户)");
    }
}
