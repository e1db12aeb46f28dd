/*
 * Keeps the gallery activity's currentIndex in step with the pager: the position of each selected
 * page is stored there, and scroll events are ignored.
 */
package com.eltalin.momo.controller.mine;

import android.support.v4.view.ViewPager;

class ImageGalleryPageListener implements ViewPager.OnPageChangeListener {

    final ImageGalleryActivity activity;

    ImageGalleryPageListener(ImageGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentIndex = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
