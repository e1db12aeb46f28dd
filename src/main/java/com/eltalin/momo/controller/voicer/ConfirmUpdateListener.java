/*
 * Confirm requests an order from the chat screen in the same way as ConfirmActionListener, with
 * parameters ignored; cancel does nothing.
 */
package com.eltalin.momo.controller.voicer;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

class ConfirmUpdateListener implements CustomDialogFragment.DialogActionListener {
    final ChatActivity activity;
    ConfirmUpdateListener(ChatActivity activity) {this.activity = activity; }

    public void confirm(String... params) {
        activity.requestOrder();
    }

    public void cancel(String... params) {
    }
}
