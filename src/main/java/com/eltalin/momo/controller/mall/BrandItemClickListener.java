/*
 * Item-click listener for the brand activity's list that turns a tapped row into a brand and opens
 * that brand's goods screen, passing the brand's id and name.
 */
package com.eltalin.momo.controller.mall;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.model.entry.BrandListResult;

class BrandItemClickListener implements AdapterView.OnItemClickListener {

    final MallBrandChoicenessActivity activity;

    BrandItemClickListener(MallBrandChoicenessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 opens nothing.
        if (position == 0)
            return;
        // Every other position is mapped to a brands index by subtracting 3, so position 5 reads
        // brands.get(2).
        BrandListResult.BrandDetail brand = activity.brands.get(position - 3);
        // A null entry in brands opens nothing.
        if (brand != null) {
            MallBrandGoodActivity.start(activity, brand.getBrandId(), brand.getBrandName());
        }
    }
}
