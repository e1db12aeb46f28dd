/*
 * Getter-only holder for a circle post list head: status, content text and one ThemeInfo taken
 * from CirclePostListResult.
 */
package com.eltalin.momo.model.entry;

/**
 * 圈子帖子列表头部
 * @类名 CirclePostListHeadResult
 */
public class CirclePostListHeadResult {
	private String content;
	private int status;
	private CirclePostListResult.ThemeInfo threadInfo;
	public String getContent() {
		return content;
	}
	public int getStatus() {
		return status;
	}
	public CirclePostListResult.ThemeInfo getThreadInfo() {
		return threadInfo;
	}
}
