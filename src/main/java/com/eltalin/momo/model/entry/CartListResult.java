/*
 * Wraps a status code, a content text, one Advertise entry and a list of CartGoods. CartGoods is
 * Parcelable: writeToParcel and the Parcel constructor handle the same eight fields in the same
 * order, and CREATOR rebuilds instances from a Parcel. Its num, editable and selected fields have
 * setters, so a screen can change quantity and selection on the objects in the list.
 */
package com.eltalin.momo.model.entry;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 购物车列表
 * @类名 CartListResult
 */
public class CartListResult {
	private CartListResult.Advertise ads;
	private String content;
	private List<CartListResult.CartGoods> data;
	private int status;
	public CartListResult.Advertise getAds() {
		return ads;
	}
	public String getContent() {
		return content;
	}
	public List<CartListResult.CartGoods> getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
	public static class Advertise {
		private String content;
		private int type;
		private String target;
		public String getContent() {
			return content;
		}
		public int getType() {
			return type;
		}
		public String getTarget() {
			return target;
		}
	}

	/** 购物车商品，可经Intent传递 */
	public static class CartGoods implements Parcelable {
		private String attr;
		private String images;
		private int itemId;
		private String name;
		private int num;
		private float price;
		private boolean editable;
		private boolean selected;
		public CartGoods() {
		}
		/**
		 * Reads fields in exactly the order writeToParcel wrote them; reordering either side
		 * shifts every later value. The two booleans come back as ints, so 1 gives true and any
		 * other value false.
		 */
		protected CartGoods(Parcel in) {
			attr = in.readString();
			images = in.readString();
			itemId = in.readInt();
			name = in.readString();
			num = in.readInt();
			price = in.readFloat();
			editable = in.readInt() == 1;
			selected = in.readInt() == 1;
		}
		/**
		 * Returns 0, as the object writes no file descriptors into the Parcel.
		 */
		@Override
		public int describeContents() {
			return 0;
		}
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(attr);
			dest.writeString(images);
			dest.writeInt(itemId);
			dest.writeString(name);
			dest.writeInt(num);
			dest.writeFloat(price);
			// Each flag is stored as int 1 for true and 0 for false, matching the == 1 test on
			// read.
			dest.writeInt(editable ? 1 : 0);
			dest.writeInt(selected ? 1 : 0);
		}
		public static final Parcelable.Creator<CartGoods> CREATOR = new Parcelable.Creator<CartGoods>() {
			@Override
			public CartGoods createFromParcel(Parcel in) {
				return new CartGoods(in);
			}
			@Override
			public CartGoods[] newArray(int size) {
				return new CartGoods[size];
			}
		};
		public String getAttr() {
			return attr;
		}
		public String getImages() {
			return images;
		}
		public int getItemId() {
			return itemId;
		}
		public String getName() {
			return name;
		}
		public int getNum() {
			return num;
		}
		public void setNum(int num) {
			this.num = num;
		}
		public float getPrice() {
			return price;
		}
		public boolean isEditable() {
			return editable;
		}
		public void setEditable(boolean editable) {
			this.editable = editable;
		}
		public boolean isSelected() {
			return selected;
		}
		public void setSelected(boolean selected) {
			this.selected = selected;
		}
	}
}
