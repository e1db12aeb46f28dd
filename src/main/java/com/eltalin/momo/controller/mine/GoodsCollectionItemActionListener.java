/*
 * Routes per-row actions from the goods collection adapter. Delete opens a ConfirmDialog whose
 * text comes from GoodsCollectionDeleteDialogTextSetter and whose confirm runs
 * GoodsCollectionDeleteConfirm. Open starts the goods details screen, and select is ignored.
 */
package com.eltalin.momo.controller.mine;

import com.eltalin.momo.adapter.CollectionAdapter;
import com.eltalin.momo.controller.dialog.ConfirmDialog;
import com.eltalin.momo.controller.mall.MallGoodDetailsActivity;
import com.eltalin.momo.model.entry.CollectionList;

class GoodsCollectionItemActionListener implements CollectionAdapter.CollectionActionListener {
    final MyGoodsCollectionActivity activity;

    GoodsCollectionItemActionListener(MyGoodsCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(final CollectionList.CollectionGoods goods) {
        // Both callbacks are attached to the dialog instance that showDialog returns, after the
        // call that shows it.
        ConfirmDialog dialog = ConfirmDialog.showDialog(activity, ConfirmDialog.class);
        dialog.setTextCallback(new GoodsCollectionDeleteDialogTextSetter(this));
        dialog.setActionListener(new GoodsCollectionDeleteConfirm(this, goods));
    }

    /**
     * Selection events are accepted but do nothing here.
     */
    @Override
    public void onSelect(CollectionList.CollectionGoods goods) {

    }

    @Override
    public void onOpen(CollectionList.CollectionGoods goods) {
        // The details screen is keyed only by the goods id.
        MallGoodDetailsActivity.start(activity, goods.getGoodsId());
    }
}
