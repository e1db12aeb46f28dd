/*
 * Reports the status of UserModel.updateNickname, the type 4 profile change, to the listener
 * method named requestrequestRegisterAvatarNicknameResult, exactly as spelled there.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class RegisterAvatarNicknameCallback implements RequestManager.ResponseCallback<StatusResult> {

    final UserModel model;

    RegisterAvatarNicknameCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void onResult(StatusResult result) {
        model.listener.requestrequestRegisterAvatarNicknameResult(result);
    }
}
