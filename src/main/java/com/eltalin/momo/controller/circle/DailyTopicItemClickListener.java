/*
 * Opens the tapped daily topic in the current-topic screen, using the topic's forum id.
 */
package com.eltalin.momo.controller.circle;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.model.entry.AllTopicListDataResult;

class DailyTopicItemClickListener implements AdapterView.OnItemClickListener {
    final DailyTopicActivity activity;

    DailyTopicItemClickListener(DailyTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Taps past the end of the list are ignored, and topics with status 0 are not opened.
        if (activity.topicList.size() > i) {
            AllTopicListDataResult.AllTopicListData topicListData = activity.topicList.get(i);
            if (topicListData.getStatus() != 0) {
                CurrentTopicActivity.start(activity, topicListData.getFid());
            }
        }
    }
}
