/*
 * Swaps the send button's background between two drawables as the input changes: one while the
 * text holds any characters, the other when it is empty. Only onTextChanged acts; the other two
 * callbacks are left empty.
 */
package com.eltalin.momo.controller.voicer;

import android.text.Editable;
import android.text.TextWatcher;

import com.eltalin.momo.R;

class InputTextWatcher implements TextWatcher{
	final SystemChatActivity activity;
	
	InputTextWatcher(SystemChatActivity activity){
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() > 0) {
			activity.sendButton.setBackgroundResource(R.drawable.community_circle_attention_intro_rule);
		} else {
			activity.sendButton.setBackgroundResource(R.drawable.community_original_poster_icon_gray);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	} 
	
}
