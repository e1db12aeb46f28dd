/*
 * Bridge from the paging helper to MallListFragment: it stores the page number the helper reports
 * and requests that page, whose items MallListCallback then appends to the list.
 */
package com.eltalin.momo.controller.main;

import com.eltalin.momo.misc.EndlessScrollListener;

class PageSelectListener implements EndlessScrollListener.PageLoadListener {

    final MallListFragment outer;

    PageSelectListener(MallListFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onPageLoad(int current) {
        outer.page = current;
        outer.loadData();
    }
}
