/*
 * Attached by loadCommunityClass; passes the parsed CommunityClassResult unchanged to the
 * controller's onCommunityClass handler through its callback field.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.CommunityClassResult;

class CommunityClassCallback implements RequestManager.ResponseCallback<CommunityClassResult> {
    final AlbumController owner;

    CommunityClassCallback(AlbumController owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(CommunityClassResult result) {
        owner.callback.onCommunityClass(result);
    }
}
