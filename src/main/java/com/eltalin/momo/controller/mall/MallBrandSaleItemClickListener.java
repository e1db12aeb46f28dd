/*
 * Opens the goods-details screen for a tapped brand-sale row, passing that entry's goods id.
 */
package com.eltalin.momo.controller.mall;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.model.entry.BrandDetailResult;

class MallBrandSaleItemClickListener implements AdapterView.OnItemClickListener {
    final MallBrandSaleActivity activity;

    MallBrandSaleItemClickListener(MallBrandSaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The first two positions are not goods rows: position 2 maps to brandGoods index 0, and
        // taps on 0 or 1 do nothing.
        if (position < 2)
            return;
        BrandDetailResult.BrandData data = this.activity.brandGoods.get(position - 2);
        // Null entries are skipped.
        if (data == null)
            return;
        MallGoodDetailsActivity.start(this.activity, data.getGoodsId());
    }
}
