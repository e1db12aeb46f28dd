/*
 * Opens the web page of a tapped advertisement row. The entry is looked up by position in the
 * fragment's shared advertisements list, which also backs that list's adapter.
 */
package com.eltalin.momo.controller.main;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.controller.base.BaseWebActivity;
import com.eltalin.momo.model.entry.AdvertisementResult;

class AdItemClickListener implements AdapterView.OnItemClickListener {

    final MainMallFragment mainFragment;

    AdItemClickListener(MainMallFragment mainMallFragment) {
        this.mainFragment = mainMallFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AdvertisementResult.Advertisement advertisement = mainFragment.advertisements.get(position);
        // A null entry at the tapped position is skipped, so the tap does nothing.
        if (advertisement != null) {
        	BaseWebActivity.startActivity(mainFragment.getActivity(), advertisement.getAdLink());
        }
    }
}
