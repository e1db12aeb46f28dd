package com.eltalin.xys.controller;

import android.widget.ImageView;

import com.eltalin.momo.adapter.PhotoAdapter;
import com.eltalin.momo.controller.dialog.BigImageDialog;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.misc.ImagePicker;

import app.image.ImageLoader;

import java.util.HashMap;

/**
 * Photo strip actions: the add cell opens the camera/album chooser, the trash button drops the
 * image, and a tap on an image shows it large.
 */
class PhotoActionListener implements PhotoAdapter.OnPhotoClickListener {

    final SubimtImageActivity activity;

    PhotoActionListener(SubimtImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClick() {
        ImagePicker.getInstance().showPickerDialog(activity, false);
    }

    @Override
    public void onDeleteClick(int position) {
        // Removing shifts later photos down by one position. The strip must be refreshed so later
        // taps use the new positions.
        activity.imagePaths.remove(position);
        // Message 1 refreshes the photo strip.
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onPhotoClick(final int position) {
        // The callback is attached after the dialog is shown.
        BigImageDialog dialog = (BigImageDialog) BigImageDialog.showDialog(activity, BigImageDialog.class);
        dialog.setImageCallback(new CustomDialogFragment.CustomImageCallback() {
            @Override
            public void customDialogImage(HashMap<String, ImageView> images) {
                // The image view comes from the dialog's callback, so the image loads only once
                // the dialog has created that view.
                ImageLoader.getInstance().display(images.get(BigImageDialog.IMAGE_KEY),
                        activity.imagePaths.get(position).getFilePath());
            }
        });
    }
}
