/*
 * Getter-only response giving status, content text and a list of VoicerListData entries for recent
 * contacts.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 最近联系人
 * @类名 ContactsListResult
 */
public class ContactsListResult {
	private String content;
	private List<VoicerListData> data;
	private int status;
	public String getContent() {
		return content;
	}
	public List<VoicerListData> getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
}
