/*
 * Handles the buttons of the camera-permission notice: confirming records permision_notifi_camera
 * as granted in SystemConfig and then opens the camera through the picker; cancelling does
 * nothing.
 */
package com.eltalin.momo.misc;

import android.app.Activity;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.preference.SystemConfig;

class CameraPermissionConfirmListener implements CustomDialogFragment.DialogActionListener {
    final ImagePicker picker;
    private final Activity activity;

    CameraPermissionConfirmListener(final ImagePicker imagepicker, final Activity activity){
        picker=  imagepicker;
        this.activity = activity;
    }

    @Override
    public void confirm(String... params) {
        // Saving the flag first means ImagePicker and PickerConfirmListener open the camera
        // directly next time.
        SystemConfig.getInstance().setPermission("permision_notifi_camera",true);
        picker.takePhoto(activity);
    }

    @Override
    public void cancel(String... params) {

    }
}
