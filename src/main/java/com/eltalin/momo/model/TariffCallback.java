/*
 * Attached by setTariff; passes the StatusResult unchanged to the controller's onTariffSet handler
 * through its callback field.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class TariffCallback implements RequestManager.ResponseCallback<StatusResult> {
    final AlbumController owner;

    TariffCallback(AlbumController owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult result) {
        owner.callback.onTariffSet(result);
    }
}
