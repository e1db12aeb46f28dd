/*
 * Keeps the chat screen it was built with and hands every click to its resetMenu(), whichever view
 * was tapped.
 */
package com.eltalin.momo.controller.voicer;

import android.view.View;

/** View.OnClickListener that resets the menu. */
class ButtonClickListener implements View.OnClickListener {
    final ChatActivity activity;
    ButtonClickListener(ChatActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        activity.resetMenu();
    }
}
