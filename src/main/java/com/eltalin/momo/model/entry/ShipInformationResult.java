/*
 * Holds status, content, and kuaidi, orderSn and orderTime as strings, plus a data list whose
 * element type is LogisticsInformationResult's nested LogisticsInformation.
 */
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
	/**
	 * Raw text; nothing here parses it.
	 */
	private String orderTime;
	private int status;
	public String getContent() {
		return content;
	}
	public List<LogisticsInformationResult.LogisticsInformation> getData() {
		return data;
	}
	public String getKuaidi() {
		return kuaidi;
	}
	public String getOrderSn() {
		return orderSn;
	}
	public String getOrderTime() {
		return orderTime;
	}
	public int getStatus() {
		return status;
	}
}
