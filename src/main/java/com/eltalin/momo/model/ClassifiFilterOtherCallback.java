package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.ClassifiFilterOtherResult;

/**
 * A type of -1 marks the request for all categories, whose reply goes to
 * requestClassifiFilterOtherResult; other types come back with the reply to
 * onClassifiFilterOtherResult.
 */
class ClassifiFilterOtherCallback implements RequestManager.ResponseCallback<ClassifiFilterOtherResult> {
    final OrderPresenter presenter;
    private final int type;

    ClassifiFilterOtherCallback(OrderPresenter presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onResult(ClassifiFilterOtherResult result) {
        // The type is fixed at construction, so each request needs its own instance. Any category
        // numbered -1 would take the all-categories route.
        if (type == -1) {
            presenter.callback.requestClassifiFilterOtherResult(result);
        } else {
            presenter.callback.onClassifiFilterOtherResult(result, type);
        }
    }
}
