/*
 * Lets a registered user open the option screen for a recommended matching good from
 * MallGoodDetailsActivity, with the action "addToCart"; other users go through the login check
 * instead.
 */
package com.eltalin.momo.controller.mall;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.model.entry.CollocationResult;
import com.eltalin.momo.preference.UserConfig;

class CollocationItemClickListener implements AdapterView.OnItemClickListener
{
    final MallGoodDetailsActivity activity;

    CollocationItemClickListener(MallGoodDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Registration is checked first, so recommendGoods is read only for registered users; a
        // null entry at the position does nothing.
        if (UserConfig.getInstance().isRegistered())
        {
            CollocationResult.RecommendGoods recommendGood = activity.recommendGoods.get(position);
            if (recommendGood != null)
            {
                ProductOptionActivity.startFromCollocation(activity, recommendGood, "addToCart");
            }
        }
        else
        {
            UserConfig.getInstance().checkLoginCompletion(activity);
        }
    }
}
