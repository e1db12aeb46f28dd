package com.eltalin.momo.controller.voicer;

import android.view.View;

import com.eltalin.momo.util.KeyboardUtil;

/** View.OnClickListener that hides the keyboard of the chat input. */
class ViewerClickListener implements View.OnClickListener {
    final ChatActivity activity;
    ViewerClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hides the soft keyboard tied to the chat input field.
        KeyboardUtil.hideKeyboard(activity, activity.inputEditText);
    }
}
