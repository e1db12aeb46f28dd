/*
 * Mirrors the SeekBar's progress into the current-amount TextView, both as text and as an Integer
 * tag that SeekBarConfirmListener reads.
 */
package com.eltalin.momo.controller.dialog;

import android.widget.SeekBar;
import android.widget.TextView;

class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    final SeekBarDialog dialog;

    private final TextView countView;

    SeekBarProgressListener(SeekBarDialog dialog, TextView countView) {
        this.dialog = dialog;
        this.countView = countView;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Example: progress 15 shows "15U币" and sets tag 15; fromUser is ignored, so drags and the
        // plus and minus buttons update it alike.
        countView.setText(progress + "U币");
        countView.setTag(progress);
    }
}
