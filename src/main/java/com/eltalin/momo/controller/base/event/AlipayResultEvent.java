/*
 * Turns the payment result string in msg.obj into a result screen. The parsed status picks the
 * code passed to PaySuccessActivity.launch, and the String handler stays empty, so all parsing
 * happens in the Message handler.
 */
package com.eltalin.momo.controller.base.event;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.eltalin.momo.controller.mall.PaySuccessActivity;
import com.eltalin.momo.util.alipay.PayResult;
import com.eltalin.momo.util.ToastUtil;

public class AlipayResultEvent extends BaseEvent {

	@Override
	protected void handle(Activity curactivity, String param) {

	}

	@Override
	protected void handle(Activity curactivity, Message msg) {
		PayResult result = new PayResult((String) msg.obj);
		result.parseResult();

		String resultStatus = result.getResultStatus();

		// Only status "9000" launches with 1. "8000" and every other status launch with 2 and
		// differ only in the toast shown first.
		if (TextUtils.equals(resultStatus, "9000")) {
			PaySuccessActivity.launch(curactivity, 1);
		} else if (TextUtils.equals(resultStatus, "8000")) {
			ToastUtil.showToast("支付结果确认中");
			PaySuccessActivity.launch(curactivity, 2);
		} else {
			ToastUtil.showToast("支付失败");
			PaySuccessActivity.launch(curactivity, 2);
		}
	}

}
