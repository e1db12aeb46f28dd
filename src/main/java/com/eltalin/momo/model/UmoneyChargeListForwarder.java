/*
 * Keeps the AlbumController passed to its constructor and looks up that controller's callback only
 * inside onResult, so it uses whatever callback is set when the UmoneyChargeListResult arrives.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.UmoneyChargeListResult;

/**
 * Relays an UmoneyChargeListResult unchanged to the controller's callback to onRechargeList.
 */
class UmoneyChargeListForwarder implements RequestManager.ResponseCallback<UmoneyChargeListResult> {
    final AlbumController outer;

    UmoneyChargeListForwarder(AlbumController outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(UmoneyChargeListResult result) {
        outer.callback.onRechargeList(result);
    }
}
