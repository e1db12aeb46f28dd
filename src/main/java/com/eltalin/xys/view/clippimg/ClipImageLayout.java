/*
 * The picture's placement is a single matrix: place() sets it lazily, once the frame is known, to
 * cover the frame, drags then translate it, and keepFrameCovered pulls it back after each drag
 * step. Setting a picture or a size change clears the placed flag, so the next draw or clip()
 * places the picture again from scratch. onDraw and clip() both draw the bitmap through the same
 * matrix, so the clip matches what is on screen inside the frame.
 */
package com.eltalin.xys.view.clippimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture behind a centred square frame (the rest dimmed); dragging moves the picture,
 * and clip() gives the part inside the frame.
 */
public class ClipImageLayout extends View {

    private static final int FRAME_MARGIN = 20;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint();
    private final RectF frame = new RectF();
    private boolean placed;
    private float lastX;
    private float lastY;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0xAA000000);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float margin = FRAME_MARGIN * getResources().getDisplayMetrics().density;
        float size = Math.min(w, h) - 2 * margin;
        // A square of the smaller side less a margin each side: 1080 by 1920 at density 3 has a 60
        // px margin, so a 960 px frame from (60, 480) to (1020, 1440).
        frame.set((w - size) / 2, (h - size) / 2, (w + size) / 2, (h + size) / 2);
        placed = false;
    }

    /** Scales the picture so it just covers the frame, centred on it. */
    private void place() {
        // The larger of the two ratios, so the shorter side fills the frame and the other
        // overflows: a 2000 by 1000 picture on a 960 px frame gets 0.96, giving 1920 by 960.
        float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2, frame.centerY() - bitmap.getHeight() * scale / 2);
        placed = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null && frame.width() > 0) {
            if (!placed) {
                place();
            }
            canvas.drawBitmap(bitmap, matrix, null);
        }
        // Four dim strips around the frame, leaving the frame itself undimmed.
        canvas.drawRect(0, 0, getWidth(), frame.top, maskPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, maskPaint);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves by the change since the last event, then corrects; lastX and lastY are
                // taken after, so motion blocked at an edge does not build up.
                matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                keepFrameCovered();
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /** Moves the picture back so that no part of the frame is left uncovered. */
    private void keepFrameCovered() {
        if (bitmap == null) {
            return;
        }
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(shown);
        float dx = 0;
        float dy = 0;
        // Checked per axis: a picture edge inside the frame is moved back to the frame's edge, so
        // a left edge at 80 with the frame at 60 moves by -20.
        if (shown.left > frame.left) {
            dx = frame.left - shown.left;
        } else if (shown.right < frame.right) {
            dx = frame.right - shown.right;
        }
        if (shown.top > frame.top) {
            dy = frame.top - shown.top;
        } else if (shown.bottom < frame.bottom) {
            dy = frame.bottom - shown.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    /** The picture inside the frame, at screen size; null before a picture is set and laid out. */
    public Bitmap clip() {
        if (bitmap == null || frame.width() <= 0) {
            return null;
        }
        if (!placed) {
            place();
        }
        Bitmap out = Bitmap.createBitmap((int) frame.width(), (int) frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // Shifts the frame's top left corner to the bitmap's origin, so only what lies inside the
        // frame lands in the output.
        canvas.translate(-frame.left, -frame.top);
        canvas.drawBitmap(bitmap, matrix, null);
        return out;
    }
}
