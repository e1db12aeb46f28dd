/*
 * Attached by loadIncomeRecords, the type 2 request; passes the parsed IncomeRecordsResult
 * unchanged to the controller's onIncomeRecords handler.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.IncomeRecordsResult;

class IncomeCallback implements RequestManager.ResponseCallback<IncomeRecordsResult> {
    final AlbumController owner;

    IncomeCallback(AlbumController owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(IncomeRecordsResult result) {
        owner.callback.onIncomeRecords(result);
    }
}
