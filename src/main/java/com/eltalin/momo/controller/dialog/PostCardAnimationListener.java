package com.eltalin.momo.controller.dialog;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * Chains the vote button's entry onto the end of the post button's animation.
 */
class PostCardAnimationListener implements Animation.AnimationListener {
    final PostCardDialog dialog;

    PostCardAnimationListener(PostCardDialog dialog, TextView textView, TextView textView1) {
        this.dialog = dialog;
        this.voteView = textView;
        this.postView = textView1;
    }
    private final TextView voteView;
    private final TextView postView;

    @Override
    public void onAnimationStart(Animation paramAnimation) {
    }

    @Override
    public void onAnimationRepeat(Animation paramAnimation) {
    }

    @Override
    public void onAnimationEnd(Animation paramAnimation) {
        this.voteView.setVisibility(View.VISIBLE);
        // Starts the vote button at the post button's vertical position, so it appears to slide
        // out from it. The offset is truncated to whole pixels.
        TranslateAnimation localTranslateAnimation = new TranslateAnimation(0.0F, 0.0F, (int)(this.postView.getY() - this.voteView.getY()), 0.0F);
        localTranslateAnimation.setInterpolator(new OvershootInterpolator());
        localTranslateAnimation.setDuration(80L);
        this.voteView.startAnimation(localTranslateAnimation);
    }
}
