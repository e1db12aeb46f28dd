/*
 * Stores the tapped province on ChooseProvinceActivity and opens the city picker for it, passing
 * along the activity's own depth value unchanged.
 */
package com.eltalin.momo.controller.mall;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.entry.Province;

class ChooseProvinceItemClickListener implements AdapterView.OnItemClickListener
{
    final ChooseProvinceActivity activity;

    ChooseProvinceItemClickListener(ChooseProvinceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.selectedProvince = activity.provinces.get(position);
        // A null entry leaves selectedProvince null and opens nothing.
        if (activity.selectedProvince != null)
        {
            ChooseCityActivity.start(activity, activity.selectedProvince, activity.depth);
        }
    }
}
