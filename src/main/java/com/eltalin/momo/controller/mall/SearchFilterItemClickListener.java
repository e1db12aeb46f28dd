/*
 * Routes a tap in SearchFilterActivity's grid to a category screen or to the brand screen.
 */
package com.eltalin.momo.controller.mall;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.model.entry.GoodCategoryTheme;

class SearchFilterItemClickListener implements AdapterView.OnItemClickListener
{
    final SearchFilterActivity activity;

    SearchFilterItemClickListener(SearchFilterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Positions 0 to 4 open GoodCategoryActivity with that category's title and id; any
        // position from 5 on opens MallBrandChoicenessActivity without reading categories.
        if (position < 5)
        {
            GoodCategoryTheme goodCategoryTheme = activity.categories.get(position);
            if (goodCategoryTheme != null)
            {
                String titile = goodCategoryTheme.getTitle();
                int catId = goodCategoryTheme.getCatId();
                GoodCategoryActivity.start(activity, titile, catId);
            }
        }
        else
        {
            MallBrandChoicenessActivity.start(activity);
        }
    }
}
