package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * BoboShowResult
 * @类名 BoboShowResult
 */
public class BoboShowResult {
	private String content;
	private List<BoboShowResult.BoboShow> data;
	private int status;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public List<BoboShowResult.BoboShow> getData() {
		return data;
	}
	public void setData(List<BoboShowResult.BoboShow> data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class BoboShow {
	}
}
