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
	public void setContent(String content) {
		this.content = content;
	}
	public List<VoicerListData> getData() {
		return data;
	}
	public void setData(List<VoicerListData> data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
