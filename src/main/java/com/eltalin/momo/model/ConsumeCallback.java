/*
 * Attached by loadConsumeRecords, the type 6 request; passes the parsed ConsumeRecordsResult
 * unchanged to the controller's onConsumeRecords handler.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.ConsumeRecordsResult;

class ConsumeCallback implements RequestManager.ResponseCallback<ConsumeRecordsResult> {
    final AlbumController owner;

    ConsumeCallback(AlbumController owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ConsumeRecordsResult result) {
        owner.callback.onConsumeRecords(result);
    }
}
