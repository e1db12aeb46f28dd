/*
 * Forwards cart adapter events to MallCartActivity. Deletes and quantity edits become cart model
 * requests, and the adapter's select-all state is mirrored on the activity's checkbox. Any
 * selection change recomputes the total price text.
 */
package com.eltalin.momo.controller.mall;

import com.eltalin.momo.adapter.CartAdapter;
import com.eltalin.momo.model.entry.CartListResult;

class CartAdapterListener implements CartAdapter.CartListener {
    final MallCartActivity activity;

    CartAdapterListener(MallCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(CartListResult.CartGoods goods) {
        // The goods being deleted is stored on the activity before the delete request is sent.
        this.activity.deletingGoods = goods;
        this.activity.cartModel.deleteCartItem(goods.getItemId());
    }

    @Override
    public void onConfirmEdit(CartListResult.CartGoods goods) {
        this.activity.cartModel.updateCartItem(goods.getNum(), goods.getItemId());
    }

    @Override
    public void onSelectAll(boolean isChecked) {
        // The flag is raised around setChecked so CartCheckedChangeListener, which returns early
        // while it is set, does not re-apply the selection to every item.
        this.activity.updatingSelectAll = true;
        this.activity.selectAllCheckBox.setChecked(isChecked);
        this.activity.updatingSelectAll = false;
    }

    @Override
    public void onSelectionChanged() {
        float jingDou = this.activity.calculateTotalPrice();
        // The total is shown as "¥" plus the float, for example "¥12.5".
        this.activity.totalPriceText.setText("¥" + jingDou);
    }
}
