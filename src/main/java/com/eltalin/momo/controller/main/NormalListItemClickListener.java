/*
 * Forwards a tap on a row of the normal ListView to the fragment's shared VoicerItemCallback,
 * which opens the profile of the voicer at that position.
 */
package com.eltalin.momo.controller.main;

import android.view.View;
import android.widget.AdapterView;

class NormalListItemClickListener implements AdapterView.OnItemClickListener {

    final VoicerFragment fragment;

    NormalListItemClickListener(VoicerFragment hostFragment) {
        fragment = hostFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> viewGroup, View noUsed, int index, long id) {
        fragment.itemCallback.onContentClicked(index);
    }
}
