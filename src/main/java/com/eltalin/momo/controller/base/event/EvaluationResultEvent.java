/*
 * Shows a toast with the evaluator's name from the String payload and passes evaluate_type to
 * showEvaluateResultToast unchanged.
 */
package com.eltalin.momo.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.momo.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 通话评价结果
 * 
 */
public class EvaluationResultEvent extends BaseEvent {

	@Override
	protected void handle(Activity curactivity, String param) {
		try {
			JSONObject object = new JSONObject(param);
			int type = object.getInt("evaluate_type");
			String nickname = object.getString("name");
			ToastUtil.showEvaluateResultToast(curactivity, nickname + "对您刚才通话的评价", type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void handle(Activity curactivity, Message msg) {
	}

}
