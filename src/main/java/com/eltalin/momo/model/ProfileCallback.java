/*
 * Attached by loadProfile; passes the parsed PersonalProfileResult unchanged to the controller's
 * onProfile handler through its callback field.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.PersonalProfileResult;

class ProfileCallback implements RequestManager.ResponseCallback<PersonalProfileResult> {
    final AlbumController owner;

    ProfileCallback(AlbumController owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(PersonalProfileResult result) {
        owner.callback.onProfile(result);
    }
}
