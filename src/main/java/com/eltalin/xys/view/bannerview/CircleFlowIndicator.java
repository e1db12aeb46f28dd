/*
 * Holds only a dot count and the index of the filled dot; each setter stores its value and asks
 * for a redraw, so ViewFlow, which calls both, decides what they are.
 */
package com.eltalin.xys.view.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per banner picture, the shown one filled, centred in the view.
 */
public class CircleFlowIndicator extends View {

    private int count;
    private int current;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
        fillPaint.setColor(0xFFFFFFFF);
        strokePaint.setColor(0xFFFFFFFF);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    void setCount(int count) {
        this.count = count;
        invalidate();
    }

    void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float spacing = radius * 4;
        // First centre, chosen so the row is centred: at density 1 the radius is 3 and centres are
        // 12 px apart, so 3 dots in 100 px sit at 38, 50 and 62; with no dots nothing is drawn.
        float left = (getWidth() - spacing * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * spacing, getHeight() / 2f, radius, i == current ? fillPaint : strokePaint);
        }
    }
}
