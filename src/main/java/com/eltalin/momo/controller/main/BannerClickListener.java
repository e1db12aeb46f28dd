package com.eltalin.momo.controller.main;

import com.eltalin.momo.controller.base.BaseWebActivity;
import com.eltalin.momo.controller.circle.DailyTopicActivity;
import com.eltalin.momo.controller.circle.PostCardsListActivity;
import com.eltalin.momo.controller.circle.PostDetailsActivity;
import com.eltalin.momo.model.entry.Banner;
import com.eltalin.xys.view.AutoViewFlipper;

class BannerClickListener implements AutoViewFlipper.BannerFlipListener {
    final CircleHomeFragment owner;

    BannerClickListener(CircleHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onBannerSelected(int index) {

    }

    @Override
    public void onBannerClick(int index) {
        // The bounds check ignores clicks that arrive after the banner list shrank.
        if (owner.banners.size() > index) {
            Banner banner = owner.banners.get(index);
            // The type selects the target: "fid" opens a circle, "tid" a post, "http" a web page
            // and "topicList" the daily topics; any other type does nothing.
            String type = banner.getType();
            if ("fid".equals(type)) {
                PostCardsListActivity.start(owner.getActivity(), banner.getTypeId());
            } else if ("tid".equals(type)) {
                PostDetailsActivity.start(owner.getActivity(), banner.getTypeId());
            } else if ("http".equals(type)) {
                BaseWebActivity.startActivity(owner.getActivity(), banner.getTypeUrl());
            } else if ("topicList".equals(type)) {
                DailyTopicActivity.start(owner.getActivity());
            }
        }
    }
}
