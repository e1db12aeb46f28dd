package com.eltalin.momo.controller.main;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.controller.circle.PostCardsListActivity;

class MyCircleItemClickListener implements AdapterView.OnItemClickListener {
    final CircleHomeFragment owner;

    MyCircleItemClickListener(CircleHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes myCircles directly, so the list must match what the adapter shows.
        int fid = owner.myCircles.get(position).getFid();
        PostCardsListActivity.start(owner.getActivity(), fid);
    }
}
