/*
 * Implements the NIM SDK's attachment-parser hook: every custom attachment string, whatever its
 * content, becomes a CustomMessageBuilder built with the CallImManager instance.
 */
package com.eltalin.momo.entry.parser;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.eltalin.momo.misc.CallImManager;
import com.eltalin.momo.misc.CustomMessageBuilder;

/**
 * 自定义消息附件解析：附件内容即自定义消息的文本
 */
public class CustomAttachParser implements MsgAttachmentParser {

	@Override
	public MsgAttachment parse(String json) {
		return new CustomMessageBuilder(CallImManager.getInstance(), json);
	}
}
