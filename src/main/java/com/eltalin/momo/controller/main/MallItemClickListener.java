/*
 * Item click listener for the mall list: the clicked position indexes the fragment's items list,
 * which also backs the list's adapter, so the position and the entry line up.
 */
package com.eltalin.momo.controller.main;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.model.entry.MallListResult;

class MallItemClickListener implements AdapterView.OnItemClickListener {

    final MallListFragment outer;

    MallItemClickListener(MallListFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        MallListResult.MallList entry = outer.items.get(position);
        entry.getId();
    }
}
