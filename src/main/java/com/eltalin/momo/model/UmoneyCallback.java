/*
 * Attached by loadUmoneyInfo, the type 1 request; passes the parsed PersonalUmoneyResult unchanged
 * to the controller's onUmoneyInfo handler.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.PersonalUmoneyResult;

class UmoneyCallback implements RequestManager.ResponseCallback<PersonalUmoneyResult> {
    final AlbumController owner;

    UmoneyCallback(AlbumController owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(PersonalUmoneyResult result) {
        owner.callback.onUmoneyInfo(result);
    }
}
