package com.eltalin.xys.view;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Shows a drawable that changes by itself (an animation) as a view's background: each change of
 * the drawable sets it on the view again.
 */
public class BackgroundHost {
    final View backgroundView;

    /**
     * The view is kept so that the drawable's changes can set it on the view again.
     */
    public BackgroundHost(View backgroundView) {
        this.backgroundView = backgroundView;
    }

    public void setBackground(Drawable drawable) {
        drawable.setCallback(new BackgroundDrawableCallback(this));
        backgroundView.setBackgroundDrawable(drawable);
    }
}
