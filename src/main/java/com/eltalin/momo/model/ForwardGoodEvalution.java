/*
 * Response callback that hands a parsed GoodEvalutionResult unchanged to the ShopModel's listener,
 * whose method is spelled onGoodEvaluation, when the reply arrives.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.GoodEvalutionResult;

class ForwardGoodEvalution implements RequestManager.ResponseCallback<GoodEvalutionResult> {
    final ShopModel model;

    ForwardGoodEvalution(ShopModel model) {
        this.model = model;
    }

    @Override
    public void onResult(GoodEvalutionResult result) {
        model.listener.onGoodEvaluation(result);
    }
}
