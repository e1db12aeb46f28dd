/*
 * Opens the post details screen for one of the user's posts when its row is tapped. It uses the
 * adapter's context and the post's tid, both captured when the row was bound.
 */
package com.eltalin.momo.adapter;

import android.view.View;

import com.eltalin.momo.controller.circle.PostDetailsActivity;
import com.eltalin.momo.model.entry.MinePostResult;

class MinePostClickListener implements View.OnClickListener {
    final MinePostAdapter adapter;
    private final MinePostResult.MinePost post;

    MinePostClickListener(MinePostAdapter adapter, MinePostResult.MinePost post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        PostDetailsActivity.start(adapter.context, post.getTid());//帖子详情入口
    }
}
