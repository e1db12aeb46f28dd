/*
 * Receives the image file the picker produced for the personal-info screen, shows a loading dialog
 * and hands the file to the presenter for avatar upload.
 */
package com.eltalin.momo.controller.mine;

import com.eltalin.momo.controller.dialog.LoadingDialog;
import com.eltalin.momo.misc.ImagePicker;

import java.io.File;

class PersonalInfoPhotoListener implements ImagePicker.FileCallback {
    final PersonalInfoActivity activity;

    PersonalInfoPhotoListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileReady(File file) {
        // Shown before the upload call so the dialog is already up while it runs.
        LoadingDialog.show(activity);
        activity.presenter.uploadAvatar(file);
    }

}
