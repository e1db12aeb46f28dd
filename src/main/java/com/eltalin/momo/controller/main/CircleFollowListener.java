package com.eltalin.momo.controller.main;

import com.eltalin.momo.adapter.CircleForumAdapter;
import com.eltalin.momo.preference.UserConfig;

class CircleFollowListener implements CircleForumAdapter.FollowClickListener {
    final CircleHomeFragment owner;

    CircleFollowListener(CircleHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFollowClick(int pos) {
        // A follow is sent only after the login check passes; pos indexes adviceCircles.
        if (UserConfig.getInstance().checkLoginCompletion(owner.getActivity())) {
            int fid = owner.adviceCircles.get(pos).getFid();
            //调取关注
            owner.circleModel.favoriteThread(fid);
        }
    }
}
