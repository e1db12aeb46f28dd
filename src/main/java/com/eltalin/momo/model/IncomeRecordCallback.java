/*
 * Forwards the IncomeRecordResult of VoicerModel.requestIncomeRecords unchanged to the listener's
 * requestIncomeRecordResult once RequestManager delivers the typed reply.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.IncomeRecordResult;

class IncomeRecordCallback implements RequestManager.ResponseCallback<IncomeRecordResult> {
    final VoicerModel model;

    IncomeRecordCallback(VoicerModel voicerModel) {
        this.model = voicerModel;
    }

    @Override
    public void onResult(IncomeRecordResult result) {
        model.listener.requestIncomeRecordResult(result);
    }
}
