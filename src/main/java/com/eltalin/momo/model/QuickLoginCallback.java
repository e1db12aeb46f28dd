/*
 * Delivers the LoginResult of UserModel.quickLogin, sent with the fastlogin value and openid, to
 * the listener's requestQuickLoginResult.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.LoginResult;

class QuickLoginCallback implements RequestManager.ResponseCallback<LoginResult> {

    final UserModel model;

    QuickLoginCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void onResult(LoginResult result) {
        model.listener.requestQuickLoginResult(result);
    }
}
