/*
 * Keeps the age screen's year and month in step with its two wheels. Each time a wheel stops
 * scrolling, both values are read again and the display is refreshed.
 */
package com.eltalin.momo.controller.mine;

import com.eltalin.xys.view.wheelview.WheelScrollListener;
import com.eltalin.xys.view.wheelview.WheelView;

class SettingAgeWheelListener implements WheelScrollListener {
    final SettingAgeActivity activity;

    SettingAgeWheelListener(SettingAgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStarted(WheelView wheel) {
        //do nothing
    }

    @Override
    public void onScrollFinished(WheelView wheel) {
        // Wheel index 0 is 1950, so index 40 gives 1990.
        activity.year = activity.yearWheel.getCurrentItem() + 1950;
        // Month indices are zero-based: index 0 gives 1 and index 11 gives 12.
        activity.month = activity.monthWheel.getCurrentItem() + 1;
        activity.refreshDisplay();
    }
}
