/*
 * Getter-only response with a status and a list of coupons. Coupon implements Serializable, so a
 * single entry can be handed through an Intent with its id, price, dates and type name intact.
 */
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
	public int getStatus() {
		return status;
	}

	/** 优惠券，可经Intent传递 */
	public static class Coupon implements Serializable {
		private int bonusId;
		private String endTime;
		private float price;
		private String startTime;
		private String typeName;
		/**
		 * Pinned so serialized copies stay compatible across compatible field changes; raise it
		 * only when old copies must be rejected.
		 */
		private static final long serialVersionUID = 1L;
		public int getBonusId() {
			return bonusId;
		}
		public String getEndTime() {
			return endTime;
		}
		public float getPrice() {
			return price;
		}
		public String getStartTime() {
			return startTime;
		}
		public String getTypeName() {
			return typeName;
		}
	}
}
