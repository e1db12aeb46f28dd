/*
 * Sets the labels of the picture source dialog, looking up its two item TextViews by the
 * text_item1 and text_item2 keys, the same values PickerConfirmListener compares to decide which
 * item was tapped.
 */
package com.eltalin.momo.misc;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class PickerDialogTextSetter implements CustomDialogFragment.CustomTextCallback {
    final ImagePicker picker;

    PickerDialogTextSetter(final ImagePicker imagepicker){
        picker = imagepicker;
    }
    @Override
    public void customDialogText(HashMap<String, TextView> holder) {
        TextView textView = holder.get("text_item1");
        textView.setText("");
        TextView text2 = holder.get("text_item2");
        text2.setText("从手机相册选择");
    }
}
