/*
 * Dialog listener holding an image file. On confirm it sends the file to the chat partner through
 * CallImManager and then asks the chat screen to request the chat start.
 */
package com.eltalin.momo.controller.voicer;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.misc.CallImManager;

import java.io.File;

class PayConfirmListener implements CustomDialogFragment.DialogActionListener {
    private final File file;
    final ChatActivity activity;
    PayConfirmListener(ChatActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }
    public void confirm(String... params) {
        // Chat type is 1 only while the screen's chat status is payStatu, otherwise 0.
        int chatType = 0;
        if (activity.chatStatus == ChatActivity.ChatStatus.payStatu) {
            chatType = 1;
        }
        CallImManager.getInstance().sendImageMessage(String.valueOf(activity.userInfo.getUid()), chatType, file, activity.userInfo.getUsername());
        // requestChatStart runs after the send call returns; cancel drops the file without sending
        // it.
        activity.requestChatStart();
    }

    public void cancel(String... params) {
    }
}
