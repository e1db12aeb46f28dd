/*
 * Drawable callback that sets the drawable again as the background of the owner's backgroundView
 * whenever the drawable asks to be redrawn, and ignores scheduling requests.
 */
package com.eltalin.xys.view;

import android.graphics.drawable.Drawable;

class BackgroundDrawableCallback implements Drawable.Callback {
    final BackgroundHost owner;

    BackgroundDrawableCallback(BackgroundHost owner) {
        this.owner = owner;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        owner.backgroundView.setBackgroundDrawable(who);
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
    }
}
