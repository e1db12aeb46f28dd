/*
 * Looks up the tapped entry in GoodsSearchActivity's results by position, checks it for null and
 * calls getId on it; nothing else is changed.
 */
package com.eltalin.momo.controller.mall;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.model.entry.SearchKeyWordResult;

class GoodsSuggestItemClickListener implements AdapterView.OnItemClickListener
{
    final GoodsSearchActivity activity;

    GoodsSuggestItemClickListener(GoodsSearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        SearchKeyWordResult.SearchResult searchResult = activity.results.get(position);
        if (searchResult != null)
        {
            searchResult.getId();
        }
    }
}
