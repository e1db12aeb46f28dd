/*
 * Sets the body of a confirmation dialog to ask whether to leave the current edit. Only the view
 * under the "content" key is changed.
 */
package com.eltalin.momo.controller.circle;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class PostExitDialogListener implements CustomDialogFragment.CustomTextCallback {

	final PostActivity postActivity;

	PostExitDialogListener(PostActivity postActivity) {
		this.postActivity = postActivity;
	}

	@Override
	public void customDialogText(HashMap<String, TextView> texts) {
		TextView content = texts.get("content");
		content.setText("确定要退出此次编辑");

	}

}
