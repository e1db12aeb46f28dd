/*
 * Opens the goods details screen for a tapped hot-sell grid cell, using the goods id of the search
 * result at the same position in the fragment's list.
 */
package com.eltalin.momo.controller.main;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.controller.mall.MallGoodDetailsActivity;
import com.eltalin.momo.model.entry.SearchResult;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {
    final MainMallFragment mainFragment;

    GoodsItemClickListener(MainMallFragment mainMallFragment) {
        this.mainFragment = mainMallFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchResult.SearchData data = mainFragment.searchResults.get(position);
        // A null entry at that position leaves the tap without effect.
        if (data != null) {
            MallGoodDetailsActivity.start(mainFragment.getActivity(), data.getGoodsId());
        }
    }
}
