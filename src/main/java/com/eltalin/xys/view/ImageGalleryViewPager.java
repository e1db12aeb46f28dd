package com.eltalin.xys.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

/**
 * Gallery pager: the page views bound by position shrink a little while they are swiped out and
 * grow back as they come in.
 */
public class ImageGalleryViewPager extends ViewPager {

    private static final float MIN_SCALE = 0.85f;

    /**
     * Views are kept by position, and binding a position again replaces its view.
     */
    private final SparseArray<View> itemViews = new SparseArray<View>();

    public ImageGalleryViewPager(Context context) {
        super(context);
    }

    public ImageGalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Binds the page view shown at the position; called by the adapter as it makes each page. */
    public void bindItemView(View view, int position) {
        itemViews.put(position, view);
    }

    public void setPageListener(OnPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        // At offset 0 the current page is 1 and the next is 0.85. At 0.5 both are 0.925. Positions
        // with no bound view are skipped.
        scale(itemViews.get(position), 1 - (1 - MIN_SCALE) * offset);
        scale(itemViews.get(position + 1), MIN_SCALE + (1 - MIN_SCALE) * offset);
    }

    private static void scale(View view, float scale) {
        if (view != null) {
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
