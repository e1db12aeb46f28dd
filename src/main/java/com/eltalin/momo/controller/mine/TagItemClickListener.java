package com.eltalin.momo.controller.mine;

import android.view.View;
import android.widget.AdapterView;

/**
 * Sends the number of flowers held in the tapped cell's tag to the viewed user.
 */
class TagItemClickListener implements AdapterView.OnItemClickListener {
    final LordPersonalInformationActivity activity;

    TagItemClickListener(LordPersonalInformationActivity activity) {
        this.activity = activity;
    }

    /**
     * A missing or non-numeric tag throws before any flower is sent, so every cell needs its count
     * set.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // FlowerGridAdapter tags each cell with its flower count as a String.
        int amount = Integer.parseInt((String) view.getTag());
        activity.flowerModel.sendFlower(activity.lordUid, amount);
    }
}
