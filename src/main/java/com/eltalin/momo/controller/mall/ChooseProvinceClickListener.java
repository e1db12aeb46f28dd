/*
 * On click, starts ChooseProvinceActivity from AddressListActivity with 3 as the second argument,
 * as ChooseAddressRegionClickListener does.
 */
package com.eltalin.momo.controller.mall;

import android.view.View;

class ChooseProvinceClickListener implements View.OnClickListener
{
    final AddressListActivity activity;

    ChooseProvinceClickListener(AddressListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        ChooseProvinceActivity.start(activity, 3);
    }
}
