/*
 * Dialog action listener that, when the user confirms, asks the album model to delete the photos
 * named by the id string captured at construction; cancelling does nothing.
 */
package com.eltalin.momo.controller.mine;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

class AlbumDeleteConfirm implements CustomDialogFragment.DialogActionListener {

    private final String picIds;
    final AlbumActivity activity;

    AlbumDeleteConfirm(AlbumActivity activity, String picIds) {
        this.activity = activity;
        this.picIds = picIds;
    }

    @Override
    public void confirm(String... args) {
        activity.albumModel.deleteAlbumPhoto(picIds);
    }

    @Override
    public void cancel(String... args) {
    }
}
