/*
 * Handles taps on the brand advertisement list. The entry at the tapped position in the fragment's
 * brandAdvertisements list supplies the link passed to the brand sale screen.
 */
package com.eltalin.momo.controller.main;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.controller.mall.MallBrandSaleActivity;
import com.eltalin.momo.model.entry.AdvertisementResult;

class BrandAdClickListener implements AdapterView.OnItemClickListener {
    final MainMallFragment mainFragment;

    BrandAdClickListener(MainMallFragment mainMallFragment) {
        this.mainFragment = mainMallFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AdvertisementResult.Advertisement advertisement = mainFragment.brandAdvertisements
                .get(position);
        // A null entry is ignored instead of starting the screen.
        if (advertisement != null) {
            MallBrandSaleActivity.start(mainFragment.getActivity(), advertisement.getAdLink());
        }
    }

}
