/*
 * Response callback that hands a StatusResult unchanged to the ShopModel listener's onStatus, the
 * same method ForwardStatusRefresh calls.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class ForwardStatusDelete implements RequestManager.ResponseCallback<StatusResult> {
    final ShopModel model;

    ForwardStatusDelete(ShopModel model) {
        this.model = model;
    }

    @Override
    public void onResult(StatusResult result) {
        model.listener.onStatus(result);
    }
}
