/*
 * Wraps one CommentInfo under fthreadInfo beside status and content; that object is null until
 * assigned.
 */
package com.eltalin.momo.model.entry;

/**
 * 楼层回复头部
 * @类名 MoreCommentHeadResult
 */
public class MoreCommentHeadResult {
	private String content;
	private CommentInfo fthreadInfo;
	private int status;
	public String getContent() {
		return content;
	}
	public CommentInfo getFthreadInfo() {
		return fthreadInfo;
	}
	public int getStatus() {
		return status;
	}
}
