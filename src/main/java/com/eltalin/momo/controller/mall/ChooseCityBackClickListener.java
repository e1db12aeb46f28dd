/*
 * Closes ChooseCityActivity by calling finish when the attached view is clicked, returning to the
 * previous screen.
 */
package com.eltalin.momo.controller.mall;

import android.view.View;

class ChooseCityBackClickListener implements View.OnClickListener
{
    final ChooseCityActivity activity;

    ChooseCityBackClickListener(ChooseCityActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
