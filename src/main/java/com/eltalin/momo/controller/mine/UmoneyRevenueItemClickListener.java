/*
 * Opens the income and outgo detail screen for a tapped revenue record, passing the record's
 * dateline.
 */
package com.eltalin.momo.controller.mine;

import android.view.View;
import android.widget.AdapterView;

class UmoneyRevenueItemClickListener implements AdapterView.OnItemClickListener {
    final UmoneyRevenueAcitivity activity;

    UmoneyRevenueItemClickListener(UmoneyRevenueAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // No bounds check, so a position past records throws.
        String dataline = activity.records.get(position).getDateline();
        // Type 1 is passed here, while the consumption list passes 2 to the same screen.
        UmoneyInOutComeDetailActivity.start(activity, dataline,
                1);
    }
}
