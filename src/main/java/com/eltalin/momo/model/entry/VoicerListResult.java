/*
 * Holds a response with a status, a content string, a countLine int and a list of VoicerListData
 * entries, and prints at most the first ten entries.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

public class VoicerListResult {
	private int status;
	private String content;
	private int countLine;
	private List<VoicerListData> data;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getCountLine() {
		return countLine;
	}

	public void setCountLine(int countLine) {
		this.countLine = countLine;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<VoicerListData> getData() {
		return data;
	}

	public void setData(List<VoicerListData> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Math.min caps the printed slice at ten, so a list of 3 prints all 3 and a list of 40
		// prints the first 10. A null content or data is left out, but countLine always appears.
		builder.append("VoicerListResult [status=").append(status).append(", ")
				.append((content != null) ? ("content=" + content + ", ") : "")
				.append("countLine=").append(countLine).append(", ")
				.append((data != null) ? ("data=" + data.subList(0, Math.min(data.size(), 10))) : "").append("]");
		return builder.toString();
	}

}
