package com.eltalin.momo.controller.mine;

import com.eltalin.momo.misc.ImagePicker;

import java.io.File;

/**
 * Stores the picked head photo and tells the activity handler.
 */
class VoicerHeadPhotoListener implements ImagePicker.FileCallback {
    final VoicerCheckHeadActivity activity;

    VoicerHeadPhotoListener(VoicerCheckHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileReady(File file) {
        // A null file is ignored, so the message is sent only when a file exists.
        if (file != null) {
            activity.headFile = file;
            activity.handler.sendEmptyMessage(VoicerCheckHeadActivity.MSG_PHOTO_READY);
        }
    }
}
