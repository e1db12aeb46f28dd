/*
 * Handles an incoming chat invitation. The String payload yields an order id and the inviter's
 * name, and a ConfirmDialog shows them. Either button then reports the answer for that order
 * through ChatServiceApi. The Message handler does nothing.
 */
package com.eltalin.momo.controller.base.event;

import android.app.Activity;
import android.os.Message;
import android.widget.TextView;

import com.eltalin.momo.controller.dialog.ConfirmDialog;
import com.eltalin.momo.controller.dialog.CustomDialogFragment.CustomTextCallback;
import com.eltalin.momo.controller.dialog.CustomDialogFragment.DialogActionListener;
import com.eltalin.momo.model.ChatServiceApi;
import com.eltalin.momo.model.callback.MessageResultListener;
import com.eltalin.momo.model.entry.Chat5PriceResult;
import com.eltalin.momo.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.util.LogUtil;

import java.util.HashMap;

/***
 * 聊五毛消息，收到请求
 * 
 */
public class Chat5maoReciveEvent extends BaseEvent {

	@Override
	protected void handle(Activity curactivity, String param) {
		try {
			JSONObject object = new JSONObject(param);
			// Both keys are read before the dialog is shown, so a payload missing either one shows
			// no dialog at all.
			final String orderId = object.getString("order_id");
			final String nickname = object.getString("name");
			LogUtil.d("创建聊5毛邀请对话框........");
			ConfirmDialog dialog = ConfirmDialog.showDialog(curactivity, ConfirmDialog.class);
			dialog.setTextCallback(new CustomTextCallback() {

				@Override
				public void customDialogText(HashMap<String, TextView> layoutViews) {
					layoutViews.get("content").setText(nickname + "邀请您进入聊五毛（阅后即焚）");
					layoutViews.get("confirm").setText("马上进入");
					layoutViews.get("cancel").setText("返回聊天");
				}
			});
			dialog.setActionListener(new DialogActionListener() {

				@Override
				public void confirm(String... values) {
					// Confirm reports acceptance and cancel reports refusal, both for the same
					// order id captured above.
					requestCommitChatStatu(orderId, true);
				}

				@Override
				public void cancel(String... values) {
					requestCommitChatStatu(orderId, false);
				}
			});

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void handle(Activity curactivity, Message msg) {

	}

	/**
	 * Sends 1 for accept or 2 for refuse to confirmChat5Price. A null result or status 1 shows
	 * nothing, and any other status shows the server's content.
	 */
	final void requestCommitChatStatu(String orderId, boolean isOk) {
		new ChatServiceApi(new MessageResultListener() {

			@Override
			public void requestConfirmChat5PriceResult(Chat5PriceResult statusResult) {
				if (statusResult != null) {
					if (statusResult.getStatus() != 1) {
						ToastUtil.showToast(statusResult.getContent());
					}
				}
			}
		}).confirmChat5Price(isOk ? 1 : 2, orderId);
	}
}
