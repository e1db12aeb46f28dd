/*
 * Dialog action listener whose confirm asks the chat screen to request an order, ignoring any
 * parameters; cancel does nothing.
 */
package com.eltalin.momo.controller.voicer;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

class ConfirmActionListener implements CustomDialogFragment.DialogActionListener {
    final ChatActivity activity;
    ConfirmActionListener(ChatActivity activity) { this.activity = activity; }
    public void confirm(String... params) {
        activity.requestOrder();
    }

    public void cancel(String... params) {
    }
}
