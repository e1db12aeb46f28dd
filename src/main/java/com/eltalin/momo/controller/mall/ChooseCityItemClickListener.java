/*
 * Handles a tap on a city in ChooseCityActivity. It records the chosen city, then does one of
 * three things: it reports the province and city to the status presenter, opens the district
 * picker, or returns a placeholder district straight to the caller.
 */
package com.eltalin.momo.controller.mall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.entry.City;
import com.eltalin.momo.entry.District;

class ChooseCityItemClickListener implements AdapterView.OnItemClickListener
{
    final ChooseCityActivity activity;

    ChooseCityItemClickListener(ChooseCityActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.selectedCity = activity.cities.get(position);
        // At depth 2, the province and city names go to statusPresenter.updateLocation and no
        // district step follows.
        if (activity.depth == 2)
        {
            activity.statusPresenter.updateLocation(activity.province.getRegion_name(), activity.selectedCity.getRegion_name());
        }
        else
        {
            String provinceName = activity.province.getRegion_name();
            String cityName = activity.selectedCity.getRegion_name();
            // Within a province whose name contains "海南", only cities containing "海口" or "儋州" get
            // a district picker; any other city there returns at once.
            if (provinceName.contains("海南"))
            {
                if (cityName.contains("海口") || cityName.contains("儋州"))
                {
                    ChooseDistrictActivity.start(activity, activity.province, activity.cities.get(position));
                }
                else
                {
                    //其余的默认没有第三区域
                    District district = new District();
                    // The placeholder carries a single-space name and id -1 in place of a real
                    // district.
                    district.setRegion_name(" ");
                    district.setRegion_id(-1);

                    Intent intent = new Intent();
                    intent.putExtra("province", activity.province);
                    intent.putExtra("city", activity.selectedCity);
                    intent.putExtra("district", district);
                    // This result uses the same three extras (province, city and district) that
                    // ChooseDistrictItemClickListener returns, so the caller reads both paths
                    // alike.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
            else
            {
                ChooseDistrictActivity.start(activity, activity.province, activity.cities.get(position));
            }
        }
    }
}
