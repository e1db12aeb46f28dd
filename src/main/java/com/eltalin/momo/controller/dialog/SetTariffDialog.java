/*
 * A title-less dialog for entering a tariff. The EditText is registered in textViews under the
 * literal key "content"; cancel reports actionListener.cancel(), and confirm reports the typed
 * text.
 */
package com.eltalin.momo.controller.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.eltalin.momo.R;

public class SetTariffDialog extends CustomDialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogCustomeStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_set_tariff, container);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {

        EditText input = (EditText) view.findViewById(R.id.dialog_set_tariff_input);
        // EditText extends TextView, so it fits the textViews map, and callers preset or read the
        // input through the "content" key.
        textViews.put("content", input);

        Button cancel = (Button) view.findViewById(R.id.dialog_set_tariff_cancel);
        cancel.setOnClickListener(new SetTariffCancelListener(this));

        Button confirm = (Button) view.findViewById(R.id.dialog_set_tariff_confirm);
        confirm.setOnClickListener(new SetTariffConfirmListener(this, input));
    }
}
