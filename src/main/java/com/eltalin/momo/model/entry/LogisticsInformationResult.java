/*
 * Getter-only logistics response that flattens order and delivery details onto the top level:
 * consignee, tel, province, city, district, address, order number, time and status text, goods
 * image and count, invoice and kuaidi, next to the usual int status and content. The tracking
 * steps sit in data as LogisticsInformation entries with context and time strings.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 物流信息
 * @类名 LogisticsInformationResult
 */
public class LogisticsInformationResult {
	private String address;
	private String city;
	private String consignee;
	private String content;
	private List<LogisticsInformationResult.LogisticsInformation> data;
	private String district;
	private String goodsImg;
	private String goodsNum;
	private String invoice;
	private String kuaidi;
	private String orderSn;
	/**
	 * orderStatus is text and separate from the int response status.
	 */
	private String orderStatus;
	private String orderTime;
	private String province;
	private int status;
	private String tel;
	public String getAddress() {
		return address;
	}
	public String getCity() {
		return city;
	}
	public String getConsignee() {
		return consignee;
	}
	public String getContent() {
		return content;
	}
	public List<LogisticsInformationResult.LogisticsInformation> getData() {
		return data;
	}
	public String getDistrict() {
		return district;
	}
	public String getGoodsImg() {
		return goodsImg;
	}
	public String getGoodsNum() {
		return goodsNum;
	}
	public String getInvoice() {
		return invoice;
	}
	public String getKuaidi() {
		return kuaidi;
	}
	public String getOrderSn() {
		return orderSn;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public String getOrderTime() {
		return orderTime;
	}
	public String getProvince() {
		return province;
	}
	public int getStatus() {
		return status;
	}
	public String getTel() {
		return tel;
	}
	/**
	 * One tracking step; the list keeps whatever order it was given, and nothing here sorts by
	 * time.
	 */
	public static class LogisticsInformation {
		private String context;
		private String time;
		public String getContext() {
			return context;
		}
		public String getTime() {
			return time;
		}
	}
}
