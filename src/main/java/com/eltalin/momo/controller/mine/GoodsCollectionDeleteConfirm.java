/*
 * Confirm handler for deleting one goods collection entry: on confirm it asks the activity's
 * collection model to remove the stored goods by its id.
 */
package com.eltalin.momo.controller.mine;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.model.entry.CollectionList;

class GoodsCollectionDeleteConfirm implements CustomDialogFragment.DialogActionListener {
    final GoodsCollectionItemActionListener parent;
    /**
     * Holds the goods object itself rather than a row index, so confirming targets this item even
     * if the list changes while the dialog is open.
     */
    private final CollectionList.CollectionGoods goods;

    GoodsCollectionDeleteConfirm(GoodsCollectionItemActionListener parent, CollectionList.CollectionGoods goods) {
        this.parent = parent;
        this.goods = goods;
    }

    @Override
    public void confirm(String... params) {
        parent.activity.collectionModel.removeCollection(goods.getGoodsId());
    }

    /**
     * Dismissing the dialog takes no action.
     */
    @Override
    public void cancel(String... params) {

    }
}
