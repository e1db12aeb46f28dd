/*
 * Opens a recommended app's link: the clicked row's entry is looked up in the activity's list and
 * its URL goes into a view intent.
 */
package com.eltalin.momo.controller.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.model.entry.AppRecommendationResult;

class AppRecommendationItemClickListener implements AdapterView.OnItemClickListener {

    final AppRecommendationActivity activity;

    AppRecommendationItemClickListener(AppRecommendationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the end of the recommendations list are ignored, so get cannot go
        // out of range.
        if (position < activity.recommendations.size()) {
            AppRecommendationResult.AppRecommendationList app = activity.recommendations.get(position);
            Uri uri = Uri.parse(app.getHttp());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        }
    }
}
