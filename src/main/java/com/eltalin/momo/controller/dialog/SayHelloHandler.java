/*
 * Receives MSG_LIST_UPDATED from the tips callback and tells the dialog's adapter that its list
 * has changed. Any other message is ignored.
 */
package com.eltalin.momo.controller.dialog;

import android.os.Handler;
import android.os.Message;

class SayHelloHandler extends Handler {
    SayHelloHandler(SayHelloDialog dialog) {
        this.dialog = dialog;
    }

    final SayHelloDialog dialog;

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
        case SayHelloDialog.MSG_LIST_UPDATED:
            this.dialog.adapter.notifyDataSetChanged();
            break;
        default:
            break;
        }

    }
}
