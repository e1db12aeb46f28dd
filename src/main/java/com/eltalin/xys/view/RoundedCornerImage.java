/*
 * Draws an ImageView's content through a clip path rebuilt on every draw from the view's current
 * size: a centred circle, or a rounded rectangle when the type is round. The radius defaults to
 * 10dp, and setImageCornerRadius switches to the rounded shape at run time.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.eltalin.momo.R;

/**
 * ImageView clipped to a circle (type circle, the default) or to a rounded rectangle (type
 * round, with borderRadius corners).
 */
public class RoundedCornerImage extends ImageView {

    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    private int type = TYPE_CIRCLE;
    /**
     * Held in pixels; the code constructor and setImageCornerRadius convert from dp, and the XML
     * attribute is read as a pixel dimension.
     */
    private float cornerRadius;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundedCornerImage(Context context) {
        super(context);
        cornerRadius = dp(10);
    }

    public RoundedCornerImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerImage);
        cornerRadius = a.getDimension(R.styleable.RoundedCornerImage_borderRadius, dp(10));
        type = a.getInt(R.styleable.RoundedCornerImage_type, TYPE_CIRCLE);
        a.recycle();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Rounded rectangle with corners of the given radius in dp. */
    public void setImageCornerRadius(int radiusDp) {
        // Also forces the round type, so calling it on a circle image changes its shape.
        type = TYPE_ROUND;
        cornerRadius = dp(radiusDp);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        if (type == TYPE_CIRCLE) {
            // The radius is half the shorter side; for example, a 120x80 view gets a circle of
            // radius 40 centred at (60, 40).
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        // Save and restore keep the clip from applying to anything drawn after the image.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
