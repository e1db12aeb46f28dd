package com.eltalin.momo.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.momo.controller.mall.PaySuccessActivity;

public class WeixinPayResultEvent extends BaseEvent {

	@Override
	protected void handle(Activity activity,Message msg)
	{
		if (msg.arg1 == 0)

		{
			PaySuccessActivity.launch(activity, 1);

		}
		else
		{
			PaySuccessActivity.launch(activity, 2);
		}

	}

	@Override
	protected void handle(Activity activity, String rx) {
	}
}
