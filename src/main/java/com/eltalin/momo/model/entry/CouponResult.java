package com.eltalin.momo.model.entry;

import java.util.List;
import java.io.Serializable;

/**
 * 优惠券列表
 * @类名 CouponResult
 */
public class CouponResult {
	private List<Coupon> data;
	private int status;
	public List<Coupon> getData() {
		return data;
	}
	public void setData(List<Coupon> data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}

	/** 优惠券，可经Intent传递 */
	public static class Coupon implements Serializable {
		private int bonusId;
		private String endTime;
		private float price;
		private String startTime;
		private String typeName;
		private static final long serialVersionUID = 1L;
		public int getBonusId() {
			return bonusId;
		}
		public void setBonusId(int bonusId) {
			this.bonusId = bonusId;
		}
		public String getEndTime() {
			return endTime;
		}
		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}
		public float getPrice() {
			return price;
		}
		public void setPrice(float price) {
			this.price = price;
		}
		public String getStartTime() {
			return startTime;
		}
		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}
		public String getTypeName() {
			return typeName;
		}
		public void setTypeName(String typeName) {
			this.typeName = typeName;
		}
	}
}
