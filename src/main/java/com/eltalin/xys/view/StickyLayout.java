/*
 * Folds and unfolds the first child as a header above the rest by changing its layout height in
 * step with vertical drags. The full header height is captured at the first layout.
 * onInterceptTouchEvent claims a drag only once it passes the touch slop, is mostly vertical and
 * can move the header. onTouchEvent then applies each move's delta through setHeaderHeight, which
 * clamps it. On release it starts a HeaderAnimThread toward 0 or the full height.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout of a header (first child) over a content (second child). Dragging up folds the
 * header away; dragging down while the content is at its top (as its listener says) opens it
 * again. On release the header snaps fully open or closed.
 */
public class StickyLayout extends LinearLayout {

    public interface OnGiveUpTouchEventListener {
        /** True when the content is at its top and may give the drag to the header. */
        boolean giveUpTouchEvent(MotionEvent event);
    }

    private View header;
    /**
     * -1 means not yet captured; onLayout fills it once.
     */
    private int originalHeaderHeight = -1;
    private int headerHeight;
    private final int touchSlop;
    private float lastY;
    private float lastInterceptX;
    private float lastInterceptY;
    private OnGiveUpTouchEventListener giveUpListener;

    public StickyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnGiveUpTouchEventListener(OnGiveUpTouchEventListener listener) {
        this.giveUpListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs only on the first layout with children, so later height changes do not overwrite
        // the full height.
        if (originalHeaderHeight < 0 && getChildCount() > 0) {
            header = getChildAt(0);
            originalHeaderHeight = header.getMeasuredHeight();
            headerHeight = originalHeaderHeight;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (header == null) {
            return false;
        }
        boolean intercept = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastInterceptX = event.getX();
                lastInterceptY = event.getY();
                // Seeds lastY so onTouchEvent's first delta is measured from a known point.
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastInterceptX;
                float dy = event.getY() - lastInterceptY;
                // Example with a slop of 8: a dy of -12 and a dx of 5 is a vertical drag up, taken
                // while any header remains.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // A drag down is taken only while the header is partly folded and the listener
                    // reports the content at its top; with no listener it never is.
                    if (dy < 0 && headerHeight > 0) {
                        intercept = true;
                    } else if (dy > 0 && headerHeight < originalHeaderHeight && giveUpListener != null
                            && giveUpListener.giveUpTouchEvent(event)) {
                        intercept = true;
                    }
                }
                // Updated on every move, intercepted or not, so the first move this view handles
                // continues from the last seen y.
                lastY = event.getY();
                break;
            default:
                break;
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (header == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The finger delta is added directly: moving down 20px grows the header by 20px,
                // moving up shrinks it, and setHeaderHeight clamps the result.
                setHeaderHeight(headerHeight + (int) (event.getY() - lastY));
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps by halves: with a 200px original header, 100px or less closes to 0 and
                // 101px opens to 200.
                int target = headerHeight <= originalHeaderHeight / 2 ? 0 : originalHeaderHeight;
                smoothSetHeaderHeight(headerHeight, target, 300);
                break;
            default:
                break;
        }
        // Returns true to keep receiving the rest of the gesture.
        return true;
    }

    private void smoothSetHeaderHeight(int from, int to, long duration) {
        // Example: 300ms gives 31 steps, and closing from 200 to 0 moves about -6.45px per step.
        int steps = (int) (duration / 10) + 1;
        float increment = (to - from) / (float) steps;
        new HeaderAnimThread(this, "StickyLayout#smoothSetHeaderHeight", steps, to, from, increment, false).start();
    }

    /** Sets the header's height, kept between 0 and its original height. */
    void setHeaderHeight(int height) {
        if (header == null) {
            return;
        }
        // Example: with a 200px original, a request of -30 becomes 0 and a request of 250 becomes
        // 200.
        headerHeight = Math.max(0, Math.min(height, originalHeaderHeight));
        header.getLayoutParams().height = headerHeight;
        header.requestLayout();
    }

    void setOriginalHeaderHeight(int height) {
        originalHeaderHeight = height;
    }
}
