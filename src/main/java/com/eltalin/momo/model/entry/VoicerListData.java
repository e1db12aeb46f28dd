/*
 * Holds one voicer list entry: a uid, numbers such as stars, age and several levels, a set of
 * strings, and an optional nested VoipData. It is a plain bean with the implicit no-argument
 * constructor and one getter and one setter for each field. The fields are declared in between the
 * accessors, which has no effect on behavior. toString builds a single line and leaves out any
 * printed String or voip field that is null.
 */
package com.eltalin.momo.model.entry;

public class VoicerListData {
	private int uid;
	private int news;
	private int gender;

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getNews() {
		return news;
	}

	public void setNews(int news) {
		this.news = news;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public int getVoiceTariff() {
		return voiceTariff;
	}

	public void setVoiceTariff(int voiceTariff) {
		this.voiceTariff = voiceTariff;
	}

	/**
	 * isOnline is held as a String, unlike int flags such as isBlack.
	 */
	public String getIsOnline() {
		return isOnline;
	}

	public void setIsOnline(String isOnline) {
		this.isOnline = isOnline;
	}

	public int getVoiceLv() {
		return voiceLv;
	}

	public String getSuggest() {
		return suggest;
	}

	public void setSuggest(String suggest) {
		this.suggest = suggest;
	}

	public void setVoiceLv(int voiceLv) {
		this.voiceLv = voiceLv;
	}

	public int getGoodseiyuu() {
		return goodseiyuu;
	}

	public void setGoodseiyuu(int goodseiyuu) {
		this.goodseiyuu = goodseiyuu;
	}

	public int getNewUser() {
		return newUser;
	}

	public int getUserLv() {
		return userLv;
	}

	public void setUserLv(int userLv) {
		this.userLv = userLv;
	}

	public void setNewUser(int newUser) {
		this.newUser = newUser;
	}

	public int getHaoLv() {
		return haoLv;
	}

	public void setHaoLv(int haoLv) {
		this.haoLv = haoLv;
	}

	private int voiceTariff;

	public String getVoiceFile() {
		return voiceFile;
	}

	public void setVoiceFile(String voiceFile) {
		this.voiceFile = voiceFile;
	}

	private String title;
	private String address;
	private int duration;
	private String username;
	/**
	 * Stays null unless setVoip is called, and toString then omits it.
	 */
	private VoipData voip;

	private int stars;

	private int age;
	private int isBlack;
	private String avatar;
	private int voiceLv;
	private String isOnline;
	private String suggest;
	private int goodseiyuu;
	private int newUser;
	private int haoLv;
	private int userLv;
	private String voiceFile;
	private int voiceSeconds;
	private String emchatid;

	public String getEmchatid() {
		return emchatid;
	}

	public void setEmchatid(String emchatid) {
		this.emchatid = emchatid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public VoipData getVoip() {
		return voip;
	}

	public void setVoip(VoipData voip) {
		this.voip = voip;
	}

	public int getStars() {
		return stars;
	}

	public void setStars(int stars) {
		this.stars = stars;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public int getIsBlack() {
		return isBlack;
	}

	public void setIsBlack(int isBlack) {
		this.isBlack = isBlack;
	}

	public int getVoiceSeconds() {
		return voiceSeconds;
	}

	public void setVoiceSeconds(int voiceSeconds) {
		this.voiceSeconds = voiceSeconds;
	}

	@Override
	public String toString() {
		// Example: with every String and voip null and all ints 0, the result is VoicerListData
		// [uid=0, news=0, gender=0, voiceTariff=0, duration=0, stars=0, age=0, isBlack=0,
		// voiceLv=0, goodseiyuu=0, newUser=0, haoLv=0, voiceSeconds=0]. Each optional part carries
		// its own trailing comma and space, so the separators stay correct whichever fields are
		// null. A non-null voip is printed through VoipData, which has no toString override, so it
		// shows Object's class-name-and-hash form.
		return "VoicerListData [uid=" + uid + ", news=" + news + ", gender="
				+ gender + ", voiceTariff=" + voiceTariff + ", "
				+ (isOnline != null ? "isOnline=" + isOnline + ", " : "")
				+ (title != null ? "title=" + title + ", " : "")
				+ (address != null ? "address=" + address + ", " : "")
				+ "duration=" + duration + ", "
				+ (username != null ? "username=" + username + ", " : "")
				+ (voip != null ? "voip=" + voip + ", " : "") + "stars="
				+ stars + ", age=" + age + ", isBlack=" + isBlack + ", "
				+ (avatar != null ? "avatar=" + avatar + ", " : "")
				+ "voiceLv=" + voiceLv + ", goodseiyuu=" + goodseiyuu
				+ ", newUser=" + newUser + ", haoLv=" + haoLv + ", "
				+ (voiceFile != null ? "voiceFile=" + voiceFile + ", " : "")
				+ "voiceSeconds=" + voiceSeconds + "]";
	}
}
