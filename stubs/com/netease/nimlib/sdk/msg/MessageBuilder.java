// Stand-in for the NetEase IM SDK's message builder (not served): new outgoing messages to an account.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new IMMessage(sessionId, sessionType, MsgTypeEnum.text, text, null);
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file,
            String displayName) {
        return new IMMessage(sessionId, sessionType, MsgTypeEnum.image, null, new ImageAttachment(file, displayName));
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType,
            MsgAttachment attachment) {
        return new IMMessage(sessionId, sessionType, MsgTypeEnum.custom, null, attachment);
    }
}
