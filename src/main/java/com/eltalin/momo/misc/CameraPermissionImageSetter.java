/*
 * Supplies the picture of the camera-permission dialog: on request it finds the ImageView under
 * the camera_icon key and sets the camera permission drawable on it.
 */
package com.eltalin.momo.misc;

import android.widget.ImageView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class CameraPermissionImageSetter implements CustomDialogFragment.CustomImageCallback{

    final ImagePicker picker;

    CameraPermissionImageSetter(final ImagePicker imagepicker){
         picker = imagepicker;
    }

    @Override
    public void customDialogImage(HashMap<String, ImageView> holder) {
        ImageView imageView = holder.get("camera_icon");
        imageView.setImageResource(R.drawable.camera_permissions);
    }
}
