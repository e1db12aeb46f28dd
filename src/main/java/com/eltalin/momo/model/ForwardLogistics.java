/*
 * Response callback that hands a parsed LogisticsInformationResult unchanged to the owning
 * ShopModel's listener through onLogistics when the reply arrives.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.LogisticsInformationResult;

class ForwardLogistics implements RequestManager.ResponseCallback<LogisticsInformationResult> {
    final ShopModel model;

    ForwardLogistics(ShopModel model) {
        this.model = model;
    }

    @Override
    public void onResult(LogisticsInformationResult result) {
        model.listener.onLogistics(result);
    }
}
