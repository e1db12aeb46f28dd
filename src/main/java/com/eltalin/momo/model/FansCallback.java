/*
 * Attached by loadFans; passes the parsed MyFansResult unchanged to the controller's onFans
 * handler through its callback field.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.MyFansResult;

class FansCallback implements RequestManager.ResponseCallback<MyFansResult> {
    final AlbumController owner;

    FansCallback(AlbumController owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(MyFansResult result) {
        owner.callback.onFans(result);
    }
}
