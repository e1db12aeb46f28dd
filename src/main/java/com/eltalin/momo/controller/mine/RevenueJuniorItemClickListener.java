/*
 * Opens the detail screen for a junior tapped in the revenue junior list, passing that row's user
 * id.
 */
package com.eltalin.momo.controller.mine;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.model.entry.RevenueJuniorResult;

class RevenueJuniorItemClickListener implements AdapterView.OnItemClickListener {
    final RevenueJuniorActivity activity;

    RevenueJuniorItemClickListener(RevenueJuniorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View
            view, int position, long id) {
        // A position at or beyond the size of items is ignored rather than throwing, so extra rows
        // in the list are safe to tap.
        if (position < activity.items.size()) {
            RevenueJuniorResult.RevenueJunior item = activity.items.get(position);
            MyJuniorActivity.start(activity, item.getUid());
        }
    }
}
