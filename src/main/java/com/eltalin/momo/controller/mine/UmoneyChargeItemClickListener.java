/*
 * Handles taps on the charge option list by asking the charge screen to load the page for the
 * tapped option's id.
 */
package com.eltalin.momo.controller.mine;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.model.entry.UmoneyChargeListResult;

class UmoneyChargeItemClickListener implements AdapterView.OnItemClickListener {
    final UmoneyChargeActivity activity;

    UmoneyChargeItemClickListener(UmoneyChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View
            view, int position, long id) {
        // Two guards apply: positions beyond the charges list and null entries are both ignored,
        // so only a real option reaches loadPage.
        if (position < activity.charges.size()) {
            UmoneyChargeListResult.UmoneyCharge item = activity.charges.get(position);
            if (item != null) {
                activity.loadPage(item.getId());
            }
        }
    }
}
