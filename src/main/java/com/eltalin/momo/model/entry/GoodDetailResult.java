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
	public void setData(GoodDetailResult.GoodData data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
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
		public void setBonus(List<Bonus> bonus) {
			this.bonus = bonus;
		}
		public Comment getComment() {
			return comment;
		}
		public void setComment(Comment comment) {
			this.comment = comment;
		}
		public List<String> getGift() {
			return gift;
		}
		public void setGift(List<String> gift) {
			this.gift = gift;
		}
		public String getGoodsBrief() {
			return goodsBrief;
		}
		public void setGoodsBrief(String goodsBrief) {
			this.goodsBrief = goodsBrief;
		}
		public String getGoodsDesc() {
			return goodsDesc;
		}
		public void setGoodsDesc(String goodsDesc) {
			this.goodsDesc = goodsDesc;
		}
		public int getGoodsId() {
			return goodsId;
		}
		public void setGoodsId(int goodsId) {
			this.goodsId = goodsId;
		}
		public String getGoodsName() {
			return goodsName;
		}
		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}
		public String getGoodsThumb() {
			return goodsThumb;
		}
		public void setGoodsThumb(String goodsThumb) {
			this.goodsThumb = goodsThumb;
		}
		public int getIsCollect() {
			return isCollect;
		}
		public void setIsCollect(int isCollect) {
			this.isCollect = isCollect;
		}
		public int getIsOos() {
			return isOos;
		}
		public void setIsOos(int isOos) {
			this.isOos = isOos;
		}
		public int getIsPromote() {
			return isPromote;
		}
		public void setIsPromote(int isPromote) {
			this.isPromote = isPromote;
		}
		public float getMarketPrice() {
			return marketPrice;
		}
		public void setMarketPrice(float marketPrice) {
			this.marketPrice = marketPrice;
		}
		public List<String> getPictures() {
			return pictures;
		}
		public void setPictures(List<String> pictures) {
			this.pictures = pictures;
		}
		public String getPromoteEnd() {
			return promoteEnd;
		}
		public void setPromoteEnd(String promoteEnd) {
			this.promoteEnd = promoteEnd;
		}
		public float getPromotePrice() {
			return promotePrice;
		}
		public void setPromotePrice(float promotePrice) {
			this.promotePrice = promotePrice;
		}
		public List<Properties> getProperties() {
			return properties;
		}
		public void setProperties(List<Properties> properties) {
			this.properties = properties;
		}
		public int getReviewsNumber() {
			return reviewsNumber;
		}
		public void setReviewsNumber(int reviewsNumber) {
			this.reviewsNumber = reviewsNumber;
		}
		public String getRushNumber() {
			return rushNumber;
		}
		public void setRushNumber(String rushNumber) {
			this.rushNumber = rushNumber;
		}
		public String getSalesNumber() {
			return salesNumber;
		}
		public void setSalesNumber(String salesNumber) {
			this.salesNumber = salesNumber;
		}
		public float getShopPrice() {
			return shopPrice;
		}
		public void setShopPrice(float shopPrice) {
			this.shopPrice = shopPrice;
		}
		public String getSlogan() {
			return slogan;
		}
		public void setSlogan(String slogan) {
			this.slogan = slogan;
		}
		public List<Specification> getSpecification() {
			return specification;
		}
		public void setSpecification(List<Specification> specification) {
			this.specification = specification;
		}
		public static class Bonus {
			private int id;
			private String money;
			private String name;
			private int status;
			public int getId() {
				return id;
			}
			public void setId(int id) {
				this.id = id;
			}
			public String getMoney() {
				return money;
			}
			public void setMoney(String money) {
				this.money = money;
			}
			public String getName() {
				return name;
			}
			public void setName(String name) {
				this.name = name;
			}
			public int getStatus() {
				return status;
			}
			public void setStatus(int status) {
				this.status = status;
			}
		}
		public static class Comment {
			private String addTime;
			private String content;
			private int rank;
			private String userName;
			public String getAddTime() {
				return addTime;
			}
			public void setAddTime(String addTime) {
				this.addTime = addTime;
			}
			public String getContent() {
				return content;
			}
			public void setContent(String content) {
				this.content = content;
			}
			public int getRank() {
				return rank;
			}
			public void setRank(int rank) {
				this.rank = rank;
			}
			public String getUserName() {
				return userName;
			}
			public void setUserName(String userName) {
				this.userName = userName;
			}
		}
		public static class Properties {
			private String name;
			private String value;
			public String getName() {
				return name;
			}
			public void setName(String name) {
				this.name = name;
			}
			public String getValue() {
				return value;
			}
			public void setValue(String value) {
				this.value = value;
			}
		}

		/** 规格，可经Intent传递 */
		public static class Specification implements Parcelable {
			private List<Values> values;
			public Specification() {
			}
			protected Specification(Parcel in) {
				values = in.createTypedArrayList(Values.CREATOR);
			}
			@Override
			public int describeContents() {
				return 0;
			}
			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeTypedList(values);
			}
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
			public void setValues(List<Values> values) {
				this.values = values;
			}

			/** 规格值；price是在商品价上另加的价格 */
			public static class Values implements Parcelable {
				private int id;
				private String label;
				private float price;
				public Values() {
				}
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
					dest.writeInt(id);
					dest.writeString(label);
					dest.writeFloat(price);
				}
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
				public void setId(int id) {
					this.id = id;
				}
				public String getLabel() {
					return label;
				}
				public void setLabel(String label) {
					this.label = label;
				}
				public float getPrice() {
					return price;
				}
				public void setPrice(float price) {
					this.price = price;
				}
			}
		}
	}
}
