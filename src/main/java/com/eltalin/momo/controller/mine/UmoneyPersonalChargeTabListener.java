/*
 * When the endless scroll requests another page, stores the page number on the personal charge
 * screen and then loads its records.
 */
package com.eltalin.momo.controller.mine;

import com.eltalin.momo.misc.EndlessScrollListener;

class UmoneyPersonalChargeTabListener implements EndlessScrollListener.PageLoadListener {
    final UmoneyPersonalChargeAcitivity activity;

    UmoneyPersonalChargeTabListener(UmoneyPersonalChargeAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int page) {
        // The page is set before loading so the load sees the new number.
        activity.page = page;
        activity.loadRecords();
    }
}
