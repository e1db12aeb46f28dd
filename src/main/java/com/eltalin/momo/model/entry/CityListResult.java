/*
 * Getter-only response pairing an int status and content text with a list of City entries; getData
 * returns the stored list itself.
 */
package com.eltalin.momo.model.entry;

import java.util.List;
import com.eltalin.momo.entry.City;

/**
 * 城市列表
 * @类名 CityListResult
 */
public class CityListResult {
	private String content;
	private List<City> data;
	private int status;
	public String getContent() {
		return content;
	}
	public List<City> getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
}
