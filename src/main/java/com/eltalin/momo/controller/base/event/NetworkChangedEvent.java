package com.eltalin.momo.controller.base.event;

import android.app.Activity;
import android.net.NetworkInfo;
import android.os.Message;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.controller.dialog.ListMenuDialog;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.util.NetworkUtil;
import com.eltalin.momo.util.ToastUtil;

public class NetworkChangedEvent extends BaseEvent {

	@Override
	protected void handle(final Activity activity, Message msg) {
		NetworkInfo.State state = (NetworkInfo.State) msg.obj;

		if (state == NetworkInfo.State.DISCONNECTED) {
			if (!NetworkUtil.isMobileDataEnabled(activity)) {
				ListMenuDialog dialog = CustomDialogFragment
						.showDialog(activity, ListMenuDialog.class);
				dialog.setActionListener(new CustomDialogFragment.DialogActionListener() {

					@Override
					public void cancel(String... params) {
					}

					@Override
					public void confirm(String... params) {
						NetworkUtil.setMobileDataEnabled(activity, true);
					}
				});
			} else {
				ToastUtil.showToast("请检查你的网络，连接已断开");
			}
		} else if (state == NetworkInfo.State.CONNECTED) {
			UserConfig.getInstance().handleLogin(activity);

		}
	}

	@Override
	protected void handle(Activity activity, String rx) {
	}
}
