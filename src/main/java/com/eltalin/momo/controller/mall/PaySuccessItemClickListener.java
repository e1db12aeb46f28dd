/*
 * Opens MallGoodDetailsActivity for a good tapped in PaySuccessActivity's list.
 */
package com.eltalin.momo.controller.mall;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.model.entry.SearchResult;

class PaySuccessItemClickListener implements AdapterView.OnItemClickListener
{
    final PaySuccessActivity activity;

    PaySuccessItemClickListener(PaySuccessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The first two rows take no action; later rows map to searchDataList[position - 2], so
        // position 5 opens index 3.
        if (position >= 2)
        {
            int index = position - 2;
            SearchResult.SearchData searchData = activity.searchDataList.get(index);
            MallGoodDetailsActivity.start(activity, searchData.getGoodsId());
        }
    }
}
