/*
 * Handles taps in the personal posts list. A post whose display order marks it as deleted, under
 * review or rejected produces a toast explaining that state. Any other post opens its details
 * screen by thread id.
 */
package com.eltalin.momo.controller.mine;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.controller.circle.PostDetailsActivity;
import com.eltalin.momo.model.entry.MinePostResult;
import com.eltalin.momo.util.ToastUtil;

class PersonalDynamicItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalDynamicActivity activity;

    PersonalDynamicItemClickListener(PersonalDynamicActivity personalDynamicActivity) {
        activity = personalDynamicActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is skipped; list items start at position 1
        if (position != 0 && activity.dynamics.size() > position - 1) {
            // The list index is one less than the row position, so tapping row 3 reads dynamics
            // index 2.
            MinePostResult.MinePost minePost = activity.dynamics.get(position - 1);
            if (minePost != null) {
                int displayorder = minePost.getDisplayorder();
                String content = "";
                // The values -1, -2 and -3 select the deleted, under-review and failed-review
                // messages respectively.
                switch (displayorder) {
                    case -1:
                        content = "该帖子已被删除,如有疑问,请联系客服";
                        break;
                    case -2:
                        content = "您的帖子正在审核中，审核通过后可以查看";
                        break;
                    case -3:
                        content = "您的帖子未通过审核，如有疑问请联系客服";
                        break;
                }
                // Any other display order, such as 0 or 5, opens the post; the empty default
                // content is therefore never shown in a toast.
                if (displayorder != -1 && displayorder != -2 && displayorder != -3) {
                    PostDetailsActivity.start(activity, minePost.getTid());
                } else {
                    ToastUtil.showToast(content);
                }
            }
        }
    }
}
