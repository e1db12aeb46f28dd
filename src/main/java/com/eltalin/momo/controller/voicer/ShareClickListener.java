/*
 * A click here only hides the soft keyboard attached to the chat input box; nothing is shared or
 * sent.
 */
package com.eltalin.momo.controller.voicer;

import android.view.View;

import com.eltalin.momo.util.KeyboardUtil;

class ShareClickListener implements View.OnClickListener{
	final SystemChatActivity activity;
	
	ShareClickListener(SystemChatActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		KeyboardUtil.hideKeyboard(activity, activity.inputEdit);
	}
}
