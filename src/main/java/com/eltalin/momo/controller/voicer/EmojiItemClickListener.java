/*
 * Turns a tap on the emoji grid into text: the item position picks an emoji name, the activity
 * builds a span for it, and the span is appended at the end of the input box.
 */
package com.eltalin.momo.controller.voicer;

import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.util.EmojiResources;

class EmojiItemClickListener implements AdapterView.OnItemClickListener{
	final SystemChatActivity activity;

	EmojiItemClickListener(SystemChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String code = EmojiResources.getEmojiName(position);
    	SpannableString span = activity.buildEmojiSpan(code);
    	activity.inputEdit.append(span);
	}
}
