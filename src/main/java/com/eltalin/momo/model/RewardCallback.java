/*
 * Attached by loadRewardRecords, the type 3 request; passes the parsed RewardRecordsResult
 * unchanged to the controller's onRewardRecords handler.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.RewardRecordsResult;

class RewardCallback implements RequestManager.ResponseCallback<RewardRecordsResult> {
    final AlbumController owner;

    RewardCallback(AlbumController owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(RewardRecordsResult result) {
        owner.callback.onRewardRecords(result);
    }
}
