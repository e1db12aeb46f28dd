/*
 * Handles play and like taps on bulletin list rows. A tap either plays the post's voice clip
 * through the shared audio player, or raises the displayed like count and sends a recommend
 * request through the activity's model.
 */
package com.eltalin.momo.controller.circle;

import android.text.TextUtils;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.EventBulletinAdapter.BulletinItemActionListener;
import com.eltalin.momo.misc.AudioPlayer;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.model.entry.CirclePostListResult;
import com.eltalin.momo.util.ToastUtil;
import com.tencent.open.utils.Util;

class EventBulletinItemListener implements BulletinItemActionListener {

    final EventBulletinActivity activity;

    EventBulletinItemListener(EventBulletinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayClick(int position) {
        // The position indexes postList directly, with no offset, so it must be in range.
        CirclePostListResult.PostList post = activity.postList.get(position);
        if (post != null) {
            String playUrl = post.getAttachmentV();
            // A post with no clip URL only shows a toast.
            if (TextUtils.isEmpty(playUrl)) {
                ToastUtil.showToast("对方还没有认证声音！");
            } else {
                AudioPlayer.getInstance().play(activity, position, playUrl, post.getSoundLength());
            }
        }
    }

    @Override
    public boolean onPraiseClick(int position, TextView textView) {
        boolean result = false;
        if (UserConfig.getInstance().checkLoginCompletion(activity)) {
            String originNum = textView.getText().toString();
            // A label that is not a number is left untouched. Otherwise "7" becomes "8", the thumb
            // turns pink, and then recommendThread is called for this position.
            if (Util.isNumeric(originNum)) {
                textView.setText(String.valueOf(Integer.parseInt(originNum) + 1));
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.community_thumb_up_pink, 0, 0, 0);
                activity.model.recommendThread(position);
                result = true;
            }
        }

        // Tells the adapter whether the like was applied.
        return result;
    }
}
