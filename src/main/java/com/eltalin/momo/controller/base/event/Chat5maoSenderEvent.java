/*
 * Reacts to the answer to a chat invitation. Code 2 looks up the peer by buid and opens
 * ChatActivity, code 3 shows a refusal toast, and other codes do nothing.
 */
package com.eltalin.momo.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.momo.controller.voicer.ChatActivity;
import com.eltalin.momo.model.UserModel;
import com.eltalin.momo.model.callback.LoginResultListener;
import com.eltalin.momo.model.entry.CallingUserInfoResult;
import com.eltalin.momo.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊五毛应答
 *
 */
public class Chat5maoSenderEvent extends BaseEvent {

	@Override
	protected void handle(final Activity curactivity, String param) {
		try {
			JSONObject object = new JSONObject(param);
			int code = object.getInt("code");
			// buid is read for every code, so a payload without it aborts even the code 3 toast.
			final String buid = object.getString("buid");

			if (code == 2) {
				// 预备聊五毛
				ToastUtil.showToast("开始和" + object.getString("name") + "的聊五毛");
				// The name is read while building the toast, so a missing name throws before this
				// lookup starts.
				new UserModel(new LoginResultListener() {

					@Override
					public void requestUserDataByVoipAccount(CallingUserInfoResult callingUserInfoResult) {
						// Only status 1 opens the chat. Other statuses show the server content,
						// and a null result is ignored.
						if (callingUserInfoResult != null) {
							if (callingUserInfoResult.getStatus() != 1) {
								ToastUtil.showToast(callingUserInfoResult.getContent());
							} else {
								ChatActivity.start(curactivity, callingUserInfoResult.getUserInfo());
							}
						}
					}
				}).queryUserByVoipAccount(buid);
			} else if (code == 3) {
				ToastUtil.showToast("对方拒绝聊五毛");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void handle(Activity curactivity, Message msg) {

	}

}
