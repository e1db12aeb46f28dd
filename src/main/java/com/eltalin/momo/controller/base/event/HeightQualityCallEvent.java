/*
 * Opens WaitHQTalkActivity with the "msg" text from the String payload. A payload that is not JSON
 * or lacks that key opens nothing, and the Message handler is empty.
 */
package com.eltalin.momo.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.momo.controller.voicer.WaitHQTalkActivity;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 高质量通话
 * 
 */
public class HeightQualityCallEvent extends BaseEvent {

	@Override
	protected void handle(Activity curactivity, String param) {
		try {
			JSONObject object = new JSONObject(param);
			String msg = object.getString("msg");
			WaitHQTalkActivity.start(curactivity, msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void handle(Activity curactivity, Message msg) {

	}

}
