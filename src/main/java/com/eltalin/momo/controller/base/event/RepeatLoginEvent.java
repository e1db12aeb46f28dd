package com.eltalin.momo.controller.base.event;

import android.app.Activity;
import android.os.Message;
import android.widget.TextView;

import com.eltalin.momo.controller.dialog.ConfirmDialog;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.controller.login.LoginCheckPhoneActivity;
import com.eltalin.momo.preference.UserConfig;

import java.util.HashMap;

public class RepeatLoginEvent extends BaseEvent {

	@Override
	protected void handle(final Activity activity,Message msg)
	{
		UserConfig.getInstance().clearLoginInfo(activity);
		ConfirmDialog dialog = ConfirmDialog.showDialog(
				activity, ConfirmDialog.class);
		dialog.setTextCallback(new CustomDialogFragment.CustomTextCallback() {

			@Override
			public void customDialogText(HashMap<String, TextView> holder) {
				TextView tv = holder.get("content");
				tv.setText("您的账号已经在其他地方登录，是否重新登录");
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
	protected void handle(Activity activity, String rx) {
	}
}
