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
        // Uses the current page and a literal 15 instead of PAGE_SIZE, and does not reset the page
        // or the list first.
        fragment.dataLoader.requestVoicerList(fragment.tabMode, fragment.filterGender, fragment.filterAge,
                fragment.filterRegion, fragment.filterPriceRange, fragment.currentPage, 15, fragment.imageSize);
    }
}
