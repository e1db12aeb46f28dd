/*
 * Puts the camera-permission drawable into the dialog's image slot, which it finds by key in the
 * map of image views the dialog passes in.
 */
package com.eltalin.momo.controller.mine;

import android.widget.ImageView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class CameraPermissionImageCustomizer implements CustomDialogFragment.CustomImageCallback {
    final VoicerCheckHeadActivity activity;

    CameraPermissionImageCustomizer(VoicerCheckHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customDialogImage(HashMap<String, ImageView> cusImageViewHashMap) {
        // There is no null check, so the map must hold a "camera_icon" entry or this throws.
        cusImageViewHashMap.get("camera_icon").setImageResource(R.drawable.camera_permissions);
    }
}
