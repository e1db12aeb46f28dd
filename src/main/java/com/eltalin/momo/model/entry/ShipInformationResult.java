package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 配送信息
 * @类名 ShipInformationResult
 */
public class ShipInformationResult {
	private String content;
	private List<LogisticsInformationResult.LogisticsInformation> data;
	private String kuaidi;
	private String orderSn;
	private String orderTime;
	private int status;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public List<LogisticsInformationResult.LogisticsInformation> getData() {
		return data;
	}
	public void setData(List<LogisticsInformationResult.LogisticsInformation> data) {
		this.data = data;
	}
	public String getKuaidi() {
		return kuaidi;
	}
	public void setKuaidi(String kuaidi) {
		this.kuaidi = kuaidi;
	}
	public String getOrderSn() {
		return orderSn;
	}
	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}
	public String getOrderTime() {
		return orderTime;
	}
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
