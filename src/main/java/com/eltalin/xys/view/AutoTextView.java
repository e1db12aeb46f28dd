/*
 * A TextView whose next() runs a 300 ms entrance animation: the view slides up from one own height
 * below its place while fading from transparent to opaque.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * TextView for rotating lines: next() slides the coming text in from below.
 */
public class AutoTextView extends TextView {

    public AutoTextView(Context context) {
        super(context);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void next() {
        AnimationSet in = new AnimationSet(true);
        // X stays at 0. Y moves from 1 to 0 of the view's own height.
        in.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0));
        in.addAnimation(new AlphaAnimation(0, 1));
        // A duration set on the AnimationSet applies to both child animations.
        in.setDuration(300);
        // Only the animation starts here; the caller sets the new text.
        startAnimation(in);
    }
}
