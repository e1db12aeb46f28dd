/*
 * Fills the goods-collection delete dialog's content TextView with a fixed prompt asking whether
 * to delete the saved item.
 */
package com.eltalin.momo.controller.mine;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class GoodsCollectionDeleteDialogTextSetter implements CustomDialogFragment.CustomTextCallback {

    final GoodsCollectionItemActionListener parent;

    GoodsCollectionDeleteDialogTextSetter(GoodsCollectionItemActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void customDialogText(HashMap<String, TextView> views) {
        // The views map must contain a "content" entry; a missing key makes get return null and
        // setText throw.
        views.get("content").setText("是否确定删除收藏");
    }
}
