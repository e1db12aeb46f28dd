/*
 * Hands the RandomNickName result that UserModel.loadRandomNames requests for a gender string to
 * the listener's requestRandomNameResult.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.RandomNickName;

class RandomNameCallback implements RequestManager.ResponseCallback<RandomNickName> {

    final UserModel model;

    RandomNameCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void onResult(RandomNickName result) {
        model.listener.requestRandomNameResult(result);
    }
}
