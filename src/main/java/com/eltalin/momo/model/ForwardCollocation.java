/*
 * Response callback that hands a parsed CollocationResult unchanged to the owning ShopModel's
 * listener through onCollocation when the reply arrives.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.CollocationResult;

class ForwardCollocation implements RequestManager.ResponseCallback<CollocationResult> {
    final ShopModel model;

    ForwardCollocation(ShopModel model) {
        this.model = model;
    }

    @Override
    public void onResult(CollocationResult result) {
        model.listener.onCollocation(result);
    }
}
