/*
 * Lets a GridView show full-width header rows above its adapter's items by wrapping that adapter.
 * Each header sits in a FullWidthLayout measured at the grid's inner width. HeaderAdapter reserves
 * numColumns positions per header: the first holds the header and the rest hold RowFiller views
 * sized to its height, so the grid's column arithmetic still works. numColumns starts at 1 and is
 * updated in onMeasure once the grid reports its column count. Changes to headers, columns or the
 * wrapped data reach the grid through the adapter's own observable.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with header rows above the items. A header row spans all columns and takes one
 * position per column, so with 2 columns and one header the first item is at position 2.
 * Headers are added before setAdapter.
 */
public class HeaderGridView extends GridView {

    /**
     * Holds the wrappers, not the caller's views; entry i is header row i, which owns positions
     * i*numColumns up to i*numColumns+numColumns-1.
     */
    private final List<View> headers = new ArrayList<View>();
    private HeaderAdapter headerAdapter;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        // Wrapping lets the header span the grid's width instead of a single column's.
        FullWidthLayout wrapper = new FullWidthLayout(getContext());
        wrapper.addView(view);
        headers.add(wrapper);
        // Only needed when an adapter is already set; otherwise the header count is read fresh
        // once setAdapter wraps an adapter.
        if (headerAdapter != null) {
            headerAdapter.notifyChanged();
        }
    }

    public boolean removeHeaderView(View view) {
        for (int i = 0; i < headers.size(); i++) {
            FullWidthLayout wrapper = (FullWidthLayout) headers.get(i);
            // Matches by identity against the wrapper's only child; returns false when the view
            // was never added.
            if (wrapper.getChildAt(0) == view) {
                headers.remove(i);
                if (headerAdapter != null) {
                    headerAdapter.notifyChanged();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter also clears the wrapper, so later header changes notify nothing.
        headerAdapter = adapter == null ? null : new HeaderAdapter(adapter);
        super.setAdapter(headerAdapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super so getNumColumns reflects this measure; the > 0 check skips a count not
        // yet resolved. Example: with 2 headers, moving from 1 to 3 columns shifts the first item
        // from position 2 to position 6, hence the change notice.
        if (headerAdapter != null && getNumColumns() > 0 && headerAdapter.numColumns != getNumColumns()) {
            headerAdapter.numColumns = getNumColumns();
            headerAdapter.notifyChanged();
        }
    }

    /** Measures its header at the grid's full inner width. */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Example: a grid measured at 1080px with 16px padding on each side gives an exact
            // 1048px width; Math.max keeps it at 0 before the grid has a measured width.
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                    - HeaderGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /** Fills the other columns of a header row, as tall as its header. */
    private static class RowFiller extends View {
        View header;

        RowFiller(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Width comes from the column spec; height copies the header's measured height, so
            // header must be set before measuring, as getView does.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
        }
    }

    private class HeaderAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;
        private final android.database.DataSetObservable observable = new android.database.DataSetObservable();
        int numColumns = 1;

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            // Forwards the wrapped adapter's change and invalidate events to this adapter's own
            // observers, which include the grid once super.setAdapter registers.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    observable.notifyChanged();
                }

                @Override
                public void onInvalidated() {
                    observable.notifyInvalidated();
                }
            });
        }

        void notifyChanged() {
            observable.notifyChanged();
        }

        private int headerCount() {
            // Example: 2 headers in 3 columns reserve 6 positions.
            return headers.size() * numColumns;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public int getCount() {
            return headerCount() + adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            int count = headerCount();
            // Header positions have no item and, below, id -1; item positions shift down by the
            // header count.
            return position < count ? null : adapter.getItem(position - count);
        }

        @Override
        public long getItemId(int position) {
            int count = headerCount();
            return position < count ? -1 : adapter.getItemId(position - count);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int count = headerCount();
            if (position >= count) {
                return adapter.getView(position - count, convertView, parent);
            }
            // Example with 3 columns: position 4 is header row 4/3 = 1 and 4%3 = 1, so it gets a
            // filler; position 3 returns the header itself.
            View header = headers.get(position / numColumns);
            if (position % numColumns == 0) {
                return header;
            }
            // A new filler on each call, since convertView is ignored for header positions.
            RowFiller filler = new RowFiller(parent.getContext());
            filler.header = header;
            return filler;
        }

        @Override
        public int getItemViewType(int position) {
            int count = headerCount();
            // IGNORE_ITEM_VIEW_TYPE keeps the grid from recycling header and filler views into
            // item slots, so getViewTypeCount need not count them.
            return position < count ? IGNORE_ITEM_VIEW_TYPE : adapter.getItemViewType(position - count);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return getCount() == 0;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False because header positions are never enabled, as isEnabled shows.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int count = headerCount();
            return position >= count && adapter.isEnabled(position - count);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }
    }
}
