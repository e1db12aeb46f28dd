/*
 * Passes the province list, requested by UserModel.loadProvinces with address_id 0, to the
 * listener's requestProvinceListResult without changes.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.ProvinceListResult;

class ProvinceListCallback implements RequestManager.ResponseCallback<ProvinceListResult> {


    final UserModel model;

    ProvinceListCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void onResult(ProvinceListResult result) {
        model.listener.requestProvinceListResult(result);
    }
}
