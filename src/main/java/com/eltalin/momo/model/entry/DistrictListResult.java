package com.eltalin.momo.model.entry;

import java.util.List;
import com.eltalin.momo.entry.District;

/**
 * 区县列表
 * @类名 DistrictListResult
 */
public class DistrictListResult {
	private String content;
	private List<District> data;
	private int status;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public List<District> getData() {
		return data;
	}
	public void setData(List<District> data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
