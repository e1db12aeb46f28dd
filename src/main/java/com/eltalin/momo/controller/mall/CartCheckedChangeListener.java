/*
 * Reacts to the select-all checkbox by selecting or clearing every cart item and refreshing the
 * total price text. It does nothing while the activity's updatingSelectAll flag is set.
 */
package com.eltalin.momo.controller.mall;

import android.widget.CompoundButton;

class CartCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final MallCartActivity activity;

    CartCheckedChangeListener(MallCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changes made by CartAdapterListener.onSelectAll set this flag, so they stop here instead
        // of being pushed back to every item.
        if (this.activity.updatingSelectAll)
            return;
        this.activity.selectAllCheckBox.setChecked(isChecked);
        this.activity.cartAdapter.selectAll(isChecked);
        float jingDou = this.activity.calculateTotalPrice();
        this.activity.totalPriceText.setText("¥" + jingDou);
    }
}
