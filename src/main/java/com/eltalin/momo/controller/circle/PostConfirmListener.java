/*
 * Confirming the dialog cancels the activity's current toast and then closes the post editor.
 * Cancelling leaves everything as it is.
 */
package com.eltalin.momo.controller.circle;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.util.ToastUtil;

class PostConfirmListener implements CustomDialogFragment.DialogActionListener {

	final PostActivity postActivity;

	PostConfirmListener(PostActivity postActivity) {
		this.postActivity = postActivity;
	}

	@Override
	public void confirm(String... msg) {
		// An Android toast outlives the activity that showed it, so it is cancelled before finish.
		ToastUtil.cancelToast(postActivity.toast);
		postActivity.finish();

	}

	@Override
	public void cancel(String... msg) {
	}

}
