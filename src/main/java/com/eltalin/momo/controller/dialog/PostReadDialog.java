/*
 * Shows a no-title notice with a single OK button, which calls the action listener's cancel and
 * closes the dialog through PostReadClickListener. Tapping outside also closes the notice, but
 * without any listener call.
 */
package com.eltalin.momo.controller.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.momo.R;

public class PostReadDialog extends CustomDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogCustomeStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_post_read, container);
        initViews(v);
        return v;
    }

    private void initViews(View v) {
        TextView okButton = (TextView) v.findViewById(R.id.post_read_ok);

        okButton.setOnClickListener(new PostReadClickListener(this));
        getDialog().setCanceledOnTouchOutside(true);

    }
}
