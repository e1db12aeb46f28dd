/*
 * Unit tests of EndlessScrollListener's paging decision. They call onScroll and
 * onScrollStateChanged by hand on a bare ListView with a page size of 10. pager builds the
 * listener over an ArrayAdapter of the given size and records each page number it asks for in
 * pages. scrollTo reports a first visible row with 10 visible out of 100 total, then a scroll
 * state.
 */
package com.eltalin.momo.misc;

import static org.junit.Assert.assertEquals;

import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EndlessScrollListenerTest {
    private final List<Integer> pages = new ArrayList<Integer>();
    private ListView list;

    private EndlessScrollListener pager(int items, boolean hasHeader) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(RuntimeEnvironment.getApplication(),
                android.R.layout.simple_list_item_1, Collections.nCopies(items, "x"));
        list = new ListView(RuntimeEnvironment.getApplication());
        EndlessScrollListener pager = new EndlessScrollListener(adapter, list, 10, hasHeader, false);
        // Records each requested page number instead of loading anything.
        pager.setScrollListener(pages::add);
        return pager;
    }

    private void scrollTo(EndlessScrollListener pager, int first, int state) {
        pager.onScroll(list, first, 10, 100);
        pager.onScrollStateChanged(list, state);
    }

    @Test
    public void stoppingAtTheEndAsksForTheNextPageOnce() {
        EndlessScrollListener pager = pager(10, false);
        scrollTo(pager, 0, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        scrollTo(pager, 0, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The second identical stop adds nothing, so page 2 is asked for once.
        assertEquals(Collections.singletonList(2), pages);
    }

    @Test
    public void stoppingWithinTheFirstPageAsksForNothing() {
        EndlessScrollListener pager = pager(10, false);
        // Only 4 of 10 rows are visible and the total is 10, so there is nothing past them.
        pager.onScroll(list, 0, 4, 10);
        pager.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(Collections.emptyList(), pages);
    }

    @Test
    public void flingingHalfAPageBeforeTheEndAsksEarly() {
        // 20 items and a header: the fling counts at the 16th visible row (20 - 10 / 2 + 1)
        EndlessScrollListener pager = pager(20, true);
        scrollTo(pager, 5, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        scrollTo(pager, 6, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        // Only the second fling asks, and for page 3, since the 20 items already fill pages 1 and
        // 2.
        assertEquals(Collections.singletonList(3), pages);
    }

    @Test
    public void clearingLoadedPagesAsksForTheSamePageAgain() {
        EndlessScrollListener pager = pager(10, false);
        scrollTo(pager, 0, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Forgets the pages already asked for, so the same stop asks for page 2 again.
        pager.clearLoadedPages();
        scrollTo(pager, 0, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(List.of(2, 2), pages);
    }
}
