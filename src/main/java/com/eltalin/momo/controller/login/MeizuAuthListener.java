/*
 * Receives the authorization result started from LoginCheckPhoneActivity and turns it into a quick
 * login.
 */
package com.eltalin.momo.controller.login;

import org.litepal.util.LogUtil;

import sdk.meizu.auth.a.i;
import sdk.meizu.auth.l;
import sdk.meizu.auth.n;

class MeizuAuthListener extends i {
    final LoginCheckPhoneActivity activity;

    MeizuAuthListener(LoginCheckPhoneActivity loginCheckPhoneActivity) {
        activity = loginCheckPhoneActivity;
    }

    @Override
    public void a(l error) {
        String errMsg = "OAuthError: " + error.a();
    }


    @Override
    public void a(n result) {
        // Both values go into static fields of LoginCheckPhoneActivity;
        // RegisterAvatarNicknameActivity.loadFlymeProfile later reads lastPhoneNumber.
        LoginCheckPhoneActivity.lastPhoneNumber = result.b();
        LoginCheckPhoneActivity.bindTicket = result.d();
        LogUtil.d("mOpenId == " + LoginCheckPhoneActivity.bindTicket);
        // The stored bindTicket is passed to quickLogin, with 3 as the first argument.
        activity.presenter.quickLogin(3, LoginCheckPhoneActivity.bindTicket);
    }
}
