/*
 * Shows a toast built from the "name" field of a JSON string payload followed by a fixed suffix
 * string; the Message overload does nothing.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.xys.R;
import com.eltalin.xys.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注结果处理类
 *
 */
public class BeNoticedEvent extends BaseEvent {

	@Override
	protected void handle(Activity context, String message) {
		// A payload that lacks "name" or is not valid JSON only prints the stack trace.
		try {
			JSONObject jsonObject = new JSONObject(message);
			String string = jsonObject.getString("name") + context.getResources().getString(R.string.event_be_noticed_event);
			ToastUtil.show(string);
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
	}

	@Override
	protected void handle(Activity context, Message msg) {
	}

}
