package com.eltalin.momo.controller.mine;

import android.view.View;

/**
 * Closes the about-us screen when the back button is tapped.
 */
class AboutUsBackListener implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsBackListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Finishing this activity closes the about-us screen and reveals the one beneath it.
        activity.finish();
    }
}
