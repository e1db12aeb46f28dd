/*
 * Opens the user's profile when a contact's head is tapped. It does nothing for uid 2, which is
 * the fixed assistant entry that reload() puts at the top of the list.
 */
package com.eltalin.momo.controller.main;

import com.eltalin.momo.adapter.VoicerContactAdapter;
import com.eltalin.momo.controller.mine.LordPersonalInformationActivity;

class ContactsAdapterListener implements VoicerContactAdapter.ItemHeadClickListener {

    final RecentContactsFragment owner;

    ContactsAdapterListener(RecentContactsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemHeadClick(int uid) {
        if (uid != 2) {
            LordPersonalInformationActivity.start(owner.getActivity(), uid);
        }
    }
}
