package com.eltalin.momo.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.momo.preference.SystemConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveReplyPostEvent extends BaseEvent {

	@Override
	protected void handle(Activity activity,String rx)
	{
		try
		{
			JSONObject json = new JSONObject(rx);
			String type = json.getString("type");

			if ("Replyme".equals(type))
			{
				// 回复了我
				SystemConfig.getInstance().updateUnreadReplyMe(true);
			}
			else if ("response".equals(type))
			{
				// 回复动态
				SystemConfig.getInstance().updateUnreadMyReply(true);
			}
			else if ("system".equals(type))
			{
				// 系统公告
				SystemConfig.getInstance().updateUnreadSystemMsg(true);
			}
			else if ("referme".equals(type))
			{
				// 提到我的
				SystemConfig.getInstance().updateUnreadReferMe(true);
			}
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
