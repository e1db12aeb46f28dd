/*
 * View animation that rotates a view about its own center from fromDegrees to toDegrees while
 * moving it by pixel deltas. The constructor stores raw values and resolution types; initialize
 * turns them into pixels against the view's size. applyTransformation then interpolates both
 * rotation and offset on each frame, rotating first and translating after, so the spin stays
 * centered on the moving view.
 */
package com.eltalin.xys.view.arc;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class TranslateRotateAnimation
        extends Animation {
    /**
     * Resolved pixel values, zero until initialize has run.
     */
    private float fromXDelta;
    private float toXDelta;
    private float fromYDelta;
    private float toYDelta;
    private float pivotX;
    private float pivotY;
    private int fromXType = ABSOLUTE;
    private int toXType = ABSOLUTE;
    private int fromYType = ABSOLUTE;
    private int toYType = ABSOLUTE;
    private float fromXValue = 0.0F;
    private float toXValue = 0.0F;
    private float fromYValue = 0.0F;
    private float toYValue = 0.0F;
    private int pivotXType = ABSOLUTE;
    private int pivotYType = ABSOLUTE;
    private float pivotXValue = 0.0F;
    private float pivotYValue = 0.0F;
    private float fromDegrees;

    private float toDegrees;

    public TranslateRotateAnimation(float fromXDelta, float toXDelta, float fromYDelta,
                                    float toYDelta, float fromDegrees, float toDegrees) {
        this.fromXValue = fromXDelta;
        this.toXValue = toXDelta;
        this.fromYValue = fromYDelta;
        this.toYValue = toYDelta;
        // 0 is Animation.ABSOLUTE, so the deltas are used as pixels unchanged.
        fromXType = 0;
        toXType = 0;
        fromYType = 0;
        toYType = 0;

        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        // Half of the view's own size on each axis, which becomes its center once initialize
        // resolves it.
        pivotXValue = 0.5f;
        pivotXType = RELATIVE_TO_SELF;
        pivotYValue = 0.5f;
        pivotYType = RELATIVE_TO_SELF;

    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // -----------------------rotate--------------------------------
        float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
        if ((pivotX == 0.0f) && (pivotY == 0.0f)) {
            transformation.getMatrix().setRotate(degrees);
        } else {
            transformation.getMatrix().setRotate(degrees,
                    pivotX, pivotY);
        }
        // ----------------------translate----------------------------------
        float dx = fromXDelta;
        float dy = fromYDelta;
        // Equal endpoints skip interpolation; otherwise, for example, 0 to 80 at interpolated time
        // 0.25 gives 20.
        if (fromXDelta != toXDelta) {
            dx = fromXDelta + ((toXDelta - fromXDelta) * interpolatedTime);
        }
        if (fromYDelta != toYDelta) {
            dy = fromYDelta + ((toYDelta - fromYDelta) * interpolatedTime);
        }
        // postTranslate applies after the rotation, so the offset is not turned by the rotation
        // angle.
        transformation.getMatrix().postTranslate(dx, dy);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // resolveSize returns ABSOLUTE values as given and multiplies RELATIVE_TO_SELF values by
        // the view's own width or height.
        fromXDelta = resolveSize(fromXType, fromXValue, width, parentWidth);
        toXDelta = resolveSize(toXType, toXValue, width, parentWidth);
        fromYDelta = resolveSize(fromYType, fromYValue, height, parentHeight);
        toYDelta = resolveSize(toYType, toYValue, height, parentHeight);
        pivotX = resolveSize(pivotXType, pivotXValue, width, parentWidth);
        pivotY = resolveSize(pivotYType, pivotYValue, height, parentHeight);
    }

}
