/*
 * Getter-only vote result: status, content text and a PollData object of the type defined in
 * CircleDetailHeadResult.
 */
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
	public CircleDetailHeadResult.PollData getPollData() {
		return pollData;
	}
	public int getStatus() {
		return status;
	}
}
