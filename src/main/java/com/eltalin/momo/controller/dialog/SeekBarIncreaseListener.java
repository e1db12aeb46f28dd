/*
 * Steps the SeekBar up by one per click; setProgress clamps at the bar's max, and any real change
 * flows through SeekBarProgressListener to the shown amount and tag.
 */
package com.eltalin.momo.controller.dialog;

import android.view.View;
import android.widget.SeekBar;

class SeekBarIncreaseListener implements View.OnClickListener {
    final SeekBarDialog dialog;

    private final SeekBar seekBar;

    SeekBarIncreaseListener(SeekBarDialog dialog, SeekBar seekBar) {
        this.dialog = dialog;
        this.seekBar = seekBar;
    }

    @Override
    public void onClick(View v) {
        seekBar.setProgress(seekBar.getProgress() + 1);
    }
}
