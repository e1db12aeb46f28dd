/*
 * Opens MallGoodDetailsActivity for the good tapped in MallYouthActivity's goodsList, using the
 * good's id.
 */
package com.eltalin.momo.controller.mall;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.model.entry.SubjectGoodResult;

class GoodsItemClickListener implements AdapterView.OnItemClickListener
{
    final MallYouthActivity activity;

    GoodsItemClickListener(MallYouthActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Unlike PaySuccessItemClickListener, no offset is subtracted from position; a null entry
        // does nothing.
        SubjectGoodResult.SubjectGood goodResult = activity.goodsList.get(position);
        if (goodResult != null)
        {
            MallGoodDetailsActivity.start(activity, goodResult.getGoodsId());
        }
    }
}
