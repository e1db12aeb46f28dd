/*
 * Wraps a status code, a content text and a list of AppRecommendationList items. Each item holds
 * four strings; the nested content field is separate from the outer one, so the two getContent
 * calls can return different text.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 应用推荐列表
 * @类名 AppRecommendationResult
 */
public class AppRecommendationResult {
	private String content;
	private List<AppRecommendationList> data;
	private int status;
	public String getContent() {
		return content;
	}
	public List<AppRecommendationList> getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
	public static class AppRecommendationList {
		private String content;
		private String http;
		private String name;
		private String pic;
		public String getContent() {
			return content;
		}
		public String getHttp() {
			return http;
		}
		public String getName() {
			return name;
		}
		public String getPic() {
			return pic;
		}
	}
}
