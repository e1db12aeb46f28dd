/*
 * Turns a list of spec values into label TextViews added to this FlowLayout, each sized, coloured
 * and spaced from XML attributes with dp defaults and tagged with its value's id. Clicks go to a
 * TextViewGroupClickListener given this group and the value. getTextId reads the selected label
 * from mSelectedView, while hasSelection reports a separate flag set through setTempIsClicked.
 * setValues resets both, so each new set of values starts with nothing selected.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.GoodDetailResult.GoodData.Specification.Values;

import java.util.List;

/**
 * Spec values as a wrapping row of labels, one of which can be selected.
 */
public class TextViewGroup extends FlowLayout {

    /** Told the id of each value selected. */
    public interface TextViewListener {
        void onItemsSelected(int itemId);
    }

    public interface Callback {
        void onHeightChanged(int height);

        void onPriceDelta(float delta);
    }

    private final int marginHorizontal;
    private final int marginVertical;
    private final int textPadding;
    private final int textHeight;
    private final float textSize;
    /**
     * Left package-visible, unlike the fields above, so other classes in this package can read
     * them.
     */
    final int mTextColor;
    final int mSelectedTextColor;
    final int mItemBackground;
    final int mSelectedBackground;

    TextView mSelectedView;
    TextViewListener mTextListener;
    private boolean tempIsClicked;
    private String textContent;

    public TextViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewGroup);
        marginHorizontal = a.getDimensionPixelSize(R.styleable.TextViewGroup_marginhorizontal, dp(10));
        marginVertical = a.getDimensionPixelSize(R.styleable.TextViewGroup_marginvertical, dp(10));
        textPadding = a.getDimensionPixelSize(R.styleable.TextViewGroup_textpadding, dp(12));
        textHeight = a.getDimensionPixelSize(R.styleable.TextViewGroup_textheight, dp(32));
        // Read as pixels and applied with the pixel unit in setValues, 14dp by default.
        textSize = a.getDimension(R.styleable.TextViewGroup_textsize, dp(14));
        mTextColor = a.getColor(R.styleable.TextViewGroup_textcolor_unclicked, 0xFF333333);
        mSelectedTextColor = a.getColor(R.styleable.TextViewGroup_textcolor_clicked, 0xFFFFFFFF);
        // These are resource ids, not colours, since labels take them through
        // setBackgroundResource.
        mItemBackground = a.getResourceId(R.styleable.TextViewGroup_textbg_unclicked, R.color.text_group_item_bg);
        mSelectedBackground = a.getResourceId(R.styleable.TextViewGroup_textbg_clicked, R.color.text_group_item_selected_bg);
        a.recycle();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setValues(List<Values> values) {
        removeAllViews();
        // Clears the old selection so it cannot point at a label that was just removed.
        mSelectedView = null;
        tempIsClicked = false;
        for (Values value : values) {
            TextView label = new TextView(getContext());
            label.setText(value.getLabel());
            // The tag carries the id that getTextId later turns into text.
            label.setTag(value.getId());
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            label.setTextColor(mTextColor);
            label.setBackgroundResource(mItemBackground);
            label.setPadding(textPadding, 0, textPadding, 0);
            // Width wraps the text plus its side padding, and height is fixed at textHeight; only
            // the right and bottom margins are set.
            MarginLayoutParams lp = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, textHeight);
            lp.rightMargin = marginHorizontal;
            lp.bottomMargin = marginVertical;
            label.setOnClickListener(new TextViewGroupClickListener(this, value));
            addView(label, lp);
        }
    }

    public void setTextListener(TextViewListener listener) {
        this.mTextListener = listener;
    }

    public boolean hasSelection() {
        // Reflects only setTempIsClicked and the reset in setValues, not mSelectedView.
        return tempIsClicked;
    }

    /** Id of the selected value, or "" when none is selected. */
    public String getTextId() {
        // Example: a selected label tagged with id 7 returns "7".
        return mSelectedView == null ? "" : String.valueOf(mSelectedView.getTag());
    }

    public void setTempIsClicked(boolean tempIsClicked) {
        this.tempIsClicked = tempIsClicked;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }
}
