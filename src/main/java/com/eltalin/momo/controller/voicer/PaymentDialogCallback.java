/*
 * On confirm, sends the given image file as an image message through the IM manager; cancel does
 * nothing.
 */
package com.eltalin.momo.controller.voicer;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.misc.CallImManager;

import java.io.File;

class PaymentDialogCallback implements CustomDialogFragment.DialogActionListener{
	final SystemChatActivity activity;
	private final File file;
	PaymentDialogCallback(SystemChatActivity activity, File file){
		this.activity = activity;
		this.file = file;
	}
@Override
public void confirm(String... args) {
	// The flag is 1 only while the shared static chat status is payStatu, and 0 in every other
	// status.
	int responseFlag = SystemChatActivity.chatStatus == ChatActivity.ChatStatus.payStatu ? 1 : 0;
	CallImManager.getInstance().sendImageMessage(String.valueOf(2), 
					responseFlag, file, "小U助理");
}

@Override
public void cancel(String... args) {
}
}
