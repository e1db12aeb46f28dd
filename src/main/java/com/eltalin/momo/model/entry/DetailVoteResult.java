package com.eltalin.momo.model.entry;

/**
 * 投票结果
 * @类名 DetailVoteResult
 */
public class DetailVoteResult {
	private String content;
	private CircleDetailHeadResult.PollData pollData;
	private int status;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public CircleDetailHeadResult.PollData getPollData() {
		return pollData;
	}
	public void setPollData(CircleDetailHeadResult.PollData pollData) {
		this.pollData = pollData;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
