/*
 * Click handler that closes the follow-account screen by finishing its activity.
 */
package com.eltalin.momo.controller.mine;

import android.view.View;

class FollowWeixinCloseListener implements View.OnClickListener {

    final FollowWeixinActivity activity;

    FollowWeixinCloseListener(FollowWeixinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
