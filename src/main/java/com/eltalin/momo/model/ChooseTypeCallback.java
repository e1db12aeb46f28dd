/*
 * Receives a ChooseTypeResult from RequestManager and passes it unchanged to the callback field of
 * the ApiModel given at construction, through onChooseType.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.model.entry.ChooseTypeResult;

import com.eltalin.momo.misc.RequestManager;

class ChooseTypeCallback implements RequestManager.ResponseCallback<ChooseTypeResult> {
    final ApiModel dispatcher;

    ChooseTypeCallback(ApiModel dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(ChooseTypeResult result) {
        dispatcher.callback.onChooseType(result);
    }
}
