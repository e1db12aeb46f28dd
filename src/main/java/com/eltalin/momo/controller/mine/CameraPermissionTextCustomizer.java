/*
 * Fills the camera-permission dialog's text views, found by key in the map the dialog supplies,
 * with a request to allow the permission and the permission's name.
 */
package com.eltalin.momo.controller.mine;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class CameraPermissionTextCustomizer implements CustomDialogFragment.CustomTextCallback {
    final VoicerCheckHeadActivity activity;

    CameraPermissionTextCustomizer(VoicerCheckHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customDialogText(HashMap<String, TextView> views) {
        // Both keys must be present in the map; a missing one throws.
        views.get("notify_content").setText("亲~为了保证app正常使用需要开放这个权限哦");
        views.get("notify_name").setText("相机权限");
    }
}
