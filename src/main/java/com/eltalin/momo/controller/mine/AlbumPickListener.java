/*
 * Routes album grid events from the adapter into the album screen. Tapping the add tile opens the
 * image picker, tapping a photo opens the gallery, and long presses do nothing.
 */
package com.eltalin.momo.controller.mine;

import com.eltalin.momo.adapter.AlbumAdapter;
import com.eltalin.momo.misc.ImagePicker;
import com.eltalin.momo.preference.UserConfig;

class AlbumPickListener implements AlbumAdapter.AlbumListener {
    final AlbumActivity activity;

    AlbumPickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClick() {
        ImagePicker.getInstance().showPickerDialog(activity, false);
    }

    @Override
    public void onPhotoClick(String url) {
        // The last argument is true only when the album's user id equals the logged-in user's id.
        ImageGalleryActivity.start(activity, activity.albums, url, activity.userId == UserConfig.getInstance().getUserId());
    }

    @Override
    public void onPhotoLongClick(String url) {
    }
}
