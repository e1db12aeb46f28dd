/*
 * On click, starts AddressListActivity from the held ChooseAddressActivity; no state is read or
 * changed here.
 */
package com.eltalin.momo.controller.mall;

import android.view.View;

class ChooseAddressAddClickListener implements View.OnClickListener
{
    final ChooseAddressActivity activity;

    ChooseAddressAddClickListener(ChooseAddressActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        AddressListActivity.start(activity);
    }
}
