/*
 * Getter-only pay result page response: status and content text, a PayResult under data with
 * consignee, tel, address and order amount, and an EvaluatePage under copyWriter holding a title
 * and content. EvaluatePage has its own content field, separate from the response-level content.
 */
package com.eltalin.momo.model.entry;

/**
 * 支付结果页面
 * @类名 MallPayResultResult
 */
public class MallPayResultResult {
	private String content;
	private MallPayResultResult.EvaluatePage copyWriter;
	private MallPayResultResult.PayResult data;
	private int status;
	public String getContent() {
		return content;
	}
	public MallPayResultResult.EvaluatePage getCopyWriter() {
		return copyWriter;
	}
	public MallPayResultResult.PayResult getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
	public static class EvaluatePage {
		private String content;
		private String title;
		public String getContent() {
			return content;
		}
		public String getTitle() {
			return title;
		}
	}
	public static class PayResult {
		private String address;
		private String consignee;
		private String orderAmount;
		private String tel;
		public String getAddress() {
			return address;
		}
		public String getConsignee() {
			return consignee;
		}
		public String getOrderAmount() {
			return orderAmount;
		}
		public String getTel() {
			return tel;
		}
	}
}
