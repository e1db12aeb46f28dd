package com.eltalin.momo.controller.voicer;

import android.view.View;
import android.view.animation.Animation;

/**
 * AnimationListener that, when the animation ends, reveals the rocket icon,
 * starts the next animation on the rounded bg and reveals the
 * title/content/notify/close views.
 */
class ShowViewsAnimationListener implements Animation.AnimationListener {
    final WaitHQTalkActivity activity;
    private final Animation nextAnimation;

    ShowViewsAnimationListener(WaitHQTalkActivity activity, Animation nextAnimation) {
        this.activity = activity;
        this.nextAnimation = nextAnimation;
    }

    /**
     * Only the end of the animation matters; start and repeat are left empty.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Runs once the first animation ends, so these views stay hidden until then and appear
        // together as the next animation on the rounded bg begins.
        activity.rocketAnim.setVisibility(View.VISIBLE);
        activity.roundedAnim.startAnimation(nextAnimation);
        activity.titleView.setVisibility(View.VISIBLE);
        activity.contentView.setVisibility(View.VISIBLE);
        activity.notifyView.setVisibility(View.VISIBLE);
        activity.closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
