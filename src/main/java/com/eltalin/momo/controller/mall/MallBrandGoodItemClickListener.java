/*
 * Opens the goods-details screen for a tapped brand-goods row, passing that entry's goods id.
 */
package com.eltalin.momo.controller.mall;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.model.entry.SearchResult;

class MallBrandGoodItemClickListener implements AdapterView.OnItemClickListener {
    final MallBrandGoodActivity activity;

    MallBrandGoodItemClickListener(MallBrandGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as the goodsList index, with no header offset.
        SearchResult.SearchData data = this.activity.goodsList.get(position);
        // Null entries are skipped rather than opened.
        if (data == null)
            return;
        MallGoodDetailsActivity.start(this.activity, data.getGoodsId());
    }
}
