/*
 * Holds the AlbumController passed in and reads its callback field only when RequestManager calls
 * onResult, so the callback in place at response time is the one that gets the result.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.AccountBindTypeOneResult;

/**
 * Relays an AccountBindTypeOneResult unchanged to the controller's callback to onAccountBound.
 */
class AccountBindTypeOneForwarder implements RequestManager.ResponseCallback<AccountBindTypeOneResult> {
    final AlbumController outer;

    AccountBindTypeOneForwarder(AlbumController outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(AccountBindTypeOneResult result) {
        outer.callback.onAccountBound(result);
    }
}
