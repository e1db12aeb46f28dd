/*
 * Opens the address editor in "manage" mode for a tapped row of the address list. It reads that
 * row's entry from the activity's addresses list and ignores rows that have no address.
 */
package com.eltalin.momo.controller.mall;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.model.entry.AddressQueryResult;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final AddressListActivity activity;

    AddressItemClickListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 never maps to an address, so every other position is shifted down by one: a
        // tap at position 3 reads addresses index 2.
        if (position <= 0)
            return;
        AddressQueryResult.AddressQuery address = this.activity.addresses.get(position - 1);
        if (address == null)
            return;
        if (address == null)
            return;
        AddressEditActivity.startWithAddress(this.activity, address, "manage");
    }
}
