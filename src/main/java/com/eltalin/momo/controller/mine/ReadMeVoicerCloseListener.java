/*
 * Click listener that closes the voicer read-me screen by finishing its activity.
 */
package com.eltalin.momo.controller.mine;

import android.view.View;

class ReadMeVoicerCloseListener implements View.OnClickListener {
    final ReadMeVoicer activity;

    ReadMeVoicerCloseListener(ReadMeVoicer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
