/*
 * Each tap reads the item view's tag as a flower count and asks the flower presenter to send that
 * many to the chat partner's uid.
 */
package com.eltalin.momo.controller.voicer;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.open.utils.Util;

/** OnItemClickListener for the flower gift grid: each item's tag is the flower count. */
class NumericTagItemClickListener implements AdapterView.OnItemClickListener {
    final ChatActivity activity;
    NumericTagItemClickListener(ChatActivity activity) { this.activity = activity; }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String countStr = (String) view.getTag();
        // A tag that fails Util.isNumeric sends nothing; the cast above expects the tag to be a
        // String.
        if (Util.isNumeric(countStr)) {
            int count = Integer.parseInt(countStr);
            activity.flowerPresenter.sendFlower(activity.userInfo.getUid(), count);
        }
    }
}
