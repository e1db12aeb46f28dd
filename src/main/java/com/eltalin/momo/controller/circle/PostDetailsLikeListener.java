/*
 * Handles like and avatar taps in the post details comment list. A like first updates the tapped
 * label's count, icon and animation, and then calls the thread model with the row position. An
 * avatar tap opens a profile screen.
 */
package com.eltalin.momo.controller.circle;

import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.CircleCommentAdapter;
import com.eltalin.momo.controller.mine.LordPersonalInformationActivity;
import com.eltalin.momo.preference.UserConfig;
import com.tencent.open.utils.Util;

/**
 * Comment list like listener
 */
class PostDetailsLikeListener implements CircleCommentAdapter.CommentListener {

    final PostDetailsActivity activity;

    PostDetailsLikeListener(PostDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPraiseClick(int position, TextView textView) {
        // Returns true only when login completion passes and the label text is numeric; otherwise
        // neither the view nor the model is touched.
        boolean liked = false;
        if (UserConfig.getInstance().checkLoginCompletion(activity)) {
            String num = textView.getText().toString();
            if (Util.isNumeric(num)) {
                // For example, a label of "0" becomes "1".
                num = String.valueOf(Integer.parseInt(num) + 1);
                textView.setText(num);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.community_thumb_up_pink, 0, 0, 0);
                textView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_click_likes));
                // The view is updated before the praise request is sent.
                activity.threadModel.unrecommendThread(position);
                liked = true;
            }
        }
        return liked;
    }

    @Override
    public void onAvatarClick(int position) {
        // The adapter position is forwarded unchanged as the profile argument.
        LordPersonalInformationActivity.start(activity, position);
    }

}
