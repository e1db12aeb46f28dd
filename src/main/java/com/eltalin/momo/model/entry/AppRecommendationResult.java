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
	public void setContent(String content) {
		this.content = content;
	}
	public List<AppRecommendationList> getData() {
		return data;
	}
	public void setData(List<AppRecommendationList> data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class AppRecommendationList {
		private String content;
		private String http;
		private String name;
		private String pic;
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public String getHttp() {
			return http;
		}
		public void setHttp(String http) {
			this.http = http;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getPic() {
			return pic;
		}
		public void setPic(String pic) {
			this.pic = pic;
		}
	}
}
