/*
 * Fades in the profile header's action bar background as the page scrolls, and swaps the return
 * icon, menu icon and name colour when the bar crosses half opacity. The initialized flag records
 * which style is showing, so resources are reset only on a crossing.
 */
package com.eltalin.momo.controller.mine;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ScrollView;

import com.eltalin.momo.R;
import com.eltalin.momo.util.DisplayUtil;
import com.eltalin.xys.view.NotifyingScrollView;

class LordScrollListener implements NotifyingScrollView.OnScrollChangedListener {

    final LordPersonalInformationActivity activity;

    LordScrollListener(LordPersonalInformationActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
        int actionBarHeight = DisplayUtil.dpToPx(327.0F);
        int firstVisibleChildTop = y;
        // The offset is clamped to the range 0 to actionBarHeight. For example, if 327 dp converts
        // to 654 px, y = 327 gives an alpha of 0.5, which becomes 127, and y = 900 gives 1.0,
        // which becomes 255.
        int h = Math.max(firstVisibleChildTop, 0);
        h = Math.min(h, actionBarHeight);
        float alpha = (float) h / (float) actionBarHeight;
        activity.actionBarBackground.setAlpha((int) (alpha * 255));

        // Crossing above half opacity while initialized is true sets the pink return icon, the
        // pulldown menu icon and color_global_9 text, then clears the flag. The else branch
        // reverses this.
        if (alpha > 0.5 && activity.initialized) {
            activity.returnButton.setImageResource(R.drawable.global_return_pink);
            activity.moreButton.setImageResource(R.drawable.original_poster_menu_pulldown);
            activity.nameText.setTextColor(activity.getResources().getColor(R.color.color_global_9));
            activity.initialized = false;
        } else if (alpha <= 0.5 && !activity.initialized){
            activity.returnButton.setImageResource(R.drawable.original_poster_return);
            activity.moreButton.setImageResource(R.drawable.original_poster_menu);
            activity.nameText.setTextColor(activity.getResources().getColor(R.color.color_global_8));
            activity.initialized = true;
        }

        // The split line shows only at full opacity, that is, once y reaches actionBarHeight.
        if (alpha >= 1) {
            activity.splitLine.setVisibility(View.VISIBLE);
        } else {
            activity.splitLine.setVisibility(View.GONE);
        }
    }
}
