/*
 * Handles an incoming invitation carried as a JSON string. It reads the order id and inviter name,
 * opens a confirm dialog with custom texts, and reports the user's choice for that order through
 * Chat5StatusRequest.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.popup.ConfirmDialog;
import com.eltalin.xys.controller.popup.DialogFactory.DialogButtonListener;
import com.eltalin.xys.controller.popup.DialogFactory.DialogTextCallback;
import com.eltalin.xys.model.Chat5StatusRequest;
import com.eltalin.xys.model.callback.Chat5PriceCallback;
import com.eltalin.xys.model.entry.Chat5PriceResult;
import com.eltalin.xys.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.util.LogUtil;

import java.util.HashMap;

/**
 * 5毛聊接受类
 *
 */
public class Chat5maoReciveEvent extends BaseEvent {

	@Override
	protected void handle(final Activity context, String message) {
		

		// Both "order_id" and "name" must be present; a missing key or invalid JSON is caught and
		// no dialog is shown.
		try {
			JSONObject jsonObject = new JSONObject(message);
			final String orderID = jsonObject.getString("order_id");
			final String name = jsonObject.getString("name");
			LogUtil.d(context.getResources().getString(R.string.event_chat_5_mao_invite));
			

			ConfirmDialog dialogController = (ConfirmDialog) ConfirmDialog.getDialog(context, ConfirmDialog.class);
			// The dialog's "content", "confirm" and "cancel" text views are filled with the
			// inviter name and fixed strings.
			dialogController.addTextCallback(new DialogTextCallback() {
				
				@Override
				public void customDialogText(HashMap<String, TextView> textMap) {
					
					textMap.get("content").setText(name+context.getResources().getString(R.string.activity_chat_5_mao_destroy));
					textMap.get("confirm").setText(context.getResources().getString(R.string.event_chat_5_mao_enter));
					textMap.get("cancel").setText(context.getResources().getString(R.string.event_chat_5_mao_back));
				}
			});
			// Either button submits a status for the same order: confirm sends 1 and cancel sends
			// 2.
			dialogController.addButtonListener(new DialogButtonListener() {
				
				@Override
				public void confirm(String... param) {
					
					requestCommitChatStatu(orderID, true);
				}
				
				@Override
				public void cancel(String... param) {
					
					requestCommitChatStatu(orderID, false);
					
				}
			});
			
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
	}
	
	/**
	 * Submits status 1 when confirm is true and 2 otherwise. The callback toasts the returned
	 * content only when a non-null result has a status other than 1, so status 1 is silent.
	 */
	final void requestCommitChatStatu(String orderID, boolean confirm) {
		Chat5StatusRequest request = new Chat5StatusRequest(new Chat5PriceCallback() {
			
			@Override
			public void requestConfirmChat5PriceResult(Chat5PriceResult dataResult) {
				
				if(null != dataResult && dataResult.getStatus() != 1) {
					ToastUtil.show(dataResult.getContent());
				}
			}
		});
		//发送请求
		request.submitStatus(confirm ? 1 : 2, orderID);
	}

	@Override
	protected void handle(Activity context, Message msg) {
		
	}

}
