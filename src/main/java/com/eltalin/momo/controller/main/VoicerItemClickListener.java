/*
 * Opens a conversation when a row of the recent-contacts list is tapped, but only after the
 * login-completion check passes. Row 0 opens the system-message chat. Any other row inside
 * contacts builds a CallingUserInfo from the contact and its voip data, then starts ChatActivity.
 */
package com.eltalin.momo.controller.main;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.controller.voicer.ChatActivity;
import com.eltalin.momo.controller.voicer.SystemChatActivity;
import com.eltalin.momo.entry.CallingUserInfo;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.model.entry.VoicerListData;
import com.eltalin.momo.model.entry.VoipData;

class VoicerItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final RecentContactsFragment owner;

	VoicerItemClickListener(RecentContactsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!UserConfig.getInstance().checkLoginCompletion(owner.getActivity()))
			return;
		// Row 0 is handled first, so contacts.get only ever sees positions from 1 up to size minus
		// 1. Taps past the end of contacts do nothing.
		if (position == 0) {
			// 系统消息
			SystemChatActivity.start(owner.getActivity());
		} else if (position < owner.contacts.size()) {
			VoicerListData c = owner.contacts.get(position);
			if (c != null) {
				VoipData voipData = c.getVoip();
				// A contact without voip data is skipped, because the voip account and phone
				// number are read from it.
				if (voipData != null) {
					CallingUserInfo user = new CallingUserInfo();
					user.setVoipaccount(voipData.getVoipaccount());
					user.setUid(c.getUid());
					user.setAvatar(c.getAvatar());
					user.setUsername(c.getUsername());
					user.setAdress(c.getAddress());
					user.setGender(String.valueOf(c.getGender()));
					user.setAge(c.getAge());
					user.setPhonenum(voipData.getPhonenum());
					user.setVoiceTariff(c.getVoiceTariff());
					user.setIsBlack(c.getIsBlack());
					ChatActivity.start(owner.getActivity(), user);

				}
			}
		}
	}
}
