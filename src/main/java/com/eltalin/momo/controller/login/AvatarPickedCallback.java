/*
 * Receives the image file chosen through ImagePicker and starts the avatar upload for the
 * registration screen.
 */
package com.eltalin.momo.controller.login;

import com.eltalin.momo.controller.dialog.LoadingDialog;
import com.eltalin.momo.misc.ImagePicker;

import java.io.File;

class AvatarPickedCallback implements ImagePicker.FileCallback {
    final RegisterAvatarNicknameActivity activity;

    AvatarPickedCallback(RegisterAvatarNicknameActivity nicknameActivity) {
        activity = nicknameActivity;
    }

    @Override
    public void onFileReady(File imageFile) {
        // The loading dialog stays up until the upload result arrives;
        // NicknameResultCallback.requestSubmitHeadImageResult hides it.
        LoadingDialog.show(activity);
        activity.profileService.uploadAvatar(imageFile);
    }
}
