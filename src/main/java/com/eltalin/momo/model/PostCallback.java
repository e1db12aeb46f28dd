/*
 * Attached by loadMyPosts; passes the parsed MinePostResult unchanged to the controller's
 * onMyPosts handler through its callback field.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.MinePostResult;

class PostCallback implements RequestManager.ResponseCallback<MinePostResult> {
    final AlbumController owner;

    PostCallback(AlbumController owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(MinePostResult result) {
        owner.callback.onMyPosts(result);
    }
}
