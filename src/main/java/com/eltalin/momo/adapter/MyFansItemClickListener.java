/*
 * Forwards a tap on a fan row to MyFansAdapter.toggleSelection. It passes the fan captured when
 * the row was bound and the clicked row view, which holds the check icon.
 */
package com.eltalin.momo.adapter;

import android.view.View;

import com.eltalin.momo.model.entry.MyFansResult;

class MyFansItemClickListener implements View.OnClickListener {
    final MyFansAdapter adapter;
    private final MyFansResult.WeiboInfo fan;

    MyFansItemClickListener(MyFansAdapter adapter, MyFansResult.WeiboInfo info) {
        this.adapter = adapter;
        this.fan = info;
    }

    @Override
    public void onClick(View v) {
        adapter.toggleSelection(fan, v);
    }
}
