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
	public void setContent(String content) {
		this.content = content;
	}
	public MallPayResultResult.EvaluatePage getCopyWriter() {
		return copyWriter;
	}
	public void setCopyWriter(MallPayResultResult.EvaluatePage copyWriter) {
		this.copyWriter = copyWriter;
	}
	public MallPayResultResult.PayResult getData() {
		return data;
	}
	public void setData(MallPayResultResult.PayResult data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class EvaluatePage {
		private String content;
		private String title;
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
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
		public void setAddress(String address) {
			this.address = address;
		}
		public String getConsignee() {
			return consignee;
		}
		public void setConsignee(String consignee) {
			this.consignee = consignee;
		}
		public String getOrderAmount() {
			return orderAmount;
		}
		public void setOrderAmount(String orderAmount) {
			this.orderAmount = orderAmount;
		}
		public String getTel() {
			return tel;
		}
		public void setTel(String tel) {
			this.tel = tel;
		}
	}
}
