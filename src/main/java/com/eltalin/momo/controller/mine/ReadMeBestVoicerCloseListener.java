/*
 * Click listener that closes the best-voicer read-me screen by finishing its activity.
 */
package com.eltalin.momo.controller.mine;

import android.view.View;

class ReadMeBestVoicerCloseListener implements View.OnClickListener {
    final ReadMeBestVoicer activity;

    ReadMeBestVoicerCloseListener(ReadMeBestVoicer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
