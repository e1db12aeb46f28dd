/*
 * Watches the chat input and swaps the send button's background drawable on every edit, so the
 * button's look follows whether any text is present.
 */
package com.eltalin.momo.controller.voicer;

import android.text.Editable;
import android.text.TextWatcher;

import com.eltalin.momo.R;

/**
 * TextWatcher that toggles the send button's background based on whether
 * the input field is empty.
 */
class ChatInputTextWatcher implements TextWatcher {
    final ChatActivity activity;
    ChatInputTextWatcher(ChatActivity activity) { this.activity = activity; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the length of the whole current text matters, not start, before or count, so
        // deleting back to zero characters restores the gray drawable.
        if (s.length() > 0) {
            activity.sendButton.setBackgroundResource(R.drawable.community_circle_attention_intro_rule);

        } else {
            activity.sendButton.setBackgroundResource(R.drawable.community_original_poster_icon_gray);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
