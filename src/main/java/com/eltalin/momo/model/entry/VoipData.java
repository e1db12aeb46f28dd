/*
 * Holds a voipaccount string and a phonenum string for the voip field of VoicerListData, with no
 * toString override of its own.
 */
package com.eltalin.momo.model.entry;

public class VoipData {
	private String voipaccount;
	private String phonenum;

	public String getVoipaccount() {
		return voipaccount;
	}

	public void setVoipaccount(String voipaccount) {
		this.voipaccount = voipaccount;
	}

	public String getPhonenum() {
		return phonenum;
	}

	public void setPhonenum(String phonenum) {
		this.phonenum = phonenum;
	}

}
