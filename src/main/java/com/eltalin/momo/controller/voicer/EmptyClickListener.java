package com.eltalin.momo.controller.voicer;

import android.view.View;

/** View.OnClickListener that does nothing (consumes the click). */
class EmptyClickListener implements View.OnClickListener {
    /**
     * Set as a click listener so taps on the view are taken here and nothing happens.
     */
    final ChatActivity activity;
    EmptyClickListener(ChatActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
    }
}
