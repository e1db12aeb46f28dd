/*
 * Places equal-sized square children on a circular arc from fromAngle to toAngle around the
 * layout's center and animates them between the center and the arc. onMeasure derives the arc
 * radius from the child count and sizes the layout as a square around it; onLayout puts every
 * child at that radius when expanded and at the center otherwise. setExpanded(true) animates each
 * child toward the other state's position before the flag flips, and clearChildAnimations later
 * drops those animations and lays the children out again.
 */
package com.eltalin.xys.view.arc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BaseInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;

import com.eltalin.momo.R;

public class ArcLayout
        extends ViewGroup {
    /**
     * Degrees, with 0 pointing right and angles growing counterclockwise on screen; the default
     * range runs from straight below the center to straight right.
     */
    public static final float DEFAULT_FROM_ANGLE = 270.0F;
    public static final float DEFAULT_TO_ANGLE = 360.0F;
    private static final int DEFAULT_RADIUS = 100;
    private int itemSpacing = 5;
    private int edgePadding = 10;
    private float fromAngle = DEFAULT_FROM_ANGLE;
    private float toAngle = DEFAULT_TO_ANGLE;
    private boolean expanded = false;
    private int childSize;
    /**
     * Radius used when expanded: the computed arc radius plus 50, set in onMeasure.
     */
    private int expandedRadius;

    public ArcLayout(Context context) {
        super(context);
    }

    public ArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Indices 0, 1 and 2 are read as from angle, to angle and child size; a negative size
            // becomes 0.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ArcLayout, 0, 0);
            this.fromAngle = a.getFloat(0, DEFAULT_FROM_ANGLE);
            this.toAngle = a.getFloat(1, DEFAULT_TO_ANGLE);
            this.childSize = Math.max(a.getDimensionPixelSize(2, 0), 0);
            a.recycle();
        }
    }

    /**
     * Solves chord = 2r sin(step/2) for r, where step is the arc split over the gaps between
     * children. Example: 90 degrees, 4 children, size 40, spacing 5: chord 45, halved to 22 by
     * integer division, sin 15 degrees about 0.259, radius 85, raised to minRadius 100.
     */
    private static int computeRadius(float arcDegrees, int childCount, int childSize, int itemSpacing, int minRadius) {
        if (childCount < 2) {
            return minRadius;
        }
        int chordLength = childSize + itemSpacing;
        double sinValue = Math.sin(Math.toRadians(arcDegrees / (childCount - 1) / 2.0F));
        int radius = (int) (chordLength / 2 / sinValue);

        return Math.max(radius, minRadius);
    }

    /**
     * Screen y grows downward, so the sine term is subtracted to send larger angles upward. size/2
     * truncates, so an odd size gives a square one pixel narrower.
     */
    private static Rect computeChildPosition(int layoutCenterX, int layoutCenterY, int radius, float degrees, int size) {
        double childCenterX = layoutCenterX + radius * Math.cos(Math.toRadians(degrees));
        double childCenterY = layoutCenterY - radius * Math.sin(Math.toRadians(degrees));

        return new Rect((int) (childCenterX - (size / 2)), (int) (childCenterY - (size / 2)), (int) (childCenterX + (size / 2)), (int) (childCenterY + (size / 2)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float arcDegrees = Math.abs(this.toAngle - this.fromAngle);
        int childCount = getChildCount();

        int radius = computeRadius(arcDegrees, childCount, this.childSize, this.itemSpacing, DEFAULT_RADIUS);
        this.expandedRadius = radius + 50;

        int size = this.expandedRadius * 2 + this.childSize + this.itemSpacing + this.edgePadding * 2;

        setMeasuredDimension(size, size);

        for (int i = 0; i < childCount; i++) {
            getChildAt(i).measure(View.MeasureSpec.makeMeasureSpec(this.childSize, MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(this.childSize, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int layoutRadius;
        int layoutCenterX = getWidth() / 2;
        int layoutCenterY = getHeight() / 2;

        if (this.expanded) {
            layoutRadius = this.expandedRadius;
        } else {
            layoutRadius = 0;
        }

        int childCount = getChildCount();
        float perDegrees = (this.toAngle - this.fromAngle) / (childCount - 1);
        float degrees = this.fromAngle;

        for (int i = 0; i < childCount; i++) {
            Rect frame = computeChildPosition(layoutCenterX, layoutCenterY, layoutRadius, degrees, this.childSize);
            degrees += perDegrees;

            View child = getChildAt(i);
            child.layout(frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    /**
     * Each step is delayToTotalRatio of the duration, and the interpolator reshapes the step
     * position. Example: duration 300, ratio 0.1, 4 children, order index 2: step 30, linear delay
     * 60, total 120, fraction 0.5; AccelerateInterpolator squares that to 0.25, giving 30 ms.
     */
    private static long computeDelay(int childCount, boolean isExpanded, int index, float delayToTotalRatio, long duration, Interpolator interpolator) {
        float individualDelay = delayToTotalRatio * (float) duration;
        long delay = (long) (computeIndex(isExpanded, childCount, index) * individualDelay);

        float totalDelay = individualDelay * childCount;

        return (long) (totalDelay * interpolator.getInterpolation(delay / totalDelay));
    }

    /**
     * When expanded, the order is reversed so the last child starts first.
     */
    private static int computeIndex(boolean isExpanded, int count, int index) {
        return isExpanded ? count - 1 - index : index;
    }

    /**
     * One animation over the full duration, moving by the deltas while turning twice about the
     * child's center.
     */
    private static Animation createCollapseAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, long delay, long duration, Interpolator interpolator) {
        TranslateRotateAnimation collapse = new TranslateRotateAnimation(0.0F, toXDelta, 0.0F, toYDelta, 0.0F, 720.0F);
        collapse.setStartOffset(delay);
        collapse.setDuration(duration);
        collapse.setInterpolator(interpolator);
        collapse.setFillAfter(true);

        return collapse;
    }

    /**
     * Spins in place for the first half, then moves for the second half while the rotation
     * continues from 360 to 720; a duration of 300 gives 150 ms each. AnimationSet(false) lets
     * each part keep its own interpolator.
     */
    private static Animation createExpandAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, long delay, long duration, Interpolator interpolator) {
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setFillAfter(true);

        long preDuration = duration / 2L;
        Animation rotateAnimation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setStartOffset(delay);
        rotateAnimation.setDuration(preDuration);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setFillAfter(true);
        animationSet.addAnimation(rotateAnimation);

        Animation translateAnimation = new TranslateRotateAnimation(0.0F, toXDelta, 0.0F, toYDelta, 360.0F, 720.0F);
        translateAnimation.setStartOffset(delay + preDuration);
        translateAnimation.setDuration(duration - preDuration);
        translateAnimation.setInterpolator(interpolator);
        translateAnimation.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);

        return animationSet;
    }

    @SuppressLint("NewApi")
    private void animateChild(View child, int index, long animationDuration) {
        boolean childExpanded = this.expanded;

        int layoutCenterX = getWidth() / 2;
        int layoutCenterY = getHeight() / 2;
        int radius;
        if (this.expanded) {
            radius = 0;
        } else {
            radius = this.expandedRadius;
        }
        int childCount = getChildCount();
        float perDegrees = (this.toAngle - this.fromAngle) / (childCount - 1);
        float degrees = perDegrees * index + this.fromAngle;

        Rect target = computeChildPosition(layoutCenterX, layoutCenterY, radius, degrees, this.childSize);
        // Runs from the child's current corner to the frame that onLayout will compute once the
        // flag has flipped.
        int xDelta = target.left - child.getLeft();
        int yDelta = target.top - child.getTop();

        BaseInterpolator collapseInterpolator;
        if (this.expanded) {
            collapseInterpolator = new AccelerateInterpolator();
        } else {
            collapseInterpolator = new OvershootInterpolator(1.5F);
        }
        long delay = computeDelay(childCount, this.expanded, index, 0.1F, animationDuration, collapseInterpolator);
        Animation anim;
        if (this.expanded) {
            anim = createExpandAnimation(0.0F, xDelta, 0.0F, yDelta, delay, animationDuration, collapseInterpolator);
        } else {
            anim = createCollapseAnimation(0.0F, xDelta, 0.0F, yDelta, delay, animationDuration, collapseInterpolator);
        }
        // Marks the child with the highest order index, whose animation starts last.
        boolean isLast = computeIndex(childExpanded, childCount, index) == childCount - 1;
        anim.setAnimationListener(new ChildAnimationListener(this, isLast));

        child.setAnimation(anim);
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void setAngleRange(float fromAngle, float toAngle) {
        if ((this.fromAngle != fromAngle) || (this.toAngle != toAngle)) {
            this.fromAngle = fromAngle;
            this.toAngle = toAngle;
            requestLayout();
        }
    }

    public void setChildSize(int childSize) {
        if ((this.childSize != childSize) && (childSize >= 0)) {
            this.childSize = childSize;
            requestLayout();
        }
    }

    public int getChildSize() {
        return this.childSize;
    }

    /**
     * The argument only selects animation. true animates every child and requests no layout, with
     * fill-after holding the children at their targets; false lays them out again at once. Either
     * way the flag toggles instead of taking the argument's value.
     */
    public void setExpanded(boolean shouldExpand) {
        if (shouldExpand) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                animateChild(child, i, 300L);
            }
        }
        this.expanded = (!this.expanded);

        if (!shouldExpand) {
            requestLayout();
        }

        invalidate();
    }

    /**
     * Clearing drops the fill-after transforms, and the requested layout moves the children to the
     * frames for the current flag.
     */
    final void clearChildAnimations() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.clearAnimation();
        }
        requestLayout();
    }
}
