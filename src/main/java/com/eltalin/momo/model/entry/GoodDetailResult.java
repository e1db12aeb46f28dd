/*
 * Getter-only goods detail response: a status and one GoodData that bundles prices, promotion
 * fields, pictures, gifts, bonuses, one comment preview, properties and specifications. Prices are
 * floats, while salesNumber and rushNumber are strings, and flags such as isCollect, isOos and
 * isPromote are ints. Only Specification and its Values implement Parcelable, so a chosen
 * specification can be passed through an Intent or Bundle while the rest of GoodData cannot. Each
 * Parcelable writes and reads its fields in one fixed order that both sides must keep.
 */
package com.eltalin.momo.model.entry;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 商品详情
 * @类名 GoodDetailResult
 */
public class GoodDetailResult {
	private GoodDetailResult.GoodData data;
	private int status;
	public GoodDetailResult.GoodData getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
	/**
	 * All goods fields; every list here stays null when absent, so check before iterating.
	 */
	public static class GoodData {
		private List<Bonus> bonus;
		private Comment comment;
		private List<String> gift;
		private String goodsBrief;
		private String goodsDesc;
		private int goodsId;
		private String goodsName;
		private String goodsThumb;
		private int isCollect;
		private int isOos;
		private int isPromote;
		/**
		 * marketPrice, promotePrice and shopPrice are floats; promotePrice sits beside isPromote
		 * and promoteEnd, but this class does not choose which price applies.
		 */
		private float marketPrice;
		private List<String> pictures;
		private String promoteEnd;
		private float promotePrice;
		private List<Properties> properties;
		private int reviewsNumber;
		private String rushNumber;
		private String salesNumber;
		private float shopPrice;
		private String slogan;
		private List<Specification> specification;
		public List<Bonus> getBonus() {
			return bonus;
		}
		public Comment getComment() {
			return comment;
		}
		public List<String> getGift() {
			return gift;
		}
		public String getGoodsBrief() {
			return goodsBrief;
		}
		public String getGoodsDesc() {
			return goodsDesc;
		}
		public int getGoodsId() {
			return goodsId;
		}
		public String getGoodsName() {
			return goodsName;
		}
		public String getGoodsThumb() {
			return goodsThumb;
		}
		public int getIsCollect() {
			return isCollect;
		}
		public int getIsOos() {
			return isOos;
		}
		public int getIsPromote() {
			return isPromote;
		}
		public float getMarketPrice() {
			return marketPrice;
		}
		public List<String> getPictures() {
			return pictures;
		}
		public String getPromoteEnd() {
			return promoteEnd;
		}
		public float getPromotePrice() {
			return promotePrice;
		}
		public List<Properties> getProperties() {
			return properties;
		}
		public int getReviewsNumber() {
			return reviewsNumber;
		}
		public String getRushNumber() {
			return rushNumber;
		}
		public String getSalesNumber() {
			return salesNumber;
		}
		public float getShopPrice() {
			return shopPrice;
		}
		public String getSlogan() {
			return slogan;
		}
		public List<Specification> getSpecification() {
			return specification;
		}
		/**
		 * Bonus offer with an int id and status and a money amount kept as a string.
		 */
		public static class Bonus {
			private int id;
			private String money;
			private String name;
			private int status;
			public int getId() {
				return id;
			}
			public String getMoney() {
				return money;
			}
			public String getName() {
				return name;
			}
			public int getStatus() {
				return status;
			}
		}
		/**
		 * Single comment preview; rank is an int here, unlike the float rank in GoodCommentResult,
		 * so a 4.5 would arrive as a whole number.
		 */
		public static class Comment {
			private String addTime;
			private String content;
			private int rank;
			private String userName;
			public String getAddTime() {
				return addTime;
			}
			public String getContent() {
				return content;
			}
			public int getRank() {
				return rank;
			}
			public String getUserName() {
				return userName;
			}
		}
		/**
		 * Name and value pair shown as one goods property.
		 */
		public static class Properties {
			private String name;
			private String value;
			public String getName() {
				return name;
			}
			public String getValue() {
				return value;
			}
		}

		/** 规格，可经Intent传递 */
		public static class Specification implements Parcelable {
			/**
			 * Written and read as a typed list, so each element goes through Values.CREATOR.
			 */
			private List<Values> values;
			/**
			 * Leaves values null until filled from outside.
			 */
			public Specification() {
			}
			/**
			 * Rebuilds values from a parcel made by writeToParcel; a null list written there comes
			 * back as null.
			 */
			protected Specification(Parcel in) {
				values = in.createTypedArrayList(Values.CREATOR);
			}
			@Override
			public int describeContents() {
				// No file descriptors are carried, so 0.
				return 0;
			}
			@Override
			public void writeToParcel(Parcel dest, int flags) {
				// Must mirror the parcel constructor: one typed list and nothing else.
				dest.writeTypedList(values);
			}
			/**
			 * Lets Android rebuild Specification objects and arrays from a parcel, as every
			 * Parcelable requires.
			 */
			public static final Parcelable.Creator<Specification> CREATOR = new Parcelable.Creator<Specification>() {
				@Override
				public Specification createFromParcel(Parcel in) {
					return new Specification(in);
				}
				@Override
				public Specification[] newArray(int size) {
					return new Specification[size];
				}
			};
			public List<Values> getValues() {
				return values;
			}

			/** 规格值；price是在商品价上另加的价格 */
			public static class Values implements Parcelable {
				private int id;
				private String label;
				/**
				 * Kept as a float with no arithmetic here; for example a shop price of 99.0 with
				 * price 5.0 gives 104.0 when a caller adds them.
				 */
				private float price;
				public Values() {
				}
				/**
				 * Reads id, label and price in exactly the order writeToParcel writes them;
				 * swapping any two would misread the parcel.
				 */
				protected Values(Parcel in) {
					id = in.readInt();
					label = in.readString();
					price = in.readFloat();
				}
				@Override
				public int describeContents() {
					return 0;
				}
				@Override
				public void writeToParcel(Parcel dest, int flags) {
					// Order int, string, float must match the parcel constructor.
					dest.writeInt(id);
					dest.writeString(label);
					dest.writeFloat(price);
				}
				/**
				 * Used by Specification's typed-list read and by Android to rebuild Values.
				 */
				public static final Parcelable.Creator<Values> CREATOR = new Parcelable.Creator<Values>() {
					@Override
					public Values createFromParcel(Parcel in) {
						return new Values(in);
					}
					@Override
					public Values[] newArray(int size) {
						return new Values[size];
					}
				};
				public int getId() {
					return id;
				}
				public String getLabel() {
					return label;
				}
				public float getPrice() {
					return price;
				}
			}
		}
	}
}
