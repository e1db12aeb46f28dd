/*
 * Handles the picture source dialog built by showPickerDialog: the first parameter names the
 * tapped item, text_item1 leading to the camera and text_item2 to the gallery. A null or empty
 * parameter, or any other value, does nothing.
 */
package com.eltalin.momo.misc;

import android.app.Activity;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.preference.SystemConfig;

class PickerConfirmListener implements CustomDialogFragment.DialogActionListener {
    final ImagePicker picker;
    private final Activity activity;

    PickerConfirmListener(final ImagePicker imagepicker, final Activity activity){
        picker =  imagepicker;
        this.activity = activity;
    }

    @Override
    public void confirm(String... params) {
        if (params[0] != null && !params[0].isEmpty()) {
            if (params[0].equals("text_item1")) {
                // For the camera, the permission notice shows until its confirmation has been
                // saved; after that the camera opens at once.
                if (!SystemConfig.getInstance().getPermission("permision_notifi_camera")) {
                    picker.showCameraDialog(activity);
                }else {
                    picker.takePhoto(activity);
                }
            }else if (params[0].equals("text_item2")) {
                picker.pickFromGallery(activity);
            }
        }

    }

    @Override
    public void cancel(String... params) {

    }
}
