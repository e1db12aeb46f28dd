/*
 * Opens MallGoodDetailsActivity for the tapped search result in GoodCategoryActivity, using its
 * goods id.
 */
package com.eltalin.momo.controller.mall;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.model.entry.SearchResult;

class GoodCategoryItemClickListener implements AdapterView.OnItemClickListener
{
    final GoodCategoryActivity activity;

    GoodCategoryItemClickListener(GoodCategoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Position maps straight to activity.results with no offset; a null entry is ignored.
        SearchResult.SearchData searchData = activity.results.get(position);
        if (searchData != null)
        {
            MallGoodDetailsActivity.start(activity, searchData.getGoodsId());
        }
    }
}
