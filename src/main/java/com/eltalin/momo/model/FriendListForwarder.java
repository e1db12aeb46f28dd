/*
 * Completes ChatServiceApi.loadFriendList: the FriendListResult parsed by RequestManager goes
 * unchanged to the api listener's requestFriendListResult method.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.FriendListResult;

class FriendListForwarder implements RequestManager.ResponseCallback<FriendListResult> {
    final ChatServiceApi outer;

    FriendListForwarder(ChatServiceApi outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(FriendListResult result) {
        outer.listener.requestFriendListResult(result);
    }
}
