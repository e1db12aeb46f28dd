/*
 * Applies the address tapped in ChooseAddressActivity's list and makes sure that address ends up
 * flagged as the default.
 */
package com.eltalin.momo.controller.mall;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.model.entry.AddressQueryResult;
import com.eltalin.momo.preference.UserConfig;

class ChooseAddressItemClickListener implements AdapterView.OnItemClickListener
{
    final ChooseAddressActivity activity;

    ChooseAddressItemClickListener(ChooseAddressActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Position 0 does nothing, and each later row maps to addressQueries[position - 1], so row
        // 3 reads index 2.
        if (position > 0)
        {
            int index = position - 1;
            AddressQueryResult.AddressQuery addressQuery = activity.addressQueries.get(index);
            if (addressQuery != null)
            {
                activity.applyAddress(addressQuery);
                // If the address is not already flagged default (getDefault1() != 1), the
                // presenter is asked to make it default for the current user; otherwise message 3
                // goes straight to the activity's handler.
                if (addressQuery.getDefault1() != 1)
                    activity.queryPresenter.setDefaultAddress(addressQuery.getAddress_id(), UserConfig.getInstance().getUserId());
                else
                    activity.messageHandler.sendEmptyMessage(3);
            }
        }
    }
}
