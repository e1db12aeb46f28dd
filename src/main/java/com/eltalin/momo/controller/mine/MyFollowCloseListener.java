/*
 * Click listener that closes the follow screen by finishing MyFollowActivity.
 */
package com.eltalin.momo.controller.mine;

import android.view.View;

class MyFollowCloseListener implements View.OnClickListener {

    final MyFollowActivity activity;

    MyFollowCloseListener(MyFollowActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
