package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.ReChangeResult;

/**
 * Hands the recharge reply to the overload of requestAddRechangeResult that takes it.
 */
class AddRechangeCallback implements RequestManager.ResponseCallback<ReChangeResult> {
    final VoicerModel model;

    AddRechangeCallback(VoicerModel model) {
        this.model = model;
    }

    /**
     * The static type ReChangeResult selects this overload. Passing another type could reach a
     * different one.
     */
    @Override
    public void onResult(ReChangeResult result) {
        model.listener.requestAddRechangeResult(result);
    }
}
