/*
 * Holds status, content and a list of Province objects under data, null until assigned.
 */
package com.eltalin.momo.model.entry;

import java.util.List;
import com.eltalin.momo.entry.Province;

/**
 * 省份列表
 * @类名 ProvinceListResult
 */
public class ProvinceListResult {
	private String content;
	private List<Province> data;
	private int status;
	public String getContent() {
		return content;
	}
	public List<Province> getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
}
