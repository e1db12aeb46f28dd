/*
 * Background thread that compresses and saves newly picked images into the post editor, keeping
 * the total at no more than nine.
 */
package com.eltalin.momo.controller.circle;

import com.eltalin.momo.util.ToastUtil;

import java.util.List;

class PostImageAddThread extends Thread {
    final PostActivity activity;
    private final List<String> selectedImages;

    PostImageAddThread(PostActivity activity, List<String> selectedImages) {
        this.activity = activity;
        this.selectedImages = selectedImages;
    }

    @Override
    public void run() {
        int size = 0;
        // With 7 images already present and 4 chosen, only 9 - 7 = 2 are saved, the first two of
        // the selection, and a limit toast is shown.
        if (activity.imageList.size() + selectedImages.size() > 9) {
            size = 9 - activity.imageList.size();
            ToastUtil.showToast("最多可以上传9张图片");
        } else {
            size = selectedImages.size();
        }
        for (int i = 0; i < size; i++) {
            activity.saveCompressedImage(selectedImages.get(i), i);
        }
    }
}
