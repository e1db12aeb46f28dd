// Stand-in for the NetEase call SDK's call-state observer (not served): the stand-in reports onCallEstablished only.
package com.netease.nimlib.sdk.avchat;

public interface AVChatStateObserver {
    void onUserJoin(String account);

    void onUserLeave(String account, int event);

    void onCallEstablished();

    void onDisconnectServer();

    void onNetworkStatusChange(int status);

    void onOpenDeviceError(int code);

    void onProtocolIncompatible(int code);

    void onRecordEnd(String[] files, int event);

    void onConnectedServer(int code);
}
