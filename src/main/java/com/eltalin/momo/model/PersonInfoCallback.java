/*
 * Attached by loadPersonInfo; passes the parsed PersonInfoResult unchanged to the controller's
 * onPersonInfo handler through its callback field.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.PersonInfoResult;

class PersonInfoCallback implements RequestManager.ResponseCallback<PersonInfoResult> {
    final AlbumController owner;

    PersonInfoCallback(AlbumController owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(PersonInfoResult result) {
        owner.callback.onPersonInfo(result);
    }
}
