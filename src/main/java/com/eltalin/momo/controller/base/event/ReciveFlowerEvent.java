package com.eltalin.momo.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.momo.misc.CallImManager;
import com.eltalin.momo.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ReciveFlowerEvent extends BaseEvent {

	@Override
	protected void handle(Activity activity,String rx)
	{
		try
		{
			JSONObject json = new JSONObject(rx);
			String num = json.getString("num");
			String name = json.getString("name");
			String huanxinId = json.getString("tuid");

			String record = name == null ? "你收到了对方" + num + "朵鲜花" : "你收到了"
					+ name + num + "朵鲜花";
			CallImManager.getInstance().saveCallRecord(record, huanxinId, name);

			ToastUtil.showFlowerToast(activity, Integer.parseInt(num), null);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

	}

	@Override
	protected void handle(Activity activity, Message msg) {
	}
}
