/*
 * One chat message stored on the device through LitePal: extending DataSupport gives it save,
 * update and query methods, and each private field maps to a column of its table. The field
 * comments give the value codes for read state, direction and burn-after-reading state.
 */
package com.eltalin.momo.entry;

import org.litepal.crud.DataSupport;

/**
 * 本地保存的聊天消息（LitePal表 immessage）
 */
public class IMMessage extends DataSupport {

	private String msgId; // 消息id，与IM消息的uuid相同
	/**
	 * LitePal's update() skips fields that hold Java defaults, so writing 0 here, or to direction
	 * or selfDesturbStatu, through update() needs setToDefault; save() on a new row stores 0
	 * normally.
	 */
	private int isReaded; // 是否已读：0未读、1已读
	private long sendTime; // 发送时间(毫秒)
	private String otherUid; // 对方uid
	private String otherNickName; // 对方昵称
	private String otherHeadImg; // 头像地址
	private String msgType; // 消息类型，见CallImManager.MSG_TYPE_*
	private int direction; // 消息方向：0自己发送的、1接收的
	private String content; // 文本内容
	private int selfDesturbStatu; // 阅后即焚状态：0普通、1未查看、2倒计时中、3已失效
	private String imgLocalUrl; // 本地图片路径
	private String imgSmallUrl; // 小图地址
	private String imgBigUrl; // 大图地址
	private int remainSeconds; // 阅后即焚剩余秒数

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setIsReaded(int isReaded) {
		this.isReaded = isReaded;
	}

	public long getSendTime() {
		return sendTime;
	}

	public void setSendTime(long sendTime) {
		this.sendTime = sendTime;
	}

	public String getOtherUid() {
		return otherUid;
	}

	public void setOtherUid(String otherUid) {
		this.otherUid = otherUid;
	}

	public void setOtherNickName(String otherNickName) {
		this.otherNickName = otherNickName;
	}

	public String getOtherHeadImg() {
		return otherHeadImg;
	}

	public void setOtherHeadImg(String otherHeadImg) {
		this.otherHeadImg = otherHeadImg;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getSelfDesturbStatu() {
		return selfDesturbStatu;
	}

	public void setSelfDesturbStatu(int selfDesturbStatu) {
		this.selfDesturbStatu = selfDesturbStatu;
	}

	public String getImgLocalUrl() {
		return imgLocalUrl;
	}

	public void setImgLocalUrl(String imgLocalUrl) {
		this.imgLocalUrl = imgLocalUrl;
	}

	public void setImgSmallUrl(String imgSmallUrl) {
		this.imgSmallUrl = imgSmallUrl;
	}

	public String getImgBigUrl() {
		return imgBigUrl;
	}

	public void setImgBigUrl(String imgBigUrl) {
		this.imgBigUrl = imgBigUrl;
	}

	public int getRemainSeconds() {
		return remainSeconds;
	}

	public void setRemainSeconds(int remainSeconds) {
		this.remainSeconds = remainSeconds;
	}

}
