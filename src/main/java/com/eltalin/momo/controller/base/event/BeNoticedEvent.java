/*
 * Shows a toast naming the user from the payload's "name" field. All the work is in the String
 * handler, so a non-String obj does nothing.
 */
package com.eltalin.momo.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.momo.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 有人关注自己
 * 
 */
public class BeNoticedEvent extends BaseEvent {

	@Override
	protected void handle(Activity curactivity, String param) {
		try {
			JSONObject object = new JSONObject(param);
			String nickname = object.getString("name");

			ToastUtil.showToast(nickname + "已经关注你，关注对方你们就能成为好友");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void handle(Activity curactivity, Message msg) {

	}

}
