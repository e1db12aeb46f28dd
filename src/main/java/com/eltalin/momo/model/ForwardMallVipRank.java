/*
 * Response callback that hands a parsed MyMallVipRankResult unchanged to the owning ShopModel's
 * listener through onVipRank when the reply arrives.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.MyMallVipRankResult;

class ForwardMallVipRank implements RequestManager.ResponseCallback<MyMallVipRankResult> {
    final ShopModel model;

    ForwardMallVipRank(ShopModel model) {
        this.model = model;
    }

    @Override
    public void onResult(MyMallVipRankResult result) {
        model.listener.onVipRank(result);
    }
}
