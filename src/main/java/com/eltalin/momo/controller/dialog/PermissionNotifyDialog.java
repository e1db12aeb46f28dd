/*
 * A title-less permission notice that exposes its image under CAMERA_ICON_KEY and two TextViews
 * under NOTIFY_CONTENT_KEY and NOTIFY_NAME_KEY for callers to fill.
 */
package com.eltalin.momo.controller.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.momo.R;

public class PermissionNotifyDialog extends CustomDialogFragment {
    public static final String CAMERA_ICON_KEY = "camera_icon";
    public static final String NOTIFY_CONTENT_KEY = "notify_content";
    public static final String NOTIFY_NAME_KEY = "notify_name";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogCustomeStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_permisssion_notify, null);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        ImageView loginIcon = (ImageView) view.findViewById(R.id.dialog_permission_img);
        // This view holds dialog_permission_content, is stored under NOTIFY_CONTENT_KEY and gets
        // no click handler.
        TextView agree = (TextView) view.findViewById(R.id.dialog_permission_content);

        TextView cancel = (TextView) view.findViewById(R.id.dialog_permission_title);

        imageViews.put(CAMERA_ICON_KEY, loginIcon);
        textViews.put(NOTIFY_CONTENT_KEY, agree);
        textViews.put(NOTIFY_NAME_KEY, cancel);

        // Only the view registered as NOTIFY_NAME_KEY responds to taps, confirming and closing; an
        // outside touch closes without any callback.
        cancel.setOnClickListener(new PermissionNotifyClickListener(this));
        getDialog().setCanceledOnTouchOutside(true);
    }
}
