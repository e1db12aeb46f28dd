/*
 * Forwards the LoginResult of UserModel.bindQuickLogin to requestQuickLoginBindResult, keeping it
 * apart from the plain and quick login listener methods.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.LoginResult;

class QuickLoginBindCallback implements RequestManager.ResponseCallback<LoginResult> {

    final UserModel model;

    QuickLoginBindCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void onResult(LoginResult result) {
        model.listener.requestQuickLoginBindResult(result);
    }
}
