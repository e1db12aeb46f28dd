/*
 * Getter-only response pairing status and content text with a list of District entries; data stays
 * null if never filled.
 */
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
	public List<District> getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
}
