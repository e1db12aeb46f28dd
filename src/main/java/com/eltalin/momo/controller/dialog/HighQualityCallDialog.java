/*
 * Confirmation dialog for a high-quality call. The message TextView is registered under
 * HQ_CALL_KEY for callers to fill; cancel only dismisses, and confirm dismisses and then calls
 * actionListener.confirm().
 */
package com.eltalin.momo.controller.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.momo.R;

public class HighQualityCallDialog extends CustomDialogFragment {
    /**
     * Present in textViews only once bindViews has run inside onCreateView.
     */
    public static final String HQ_CALL_KEY = "high_quality_call";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogCustomeStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_hq_talk_confirm, null);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        TextView call = (TextView) view.findViewById(R.id.dialog_confirm_content_text);

        textViews.put(HQ_CALL_KEY,call);

        view.findViewById(R.id.dialog_confirm_cancel_button).setOnClickListener(new HighQualityCancelListener(this));
        view.findViewById(R.id.dialog_confirm_confirm_button).setOnClickListener(new HighQualityConfirmListener(this));
        // Touching outside closes the dialog without reaching either listener.
        getDialog().setCanceledOnTouchOutside(true);
    }
}
