/*
 * Returns the tapped district to the calling screen, together with the province and city held by
 * ChooseDistrictActivity, then closes the picker.
 */
package com.eltalin.momo.controller.mall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.entry.District;

class ChooseDistrictItemClickListener implements AdapterView.OnItemClickListener
{
    final ChooseDistrictActivity activity;

    ChooseDistrictItemClickListener(ChooseDistrictActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        District district = activity.districts.get(position);
        // A null list entry is ignored and the picker stays open; otherwise the result uses the
        // keys province, city and district, the same as the city picker's placeholder path.
        if (district != null)
        {
            Intent intent = new Intent();
            intent.putExtra("province", activity.province);
            intent.putExtra("city", activity.city);
            intent.putExtra("district", district);

            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
