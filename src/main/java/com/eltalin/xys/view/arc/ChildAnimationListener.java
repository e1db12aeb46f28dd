package com.eltalin.xys.view.arc;

import android.view.animation.Animation;

/**
 * When the last child's animation ends, the layout clears all child animations on its next turn,
 * so the children stay where the new layout puts them.
 */
class ChildAnimationListener implements Animation.AnimationListener {
    final ArcLayout layout;
    /**
     * Only the last child's listener posts the clearing task.
     */
    private final boolean isLast;

    ChildAnimationListener(ArcLayout layout, boolean isLast) {
        this.layout = layout;
        this.isLast = isLast;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (isLast) {
            // Even with no delay, the post runs after this callback returns, not inside the
            // animation's own end handling.
            layout.postDelayed(new ClearAnimationTask(this), 0);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
