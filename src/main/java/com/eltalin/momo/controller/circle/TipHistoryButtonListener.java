/*
 * On a tip button tap, logs the tap and then chooses by balance: zero or less leads to
 * initDialogs, and a positive balance opens the bottom tip panel.
 */
package com.eltalin.momo.controller.circle;

import android.view.View;

import org.litepal.util.LogUtil;

/**
 * Tip button click listener
 */
class TipHistoryButtonListener implements View.OnClickListener {

    final TipHistoryActivity activity;

    TipHistoryButtonListener(TipHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LogUtil.d("mTipMoneyButton");
        if (activity.ucoinNum <= 0) {
            activity.initDialogs();
        } else {
            activity.initBottomPanel();
        }
    }
}
