/*
 * Attached by loadDepositRecords, the type 5 request; passes the parsed DepositRecordsResult
 * unchanged to the controller's onDepositRecords handler.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.DepositRecordsResult;

class DepositCallback implements RequestManager.ResponseCallback<DepositRecordsResult> {
    final AlbumController owner;

    DepositCallback(AlbumController owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(DepositRecordsResult result) {
        owner.callback.onDepositRecords(result);
    }
}
