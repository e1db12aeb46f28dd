/*
 * Calls the Alipay SDK's PayTask with the order string and posts its raw result string as EventBus
 * event 493.
 */
package com.eltalin.momo.misc;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import de.greenrobot.event.EventBus;

/**
 * 在后台线程调起支付宝支付，结果串以事件 493 交给 AlipayResultEvent。
 */
class PayRunnable implements Runnable {
    final AlipayPayment payment;
    private final Activity activity;
    private final String payInfo;

    PayRunnable(AlipayPayment payment, Activity activity, String payInfo) {
        this.payment = payment;
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        // pay blocks until the payment screen returns, which is why this runs on a background
        // thread.
        String result = new PayTask(activity).pay(payInfo, true);
        Message msg = Message.obtain();
        msg.what = 493;
        msg.obj = result;
        EventBus.getDefault().post(msg);
    }
}
