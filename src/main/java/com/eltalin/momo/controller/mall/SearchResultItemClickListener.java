package com.eltalin.momo.controller.mall;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.model.entry.SearchResult;

/**
 * Opens details for the tapped search result.
 */
class SearchResultItemClickListener implements AdapterView.OnItemClickListener
{
    final SearchResultActivity activity;

    SearchResultItemClickListener(SearchResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The position indexes results directly, with no header offset or null check.
        SearchResult.SearchData results = activity.results.get(position);
        MallGoodDetailsActivity.start(activity, results.getGoodsId());

    }
}
