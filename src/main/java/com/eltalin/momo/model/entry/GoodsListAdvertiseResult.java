package com.eltalin.momo.model.entry;

/**
 * 商品列表广告
 * @类名 GoodsListAdvertiseResult
 */
public class GoodsListAdvertiseResult {
	private String content;
	private GoodsListAdvertise data;
	private int status;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public GoodsListAdvertise getData() {
		return data;
	}
	public void setData(GoodsListAdvertise data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class GoodsListAdvertise {
		private String link;
		private int linkType;
		private String pic;
		public String getLink() {
			return link;
		}
		public void setLink(String link) {
			this.link = link;
		}
		public int getLinkType() {
			return linkType;
		}
		public void setLinkType(int linkType) {
			this.linkType = linkType;
		}
		public String getPic() {
			return pic;
		}
		public void setPic(String pic) {
			this.pic = pic;
		}
	}
}
