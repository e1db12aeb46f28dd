/*
 * Pairs an int uid with a voipaccount string in a plain bean that uses the implicit no-argument
 * constructor.
 */
package com.eltalin.momo.model.entry;

public class VoipAccount {
	private int uid;

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getVoipaccount() {
		return voipaccount;
	}

	public void setVoipaccount(String voipaccount) {
		this.voipaccount = voipaccount;
	}

	private String voipaccount;
}
