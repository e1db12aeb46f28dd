/*
 * Copies a recent contact's profile and voip details into a CallingUserInfo and starts the chat
 * screen with it. A contact without voip data returns early.
 */
package com.eltalin.xys.controller.circle;

import android.content.Context;

import com.eltalin.momo.controller.voicer.ChatActivity;
import com.eltalin.momo.entry.CallingUserInfo;
import com.eltalin.momo.model.entry.VoicerListData;
import com.eltalin.momo.model.entry.VoipData;

/**
 * Opens the chat screen with a recent contact. A contact without voip data cannot be chatted
 * with, so nothing opens for it.
 */
class ContactChattingActivityDirector {

    static void launch(Context context, VoicerListData contact) {
        VoipData voipData = contact.getVoip();
        if (voipData == null) {
            return;
        }
        // The voip account and phone number come from the voip data; every other field comes from
        // the contact itself.
        CallingUserInfo user = new CallingUserInfo();
        user.setVoipaccount(voipData.getVoipaccount());
        user.setUid(contact.getUid());
        user.setAvatar(contact.getAvatar());
        user.setUsername(contact.getUsername());
        user.setAdress(contact.getAddress());
        // CallingUserInfo takes gender as text, so the contact's value is converted with
        // String.valueOf.
        user.setGender(String.valueOf(contact.getGender()));
        user.setAge(contact.getAge());
        user.setPhonenum(voipData.getPhonenum());
        user.setVoiceTariff(contact.getVoiceTariff());
        user.setIsBlack(contact.getIsBlack());
        ChatActivity.start(context, user);
    }
}
