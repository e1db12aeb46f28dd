/*
 * Closes ChooseDistrictActivity via finish when clicked, without setting a result, so no district
 * is handed back.
 */
package com.eltalin.momo.controller.mall;

import android.view.View;

class ChooseDistrictBackClickListener implements View.OnClickListener
{
    final ChooseDistrictActivity activity;

    ChooseDistrictBackClickListener(ChooseDistrictActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
