/*
 * Image callback for the apply handler's dialog that puts the application-succeeded drawable into
 * the dialog's "image_notify_image" view.
 */
package com.eltalin.momo.controller.mine;

import android.widget.ImageView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class FamoVoiceApplySuccessImage implements CustomDialogFragment.CustomImageCallback {

    final FamoVoiceApply.ApplyHandler owner;

    FamoVoiceApplySuccessImage(FamoVoiceApply.ApplyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void customDialogImage(HashMap<String, ImageView> imageMap) {
        // The key must match a view the dialog put in the map, because HashMap.get returns null
        // for a missing key and the setImageResource call would then throw.
        imageMap.get("image_notify_image").setImageResource(R.drawable.personal_make_money_application_is_successful);
    }
}
