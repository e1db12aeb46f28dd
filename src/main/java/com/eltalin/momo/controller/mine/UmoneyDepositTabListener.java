/*
 * When the endless scroll requests another page, stores the page number on the deposit screen and
 * then loads its records.
 */
package com.eltalin.momo.controller.mine;

import com.eltalin.momo.misc.EndlessScrollListener;

class UmoneyDepositTabListener implements EndlessScrollListener.PageLoadListener {
    final UmoneyDepositAcitivity activity;

    UmoneyDepositTabListener(UmoneyDepositAcitivity
                                     activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int page) {
        // The page is set before loading so the load sees the new number.
        activity.page = page;
        activity.loadRecords();
    }
}
