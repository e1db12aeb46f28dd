/*
 * After a call ends, opens an evaluation dialog showing the other user's avatar and name, and on
 * confirm submits the chosen rating through BindPhoneModel. obj supplies the CallingUserInfo and
 * arg1 the call order id; both are captured as finals for the dialog callbacks.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.popup.DialogFactory.DialogButtonListener;
import com.eltalin.xys.controller.popup.DialogFactory.DialogImageCallback;
import com.eltalin.xys.controller.popup.DialogFactory.DialogTextCallback;
import com.eltalin.xys.controller.popup.EvaluateDialogController;
import com.eltalin.xys.entry.CallingUserInfo;
import com.eltalin.xys.model.BindPhoneModel;
import com.eltalin.xys.model.callback.AccountCallback;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;
import image.loader.ImageLoader;

import java.util.HashMap;

/**
 * 通话挂断时出发评价处理类
 *
 */
public class CallendEvaluatEvent extends BaseEvent {
	
	@Override
	protected void handle(Activity context, String message) {
		
	}

	@Override
	protected void handle(final Activity context, Message msg) {
		
		final CallingUserInfo userInfo = (CallingUserInfo) msg.obj;
		final int callOrderId = msg.arg1;
		
		EvaluateDialogController dialogController = (EvaluateDialogController) EvaluateDialogController.getDialog(context, EvaluateDialogController.class);
		dialogController.addButtonListener(new DialogButtonListener() {
			
			@Override
			public void confirm(String... param) {
				
				int rate = 0;
				// The first dialog parameter maps in reverse: "3" gives rate 1, "2" gives 2 and
				// "1" gives 3. Any other value returns without submitting.
				if (param[0].equals("3")) {
					
					rate = 1;
				} else if (param[0].equals("2")) {
					
					rate = 2;	
				} else if (param[0].equals("1")) {
					
					rate = 3;
				} else {
					return;
				}
				
				BindPhoneModel bindPhoneModel = new BindPhoneModel(new AccountCallback() {
					@Override
					public void requestCommentResult(StatusResult dataResult) {
						
						// A null result shows nothing; status 1 shows the success string, and any
						// other status shows the server's content text.
						if (null != dataResult) {
							if (dataResult.getStatus() !=  1) {

								ToastUtil.show(dataResult.getContent());
							} else {
								ToastUtil.show(context.getResources().getString(R.string.event_envaluate_success));
							}
						}
					}
				});
				// Sends the mapped rate, the other user's uid, the order id from arg1 and the
				// dialog's second parameter.
				bindPhoneModel.submitEvaluation(rate, userInfo.getUid(), callOrderId, param[1]);
				
			}
			
			@Override
			public void cancel(String... param) {
			}
		});
		
		dialogController.addImageCallback(new DialogImageCallback() {
			
			@Override
			public void customDialogImage(HashMap<String, ImageView> imageMap) {
				
				// The dialog's "head" image view is loaded from the user's avatar.
				ImageLoader.getInstance().display(imageMap.get("head"), userInfo.getAvatar());
			}
		});
		
		dialogController.addTextCallback(new DialogTextCallback() {
			
			@Override
			public void customDialogText(HashMap<String, TextView> textMap) {
				
				textMap.get("name").setText(userInfo.getUsername());
			}
			
		});
	}

}
