/*
 * Handles taps on a current-topic list row by its position. A tap can play the poster's voice
 * clip, open a profile, or add a like, using the activity's post list and model.
 */
package com.eltalin.momo.controller.circle;

import android.text.TextUtils;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.CurrentTopicAdapter.TopicActionListener;
import com.eltalin.momo.controller.mine.LordPersonalInformationActivity;
import com.eltalin.momo.misc.AudioPlayer;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.model.entry.CirclePostListResult;
import com.eltalin.momo.util.ToastUtil;
import com.tencent.open.utils.Util;

import org.litepal.util.LogUtil;

class CurrentTopicItemListener implements TopicActionListener {
    final CurrentTopicActivity activity;

    CurrentTopicItemListener(CurrentTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayClick(int position) {
        // The position indexes activity.postList directly, so it must be in range; a null entry is
        // skipped.
        CirclePostListResult.PostList post = activity.postList.get(position);
        if (post != null) {
            String playUrl = post.getAttachmentV();
            LogUtil.d("声音长度 == " + post.getSoundLength());
            // An empty or null clip URL means there is no voice recording, so a toast is shown and
            // nothing plays.
            if (TextUtils.isEmpty(playUrl)) {
                ToastUtil.showToast("对方还没有认证声音！");
            } else {
                AudioPlayer.getInstance().play(activity, position, playUrl, post.getSoundLength());
            }
        }
    }

    @Override
    public void onAvatarClick(int position) {
        // The row position itself is handed to the profile screen.
        LordPersonalInformationActivity.start(activity, position);
    }

    @Override
    public boolean onPraiseClick(int position, TextView textView) {
        boolean result = false;
        if (UserConfig.getInstance().checkLoginCompletion(activity)) {
            String originNum = textView.getText().toString();
            // The like count is raised only when the label parses as a number. For example "12"
            // becomes "13" and the icon turns pink before recommendThread is called.
            if (Util.isNumeric(originNum)) {
                textView.setText(String.valueOf(Integer.parseInt(originNum) + 1));
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.community_thumb_up_pink, 0, 0, 0);
                activity.model.recommendThread(position);
                result = true;
            }
        }

        // True when the like was applied; false when login is incomplete or the label is not
        // numeric.
        return result;
    }
}
