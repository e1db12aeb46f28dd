/*
 * Opens the income and outgo detail screen for a tapped consumption record, passing the record's
 * dateline.
 */
package com.eltalin.momo.controller.mine;

import android.view.View;
import android.widget.AdapterView;

class UmoneyConsumeItemClickListener implements AdapterView.OnItemClickListener {
    final UmoneyConsumeAcitivity activity;

    UmoneyConsumeItemClickListener(UmoneyConsumeAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // No bounds check, so a position past records throws.
        String dataline = activity.records.get(position).getDateline();
        // Type 2 is passed here, while the revenue list passes 1 to the same screen.
        UmoneyInOutComeDetailActivity.start(activity, dataline,
                2);
    }
}
