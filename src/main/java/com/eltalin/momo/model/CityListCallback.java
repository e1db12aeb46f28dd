/*
 * Passes the city list that UserModel.loadCities requests for a province id straight through to
 * the listener's requestCityListResult.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.CityListResult;

class CityListCallback implements RequestManager.ResponseCallback<CityListResult> {


    final UserModel model;

    CityListCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void onResult(CityListResult result) {
        model.listener.requestCityListResult(result);
    }
}
