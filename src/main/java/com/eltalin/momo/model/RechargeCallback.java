/*
 * Attached by loadRechargeRecords, the type 4 request; passes the parsed RechargeRecordsResult
 * unchanged to the controller's onRechargeRecords handler.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.RechargeRecordsResult;

class RechargeCallback implements RequestManager.ResponseCallback<RechargeRecordsResult> {
    final AlbumController owner;

    RechargeCallback(AlbumController owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(RechargeRecordsResult result) {
        owner.callback.onRechargeRecords(result);
    }
}
