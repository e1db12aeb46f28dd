/*
 * Models a response with an int status, a content string and one LordUserInfo record of profile
 * values plus a list of Photos, each wrapping one string. The outer class, LordUserInfo and Photos
 * each declare only an all-arguments constructor. The two nested types are non-static inner
 * classes, so a Photos is created as userInfo.new Photos(mag) from an existing LordUserInfo.
 */
package com.eltalin.xys.model.entry;

import java.util.List;

public class LordCenterInfoResult {
	private int status;
	private String content;
	private LordUserInfo userInfos;

	public LordCenterInfoResult(int status, String content,
			LordUserInfo userInfos) {
		super();
		this.status = status;
		this.content = content;
		this.userInfos = userInfos;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public LordUserInfo getUserInfos() {
		return userInfos;
	}

	public void setUserInfos(LordUserInfo userInfos) {
		this.userInfos = userInfos;
	}

	@Override
	public String toString() {
		// Null content or userInfos print as the literal text null; userInfos is rendered through
		// LordUserInfo.toString.
		return "LordCenterInfoResult [status=" + status + ", content="
				+ content + ", userInfos=" + userInfos + "]";
	}

	public  class LordUserInfo {
		//性别
		private int gender;
		//星座
		private String constellation;
		//情感状态
		private String affectivestatus;
		//资费
		private int tariff;
		//年龄
		private int nowyear;
		//  现居住地
		private String nowreside;
		//相册对象
		private List<Photos> photos;
		/**
		 * photos is stored by reference, so later changes to the caller's list show up in this
		 * object and in toString.
		 */
		public LordUserInfo(int gender, String constellation,
				String affectivestatus, int tariff, int nowyear,
				String nowreside, List<Photos> photos) {
			super();
			this.gender = gender;
			this.constellation = constellation;
			this.affectivestatus = affectivestatus;
			this.tariff = tariff;
			this.nowyear = nowyear;
			this.nowreside = nowreside;
			this.photos = photos;
		}


		public int getGender() {
			return gender;
		}
		public void setGender(int gender) {
			this.gender = gender;
		}
		public String getConstellation() {
			return constellation;
		}
		public void setConstellation(String constellation) {
			this.constellation = constellation;
		}
		public String getAffectivestatus() {
			return affectivestatus;
		}
		public void setAffectivestatus(String affectivestatus) {
			this.affectivestatus = affectivestatus;
		}
		public int getTariff() {
			return tariff;
		}
		public void setTariff(int tariff) {
			this.tariff = tariff;
		}
		public int getNowyear() {
			return nowyear;
		}
		public void setNowyear(int nowyear) {
			this.nowyear = nowyear;
		}
		public String getNowreside() {
			return nowreside;
		}
		public void setNowreside(String nowreside) {
			this.nowreside = nowreside;
		}
		public List<Photos> getPhotos() {
			return photos;
		}
		public void setPhotos(List<Photos> photos) {
			this.photos = photos;
		}
		@Override
		public String toString() {
			// The whole photos list prints through each Photos.toString with no cap on its length,
			// unlike the ten-element limit in InvitationPeropleResult.
			return "LordUserInfo [gender=" + gender + ", constellation="
					+ constellation + ", affectivestatus=" + affectivestatus
					+ ", tariff=" + tariff + ", nowyear=" + nowyear
					+ ", nowreside=" + nowreside + ", photos=" + photos + "]";
		}

		public class Photos{
			private String mag;

			public Photos(String mag) {
				super();
				this.mag = mag;
			}

			public String getMag() {
				return mag;
			}

			public void setMag(String mag) {
				this.mag = mag;
			}

			@Override
			public String toString() {
				// A null mag prints as "Photos []" instead of showing null.
				return "Photos [" + (mag != null ? "mag=" + mag : "") + "]";
			}

		}


	}
}
