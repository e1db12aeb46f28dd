/*
 * Turns list scrolling into page-load requests: onScroll tracks the position just past the last
 * visible row, and when scrolling settles, or a fling reaches a set row near the end,
 * onScrollStateChanged converts that position into a page number. Each page is requested at most
 * once until clearLoadedPages is called.
 */
package com.eltalin.momo.misc;

import android.widget.AbsListView;
import android.widget.Adapter;

import java.util.HashSet;
import java.util.Set;

public class EndlessScrollListener implements AbsListView.OnScrollListener {

    private int pageSize;
    private int currentPage;
    private int lastVisibleItem;
    private boolean hasHeader;
    private boolean hasFooter;
    /**
     * Holds 0, 1 or 2 and is added to the adapter's count in the fling check to allow for header
     * and footer rows.
     */
    private int extraOffset = 0;
    private PageLoadListener listener;
    private Set<Integer> loadedPages = new HashSet<Integer>();
    private Adapter adapter;

    public EndlessScrollListener(Adapter adapter, AbsListView listView, int pageSize, boolean hasHeader,
                                boolean hasFooter) {

        this.adapter = adapter;
        this.pageSize = pageSize;
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
        listView.setOnScrollListener(this);

        if (this.hasHeader) {
            extraOffset++;
        }
        if (this.hasFooter) {
            extraOffset++;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // The page is rounded from half a page ahead: with pageSize 20, a lastVisibleItem of 9
            // gives page 1, 10 gives page 2 and 30 gives page 3; a pageSize of 0 throws
            // ArithmeticException.
            currentPage = (lastVisibleItem + pageSize / 2) / pageSize + 1;
            loadPageIfNeeded();
        } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING
                && lastVisibleItem == adapter.getCount() - pageSize / 2 + extraOffset) {

            currentPage = (lastVisibleItem + pageSize / 2) / pageSize + 1;
            loadPageIfNeeded();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.lastVisibleItem = firstVisibleItem + visibleItemCount;
    }

    public void clearLoadedPages() {
        this.loadedPages.clear();
    }

    private void loadPageIfNeeded() {
        if (!loadedPages.contains(currentPage)) {
            loadedPages.add(currentPage);
            // Page 1 is marked as loaded but never requested, and a page reached while no listener
            // is set stays marked, so it is not requested later.
            if (currentPage != 1 && listener != null) {
                listener.onPageLoad(currentPage);
            }
        }
    }

    public void setScrollListener(PageLoadListener listener) {
        this.listener = listener;
    }

    public static interface PageLoadListener {
        void onPageLoad(int page);
    }
}
