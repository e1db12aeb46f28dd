/*
 * Shows a no-title dialog with two call options and a cancel button, and reports the tapped choice
 * to the shared action listener before closing. The two price labels and the cancel label are put
 * in the inherited text map under ITEM1_KEY, ITEM2_KEY and CANCEL_KEY. A text callback set by the
 * caller can then fill them in when the base class runs it in onStart.
 */
package com.eltalin.momo.controller.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.momo.R;

public class CallConfirmDialog extends CustomDialogFragment implements View.OnClickListener{

    public static final String ITEM1_KEY = "text_item1";
    public static final String ITEM2_KEY = "text_item2";
    public static final String CANCEL_KEY = "cancel";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogCustomeStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_call_confirm, null);
        initViews(v);
        return v;
    }

    private void initViews(View v) {
        TextView normlPrice = (TextView) v.findViewById(R.id.call_confirm_nomal_price);
        TextView specialPrice = (TextView) v.findViewById(R.id.call_confirm_special_price);
        TextView cancel = (TextView) v.findViewById(R.id.call_confirm_cancel);
        // These keys are the ones a text callback looks up to set the two prices and the cancel
        // label.
        textViews.put(ITEM1_KEY,normlPrice);
        textViews.put(ITEM2_KEY,specialPrice);
        textViews.put(CANCEL_KEY,cancel);
        cancel.setOnClickListener(this);

        v.findViewById(R.id.call_confirm_nomal).setOnClickListener(this);
        v.findViewById(R.id.call_confirm_special).setOnClickListener(this);
        v.findViewById(R.id.call_confirm_cancel).setOnClickListener(this);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // Each option passes its own map key to confirm, so the listener tells the choices apart
        // by the same constants. Cancel sends no argument.
        switch (v.getId()){
            case R.id.call_confirm_nomal:
                actionListener.confirm(ITEM1_KEY);
                break;
            case R.id.call_confirm_special:
                actionListener.confirm(ITEM2_KEY);
                break;
            case R.id.call_confirm_cancel:
                actionListener.cancel();
                break;
        }
        // Reached for every click, so the dialog closes once the listener has returned.
        dismiss();
    }
}
