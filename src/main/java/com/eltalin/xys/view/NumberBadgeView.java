/*
 * Badge view that draws a filled circle with a number string on it, placed from the view's
 * measured size and the text's measured bounds. setNewNum replaces the string and invalidates, and
 * each draw measures the text again, so the circle follows its size. All three constructors end in
 * the three-argument one, which creates the paints.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.eltalin.momo.util.DisplayUtil;

public class NumberBadgeView
        extends View {

    private Paint textPaint;
    private Paint circlePaint;
    private Rect textBounds;
    /**
     * Shown until setNewNum is first called.
     */
    private String number = "8";

    /*
     * (non-Javadoc)
     * @see android.view.View#View(Context context，AttributeSet attrs，int defStyle)
     */
    public NumberBadgeView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }

    /*
     * (non-Javadoc)
     * @see android.view.View#View(Context context)
     */
    public NumberBadgeView(Context context) {
        this(context, null);
    }

    /*
     * (non-Javadoc)
     * @see android.view.View#View(Context context，AttributeSet attrs)
     */
    public NumberBadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initPaints(Context context) {
        textPaint = new Paint();
        circlePaint = new Paint();
        textBounds = new Rect();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DisplayUtil.dpToPx(10.0F));

        circlePaint = new Paint();
        circlePaint.setColor(0xffdf3411);
        circlePaint.setAntiAlias(true);
    }

    /**
     * 新消息数目
     */
    public void setNewNum(int newNum) {
        this.number = String.valueOf(newNum);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBadge(canvas);
    }

    /*
     * 绘制角标
     */
    private void drawBadge(Canvas canvas) {
        // Example: a 60x60 view and 6x8 text bounds give x 36 and y 30, a circle of radius 8
        // centered at (39, 22) and the text baseline at 26; the circle is drawn first so the text
        // lands on top of it.
        textPaint.getTextBounds(number, 0, number.length(), textBounds);
        int textWidth = getMeasuredWidth() / 2 + textBounds.width();
        int textHeight = getMeasuredHeight() / 3 + 10;
        canvas.drawCircle(textWidth + textBounds.width() / 2, textHeight
                - textBounds.height(), textBounds.height(), circlePaint);
        canvas.drawText(number, textWidth, textHeight - textBounds.height()
                / 2, textPaint);
    }

}
