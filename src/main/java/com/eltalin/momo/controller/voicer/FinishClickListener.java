/*
 * Any click closes the waiting screen it holds; which view was clicked is never checked.
 */
package com.eltalin.momo.controller.voicer;

import android.view.View;

/** View.OnClickListener that calls finish() on the activity. */
class FinishClickListener implements View.OnClickListener {
    final WaitHQTalkActivity activity;
    FinishClickListener(WaitHQTalkActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
