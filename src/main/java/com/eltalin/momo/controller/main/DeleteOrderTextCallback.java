/*
 * Fills the text of the delete-order confirm dialog by writing the question into the TextView the
 * dialog supplies under the key content, so that key must be present in the map.
 */
package com.eltalin.momo.controller.main;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

/**
 * 设置 dialog 显示内容
 */
class DeleteOrderTextCallback implements CustomDialogFragment.CustomTextCallback {

    final MyOrderAdapterListener outer;

    DeleteOrderTextCallback(MyOrderAdapterListener outer) {
        this.outer = outer;
    }

    @Override
    public void customDialogText(HashMap<String, TextView> textViewMap) {
        textViewMap.get("content").setText("是否确定删除订单");
    }
}
