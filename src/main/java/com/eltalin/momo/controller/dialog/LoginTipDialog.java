/*
 * A title-less login prompt. The top image goes in imageViews under LOGIN_ICON_KEY, and the agree
 * and cancel TextViews go in textViews under "confirm" and "cancel" so callers can change them.
 * Agree and cancel route to actionListener.confirm() and cancel(); an outside touch closes it with
 * neither.
 */
package com.eltalin.momo.controller.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.momo.R;

public class LoginTipDialog extends CustomDialogFragment {
    public static final String LOGIN_ICON_KEY = "login_icon";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogCustomeStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tologin, null);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        ImageView loginIcon = (ImageView) view.findViewById(R.id.dialog_top_image);
        TextView agree = (TextView) view.findViewById(R.id.tologin_agree);
        TextView cancel = (TextView) view.findViewById(R.id.tologin_cancel);

        imageViews.put(LOGIN_ICON_KEY, loginIcon);
        // These two keys are plain string literals with no constant, so callers must use exactly
        // "confirm" and "cancel".
        textViews.put("confirm", agree);
        textViews.put("cancel", cancel);

        agree.setOnClickListener(new LoginAgreeListener(this));
        cancel.setOnClickListener(new LoginCancelListener(this));
        getDialog().setCanceledOnTouchOutside(true);
    }
}
