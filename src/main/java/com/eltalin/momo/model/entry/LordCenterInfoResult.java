/*
 * Wraps a status code, a content string and one LordUserInfo, which holds gender, constellation,
 * affectivestatus, tariff, nowyear, nowreside and a list of Photos entries. Each class declares
 * only an all-arguments constructor, so none has a no-argument constructor. LordUserInfo and
 * Photos are non-static inner classes that need an enclosing instance, and the accessors store and
 * return references unchanged.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

public class LordCenterInfoResult
{
	private int status;
	private String content;
	private LordUserInfo userInfos;

	public LordCenterInfoResult(int status, String content,
			LordUserInfo userInfos)
	{
		super();
		this.status = status;
		this.content = content;
		this.userInfos = userInfos;
	}

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public LordUserInfo getUserInfos()
	{
		return userInfos;
	}

	public void setUserInfos(LordUserInfo userInfos)
	{
		this.userInfos = userInfos;
	}

	@Override
	public String toString()
	{
		// Prints content and userInfos even when null, as the text null; userInfos is rendered
		// through LordUserInfo.toString.
		return "LordCenterInfoResult [status=" + status + ", content="
				+ content + ", userInfos=" + userInfos + "]";
	}

	public class LordUserInfo
	{
		private int gender;
		private String constellation;
		private String affectivestatus;
		private int tariff;
		private int nowyear;
		private String nowreside;
		private List<Photos> photos;

		/**
		 * Keeps the photos list reference passed in, so later changes to that list appear here.
		 */
		public LordUserInfo(int gender, String constellation,
				String affectivestatus, int tariff, int nowyear,
				String nowreside, List<Photos> photos)
		{
			super();
			this.gender = gender;
			this.constellation = constellation;
			this.affectivestatus = affectivestatus;
			this.tariff = tariff;
			this.nowyear = nowyear;
			this.nowreside = nowreside;
			this.photos = photos;
		}

		public int getGender()
		{
			return gender;
		}

		public void setGender(int gender)
		{
			this.gender = gender;
		}

		public String getConstellation()
		{
			return constellation;
		}

		public void setConstellation(String constellation)
		{
			this.constellation = constellation;
		}

		public String getAffectivestatus()
		{
			return affectivestatus;
		}

		public void setAffectivestatus(String affectivestatus)
		{
			this.affectivestatus = affectivestatus;
		}

		public int getTariff()
		{
			return tariff;
		}

		public void setTariff(int tariff)
		{
			this.tariff = tariff;
		}

		public int getNowyear()
		{
			return nowyear;
		}

		public void setNowyear(int nowyear)
		{
			this.nowyear = nowyear;
		}

		public String getNowreside()
		{
			return nowreside;
		}

		public void setNowreside(String nowreside)
		{
			this.nowreside = nowreside;
		}

		public List<Photos> getPhotos()
		{
			return photos;
		}

		public void setPhotos(List<Photos> photos)
		{
			this.photos = photos;
		}

		@Override
		public String toString()
		{
			// Prints every field, nulls included. photos uses List.toString, which calls
			// Photos.toString for each element, giving for example photos=[Photos [mag=a], Photos
			// []] when the second mag is null.
			return "LordUserInfo [gender=" + gender + ", constellation="
					+ constellation + ", affectivestatus=" + affectivestatus
					+ ", tariff=" + tariff + ", nowyear=" + nowyear
					+ ", nowreside=" + nowreside + ", photos=" + photos + "]";
		}

		public class Photos
		{
			private String mag;

			public Photos(String mag)
			{
				super();
				this.mag = mag;
			}

			public String getMag()
			{
				return mag;
			}

			public void setMag(String mag)
			{
				this.mag = mag;
			}

			@Override
			public String toString()
			{
				// A null mag yields Photos [] with no label.
				return "Photos [" + (mag != null ? "mag=" + mag : "") + "]";
			}
		}
	}
}
