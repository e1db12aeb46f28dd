/*
 * Wraps a plain list adapter in a PagerAdapter, keeps an optional dot indicator in step with the
 * page using position modulo the side buffer, and drives auto flip with a task that reposts itself
 * on a main-thread handler. The indicator can be set before or after the side buffer, since each
 * setter pushes the count to it. Auto flip runs from startAutoFlip until the view is detached from
 * its window.
 */
package com.eltalin.xys.view.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * Banner pager over a list adapter's views. The adapter may repeat its pictures over many
 * positions; the side buffer is the real picture count, which the indicator shows. Auto flip
 * turns to the next page every time span.
 */
public class ViewFlow extends ViewPager {

    private int sideBuffer = 1;
    private long timeSpan = 3000;
    private CircleFlowIndicator indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Moves one page on unless the last page is shown, and reposts itself either way, so flipping
     * stops at the end but the task keeps running.
     */
    private final Runnable flipTask = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getCurrentItem() + 1 < getAdapter().getCount()) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            handler.postDelayed(this, timeSpan);
        }
    };

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The guard keeps a side buffer of zero from dividing by zero; with 3 pictures,
                // page 7 fills dot 1.
                if (indicator != null && sideBuffer > 0) {
                    indicator.setCurrent(position % sideBuffer);
                }
            }
        });
    }

    public void setAdapter(final Adapter adapter) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new view is asked for at every position, with no old view passed in for reuse.
                View view = adapter.getView(position, null, container);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setmSideBuffer(int sideBuffer) {
        this.sideBuffer = sideBuffer;
        if (indicator != null) {
            indicator.setCount(sideBuffer);
        }
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        this.indicator = indicator;
        indicator.setCount(sideBuffer);
        if (sideBuffer > 0) {
            indicator.setCurrent(getCurrentItem() % sideBuffer);
        }
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void setSelection(int position) {
        setCurrentItem(position, false);
    }

    public void startAutoFlip() {
        // Dropping a pending run first keeps repeated calls from running several flip loops at
        // once.
        handler.removeCallbacks(flipTask);
        handler.postDelayed(flipTask, timeSpan);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(flipTask);
    }
}
