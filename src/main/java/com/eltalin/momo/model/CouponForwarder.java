package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.CouponResult;

/**
 * Relays a CouponResult unchanged to the controller's callback to onCoupons.
 */
class CouponForwarder implements RequestManager.ResponseCallback<CouponResult> {
    final AlbumController outer;

    CouponForwarder(AlbumController outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(CouponResult result) {
        outer.callback.onCoupons(result);
    }
}
