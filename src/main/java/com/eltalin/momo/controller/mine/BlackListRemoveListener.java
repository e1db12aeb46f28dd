/*
 * When a row's delete button is clicked, looks up that row's entry and asks the model to set
 * blacklist status 1 for its buid.
 */
package com.eltalin.momo.controller.mine;

import com.eltalin.momo.adapter.BlacklistAdapter;

class BlackListRemoveListener implements BlacklistAdapter.OnDeleteListener {

    final BlackListActivity activity;

    BlackListRemoveListener(BlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleteClicked(int position) {
        activity.model.setBlacklistStatus(activity.blacklist.get(position).getBuid() , 1);
    }
}
