/*
 * A click on this view resets the system chat activity's emoji menu and does nothing else.
 */
package com.eltalin.momo.controller.voicer;

import android.view.View;

class RetryClickListener implements View.OnClickListener{
	final SystemChatActivity activity;
	
	RetryClickListener(SystemChatActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.resetEmojiMenu();
	}
}
