/*
 * Forwards the LoginResult of the username and verification code login in UserModel.login to the
 * listener's requestLoginResult.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.LoginResult;

class LoginCallback implements RequestManager.ResponseCallback<LoginResult> {

    final UserModel model;

    LoginCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void onResult(LoginResult result) {
        model.listener.requestLoginResult(result);
    }
}
