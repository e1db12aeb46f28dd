/*
 * Opens the image gallery on the owning fragment's album list when a thumbnail is tapped, passing
 * the tapped view's tag as the selected image.
 */
package com.eltalin.momo.controller.main;

import android.view.View;

import com.eltalin.momo.controller.mine.ImageGalleryActivity;

class AlbumClickListener implements View.OnClickListener {
    final MyCenterFragment owner;

    AlbumClickListener(MyCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ImageGalleryActivity.start(owner.getActivity(), owner.albums, (String) v.getTag(), true);
    }
}
