/*
 * Image callback for the enlarged-image dialog. It looks up the "image_notify_image" view and has
 * the chat screen's msgStore display remoteUrl in it, reaching the screen through the
 * ChatEventListener that created it.
 */
package com.eltalin.momo.controller.voicer;

import android.widget.ImageView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class NotifyImageCustomizer implements CustomDialogFragment.CustomImageCallback {
    private final String remoteUrl;
    final ChatEventListener chatListener;
    NotifyImageCustomizer(ChatEventListener chatListener, String remoteUrl) {
        this.chatListener = chatListener;
        this.remoteUrl = remoteUrl;
    }
    public void customDialogImage(HashMap<String, ImageView> imageViews) {
        ImageView imageView = imageViews.get("image_notify_image");
        chatListener.activity.msgStore.display(imageView, remoteUrl);
    }
}
