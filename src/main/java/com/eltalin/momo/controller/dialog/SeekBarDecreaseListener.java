/*
 * Steps the shared SeekBar down by one per click; SeekBar clamps at zero, and any real change
 * reaches SeekBarProgressListener, which updates the value text and tag.
 */
package com.eltalin.momo.controller.dialog;

import android.view.View;
import android.widget.SeekBar;

class SeekBarDecreaseListener implements View.OnClickListener {
    final SeekBarDialog dialog;

    private final SeekBar seekBar;

    SeekBarDecreaseListener(SeekBarDialog dialog, SeekBar seekBar) {
        this.dialog = dialog;
        this.seekBar = seekBar;
    }

    @Override
    public void onClick(View v) {
        seekBar.setProgress(seekBar.getProgress() - 1);
    }
}
