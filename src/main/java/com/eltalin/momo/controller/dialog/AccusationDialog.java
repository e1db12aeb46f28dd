/*
 * A full-screen report dialog listing several reasons. Tapping a reason passes its displayed text
 * to actionListener.confirm and closes the dialog, while cancel, the spacer area or a touch
 * outside only closes it.
 */
package com.eltalin.momo.controller.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.eltalin.momo.R;

/**
 *         举报弹窗
 */

public class AccusationDialog extends CustomDialogFragment implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen theme's size is overridden in bindListeners, which lays the window out at
        // full width and content height over a transparent background.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_accusation, container);
        bindListeners(view);
        return view;
    }

    /**
     * getDialog() is non-null here because DialogFragment builds its dialog before onCreateView
     * inflates the content.
     */
    private void bindListeners(View view) {
        view.findViewById(R.id.dialog_pornographic).setOnClickListener(this);// 涉黄内容
        view.findViewById(R.id.dialog_ad_lie).setOnClickListener(this);// 广告欺诈
        view.findViewById(R.id.dialog_privacy_leak).setOnClickListener(this);// 隐私外泄
        // dialog_other is handled in onClick exactly like the three labelled reasons.
        view.findViewById(R.id.dialog_other).setOnClickListener(this);
        view.findViewById(R.id.dialog_cancel).setOnClickListener(this);
        view.findViewById(R.id.dialog_space).setOnClickListener(this);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_pornographic:
            case R.id.dialog_ad_lie:
            case R.id.dialog_privacy_leak:
            case R.id.dialog_other: {
                // Each reason id must be a TextView in the layout for this cast; the listener
                // receives the visible text, not the id.
                String msg = ((TextView) v).getText().toString();
                actionListener.confirm(msg);
                this.dismiss();
            }
                break;
            // dialog_cancel and dialog_space land here and close without calling actionListener.
            default:
                this.dismiss();
                break;
        }
    }
}
