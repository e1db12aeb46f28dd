/*
 * Item-click listener for the goods collection list, bound to MyGoodsCollectionActivity. On a tap
 * it reads the entry at the clicked position from the activity's goods list.
 */
package com.eltalin.momo.controller.mine;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.model.entry.CollectionList;

class GoodsCollectionItemClickListener implements AdapterView.OnItemClickListener {
    final MyGoodsCollectionActivity activity;

    GoodsCollectionItemClickListener(MyGoodsCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CollectionList.CollectionGoods collectionGoods = activity.goods.get(position);
        if (collectionGoods == null) {
            ;
        }
    }
}
