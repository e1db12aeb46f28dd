/*
 * When the delete dialog is confirmed, removes the image at the stored position from the post
 * editor's list. It then sends message 1 to the editor's handler and deletes the photo's file path
 * through postSender.
 */
package com.eltalin.momo.controller.circle;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

class PostDeleteConfirmListener implements CustomDialogFragment.DialogActionListener {
    final PostActivity activity;
    private final int position;

    PostDeleteConfirmListener(PostActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void confirm(String... keys) {
        // The image is fetched before removal so that its path is still available for deletePhoto.
        PostActivity.UploadedImage image = activity.imageList.get(position);
        activity.imageList.remove(image);
        activity.handler.sendEmptyMessage(1);

        activity.postSender.deletePhoto(image.getFilePath());
    }

    @Override
    public void cancel(String... keys) {

    }
}
