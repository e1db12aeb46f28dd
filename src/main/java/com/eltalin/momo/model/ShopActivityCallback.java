/*
 * Forwards the parsed ActivitiesResult unchanged to onActivities on the listener of the ShopModel
 * given at construction.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.ActivitiesResult;

class ShopActivityCallback implements RequestManager.ResponseCallback<ActivitiesResult> {
    final ShopModel owner;

    ShopActivityCallback(ShopModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ActivitiesResult result) {
        owner.listener.onActivities(result);
    }
}
