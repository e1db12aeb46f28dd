/*
 * Confirm action for the gallery delete dialog that deletes the photo the activity marks as
 * current, sending its picid as a string.
 */
package com.eltalin.momo.controller.mine;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

class ImageGalleryDeleteConfirm implements CustomDialogFragment.DialogActionListener {

    final ImageGalleryActivity activity;

    ImageGalleryDeleteConfirm(ImageGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm(String... args) {
        activity.deletePresenter.deleteAlbumPhoto(String.valueOf(activity.currentAlbum.getPicid()));
    }

    @Override
    public void cancel(String... args) {

    }
}
