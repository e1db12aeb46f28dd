/*
 * Keeps the vote editor in step with its option group: the add-option button is hidden once five
 * or more options exist, and tapping an option closes the emoji panel.
 */
package com.eltalin.momo.controller.circle;

import android.view.View;

import com.eltalin.xys.view.PostVoteItemGroup;

/**
 * Option listener
 */
class PostVoteOptionListener implements PostVoteItemGroup.VoteOptionListener {

    final PostVoteActivity activity;

    PostVoteOptionListener(PostVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionCountChanged(int size) {
        // For example, size 4 shows the button and size 5 hides it.
        if (size >= 5) {
            activity.addChooseItemButton.setVisibility(View.GONE);//达到5条隐藏添加按钮
        } else {
            activity.addChooseItemButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onOptionClick(View view) {
        activity.hideEmojiPanel();
    }
}
