/*
 * Lays out single-line option labels for a filter group, four per row. setFilterData rebuilds one
 * TextView per non-null option, sizes each label to a quarter of the screen width minus spacing
 * and padding, and attaches a VoicerOptionClickListener. onMeasure works out the height from the
 * child count in rows of four. onLayout places children left to right and wraps when a child would
 * pass the measured width. XML attributes supply the spacing, colours and backgrounds.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.dialog.VoicerFilterDialog;
import com.eltalin.momo.model.entry.VoicerFilterOptionsResult.FilterData.Option;
import com.eltalin.momo.util.DisplayUtil;

import java.util.List;

public class VoicerTextViewGroup extends ViewGroup {
    /** item横向间距 */
    private int itemHorizontalSpacing;
    /** item纵向间距 */
    private int itemVerticalSpacing;
    /** textview 宽度 */
    private int itemWidth;
    /** textview 高度 */
    private int itemHeight;
    /**
     * Package-private, so other classes in this package can read these fields directly.
     */
    int textColor;
    int textColorSelected;
    int backgroundResource;
    int selectedBackgroundResource;
    private float textSize;
    private boolean tempIsClicked;
    TextListener textListener;
    TextView label;
    private String textContent;

    public VoicerTextViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getIndex returns positions within the R.styleable.VoicerTextViewGroup array, so cases 0
        // to 8 follow its entries in order. Attributes absent from XML are never visited, and
        // their fields stay at 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VoicerTextViewGroup);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0:
                    this.itemHorizontalSpacing = a.getDimensionPixelSize(attr, 0);
                    break;
                case 1:
                    this.itemVerticalSpacing = a.getDimensionPixelSize(attr, 0);
                    break;
                case 2:
                    this.textColor = a.getColor(attr, 0xFF00FF00);
                    break;
                case 3:
                    this.textColorSelected = a.getColor(attr, 0xFF00FF00);
                    break;
                case 4:
                    this.itemWidth = a.getDimensionPixelSize(attr, 160);
                    break;
                case 5:
                    this.itemHeight = a.getDimensionPixelSize(attr, 66);
                    break;
                case 6:
                    this.backgroundResource = a.getResourceId(attr, 0xFF0000FF);
                    break;
                case 7:
                    this.selectedBackgroundResource = a.getResourceId(attr, 0xFF0000FF);
                    break;
                case 8:
                    this.textSize = a.getDimension(attr, 14.0f);
                    break;
            }
        }
        // Returns the TypedArray to its pool, so it must not be read after this point.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets the measured width that setMeasuredDimension keeps below. Only the height is
        // replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        // Rows are count/4 rounded up, with one gap fewer than rows. For example, 9 children,
        // spacing 10 and itemHeight 66 give 3 rows: 2*10 + 3*66 = 218. The count includes GONE
        // children and uses itemHeight, not the measured child heights.
        int height =
            getChildCount() % 4 == 0 ? (getChildCount() / 4 - 1) * itemVerticalSpacing : (getChildCount() / 4)
                * itemVerticalSpacing;
        height += getChildCount() % 4 == 0 ? getChildCount() / 4 * itemHeight : (getChildCount() / 4 + 1) * itemHeight;
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The wrap limit is the group's full measured width. No padding is subtracted.
        int paddingLeft = getMeasuredWidth();
        int itemCount = getChildCount();
        int y = 0;
        int x = 0;
        for (int i = 0; i < itemCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            int height = child.getMeasuredHeight();
            // Wraps before placing a child that would cross the right edge. The row step uses the
            // current child's height, so rows assume labels of equal height.
            if (x + child.getMeasuredWidth() > paddingLeft) {
                y = y + height + itemVerticalSpacing;
                x = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + height);
            // Spacing is added after every placed child. A new row then starts from x = 0 with no
            // leading gap.
            x = x + child.getMeasuredWidth() + itemHorizontalSpacing;
        }
    }

    public void setFilterData(VoicerFilterDialog.FilterGroup mVoicerFilterBean) {
        removeAllViews();
        List<Option> lists = mVoicerFilterBean.getOptions();
        String optionId = mVoicerFilterBean.getTitle();
        if (lists != null && lists.size() != 0) {
            for (int j = 0; j < lists.size(); j++) {
                Option option = lists.get(j);
                // Null options are skipped, but j still advances, so j stays the option's position
                // in the list.
                if (option == null) continue;
                final TextView textView = createItemView(option.getName(), j);
                // The group title is passed as optionId to each option's click listener, together
                // with that option.
                textView.setOnClickListener(new VoicerOptionClickListener(this, option, optionId));
                addView(textView);
            }
        }
    }

    private TextView createItemView(String itemName, int j) {
        // Recomputed for every label, so it overrides any itemWidth from XML. For example, a 1080
        // px screen with spacing 20, and 24dp taken as 72 px, gives (1080 - 60 - 72) / 4 = 237 px.
        itemWidth = (DisplayUtil.getScreenWidth(getContext()) - itemHorizontalSpacing * 3 - DisplayUtil.dpToPx(24.0F)) / 4;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(itemWidth, itemHeight);
        TextView label = new TextView(getContext());
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setText(itemName);
        label.setSingleLine(true);
        label.setGravity(Gravity.CENTER);
        // A plain setTextSize value is read as sp.
        label.setTextSize(13);
        label.setTextColor(textColor);
        label.setBackgroundResource(backgroundResource);
        label.setLayoutParams(params);
        return label;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String twoTextContent) {
        this.textContent = twoTextContent;
    }

    public interface TextListener {
        void onTextSelected(int id, String content);
    }

    public TextListener getTextListener() {
        return textListener;
    }

    public void setTextListener(TextListener twoTextListener) {
        this.textListener = twoTextListener;
    }

    /**
     * True when tempIsClicked is set or when the group holds no options. The private flag changes
     * only through setTempIsClicked.
     */
    public boolean isUnselected() {
        return tempIsClicked || getChildCount() == 0;
    }

    public void setTempIsClicked(boolean tempIsClicked) {
        this.tempIsClicked = tempIsClicked;
    }

}
