/*
 * Callback for uploadLastTime replies; onResult is empty, so the StatusResult is discarded.
 */
package com.eltalin.momo.misc;

import com.eltalin.momo.model.entry.StatusResult;

class  StatusResponseListener implements RequestManager.ResponseCallback<StatusResult> {
    final RequestManager owner;

    StatusResponseListener(RequestManager requestmanager) {
        owner = requestmanager;
    }

    @Override
    public void onResult(StatusResult result) {

    }
}
