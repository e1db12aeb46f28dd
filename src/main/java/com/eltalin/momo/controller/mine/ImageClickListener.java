package com.eltalin.momo.controller.mine;

import android.view.View;

/**
 * Opens the tapped album photo of the viewed user in the gallery; the tag holds the photo path.
 */
class ImageClickListener implements View.OnClickListener {
    final LordPersonalInformationActivity activity;

    ImageClickListener(LordPersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold a String path set when the album was filled; otherwise the cast
        // throws.
        ImageGalleryActivity.start(activity, activity.albumList, (String) v.getTag(), false);
    }
}
