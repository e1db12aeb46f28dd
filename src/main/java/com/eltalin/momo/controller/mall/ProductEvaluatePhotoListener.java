/*
 * Handles the two photo actions of an evaluation row. onPhotoRemoved opens the image picker for
 * the row, and onPhotoAdded opens EvaluationImageDeleteActivity for an existing image.
 */
package com.eltalin.momo.controller.mall;

import com.eltalin.momo.adapter.GoodOrderEvaluateAdapter;
import com.eltalin.momo.misc.ImagePicker;
import com.eltalin.momo.model.entry.GoodOrderResult;
import com.eltalin.momo.util.ToastUtil;

import java.util.List;

class ProductEvaluatePhotoListener implements GoodOrderEvaluateAdapter.PhotoListener
{
    final ProductEvaluateActivity activity;

    ProductEvaluatePhotoListener(ProductEvaluateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPhotoRemoved(int availableCount, int position)
    {
        // An availableCount of 4 or more shows the three-image limit toast and returns. Otherwise
        // the row is stored in selectedPosition for ProductEvaluateFileCallback before the picker
        // opens with false as its argument.
        if (availableCount >= 4)
        {
            ToastUtil.showToast("最多只能添加3张图片");
            return;
        }
        activity.selectedPosition = position;

        ImagePicker.getInstance().setGalleryConsentAndPick(activity, false);
    }

    @Override
    public void onPhotoAdded(String url, int position)
    {
        GoodOrderResult.GoodOrder goodOrder = activity.goodsList.get(position);

        // Both maps are keyed by row position, and for one row the id and url lists run in
        // parallel, with a url's id at the same index.
        List<Integer> imageIds = activity.imageIdsMap.get(position);
        List<String> imageUrls = activity.imageUrlsMap.get(position);

        int imageId;

        int index = -1;
        // Linear search for the tapped url; a match at imageUrls[1] gives imageIds[1].
        for (int i = 0, size = imageUrls.size(); i < size; i++)
        {
            if (url.equals(imageUrls.get(i)))
            {
                index = i;
                break;
            }
        }

        imageId = imageIds.get(index);

        if (goodOrder != null)
        {
            EvaluationImageDeleteActivity.start(activity, url, imageId, position);
        }
    }
}
