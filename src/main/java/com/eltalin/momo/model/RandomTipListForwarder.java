/*
 * Completes ChatServiceApi.loadRandomTips: the RandomTipListResult parsed by RequestManager goes
 * unchanged to the api listener's requestRandomTipsListResult method.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.RandomTipListResult;

class RandomTipListForwarder implements RequestManager.ResponseCallback<RandomTipListResult> {
    final ChatServiceApi outer;

    RandomTipListForwarder(ChatServiceApi outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(RandomTipListResult result) {
        outer.listener.requestRandomTipsListResult(result);
    }
}
