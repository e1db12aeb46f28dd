/*
 * Moves the selected style within a TextViewGroup on click: the previous selection gets the normal
 * text color and background back, the clicked view gets the selected ones and is recorded as
 * mSelectedView, then the group's text and clicked flag are updated.
 */
package com.eltalin.xys.view;

import android.view.View;
import android.widget.TextView;

import com.eltalin.momo.model.entry.GoodDetailResult;

/**
 * Single selection among spec values. Each listener holds one value and reports that value's
 * id.
 */
class TextViewGroupClickListener
        implements View.OnClickListener {
    final TextViewGroup group;
    private final GoodDetailResult.GoodData.Specification.Values values;

    TextViewGroupClickListener(TextViewGroup group, GoodDetailResult.GoodData.Specification.Values values) {
        this.group = group;
        this.values = values;
    }

    @Override
    public void onClick(View v) {
        // Clicking the current selection skips the reset, so it stays selected and its id is
        // reported again.
        if ((this.group.mSelectedView != null) && (!this.group.mSelectedView.equals(v))) {
            this.group.mSelectedView.setTextColor(this.group.mTextColor);
            this.group.mSelectedView.setBackgroundResource(this.group.mItemBackground);
        }
        TextView localTextView = (TextView) v;
        localTextView.setTextColor(group.mSelectedTextColor);
        localTextView.setBackgroundResource(group.mSelectedBackground);
        this.group.mSelectedView = localTextView;
        this.group.setTempIsClicked(true);
        this.group.setTextContent(localTextView.getText().toString());
        if (this.group.mTextListener != null) {
            this.group.mTextListener.onItemsSelected(values.getId());
        }
    }
}
