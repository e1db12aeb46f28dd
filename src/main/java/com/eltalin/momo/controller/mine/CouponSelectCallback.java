package com.eltalin.momo.controller.mine;

import com.eltalin.momo.misc.EndlessScrollListener;

/**
 * Loads the coupon page asked for by endless scrolling.
 */
class CouponSelectCallback implements EndlessScrollListener.PageLoadListener {
    final MyCouponActivity activity;

    CouponSelectCallback(MyCouponActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call overwrites page with the one the scroll listener asks for, then requests it.
     */
    @Override
    public void onPageLoad(int page) {
        // The page is stored first because requestCoupons reads it from the activity.
        activity.page = page;
        activity.requestCoupons();
    }
}
