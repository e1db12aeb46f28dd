/*
 * Fills the camera-permission notice dialog built by ImagePicker: when the dialog asks for custom
 * text, it looks up the notify_content and notify_name labels by key and sets both.
 */
package com.eltalin.momo.misc;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class CameraNoticeTextSetter implements CustomDialogFragment.CustomTextCallback {
    final ImagePicker picker;

    CameraNoticeTextSetter(final ImagePicker imagepicker){
        picker = imagepicker;
    }

    @Override
    public void customDialogText( HashMap<String, TextView> holder) {
        // The keys must match those the dialog puts in the holder, since a missing key gives null
        // here.
        TextView textView = holder.get("notify_content");
        textView.setText("");
        TextView textView2 = holder.get("notify_name");
        textView2.setText("");
    }
}
