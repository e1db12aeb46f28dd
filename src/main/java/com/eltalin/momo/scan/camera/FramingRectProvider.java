package com.eltalin.momo.scan.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * The scan's framing rect: a centred square of 5/8 of the screen's short side, which
 * ViewfinderView draws and CaptureActivity.decode crops each camera frame to.
 */
public final class FramingRectProvider {

    /**
     * One shared instance; each init overwrites the rect for the display current at that moment.
     */
    private static final FramingRectProvider instance = new FramingRectProvider();

    private Rect framingRect;

    public static FramingRectProvider getInstance() {
        return instance;
    }

    public void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For a 1080x1920 screen: size 675, left (1080-675)/2 = 202, top (1920-675)/2 = 622.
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
