/*
 * Handles taps inside the chat message list for the chat screen it holds. Image taps open an
 * enlarged-image dialog whose picture is filled in by a NotifyImageCustomizer, which reaches the
 * screen's msgStore through this listener's activity field. Avatar taps open a profile page.
 * Message taps either open a secret image viewer or start a burn countdown and notify the partner.
 */
package com.eltalin.momo.controller.voicer;

import com.eltalin.momo.adapter.ChatMessageAdapter;
import com.eltalin.momo.controller.dialog.BigImageDialog;
import com.eltalin.momo.controller.mine.LordPersonalInformationActivity;
import com.eltalin.momo.misc.CallImManager;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.entry.IMMessage;

import org.litepal.util.LogUtil;

class ChatEventListener implements ChatMessageAdapter.ChatMessageListener {
    final ChatActivity activity;
    ChatEventListener(ChatActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onImageClick(String remoteUrl) {
        LogUtil.d("remoteUrl == " + remoteUrl);
        // The dialog is created and shown first; loading remoteUrl into its image view is left to
        // the callback attached to it.
        BigImageDialog dialog = BigImageDialog.showDialog(activity, BigImageDialog.class);
        dialog.setImageCallback(new NotifyImageCustomizer(this, remoteUrl));
    }

    @Override
    public void onHeadClick(boolean isMale) {
        // A true isMale opens the chat partner's profile (userInfo uid); false opens the current
        // user's own id from UserConfig.
        if (isMale) {
            LordPersonalInformationActivity.start(activity, activity.userInfo.getUid());
        } else {
            LordPersonalInformationActivity.start(activity, UserConfig.getInstance().getUserId());
        }
    }

    @Override
    public void onMessageClick(IMMessage imMessage) {
        if (imMessage != null) {
            // A null message is ignored. Status 2 with message type "3" opens the secret-image
            // screen with the big image URL and the seconds left; status 2 with any other type
            // does nothing.
            if (imMessage.getSelfDesturbStatu() == 2) {
                if (imMessage.getMsgType().equals("3")) {
                    ChatSecretImageActivity.start(activity, imMessage.getImgBigUrl(), imMessage.getRemainSeconds());
                }
            } else {
                // Otherwise the message's burn countdown starts (onFinished deletes it), then a
                // secret message naming it is sent to the partner.
                activity.chatHelper.startCountdown(imMessage.getMsgId());
                CallImManager.getInstance().sendSecretMessage(String.valueOf(activity.userInfo.getUid()), imMessage.getMsgId(), activity.userInfo.getUsername());
            }
        }
    }

}
