/*
 * Dialog action listener that, on confirm, sends the first dialog parameter as a text message
 * through the chat screen; cancel does nothing.
 */
package com.eltalin.momo.controller.voicer;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

class ConfirmFirstArgListener implements CustomDialogFragment.DialogActionListener {
    final ChatActivity activity;
    ConfirmFirstArgListener(ChatActivity activity) {this.activity = activity; }
    public void confirm(String... params) {
        // With no parameters nothing is sent; parameters after the first are ignored.
        if (params.length > 0) {
            activity.sendTextMessage(params[0]);
        }
    }

    public void cancel(String... params) {
    }
}
