/*
 * Routes a tap on a banner of the auto-flipping view by the banner's type field: category opens a
 * category listing, goods opens goods details and http opens a web page. Selection changes are
 * ignored.
 */
package com.eltalin.momo.controller.main;

import com.eltalin.momo.controller.base.BaseWebActivity;
import com.eltalin.momo.controller.mall.MallGoodDetailsActivity;
import com.eltalin.momo.controller.mall.MallYouthActivity;
import com.eltalin.momo.model.entry.Banner;
import com.eltalin.xys.view.AutoViewFlipper;

class MainMallBannerClickListener implements AutoViewFlipper.BannerFlipListener {

    final MainMallFragment mainFragment;

    MainMallBannerClickListener(MainMallFragment mainMallFragment) {
        this.mainFragment = mainMallFragment;
    }

    @Override
    public void onBannerSelected(int position) {

    }

    @Override
    public void onBannerClick(int position) {

        // The bounds check drops taps whose position is past the current banner list, e.g.
        // position 3 when only 3 banners are loaded.
        if (mainFragment.banners.size() > position) {
            Banner banner = mainFragment.banners.get(position);
            // Any type other than these three strings leaves the tap without effect.
            if ("category".equals(banner.getType())) {
                MallYouthActivity.startByCategory(mainFragment.getActivity(), banner.getTypeId());
            } else if ("goods".equals(banner.getType())) {
                MallGoodDetailsActivity.start(mainFragment.getActivity(), banner.getTypeId());
            } else if ("http".equals(banner.getType())) {
                BaseWebActivity.startActivity(mainFragment.getActivity(), banner.getTypeUrl());
            }
        }
    }
}
