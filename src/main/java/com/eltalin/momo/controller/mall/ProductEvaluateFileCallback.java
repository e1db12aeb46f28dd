/*
 * Receives the file chosen by ImagePicker and uploads it as an order-comment image. The upload
 * uses the activity's orderId and the goods id of the row at selectedPosition in
 * ProductEvaluateActivity.
 */
package com.eltalin.momo.controller.mall;

import com.eltalin.momo.misc.ImagePicker;
import com.eltalin.momo.model.entry.GoodOrderResult;
import com.eltalin.momo.util.ToastUtil;

import java.io.File;

class ProductEvaluateFileCallback implements ImagePicker.FileCallback
{
    final ProductEvaluateActivity activity;

    ProductEvaluateFileCallback(ProductEvaluateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFileReady(File imageFile)
    {
        boolean isMounted = activity.isSdCardMounted();
        // A missing SD card only shows a toast; processing still goes on to the upload step.
        if (!isMounted)
        {
            ToastUtil.showToast("未插入SD卡");
        }
        if (imageFile != null)
        {
            // ProductEvaluatePhotoListener sets selectedPosition before opening the picker, so the
            // image goes to the row that opened it.
            GoodOrderResult.GoodOrder goodOrder = activity.goodsList.get(activity.selectedPosition);
            if (goodOrder != null)
            {
                //上传图片
                activity.dataRequest.uploadOrderComment(activity.orderId, goodOrder.getGoodsId(), imageFile);
            }
        }
    }
}
