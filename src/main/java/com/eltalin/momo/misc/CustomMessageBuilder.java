/*
 * Wraps a ready-made string as the JSON of a custom IM message attachment.
 */
package com.eltalin.momo.misc;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息的附件：内容原样作为附件JSON
 */
public class CustomMessageBuilder implements MsgAttachment {
    final transient CallImManager controller;
    private final String content;

    public CustomMessageBuilder(CallImManager controller, String content) {
        this.controller = controller;
        this.content = content;
    }

    @Override
    public String toJson(boolean send) {
        return content;
    }
}
