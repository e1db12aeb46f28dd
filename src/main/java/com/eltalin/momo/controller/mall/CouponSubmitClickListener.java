/*
 * Submit-button listener for the coupon-code activity that reads the code field and either passes
 * the text to submitCode or shows a toast.
 */
package com.eltalin.momo.controller.mall;

import android.text.TextUtils;
import android.view.View;

import com.eltalin.momo.util.ToastUtil;

class CouponSubmitClickListener implements View.OnClickListener {

    final InputCouponCodeActivity activity;

    CouponSubmitClickListener(InputCouponCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String code = activity.codeInput.getText().toString();
        // TextUtils.isEmpty is true only for null or a zero-length string, so whitespace-only
        // input still counts as a code and is submitted.
        if (!TextUtils.isEmpty(code))
            activity.submitCode(code);
        else
            ToastUtil.showToast("未输入兑换码");
    }
}
