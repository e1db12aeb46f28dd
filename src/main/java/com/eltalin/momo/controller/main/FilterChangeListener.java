/*
 * Receives the four choices confirmed in VoicerFilterDialog and stores them in the fragment, where
 * loadVoicerPage sends them with each list request; it then resets paging and requests the first
 * filtered page right away.
 */
package com.eltalin.momo.controller.main;

import com.eltalin.momo.controller.dialog.VoicerFilterDialog;

// 声优筛选条件改变监听类
class FilterChangeListener implements VoicerFilterDialog.VoicerFilterListener {

    final VoicerFragment fragment;

    FilterChangeListener(VoicerFragment hostFragment) {
        fragment = hostFragment;
    }

    @Override
    public void onFilterConfirmed(int gender, int age, int region, int priceRange) {
        fragment.filterGender = gender;
        fragment.filterAge = age;
        fragment.filterRegion = region;
        fragment.filterPriceRange = priceRange;
        // The filtered list starts again at page 1, which replaces the list.
        fragment.currentPage = 1;
        fragment.pageLoader.clearLoadedPages();
        fragment.loadVoicerPage();
    }
}
