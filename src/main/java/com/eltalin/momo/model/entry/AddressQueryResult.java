/*
 * Wraps a status code, a content text and a list of AddressQuery records; getData returns the
 * stored list itself, so edits through it change this object. AddressQuery is Serializable with a
 * fixed serialVersionUID of 1, so writing a record with Java serialization fails with
 * NotSerializableException if any of its Province, City or District values is not serializable.
 */
package com.eltalin.momo.model.entry;

import java.util.List;
import java.io.Serializable;
import com.eltalin.momo.entry.City;
import com.eltalin.momo.entry.District;
import com.eltalin.momo.entry.Province;

/**
 * 收货地址列表
 * @类名 AddressQueryResult
 */
public class AddressQueryResult {
	private String content;
	private List<AddressQueryResult.AddressQuery> data;
	private int status;
	public String getContent() {
		return content;
	}
	public List<AddressQueryResult.AddressQuery> getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}

	/** 收货地址，可经Intent传递 */
	public static class AddressQuery implements Serializable {
		private int address_id;
		private String consignee;
		private Province province;
		private City city;
		private District district;
		private String address;
		private int default1;
		private String tel;
		private static final long serialVersionUID = 1L;
		/**
		 * The empty constructor leaves every field at its default: 0 for address_id and default1,
		 * null for the rest.
		 */
		public AddressQuery() {
		}
		/**
		 * Stores each argument as given, with no null or range checks.
		 */
		public AddressQuery(int address_id, String consignee, Province province, City city, District district,
				String address, int default1, String tel) {
			this.address_id = address_id;
			this.consignee = consignee;
			this.province = province;
			this.city = city;
			this.district = district;
			this.address = address;
			this.default1 = default1;
			this.tel = tel;
		}
		/** 与getAddress_id相同 */
		public int getAddressId() {
			return address_id;
		}
		public int getAddress_id() {
			return address_id;
		}
		public String getConsignee() {
			return consignee;
		}
		public Province getProvince() {
			return province;
		}
		public City getCity() {
			return city;
		}
		public District getDistrict() {
			return district;
		}
		public String getAddress() {
			return address;
		}
		public int getDefault1() {
			return default1;
		}
		public String getTel() {
			return tel;
		}
	}
}
