package com.eltalin.momo.controller.voicer;

import android.os.Message;

import com.eltalin.momo.misc.ImagePicker;

import java.io.File;

/** FileCallback that forwards a non-null file to the UI handler. */
class FileResultCallback implements ImagePicker.FileCallback {
    final ChatActivity activity;
    FileResultCallback(ChatActivity activity) { this.activity = activity; }
    /**
     * A null file is dropped; a picked file goes to the UI thread as MSG_SEND_IMAGE.
     */
    public void onFileReady(File file) {
        if (file != null) {
            Message m = Message.obtain();
            m.obj = file;
            m.what = ChatActivity.MSG_SEND_IMAGE;
            activity.uiHandler.sendMessage(m);
        }
    }
}
