/*
 * On click, starts ChooseProvinceActivity from the held ChooseAddressActivity, passing 3 as the
 * second argument of its start method.
 */
package com.eltalin.momo.controller.mall;

import android.view.View;

class ChooseAddressRegionClickListener implements View.OnClickListener
{
    final ChooseAddressActivity activity;

    ChooseAddressRegionClickListener(ChooseAddressActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        ChooseProvinceActivity.start(activity, 3);
    }
}
