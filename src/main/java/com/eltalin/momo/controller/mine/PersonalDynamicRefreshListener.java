/*
 * On a pull-to-refresh, asks the personal-dynamic screen's handler to reload and schedules a
 * stopper that hides the spinner one second later.
 */
package com.eltalin.momo.controller.mine;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class PersonalDynamicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PersonalDynamicActivity activity;

    PersonalDynamicRefreshListener(PersonalDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.handler.sendEmptyMessage(PersonalDynamicActivity.MSG_RELOAD);
        // The spinner stops after a fixed 1000 ms, whether or not the reload has finished.
        new Handler().postDelayed(new PersonalDynamicRefreshStopper(this), 1000);
    }
}
