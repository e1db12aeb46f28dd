/*
 * Position is kept as currentItem plus a pixel offset of at most about half a row: scrollBy moves
 * whole rows into currentItem as the offset passes half a row, onDraw lays rows out from both, and
 * on release settle animates the offset back to zero. Listeners hear onScrollStarted on the first
 * move of a gesture and onScrollFinished when the settle animation ends. With no adapter, or one
 * with no items, nothing is drawn and touches are refused.
 */
package com.eltalin.xys.view.wheelview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.eltalin.xys.view.wheelview.adapter.NumberWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: visibleItems rows of the adapter's items, the middle one being the current
 * item. Dragging turns it; on release it settles on the nearest item. A cyclic wheel wraps round.
 */
public class WheelView extends View {

    private NumberWheelAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    /** How far the items are moved up past the current one, in px. */
    private float offset;
    private float lastY;
    /**
     * Set on the first move of a gesture so onScrollStarted goes out once; cleared by
     * finishScroll.
     */
    private boolean scrolling;
    private final int itemHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final List<WheelScrollListener> listeners = new ArrayList<WheelScrollListener>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(density);
    }

    public void setViewAdapter(NumberWheelAdapter adapter) {
        this.adapter = adapter;
        // Pulls a current item beyond the new range back to the last index, so 12 becomes 9 for
        // ten items.
        if (currentItem >= adapter.getItemsCount()) {
            currentItem = adapter.getItemsCount() - 1;
        }
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        this.visibleItems = count;
        requestLayout();
    }

    public void addWheelListener(WheelScrollListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter != null && adapter.getItemsCount() > 0) {
            int count = adapter.getItemsCount();
            // Cyclic wraps both ways, so -1 becomes 11 and 25 becomes 1 for 12 items; otherwise
            // the index is clamped, 25 becoming 11. Listeners are not told.
            currentItem = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        } else {
            currentItem = index;
        }
        offset = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Asks for one row height per visible item, 5 × 40 dp by default, within the parent's
        // limits.
        setMeasuredDimension(width, resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        float centerY = getHeight() / 2f;
        // One row more than half on each side, so rows sliding in during a drag are drawn already:
        // 5 visible items draw 7 rows.
        int half = visibleItems / 2 + 1;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            textPaint.setColor(i == 0 ? 0xFF333333 : 0xFF999999);
            // Subtracting half of ascent plus descent centres the text on y.
            canvas.drawText(adapter.getItemText(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
        // Lines half a row above and below the centre frame the current item.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking the vertical drag away.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    for (WheelScrollListener listener : listeners) {
                        listener.onScrollStarted(this);
                    }
                }
                // Dragging up gives a positive step, moving the items up towards later ones.
                scrollBy(lastY - event.getY());
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return true;
        }
    }

    /** Moves the items up by dy px, passing whole items on to the current one. */
    private void scrollBy(float dy) {
        int count = adapter.getItemsCount();
        offset += dy;
        // With 120 px rows, an offset of 50 plus a step of 30 reaches 80, past half a row, so the
        // next item becomes current and the offset drops to -40. A non-cyclic wheel at its last
        // item stops at half a row.
        while (offset >= itemHeight / 2f) {
            if (!cyclic && currentItem == count - 1) {
                offset = Math.min(offset, itemHeight / 2f);
                break;
            }
            currentItem = (currentItem + 1) % count;
            offset -= itemHeight;
        }
        while (offset <= -itemHeight / 2f) {
            if (!cyclic && currentItem == 0) {
                offset = Math.max(offset, -itemHeight / 2f);
                break;
            }
            currentItem = (currentItem - 1 + count) % count;
            offset += itemHeight;
        }
        invalidate();
    }

    /**
     * Animates the offset back to zero over 150 ms; a tap with no move also comes here, so
     * onScrollFinished can arrive without onScrollStarted.
     */
    private void settle() {
        ValueAnimator animator = ValueAnimator.ofFloat(offset, 0);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishScroll();
            }
        });
        animator.start();
    }

    private void finishScroll() {
        offset = 0;
        scrolling = false;
        for (WheelScrollListener listener : listeners) {
            listener.onScrollFinished(this);
        }
    }
}
