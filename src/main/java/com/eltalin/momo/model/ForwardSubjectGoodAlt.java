/*
 * Response callback doing exactly what ForwardSubjectGood does: it passes the SubjectGoodResult to
 * the owning ShopModel listener's onSubjectGood.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.SubjectGoodResult;

class ForwardSubjectGoodAlt implements RequestManager.ResponseCallback<SubjectGoodResult> {
    final ShopModel model;

    ForwardSubjectGoodAlt(ShopModel model) {
        this.model = model;
    }

    @Override
    public void onResult(SubjectGoodResult result) {
        model.listener.onSubjectGood(result);
    }
}
