package com.eltalin.momo.model.entry;

/**
 * SendFlowerResult
 * @类名 SendFlowerResult
 */
public class SendFlowerResult {
	private String content;
	private Data data;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public Data getData() {
		return data;
	}
	public void setData(Data data) {
		this.data = data;
	}
	public static class Data {
		private int num;
		private int status;
		public int getNum() {
			return num;
		}
		public void setNum(int num) {
			this.num = num;
		}
		public int getStatus() {
			return status;
		}
		public void setStatus(int status) {
			this.status = status;
		}
	}
}
