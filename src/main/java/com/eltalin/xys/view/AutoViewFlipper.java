/*
 * Shows images one at a time, each loaded by URL, and posts message 1 to its handler flipInterval
 * ms after each restart, but only when there are two or more children. A touch-down cancels the
 * pending message. On release, a horizontal drag beyond the touch slop flips forward or back,
 * while a shorter one reports a click on the shown child; both then restart the timer. Each flip
 * reports the new index, and detaching cancels the timer.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.Banner;

import java.util.List;

import app.image.ImageLoader;

/**
 * Banner flipper: shows one image at a time and flips to the next every slopDelayTime ms. A swipe
 * past the touch slop flips by hand, a tap reports a click on the shown banner.
 */
public class AutoViewFlipper extends ViewFlipper {

    public interface BannerFlipListener {
        void onBannerSelected(int index);

        void onBannerClick(int index);
    }

    final AutoFlipHandler flipHandler = new AutoFlipHandler(this);
    final long flipInterval;
    boolean autoFlipping;
    private BannerFlipListener listener;
    private final int touchSlop;
    private float downX;

    public AutoViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoFlipperStyle);
        // Uses the slopDelayTime attribute, or 4000 ms when it is unset.
        flipInterval = a.getInt(R.styleable.AutoFlipperStyle_slopDelayTime, 4000);
        a.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setImagesByUrl(List<Banner> banners) {
        // Each call replaces the whole image set.
        removeAllViews();
        for (Banner banner : banners) {
            addImage(banner.getImgUrl(), ImageView.ScaleType.FIT_XY);
        }
        startAutoFlip();
    }

    public void setPictures(List<String> urls, ImageView.ScaleType scaleType) {
        removeAllViews();
        for (String url : urls) {
            addImage(url, scaleType);
        }
        startAutoFlip();
    }

    private void addImage(String url, ImageView.ScaleType scaleType) {
        ImageView image = new ImageView(getContext());
        image.setScaleType(scaleType);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageLoader.getInstance().display(image, url);
    }

    public void setOnSlopTouchListener(BannerFlipListener listener) {
        this.listener = listener;
    }

    private void startAutoFlip() {
        // Clearing any pending message first keeps one timer at most, however often this is
        // called.
        flipHandler.removeMessages(1);
        // With zero or one child there is nothing to flip, so no message is posted.
        autoFlipping = getChildCount() > 1;
        if (autoFlipping) {
            flipHandler.sendEmptyMessageDelayed(1, flipInterval);
        }
    }

    /** Flips to the next banner, sliding in from the right. */
    void flipNext() {
        flip(true);
    }

    private void flip(boolean forward) {
        // Flipping a single child would only replay the animation onto the same image, so it is
        // skipped.
        if (getChildCount() < 2) {
            return;
        }
        // Going forward, the new child enters from one parent width to the right (1 to 0) while
        // the old one leaves to the left (0 to -1). Going back mirrors both.
        setInAnimation(slide(forward ? 1 : -1, 0));
        setOutAnimation(slide(0, forward ? -1 : 1));
        if (forward) {
            showNext();
        } else {
            showPrevious();
        }
        if (listener != null) {
            listener.onBannerSelected(getDisplayedChild());
        }
    }

    private static TranslateAnimation slide(float fromX, float toX) {
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, fromX,
                TranslateAnimation.RELATIVE_TO_PARENT, toX, 0, 0, 0, 0);
        animation.setDuration(300);
        return animation;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // Stops auto-flip while a finger is down, so the banner does not change under it.
                flipHandler.removeMessages(1);
                // Consuming ACTION_DOWN makes the later events of the gesture arrive here.
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop) {
                    // A leftward drag (dx < 0) shows the next banner and a rightward drag the
                    // previous one. With a slop of 16 px, dx = -40 flips forward and dx = 10
                    // counts as a tap.
                    flip(dx < 0);
                } else if (listener != null && getChildCount() > 0) {
                    listener.onBannerClick(getDisplayedChild());
                }
                startAutoFlip();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture restarts the timer without flipping or clicking.
                startAutoFlip();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the flag and the pending message, so no scheduled flip remains after the view
        // leaves the window.
        autoFlipping = false;
        flipHandler.removeMessages(1);
    }
}
