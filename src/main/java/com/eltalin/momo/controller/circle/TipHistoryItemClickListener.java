/*
 * Opens the personal profile of the user behind a tapped tip record, using the record's buid.
 */
package com.eltalin.momo.controller.circle;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.controller.mine.LordPersonalInformationActivity;
import com.eltalin.momo.model.entry.GiveMonyListResult;

/**
 * Tip history click listener
 */
class TipHistoryItemClickListener implements AdapterView.OnItemClickListener {

    final TipHistoryActivity activity;

    TipHistoryItemClickListener(TipHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes tipList directly, and positions at or past its size are ignored;
        // with 3 tips, position 3 does nothing.
        if (activity.tipList.size() > position) {
            GiveMonyListResult.GiveMoney giveMoney = activity.tipList.get(position);//所有item都可点击进入个人主页
            LordPersonalInformationActivity.start(activity, giveMoney.getBuid());
        }
    }

}
