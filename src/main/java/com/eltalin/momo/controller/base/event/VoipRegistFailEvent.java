package com.eltalin.momo.controller.base.event;

import android.app.Activity;
import android.os.Message;
import android.widget.TextView;

import com.eltalin.momo.controller.dialog.ConfirmDialog;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.controller.login.LoginCheckPhoneActivity;
import com.eltalin.momo.preference.UserConfig;

import java.util.HashMap;

public class VoipRegistFailEvent extends BaseEvent {

	@Override
	protected void handle(final Activity activity,String rx)
	{
		UserConfig.getInstance().clearLoginInfo(activity);

		ConfirmDialog dialog = ConfirmDialog.showDialog(
				activity, ConfirmDialog.class);
		dialog.setTextCallback(new CustomDialogFragment.CustomTextCallback() {

			@Override
			public void customDialogText(HashMap<String, TextView> holder) {
				TextView tv = holder.get("content");
				tv.setText("抱歉！登录语音通话服务器出现异常，请你重新登录");
			}
		});
		dialog.setActionListener(new CustomDialogFragment.DialogActionListener() {

			@Override
			public void cancel(String... params) {
			}

			@Override
			public void confirm(String... params) {
				LoginCheckPhoneActivity.start(activity);
			}
		});

	}

	@Override
	protected void handle(Activity activity, Message msg) {
	}
}
