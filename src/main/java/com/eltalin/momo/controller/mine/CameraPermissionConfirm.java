/*
 * Handles the camera-permission notice on the head-photo screen. Confirming stores the consent
 * flag and then opens the camera; cancelling does nothing.
 */
package com.eltalin.momo.controller.mine;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.misc.ImagePicker;
import com.eltalin.momo.preference.SystemConfig;

class CameraPermissionConfirm implements CustomDialogFragment.DialogActionListener {
    final VoicerCheckHeadActivity activity;

    CameraPermissionConfirm(VoicerCheckHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm(String... params) {
        // Stored first, so the consent is recorded even if opening the camera then fails.
        SystemConfig.getInstance().setPermission("permision_notifi_camera", true);
        ImagePicker.getInstance().setCameraConsentAndOpen(activity, true);
    }

    @Override
    public void cancel(String... params) {

    }

}
