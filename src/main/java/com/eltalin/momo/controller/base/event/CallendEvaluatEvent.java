/*
 * After a call, shows an evaluation dialog. On confirm, it submits the chosen rating through
 * VoicerModel, using the caller from msg.obj and the order id from arg1.
 */
package com.eltalin.momo.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.momo.controller.dialog.CustomDialogFragment.DialogActionListener;
import com.eltalin.momo.controller.dialog.EvaluateCallDialog;
import com.eltalin.momo.entry.CallingUserInfo;
import com.eltalin.momo.model.VoicerModel;
import com.eltalin.momo.model.callback.VoicerResultListener;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.ToastUtil;

public class CallendEvaluatEvent extends BaseEvent {

	@Override
	protected void handle(Activity curactivity, String param) {
	}

	@Override
	protected void handle(Activity curactivity, Message msg) {
		// 通话结束，评价
		final CallingUserInfo input = (CallingUserInfo) msg.obj;
		// Captured together with the caller so the later submit still has both after this handler
		// returns.
		final int orderId = msg.arg1;

		EvaluateCallDialog evaluate = EvaluateCallDialog.showDialog(curactivity, EvaluateCallDialog.class);
		evaluate.setActionListener(new DialogActionListener() {

			@Override
			public void confirm(String... values) {
				String evaluate = values[0];
				int type;

				// Maps the first dialog value good, medium or bad to 1, 2 or 3. Any other value
				// returns without sending a request.
				if (evaluate.equals("good")) {
					type = 1;
				} else if (evaluate.equals("medium")) {
					type = 2;
				} else if (evaluate.equals("bad")) {
					type = 3;
				} else {
					return;
				}

				new VoicerModel(new VoicerResultListener() {

					@Override
					public void requestCommentResult(StatusResult statusResult) {
						// A null result is ignored. Status 1 shows a success toast, and any other
						// status shows the server's content.
						if (statusResult != null) {
							if (statusResult.getStatus() != 1) {
								ToastUtil.showToast(statusResult.getContent());
							} else {
								ToastUtil.showToast("评价成功");
							}
						}
					}
				}).submitEvaluation(type, input.getUid(), orderId);
			}

			// Cancelling sends nothing.
			@Override
			public void cancel(String... values) {
			}
		});
	}
}
