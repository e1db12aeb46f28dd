package com.eltalin.momo.controller.mall;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.model.entry.AddressQueryResult;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final AddressListActivity activity;

    AddressItemClickListener(AddressListActivity paramAddressListActivity) {
        this.activity = paramAddressListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position <= 0)
            return;
        AddressQueryResult.AddressQuery localAddress = (AddressQueryResult.AddressQuery) this.activity.addresses.get(position - 1);
        if (localAddress == null)
            return;
        if (localAddress == null)
            return;
        AddressEditActivity.startWithAddress(this.activity, localAddress, "manage");
    }
}
