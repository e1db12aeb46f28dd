package com.eltalin.momo.misc;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.OnlineClient;

import java.util.List;

/**
 * Receives the SDK's list of the account's other online clients and passes it to
 * handleOnlineClients, which returns at once on a null or empty list and otherwise switches only
 * on the first client's type.
 */
class OnlineClientObserver implements Observer<List<OnlineClient>> {
    final CallImManager controller;

    OnlineClientObserver(CallImManager controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(List<OnlineClient> onlineClients) {
        handleOnlineClients(onlineClients);
    }

    public void handleOnlineClients(List<OnlineClient> onlineClients) {
        if (onlineClients == null || onlineClients.size() == 0) {
            return;
        }
        OnlineClient client = onlineClients.get(0);
        switch (client.getClientType()) {
            default:
                break;
        }
    }
}
