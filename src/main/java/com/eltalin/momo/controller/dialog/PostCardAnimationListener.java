/*
 * Runs the second step of the post-card dialog's entry animation. When the post button's slide-in
 * ends, it makes the vote button visible and slides it up from the post button's position.
 */
package com.eltalin.momo.controller.dialog;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

class PostCardAnimationListener implements Animation.AnimationListener {
    final PostCardDialog dialog;

    PostCardAnimationListener(PostCardDialog dialog, TextView voteView, TextView postView) {
        this.dialog = dialog;
        this.voteView = voteView;
        this.postView = postView;
    }
    private final TextView voteView;
    private final TextView postView;

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.voteView.setVisibility(View.VISIBLE);
        // Starts the vote view offset by the vertical gap between the two buttons and moves it to
        // its own place. For example, with post at y=900 and vote at y=700, the vote button starts
        // 200 pixels lower, so it appears to rise out of the post button.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, (int)(this.postView.getY() - this.voteView.getY()), 0.0F);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        // 80 ms with overshoot gives a quick bounce after the 200 ms post animation.
        translateAnimation.setDuration(80L);
        this.voteView.startAnimation(translateAnimation);
    }
}
