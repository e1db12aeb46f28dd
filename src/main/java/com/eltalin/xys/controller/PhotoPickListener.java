package com.eltalin.xys.controller;

import com.eltalin.momo.misc.ImagePicker;

import java.io.File;

/**
 * Uploads each picked or photographed image; the upload result adds it to the photo strip.
 */
class PhotoPickListener implements ImagePicker.FileCallback {

    final SubimtImageActivity activity;

    PhotoPickListener(SubimtImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileReady(File file) {
        // This only uploads; the strip changes when the upload result arrives.
        activity.postModel.uploadPhoto(file);
    }
}
