/*
 * On click, finishes ChooseDistrictActivity with RESULT_OK but no result intent, so the caller
 * gets success without province, city or district extras.
 */
package com.eltalin.momo.controller.mall;

import android.app.Activity;
import android.view.View;

class ChooseDistrictConfirmClickListener implements View.OnClickListener
{
    final ChooseDistrictActivity activity;

    ChooseDistrictConfirmClickListener(ChooseDistrictActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
