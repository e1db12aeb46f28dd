/*
 * Hands the district list that UserModel.loadDistricts requests for a city id to the listener
 * through requestDistrictListResult, unchanged.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.DistrictListResult;

class DistrictListCallback implements RequestManager.ResponseCallback<DistrictListResult> {


    final UserModel model;

    DistrictListCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void onResult(DistrictListResult result) {
        model.listener.requestDistrictListResult(result);
    }
}
