// Stand-in for the NetEase IM SDK's system-message observers (not served): the stand-in cloud sends no system messages.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ObserverList;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

public class SystemMessageObserver {
    final ObserverList<SystemMessage> receiveSystemMsg = new ObserverList<SystemMessage>();

    public void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register) {
        receiveSystemMsg.register(observer, register);
    }
}
