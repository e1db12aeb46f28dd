/*
 * Closes MallVipActivity by calling finish on it whenever the attached view is clicked.
 */
package com.eltalin.momo.controller.mall;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
    final MallVipActivity activity;

    BackClickListener(MallVipActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
