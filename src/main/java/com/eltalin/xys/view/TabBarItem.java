/*
 * Builds a centred vertical pair of icon and label from XML attributes and shows it in a normal or
 * checked state. The state is chosen at inflation by checked_item and later by select and
 * deselect; the item itself does not record which state it is in.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.momo.R;

/**
 * One item of the bottom tab bar: an icon over a label, each with a normal and a checked look.
 */
public class TabBarItem extends LinearLayout {

    private final ImageView iconView;
    private final TextView textView;
    private final Drawable normalIcon;
    private final Drawable checkedIcon;
    private final int normalColor;
    private final int checkedColor;

    public TabBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabBarItem);
        // A missing icon attribute yields null, which leaves that state without an image.
        normalIcon = a.getDrawable(R.styleable.TabBarItem_nomal_icon);
        checkedIcon = a.getDrawable(R.styleable.TabBarItem_check_icon);
        normalColor = a.getColor(R.styleable.TabBarItem_nomal_color, 0xFF888888);
        checkedColor = a.getColor(R.styleable.TabBarItem_check_color, 0xFFFF5A5F);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setText(a.getString(R.styleable.TabBarItem_text));
        // The size is read in pixels, 12sp by default, and set with the pixel unit so it is not
        // scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.TabBarItem_text_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics())));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Read before recycle, since the TypedArray cannot be used after it.
        boolean checked = a.getBoolean(R.styleable.TabBarItem_checked_item, false);
        a.recycle();
        if (checked) {
            select();
        } else {
            deselect();
        }
    }

    public void select() {
        iconView.setImageDrawable(checkedIcon);
        textView.setTextColor(checkedColor);
    }

    public void deselect() {
        iconView.setImageDrawable(normalIcon);
        textView.setTextColor(normalColor);
    }
}
