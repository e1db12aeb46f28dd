/*
 * Wraps a status code, a content string and one LordInformation record, built through a
 * three-argument constructor since no no-argument constructor is declared. LordInformation holds
 * many profile, reward, social and voice fields plus two nested objects: a Label with five integer
 * flags and a Voipaccount pairing a uid with an account string. All nested types are non-static
 * inner classes, so each needs an enclosing instance of the type around it. Apart from the
 * constructor and the toString methods, the code is getters and setters that store and return
 * values unchanged.
 */
package com.eltalin.momo.model.entry;

public class LordCenterHeadInformationResult
{
	private int status;
	private String content;
	private LordInformation data;

	/**
	 * Takes the three values as given without null checks. If data is null, toString prints
	 * data=null.
	 */
	public LordCenterHeadInformationResult(int status, String content,
			LordInformation data)
	{
		super();
		this.status = status;
		this.content = content;
		this.data = data;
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

	public LordInformation getData()
	{
		return data;
	}

	public void setData(LordInformation data)
	{
		this.data = data;
	}

	@Override
	public String toString()
	{
		// Unlike the nested toString, this one prints content and data even when null, as the text
		// null. Status 0 with nothing else set renders LordCenterHeadInformationResult [status=0,
		// content=null, data=null].
		return "LordCenterHeadInformationResult [status=" + status
				+ ", content=" + content + ", data=" + data + "]";
	}

	/**
	 * Profile record whose fields are declared in two groups around the first block of accessors.
	 * Declaration order has no effect, and all fields start at null or zero until a setter runs.
	 */
	public class LordInformation
	{
		private String lzname;
		/**
		 * 性别 1男 2女，其他=未设置
		 */
		private int gender;

		private int isOnline;

		private int isBlack;

		/**
		 * Returned by getHello but not included in the toString output.
		 */
		private String hello;

		/**
		 * Label's haoLv and voiceLv are ints, while this class stores its own haoLv and voiceLv as
		 * Strings, so the two sets of values are not interchangeable.
		 */
		private Label icon;

		public String getHello()
		{
			return hello;
		}

		public void setHello(String hello)
		{
			this.hello = hello;
		}

		public Label getIcon()
		{
			return icon;
		}

		/**
		 * Stores the Label reference as given; passing null makes getIcon return null.
		 */
		public void setIcon(Label icon)
		{
			this.icon = icon;
		}

		public String getLzname()
		{
			return lzname;
		}

		public void setLzname(String lzname)
		{
			this.lzname = lzname;
		}

		public int getGender()
		{
			return gender;
		}

		public void setGender(int gender)
		{
			this.gender = gender;
		}

		public int getIsOnline()
		{
			return isOnline;
		}

		public void setIsOnline(int isOnline)
		{
			this.isOnline = isOnline;
		}

		public int getIsBlack()
		{
			return isBlack;
		}

		public void setIsBlack(int isBlack)
		{
			this.isBlack = isBlack;
		}

		/**
		 * 优秀精英 1=是，0=非
		 */
		private int goodseiyuu;
		/**
		 * 新手 1给奖励 其他不给奖励
		 */
		private int newUser;
		/**
		 * 打赏鲜花数量
		 */
		private int gctotal;
		/**
		 * mctotal and bctotal sit beside gctotal with plain int accessors and are printed together
		 * with it in toString.
		 */
		private int mctotal;
		private int bctotal;
		/**
		 * 好评率，例如：40%
		 */
		private String haoLv;
		/**
		 * 微博粉丝数，例如：4567
		 */
		private int weibofeng;
		/**
		 * 微博关注数，例如：1234
		 */
		private int weiboguan;
		/**
		 * 魅力值
		 */
		private int charm;
		/**
		 * 土豪级别，例如： 5
		 */
		private int tuhao;
		/**
		 * 星座，例如：处女座
		 */
		private String constellation;
		/**
		 * 推荐语，例如：（TA太懒，还没有推荐语）
		 */
		private String suggest;
		/**
		 * 搜索和编辑用户资料状态，例如:单身
		 */
		private String affectivestatus;
		/**
		 * 年龄，例如:11
		 */
		private int nowyear;
		/**
		 * 搜索和所在地,例如: 上海
		 */
		private String nowreside;
		/**
		 * 语音等级，例如: 0
		 */
		private String voiceLv;
		/**
		 * 语音时长
		 */
		private int totaltime;
		/**
		 * 语音价格 U币/秒
		 */
		private int voiceTariff;
		/**
		 * 语音文件名，点击播放音频
		 */
		private String voiceFile;
		/**
		 * 语音秒数
		 */
		private int voiceseconds;
		/**
		 * 头顶的喵星，例如: 3
		 */
		private int lzstars;
		/**
		 * 是否收藏 1是 0否
		 */
		private int isFav;
		/**
		 * 是否精英 1是 0否
		 */
		private int isSeiyuu;

		private String lzavatar;

		/**
		 * Stored alongside lzavatar with no link between them. Either one may be null on its own,
		 * and toString skips each one that is.
		 */
		private String lzavatarbig;

		private String honor;

		// IM账号
		private Voipaccount voipaccount;

		public String getLzavatar()
		{
			return lzavatar;
		}

		public void setLzavatar(String lzavatar)
		{
			this.lzavatar = lzavatar;
		}

		public String getLzavatarbig()
		{
			return lzavatarbig;
		}

		public void setLzavatarbig(String lzavatarbig)
		{
			this.lzavatarbig = lzavatarbig;
		}

		public int getGoodseiyuu()
		{
			return goodseiyuu;
		}

		public void setGoodseiyuu(int goodseiyuu)
		{
			this.goodseiyuu = goodseiyuu;
		}

		public int getNewUser()
		{
			return newUser;
		}

		public void setNewUser(int newUser)
		{
			this.newUser = newUser;
		}

		public int getGctotal()
		{
			return gctotal;
		}

		public void setGctotal(int gctotal)
		{
			this.gctotal = gctotal;
		}

		public int getMctotal()
		{
			return mctotal;
		}

		public void setMctotal(int mctotal)
		{
			this.mctotal = mctotal;
		}

		public int getBctotal()
		{
			return bctotal;
		}

		public void setBctotal(int bctotal)
		{
			this.bctotal = bctotal;
		}

		public String getHaoLv()
		{
			return haoLv;
		}

		public void setHaoLv(String haoLv)
		{
			this.haoLv = haoLv;
		}

		public int getWeibofeng()
		{
			return weibofeng;
		}

		public void setWeibofeng(int weibofeng)
		{
			this.weibofeng = weibofeng;
		}

		public int getWeiboguan()
		{
			return weiboguan;
		}

		public void setWeiboguan(int weiboguan)
		{
			this.weiboguan = weiboguan;
		}

		public int getCharm()
		{
			return charm;
		}

		public void setCharm(int charm)
		{
			this.charm = charm;
		}

		public int getTuhao()
		{
			return tuhao;
		}

		public void setTuhao(int tuhao)
		{
			this.tuhao = tuhao;
		}

		public String getConstellation()
		{
			return constellation;
		}

		public void setConstellation(String constellation)
		{
			this.constellation = constellation;
		}

		public String getSuggest()
		{
			return suggest;
		}

		public void setSuggest(String suggest)
		{
			this.suggest = suggest;
		}

		public String getAffectivestatus()
		{
			return affectivestatus;
		}

		public void setAffectivestatus(String affectivestatus)
		{
			this.affectivestatus = affectivestatus;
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

		public String getVoiceLv()
		{
			return voiceLv;
		}

		public void setVoiceLv(String voiceLv)
		{
			this.voiceLv = voiceLv;
		}

		public int getTotaltime()
		{
			return totaltime;
		}

		public void setTotaltime(int totaltime)
		{
			this.totaltime = totaltime;
		}

		public int getVoiceTariff()
		{
			return voiceTariff;
		}

		public void setVoiceTariff(int voiceTariff)
		{
			this.voiceTariff = voiceTariff;
		}

		public String getVoiceFile()
		{
			return voiceFile;
		}

		public void setVoiceFile(String voiceFile)
		{
			this.voiceFile = voiceFile;
		}

		public int getVoiceseconds()
		{
			return voiceseconds;
		}

		public void setVoiceseconds(int voiceseconds)
		{
			this.voiceseconds = voiceseconds;
		}

		public int getLzstars()
		{
			return lzstars;
		}

		public void setLzstars(int lzstars)
		{
			this.lzstars = lzstars;
		}

		public int getIsFav()
		{
			return isFav;
		}

		public void setIsFav(int isFav)
		{
			this.isFav = isFav;
		}

		public int getIsSeiyuu()
		{
			return isSeiyuu;
		}

		public void setIsSeiyuu(int isSeiyuu)
		{
			this.isSeiyuu = isSeiyuu;
		}

		public String getHonor()
		{
			return honor;
		}

		public void setHonor(String honor)
		{
			this.honor = honor;
		}

		/**
		 * Returns the stored reference itself, so changes made through the returned object show up
		 * in this record.
		 */
		public Voipaccount getVoipaccount()
		{
			return voipaccount;
		}

		public void setVoipaccount(Voipaccount voipaccount)
		{
			this.voipaccount = voipaccount;
		}

		/**
		 * Builds the text from every field except hello, icon and suggest. String fields are
		 * skipped when null while int fields always show, so an empty record still lists values
		 * such as gender=0 and lzstars=0. A null voipaccount leaves the output ending in
		 * isSeiyuu=0, ].
		 */
		@Override
		public String toString()
		{
			return "LordInformation [" + (lzname != null ? "lzname=" + lzname + ", " : "")
					+ "gender=" + gender + ", isOnline=" + isOnline + ", isBlack=" + isBlack + ", "
					+ (honor != null ? "honor=" + honor + ", " : "")
					+ (lzavatar != null ? "lzavatar=" + lzavatar + ", " : "")
					+ (lzavatarbig != null ? "lzavatarbig=" + lzavatarbig + ", " : "")
					+ "goodseiyuu=" + goodseiyuu + ", newUser=" + newUser + ", gctotal=" + gctotal + ", mctotal="
					+ mctotal + ", bctotal=" + bctotal + ", " + (haoLv != null ? "haoLv=" + haoLv + ", " : "")
					+ "weibofeng=" + weibofeng + ", weiboguan=" + weiboguan + ", charm=" + charm + ", tuhao=" + tuhao
					+ ", " + (constellation != null ? "constellation=" + constellation + ", " : "")
					+ (affectivestatus != null ? "affectivestatus=" + affectivestatus + ", " : "") + "nowyear="
					+ nowyear + ", " + (nowreside != null ? "nowreside=" + nowreside + ", " : "")
					+ (voiceLv != null ? "voiceLv=" + voiceLv + ", " : "") + "totaltime=" + totaltime
					+ ", voiceTariff=" + voiceTariff + ", " + (voiceFile != null ? "voiceFile=" + voiceFile + ", " : "")
					+ "voiceseconds=" + voiceseconds + ", lzstars=" + lzstars + ", isFav=" + isFav + ", isSeiyuu="
					+ isSeiyuu + ", " + (voipaccount != null ? "voipaccount=" + voipaccount : "") + "]";
		}

		/**
		 * Five int flags with the same names and types as IconStatu's fields, but not Serializable
		 * and bound to an enclosing LordInformation.
		 */
		public class Label
		{
			private int goodseiyuu;

			private int haoLv;

			private int newUser;

			private int userLv;

			private int voiceLv;

			public int getGoodseiyuu()
			{
				return goodseiyuu;
			}

			public void setGoodseiyuu(int goodseiyuu)
			{
				this.goodseiyuu = goodseiyuu;
			}

			public int getHaoLv()
			{
				return haoLv;
			}

			public void setHaoLv(int haoLv)
			{
				this.haoLv = haoLv;
			}

			public int getNewUser()
			{
				return newUser;
			}

			public void setNewUser(int newUser)
			{
				this.newUser = newUser;
			}

			public int getUserLv()
			{
				return userLv;
			}

			public void setUserLv(int userLv)
			{
				this.userLv = userLv;
			}

			public int getVoiceLv()
			{
				return voiceLv;
			}

			public void setVoiceLv(int voiceLv)
			{
				this.voiceLv = voiceLv;
			}
		}

		/**
		 * Declares no toString of its own, so LordInformation.toString prints it in Object's
		 * default class-name and hash-code form.
		 */
		public class Voipaccount
		{

			private int uid;
			/**
			 * Shares its name with the enclosing field of type Voipaccount; inside this class the
			 * name refers to this String.
			 */
			private String voipaccount;

			public int getUid()
			{
				return uid;
			}

			public void setUid(int uid)
			{
				this.uid = uid;
			}

			public String getVoipaccount()
			{
				return voipaccount;
			}

			public void setVoipaccount(String voipaccount)
			{
				this.voipaccount = voipaccount;
			}

		}
	}
}
