/*
 * Builds a row of tabs from titles, each sharing the width equally, with one tab selected and
 * coloured at a time. A tap marks the tapped tab first and then reports its position to the
 * callback, if one is set.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of equal tabs; tapping one selects it (it is shown selected) and tells the callback.
 */
public class Indicator extends LinearLayout {

    public interface CallBack {
        void onIndicatorChanged(int position);
    }

    private CallBack callBack;

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabs(List<String> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            // Copied to a final local so each click listener keeps its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (callBack != null) {
                        callBack.onIndicatorChanged(position);
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly; for example, four tabs each get a
            // quarter.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Selects the first tab without calling the callback; with no titles it does nothing.
        select(0);
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? 0xFFFF5A5F : 0xFF666666);
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
