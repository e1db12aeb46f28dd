/*
 * Confirm handler for SeekBarDialog: it passes the chosen amount to actionListener.confirm as a
 * string, then dismisses.
 */
package com.eltalin.momo.controller.dialog;

import android.view.View;
import android.widget.TextView;

class SeekBarConfirmListener implements View.OnClickListener {
    final SeekBarDialog dialog;

    private final TextView valueView;

    SeekBarConfirmListener(SeekBarDialog dialog, TextView valueView) {
        this.dialog = dialog;
        this.valueView = valueView;
    }

    @Override
    public void onClick(View v) {
        // The tag is an Integer seeded with 0 in bindViews, so confirming without moving the bar
        // sends "0".
        int value = (Integer) valueView.getTag();
        dialog.actionListener.confirm(String.valueOf(value));
        dialog.dismiss();
    }
}
