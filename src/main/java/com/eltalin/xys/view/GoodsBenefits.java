/*
 * Builds a vertical list of text lines, one per gift string, each with a fixed prefix and drawn at
 * 13sp in grey; setGifts replaces whatever lines were there before.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Lists a good's gifts, one line each.
 */
public class GoodsBenefits extends LinearLayout {

    public GoodsBenefits(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public GoodsBenefits(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setGifts(List<String> gifts) {
        // Clears the previous lines so repeated calls replace the list rather than append to it;
        // an empty list leaves the view empty.
        removeAllViews();
        for (String gift : gifts) {
            TextView line = new TextView(getContext());
            line.setText("赠品：" + gift);
            line.setTextSize(13);
            line.setTextColor(0xFF666666);
            addView(line);
        }
    }
}
