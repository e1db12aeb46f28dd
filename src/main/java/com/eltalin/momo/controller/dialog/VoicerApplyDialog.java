/*
 * Shows a notice with an icon and a single acknowledge button. The button's
 * VoicerApplyClickListener calls confirm on the inherited actionListener and then dismisses the
 * dialog. The button's TextView is exposed under TEXT_KEY and the icon's ImageView under IMAGE_KEY
 * in the inherited maps, so callers can set the label and the picture.
 */
package com.eltalin.momo.controller.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.momo.R;

public class VoicerApplyDialog extends CustomDialogFragment {

    public static final String TEXT_KEY = "image_notify_iknow_text";
    public static final String IMAGE_KEY="image_notify_image";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogCustomeStyle);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate and set the layout for the dialog
        // Pass	null as the parent view because its going in the dialog layout
        getDialog().setCancelable(false);
        // With setCancelable(false) just before it, neither the back key nor an outside tap closes
        // the dialog. The acknowledge button is therefore the way out.
        getDialog().setCanceledOnTouchOutside(false);
        View root = inflater.inflate(R.layout.dialog_famous_voicer_apply, null);
        bindViews(root);
        return root;
    }

    private void bindViews(View root) {
        TextView iknow = (TextView) root.findViewById(R.id.dialog_famous_voicer_apply_cancel);
        textViews.put(TEXT_KEY, iknow);
        iknow.setOnClickListener(new VoicerApplyClickListener(this));
        ImageView image= (ImageView) root.findViewById(R.id.dialog_famous_voicer_apply_icon);
        imageViews.put(IMAGE_KEY,image);
    }

}
