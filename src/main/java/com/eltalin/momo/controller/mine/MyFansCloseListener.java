/*
 * Click listener that closes the fans screen by finishing MyFansActivity.
 */
package com.eltalin.momo.controller.mine;

import android.view.View;

class MyFansCloseListener implements View.OnClickListener {
    final MyFansActivity activity;

    MyFansCloseListener(MyFansActivity activity)    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)    {
        activity.finish();
    }
}
