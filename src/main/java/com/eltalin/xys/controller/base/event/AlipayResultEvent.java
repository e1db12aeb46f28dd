/*
 * Parses a payment result string from the Message and opens PayResultActivity with a result code
 * chosen from its status, toasting first when the status does not match.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.mall.PayResultActivity;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.util.alipay.AlipayResultParser;

/**
 * 支付宝支付结果处理类
 *
 */
public class AlipayResultEvent extends BaseEvent {

	@Override
	protected void handle(Activity context, String message) {
		
	}

	@Override
	protected void handle(Activity context, Message message) {
		
		AlipayResultParser alipayResultParser = new AlipayResultParser((String) message.obj);
		alipayResultParser.parse();
		
		String resultStatus = alipayResultParser.getResultStatus();
		
		// Only the exact status "9000" launches with 1. "8000" shows the confirm toast and any
		// other value, null included, shows the fail toast; both then launch with 2.
		if (TextUtils.equals(resultStatus, "9000")) {
			PayResultActivity.launch(context, 1);
		} else {
			if (TextUtils.equals(resultStatus, "8000")) {
				
				ToastUtil.show(context.getResources().getString(R.string.event_pay_confirm));		
			} else {

				ToastUtil.show(context.getResources().getString(R.string.event_pay_fail));
			}
			PayResultActivity.launch(context, 2);
		}
		
	}

}
