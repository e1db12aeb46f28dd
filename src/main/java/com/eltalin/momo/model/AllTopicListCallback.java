/*
 * Receives the typed AllTopicListDataResult from RequestManager and hands it unchanged to the
 * callback field of the ApiModel given at construction, via onTopicList.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.model.entry.AllTopicListDataResult;

import com.eltalin.momo.misc.RequestManager;

class AllTopicListCallback implements RequestManager.ResponseCallback<AllTopicListDataResult> {
    final ApiModel dispatcher;

    AllTopicListCallback(ApiModel dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(AllTopicListDataResult result) {
        dispatcher.callback.onTopicList(result);
    }
}
