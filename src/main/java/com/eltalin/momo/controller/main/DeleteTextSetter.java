/*
 * Fills the ConfirmDialog's "content" TextView with the delete prompt. The key has to match the
 * one ConfirmDialog registers; otherwise get returns null and setText throws.
 */
package com.eltalin.momo.controller.main;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class DeleteTextSetter implements CustomDialogFragment.CustomTextCallback {
	final VoicerItemLongClickListener owner;

	DeleteTextSetter(VoicerItemLongClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void customDialogText(HashMap<String, TextView> textViews) {
		TextView content = textViews.get("content");
		content.setText("您确定要删除该条记录");
	}
}
