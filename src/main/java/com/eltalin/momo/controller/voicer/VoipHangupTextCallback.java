/*
 * Sets the dialog's "content" text to a question asking the user to confirm hanging up. The map
 * must contain that key, or the setText call throws.
 */
package com.eltalin.momo.controller.voicer;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class VoipHangupTextCallback implements CustomDialogFragment.CustomTextCallback{
	final VoipActivity activity;
	VoipHangupTextCallback(VoipActivity activity){
		this.activity = activity;
	}
	@Override
	public void customDialogText(HashMap<String, TextView> texts) {
		TextView tvContent = texts.get("content");
		tvContent.setText("您确定是否要执行挂断电话操作");
	}
}
