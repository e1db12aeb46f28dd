package com.eltalin.momo.misc;

import android.app.Activity;
import android.content.Intent;

import com.eltalin.momo.controller.mall.PaySuccessActivity;
import com.eltalin.momo.util.ToastUtil;

/**
 * 银联支付。银联支付控件不在应用内：发起支付即得到未支付（pay_result=fail）的结果；结果经
 * onPayResult 交给支付结果页。
 */
public class UnionPayHelper {
    /**
     * onPayResult handles only results that carry this request code.
     */
    public static final int REQUEST_CODE = 10;

    /**
     * payMall and payUnion differ only in the analytics event they record before starting the
     * payment.
     */
    public void payMall(Activity activity, String tn) {
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.mallpay);
        startPay(activity, tn);
    }

    public void payUnion(Activity activity, String tn) {
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.umoneypay);
        startPay(activity, tn);
    }

    private void startPay(Activity activity, String tn) {
        // Feeds a RESULT_OK intent whose pay_result is fail straight into onPayResult, which then
        // shows the failure toast and opens the failure page.
        onPayResult(activity, REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("pay_result", "fail"));
    }

    public void onPayResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // resultCode is not examined; only the pay_result extra decides the outcome.
        if (requestCode != REQUEST_CODE || data == null) {
            return;
        }
        String result = data.getStringExtra("pay_result");
        if ("success".equalsIgnoreCase(result)) {
            PaySuccessActivity.launch(activity, PaySuccessActivity.RESULT_SUCCESS);
        } else {
            // Any value other than success, null included, leads to the failure page; cancel, in
            // any letter case, only changes the toast text.
            ToastUtil.showToast("cancel".equalsIgnoreCase(result) ? "支付已取消" : "支付失败");
            PaySuccessActivity.launch(activity, PaySuccessActivity.RESULT_FAILURE);
        }
    }
}
