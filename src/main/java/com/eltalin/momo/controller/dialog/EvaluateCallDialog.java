/*
 * Asks the user to rate a call as good, medium or bad, passes the chosen key to the action
 * listener's confirm, and then closes. Tapping outside closes the dialog without any call to the
 * listener.
 */
package com.eltalin.momo.controller.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltalin.momo.R;

public class EvaluateCallDialog extends CustomDialogFragment implements View.OnClickListener{

    public static final String KEY_GOOD = "good";
    public static final String KEY_MEDIUM = "medium";
    public static final String KEY_BAD = "bad";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogCustomeStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_evaluat_call, container);
        initViews(v);
        return v;
    }

    private void initViews(View v) {
        v.findViewById(R.id.evaluat_button_good).setOnClickListener(this);
        v.findViewById(R.id.evaluat_button_medium).setOnClickListener(this);
        v.findViewById(R.id.evaluat_button_bad).setOnClickListener(this);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // The listener tells ratings apart only by the string it receives: KEY_GOOD, KEY_MEDIUM or
        // KEY_BAD.
        switch (v.getId()){
            case R.id.evaluat_button_good:
                actionListener.confirm(KEY_GOOD);
                break;
            case R.id.evaluat_button_medium:
                actionListener.confirm(KEY_MEDIUM);
                break;
            case R.id.evaluat_button_bad:
                actionListener.confirm(KEY_BAD);
                break;
        }
        // Reached for every click, so the dialog closes once the listener has handled the rating.
        dismiss();
    }
}
