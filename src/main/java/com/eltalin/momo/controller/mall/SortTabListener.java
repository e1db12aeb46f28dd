/*
 * Handles only tab clicks and ignores page selection and scrolling. A click on the last sort tab,
 * while a fragment is shown, flips that tab's stored order and asks the fragment to sort by it.
 */
package com.eltalin.momo.controller.mall;

import android.view.View;

import com.eltalin.xys.view.ViewPagerTab;

class SortTabListener implements ViewPagerTab.OnTabChangeListener
{
    final MallListActivity activity;

    SortTabListener(MallListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position)
    {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onTabClick(View tabButton, int position)
    {
        if (position == activity.sortKeys.length - 1 && activity.currentFragment != null)
        {
            // The order lives in the tab view's tag: null or "asc" becomes "desc", and "desc"
            // becomes "asc", so the first click sorts descending and each later click alternates.
            String tag = (String) tabButton.getTag();
            if (tag == null)
            {
                tag = "desc";
                tabButton.setTag("desc");
            }
            else if ("desc".equals(tag))
            {
                tag = "asc";
                tabButton.setTag("asc");
            }
            else
            {
                tag = "desc";
                tabButton.setTag("desc");
            }
            activity.currentFragment.sortBy(tag);
        }
    }
}
