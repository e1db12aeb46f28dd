/*
 * Reacts to row actions in the circle post list. Avatar taps open a profile screen, play taps
 * start the poster's voice attachment, and like taps increase the shown count and send a
 * recommendation through the activity's model. Only the like handler returns a result, which tells
 * the adapter whether the like went through.
 */
package com.eltalin.momo.controller.circle;

import android.text.TextUtils;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.CirclePostAdapter;
import com.eltalin.momo.controller.mine.LordPersonalInformationActivity;
import com.eltalin.momo.model.entry.CirclePostListResult;
import com.eltalin.momo.misc.AudioPlayer;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.util.ToastUtil;
import com.tencent.open.utils.Util;

/**
 * PostCardsListActivity listener for adapter
 */
class PostCardsListListener implements CirclePostAdapter.CirclePostActionListener {

    final PostCardsListActivity activity;

    PostCardsListListener(PostCardsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadClick(int pos) {
        // The adapter position is passed on unchanged as the profile argument.
        LordPersonalInformationActivity.start(activity, pos);//查看他人名片
    }

    @Override
    public void onPlayClick(int position) {
        // The position indexes postList directly, with no offset.
        CirclePostListResult.PostList post = activity.postList.get(position);
        if (post != null) {
            String attachmentV = post.getAttachmentV();
            // A null or empty attachment shows a toast instead of starting playback.
            if (!TextUtils.isEmpty(attachmentV)) {
                AudioPlayer.getInstance().play(activity, position, attachmentV, post.getSoundLength());
            } else {
                ToastUtil.showToast("对方还没有认证声音！");
            }
        }
    }

    @Override
    public boolean onPraiseClick(int position, TextView textView) {
        boolean liked = false;
        // Returns false unless login completion passes and the current label is numeric.
        if (UserConfig.getInstance().checkLoginCompletion(activity)) {
            String num = textView.getText().toString();
            if (Util.isNumeric(num)) {
                // The label is parsed and incremented locally, e.g. "12" becomes "13", before the
                // recommend request is sent.
                num = String.valueOf(Integer.parseInt(num) + 1);
                textView.setText(num);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.community_thumb_up_pink, 0, 0, 0);
                textView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_click_likes));
                activity.model.recommendThread(position);
                liked = true;
            }
        }
        return liked;
    }

}
