/*
 * Response callback that hands a parsed SubjectGoodResult unchanged to the ShopModel's listener
 * through onSubjectGood, as ForwardSubjectGoodAlt also does.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.SubjectGoodResult;

class ForwardSubjectGood implements RequestManager.ResponseCallback<SubjectGoodResult> {
    final ShopModel model;

    ForwardSubjectGood(ShopModel model) {
        this.model = model;
    }

    @Override
    public void onResult(SubjectGoodResult result) {
        model.listener.onSubjectGood(result);
    }
}
