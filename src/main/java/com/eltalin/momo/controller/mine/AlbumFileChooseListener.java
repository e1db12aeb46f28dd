/*
 * Receives a picked image file, shows a loading dialog on the activity, then hands the file to the
 * album model for upload.
 */
package com.eltalin.momo.controller.mine;

import com.eltalin.momo.controller.dialog.LoadingDialog;
import com.eltalin.momo.misc.ImagePicker;

import java.io.File;

class AlbumFileChooseListener implements ImagePicker.FileCallback {

    final AlbumActivity activity;

    AlbumFileChooseListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileReady(File photoFile) {
        LoadingDialog.show(activity);
        activity.albumModel.uploadAlbumImage(photoFile);
    }
}
