package com.eltalin.momo.controller.base.event;

import android.app.Activity;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.controller.dialog.LoginTipDialog;

import java.util.HashMap;

public class UmoneyNotEnoughEvent extends BaseEvent {

	@Override
	protected void handle(final Activity activity,Message msg)
	{
		LoginTipDialog dialog = LoginTipDialog.showDialog(
				activity, LoginTipDialog.class);
		dialog.setTextCallback(new CustomDialogFragment.CustomTextCallback() {

			@Override
			public void customDialogText(HashMap<String, TextView> holder) {
				holder.get("confirm").setText("马上去充");
				holder.get("cancel").setText("还是算了");
			}
		});

		dialog.setImageCallback(new CustomDialogFragment.CustomImageCallback() {

			@Override
			public void customDialogImage(HashMap<String, ImageView> holder) {
				ImageView imgView = holder.get("login_icon");
				imgView.setImageResource(R.drawable.special_chat_not_enough_money2_1);
			}
		});
	}

	@Override
	protected void handle(Activity activity, String rx) {
	}
}
