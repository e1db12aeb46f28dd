/*
 * Reacts to taps inside the system chat message list. An image tap opens a large-image dialog that
 * loads its URL, and a head tap opens a profile page. A message tap either opens a secret image or
 * starts the message's burn countdown and notice.
 */
package com.eltalin.momo.controller.voicer;

import com.eltalin.momo.adapter.ChatMessageAdapter;
import com.eltalin.momo.controller.dialog.BigImageDialog;
import com.eltalin.momo.controller.mine.LordPersonalInformationActivity;
import com.eltalin.momo.entry.IMMessage;
import com.eltalin.momo.misc.CallImManager;
import com.eltalin.momo.preference.UserConfig;

class SystemChatCallback implements ChatMessageAdapter.ChatMessageListener{
	final SystemChatActivity activity;
	
	SystemChatCallback(SystemChatActivity activity){
		this.activity = activity;
	}

	@Override
	public void onImageClick(String imgUrl) {
		BigImageDialog imageDialog = BigImageDialog.showDialog(
				activity, BigImageDialog.class);
		imageDialog.setImageCallback(new AvatarDialogCallback(this, imgUrl));
	}
	
	@Override
	public void onHeadClick(boolean isSpecialWriter) {
		if (!isSpecialWriter) {
			// The profile shown is always the signed-in user's own id from UserConfig, never an id
			// taken from the tapped message.
			LordPersonalInformationActivity.start(activity, UserConfig.getInstance().getUserId());
		}
	
	}

	@Override
	public void onMessageClick(IMMessage message) {
				if(message!=null) {
					// With status 2, only type "3" (secret image) opens the viewer. Any other
					// status starts the burn countdown, which deletes the message when it ends,
					// and sends the secret message notice.
					if(message.getSelfDesturbStatu()==2) {
						if(message.getMsgType().equals("3")){
							ChatSecretImageActivity.start(activity, message.getImgBigUrl(), message.getRemainSeconds());
						}
					}else {
						//将这条信息删除掉
						activity.attachHelper.startCountdown(message.getMsgId());
						// The notice goes out right after the countdown starts, without waiting
						// for it to end.
						CallImManager.getInstance().sendSecretMessage(String.valueOf(2),
								message.getMsgId(), "小U助理");
					}
				}
	}
}
