// Stand-in for the NetEase call SDK's call description (not served).
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

public class AVChatData {
    private final long chatId;
    private final String account;
    private final AVChatType chatType;

    public AVChatData(long chatId, String account, AVChatType chatType) {
        this.chatId = chatId;
        this.account = account;
        this.chatType = chatType;
    }

    public long getChatId() {
        return chatId;
    }

    /**
     * The peer's account.
     */
    public String getAccount() {
        return account;
    }

    public AVChatType getChatType() {
        return chatType;
    }
}
