/*
 * Models a response made of a status code, a content string and a list of invitation entries, each
 * of which can carry its own list of second-level entries. The three levels are non-static inner
 * classes nested inside one another, so an XproxyInfo instance belongs to an InvitationPerson,
 * which in turn belongs to an outer result. Every level offers only getters and setters, plus a
 * toString that shortens lists for readable logging.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

public class InvitationPeropleResult
{
	private int status;
	private String content;
	private List<InvitationPerson> message;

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

	public List<InvitationPerson> getMessage()
	{
		return message;
	}

	public void setMessage(List<InvitationPerson> message)
	{
		this.message = message;
	}

	@Override
	public String toString()
	{
		// At most the first 10 entries are printed. With 25 people, subList(0, min(25, 10)) gives
		// indexes 0 to 9, and an empty list gives []. subList returns a view, so the stored list
		// itself is not changed.
		return "InvitationPeropleResult [status=" + status + ", "
				+ (content != null ? "content=" + content + ", " : "")
				+ (message != null ? "message=" + message.subList(0, Math.min(message.size(), 10)) : "") + "]";
	}

	/**
	 * Description:邀请人对象
	 */
	public class InvitationPerson
	{
		private int uid;
		private String avatar;
		private String username;
		private int stars;
		private String honor;
		private int gender;
		private int profitU;
		private int xProxy;
		private List<XproxyInfo> xproxyInfo;

		public int getUid()
		{
			return uid;
		}

		public void setUid(int uid)
		{
			this.uid = uid;
		}

		public String getAvatar()
		{
			return avatar;
		}

		public void setAvatar(String avatar)
		{
			this.avatar = avatar;
		}

		public String getUsername()
		{
			return username;
		}

		public void setUsername(String username)
		{
			this.username = username;
		}

		public int getStars()
		{
			return stars;
		}

		public void setStars(int stars)
		{
			this.stars = stars;
		}

		public String getHonor()
		{
			return honor;
		}

		public void setHonor(String honor)
		{
			this.honor = honor;
		}

		public int getGender()
		{
			return gender;
		}

		public void setGender(int gender)
		{
			this.gender = gender;
		}

		public int getProfitU()
		{
			return profitU;
		}

		public void setProfitU(int profitU)
		{
			this.profitU = profitU;
		}

		/**
		 * The accessor names use a lower-case x after get and set, following the field name xProxy
		 * rather than the capitalised XproxyInfo form.
		 */
		public int getxProxy()
		{
			return xProxy;
		}

		public void setxProxy(int xProxy)
		{
			this.xProxy = xProxy;
		}

		public List<XproxyInfo> getXproxyInfo()
		{
			return xproxyInfo;
		}

		public void setXproxyInfo(List<XproxyInfo> xproxyInfo)
		{
			this.xproxyInfo = xproxyInfo;
		}

		@Override
		public String toString()
		{
			// Null strings are dropped along with their label, while the int fields always print.
			// The nested list is capped at 10 entries in the same way as the outer list, and a
			// null xproxyInfo leaves a trailing separator, as in xProxy=0, ].
			return "InvitationPerson [uid=" + uid + ", "
					+ (avatar != null ? "avatar=" + avatar + ", " : "")
					+ (username != null ? "username=" + username + ", " : "") + "stars=" + stars + ", "
					+ (honor != null ? "honor=" + honor + ", " : "") + "gender=" + gender + ", profitU=" + profitU
					+ ", xProxy=" + xProxy + ", "
					+ (xproxyInfo != null ? "xproxyInfo=" + xproxyInfo.subList(0, Math.min(xproxyInfo.size(), 10)) : "")
					+ "]";
		}

		/**
		 * Repeats the person fields except xProxy and the nested list, so the hierarchy stops at
		 * two levels.
		 */
		public class XproxyInfo
		{
			private int uid;
			private String avatar;
			private String username;
			private int stars;
			private String honor;
			private int gender;
			private int profitU;

			public int getUid()
			{
				return uid;
			}

			public void setUid(int uid)
			{
				this.uid = uid;
			}

			public String getAvatar()
			{
				return avatar;
			}

			public void setAvatar(String avatar)
			{
				this.avatar = avatar;
			}

			public String getUsername()
			{
				return username;
			}

			public void setUsername(String username)
			{
				this.username = username;
			}

			public int getStars()
			{
				return stars;
			}

			public void setStars(int stars)
			{
				this.stars = stars;
			}

			public String getHonor()
			{
				return honor;
			}

			public void setHonor(String honor)
			{
				this.honor = honor;
			}

			public int getGender()
			{
				return gender;
			}

			public void setGender(int gender)
			{
				this.gender = gender;
			}

			public int getProfitU()
			{
				return profitU;
			}

			public void setProfitU(int profitU)
			{
				this.profitU = profitU;
			}

			@Override
			public String toString()
			{
				return "XproxyInfo [uid=" + uid + ", "
						+ (avatar != null ? "avatar=" + avatar + ", " : "")
						+ (username != null ? "username=" + username + ", " : "") + "stars=" + stars + ", "
						+ (honor != null ? "honor=" + honor + ", " : "") + "gender=" + gender + ", profitU=" + profitU
						+ "]";
			}
		}
	}
}
