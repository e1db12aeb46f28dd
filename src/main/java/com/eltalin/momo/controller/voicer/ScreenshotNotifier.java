package com.eltalin.momo.controller.voicer;

import android.net.Uri;

import com.eltalin.momo.misc.CallImManager;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.reciver.MessageReceiver;

/**
 * On a screenshot, sends a call message to the chat partner that names the local user, who took it.
 */
class ScreenshotNotifier implements MessageReceiver.ScreenshotListener{
	final ChatActivity activity;

	ScreenshotNotifier(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScreenshot(Uri uri) {
		CallImManager.getInstance().sendCallMessage(String.valueOf(activity.userInfo.getUid()),
				UserConfig.getInstance().getNickName() + "在聊天中截屏了", activity.userInfo.getUsername());
	}
}
