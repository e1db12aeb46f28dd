// Stand-in for the NetEase IM SDK's login observers (not served).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ObserverList;
import com.netease.nimlib.sdk.StatusCode;

import java.util.List;

/**
 * Holds the observers that this stub's AuthService notifies on each status change.
 */
public class AuthServiceObserver {
    final ObserverList<StatusCode> onlineStatus = new ObserverList<StatusCode>();
    final ObserverList<List<OnlineClient>> otherClients = new ObserverList<List<OnlineClient>>();

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        onlineStatus.register(observer, register);
    }

    public void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
        otherClients.register(observer, register);
    }
}
