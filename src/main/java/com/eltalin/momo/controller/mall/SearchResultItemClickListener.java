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
        // The grid's adapter skips the header cells (which take no clicks) in the position.
        SearchResult.SearchData results = (SearchResult.SearchData) parent.getItemAtPosition(position);
        MallGoodDetailsActivity.start(activity, results.getGoodsId());

    }
}
