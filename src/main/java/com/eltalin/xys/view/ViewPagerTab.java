/*
 * Keeps the pager's page index and scroll fraction in two fields and redraws from them an
 * underline exactly one tab wide, while the labels' selected state follows page selection.
 * setViewPager wires it all: it settles the tab count, gives each label a click listener carrying
 * its index, registers a page change listener and syncs with the current item. A listener set
 * through setOnViewPagerChangeListener gets the scroll and selection events after the bar has
 * updated itself.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.eltalin.momo.R;

import java.util.List;

/**
 * Underline bar under a row of tab labels: it follows the pager while it scrolls, a tab click
 * turns the pager to that page, and the current tab's label is shown selected.
 */
public class ViewPagerTab extends View {

    /**
     * Optional callbacks; the page change listener calls onPageScrolled and onPageSelected only
     * after the bar and labels are updated.
     */
    public interface OnTabChangeListener {
        void onPageSelected(int position);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onTabClick(View tabButton, int position);
    }

    ViewPager mViewPager;
    OnTabChangeListener mChangeListener;
    private List<TextView> tabs;
    private int tabNum;
    private int position;
    private float offset;
    private final Paint paint = new Paint();

    public ViewPagerTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerTab);
        // Zero when the layout gives no tab_num; setViewPager then takes the tab list's size
        // instead.
        tabNum = a.getInt(R.styleable.ViewPagerTab_tab_num, 0);
        a.recycle();
        paint.setColor(0xFFFF5A5F);
    }

    public void setViewPager(ViewPager viewPager, List<TextView> tabViews) {
        this.mViewPager = viewPager;
        this.tabs = tabViews;
        if (tabNum <= 0) {
            tabNum = tabViews.size();
        }
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setOnClickListener(new TabClickListener(this, i));
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The parameter hides the field, so the field is set through the outer instance.
                ViewPagerTab.this.position = position;
                offset = positionOffset;
                invalidate();
                if (mChangeListener != null) {
                    mChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                showSelected(position);
                if (mChangeListener != null) {
                    mChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        position = viewPager.getCurrentItem();
        showSelected(position);
    }

    public void setOnViewPagerChangeListener(OnTabChangeListener listener) {
        this.mChangeListener = listener;
    }

    private void showSelected(int selected) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == selected);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (tabNum <= 0) {
            return;
        }
        // For example, 300 px wide with 3 tabs gives 100 px per tab; page 1 scrolled half way
        // (offset 0.5) draws the bar from 150 to 250.
        float width = getWidth() / (float) tabNum;
        float left = (position + offset) * width;
        canvas.drawRect(left, 0, left + width, getHeight(), paint);
    }
}
