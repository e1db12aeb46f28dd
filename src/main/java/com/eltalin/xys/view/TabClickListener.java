/*
 * Click handler for one tab: reports the clicked view and its position to the tab's change
 * listener, if one is set, then moves the ViewPager to that position.
 */
package com.eltalin.xys.view;

import android.view.View;

class TabClickListener
        implements View.OnClickListener {
    final ViewPagerTab tab;
    private final int position;

    TabClickListener(ViewPagerTab tab, int position) {
        this.tab = tab;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (tab.mChangeListener != null) {
            tab.mChangeListener.onTabClick(v, this.position);
        }
        tab.mViewPager.setCurrentItem(this.position);
    }
}
