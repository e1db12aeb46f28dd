package com.eltalin.momo.scan.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * Stand-in for the camera device: there is no camera preview here, only the framing rect that the
 * viewfinder draws and the decoder crops to, a centred square of 5/8 of the screen's short side.
 */
public final class FramingRectProvider {

    private static final FramingRectProvider instance = new FramingRectProvider();

    private Rect framingRect;

    public static FramingRectProvider getInstance() {
        return instance;
    }

    public void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int size = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
        int left = (metrics.widthPixels - size) / 2;
        int top = (metrics.heightPixels - size) / 2;
        framingRect = new Rect(left, top, left + size, top + size);
    }

    /** Null until init has run. */
    public Rect getFramingRect() {
        return framingRect;
    }
}
