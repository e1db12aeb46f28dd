/*
 * Reacts to a JSON payload whose "code" selects the outcome. Code 2 announces the chat and opens
 * ChatActivity with the other user's profile, code 3 shows the refusal string, and other codes do
 * nothing.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.voicer.ChatActivity;
import com.eltalin.xys.model.AddressModel;
import com.eltalin.xys.model.callback.VoipUserCallback;
import com.eltalin.xys.model.entry.CallingUserInfoResult;
import com.eltalin.xys.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 5毛聊请求处理类
 *
 */
public class Chat5maoSenderEvent extends BaseEvent {

	@Override
	protected void handle(final Activity activity, String message) {
		try {
			JSONObject jsonObject = new JSONObject(message);
			int type = jsonObject.getInt("code");
			// "buid" is read before the code is checked, so a payload without it aborts even for
			// code 3.
			String userId = jsonObject.getString("buid");
			if (type == 2) {
				
				String name = jsonObject.getString("name");				
				ToastUtil.show(activity.getResources().getString(R.string.event_start)+ name + activity.getResources().getString(R.string.event_chat_5_mao));
				// The profile is fetched by buid. Only a non-null result with status 1 opens
				// ChatActivity; other statuses toast the server content.
				AddressModel addressModel = new AddressModel(new VoipUserCallback() {
					
					@Override
					public void requestUserDataByVoipAccount(CallingUserInfoResult dataResult) {
						
						if (null != dataResult) {
							if (dataResult.getStatus() != 1) {
								ToastUtil.show(dataResult.getContent());
							} else {
								ChatActivity.startChat(activity, dataResult.getUserInfo());
								
							}
						}
					}
				});
				addressModel.requestUserData(userId);
			} else if (type == 3) {
				ToastUtil.show(activity.getResources().getString(R.string.event_chat_refuse_5_mao));
			}
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		
		
	}

	@Override
	protected void handle(Activity context, Message msg) {
		
	}

}
