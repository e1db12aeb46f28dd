/*
 * Models a response holding an int status, a content string and one LordInformation profile, which
 * in turn references a Label and a Voipaccount. Only the outer class declares a constructor;
 * LordInformation, Label and Voipaccount start with default zeroes and nulls and are filled
 * through setters. All three nested types are non-static inner classes, so a Label needs a
 * LordInformation, which needs a LordCenterHeadInformationResult, as in result.new
 * LordInformation() then info.new Label(). The toString methods differ in how they treat nulls and
 * in which fields they include.
 */
package com.eltalin.xys.model.entry;

public class LordCenterHeadInformationResult {
	private int status;
	private String content;
	private LordInformation data;
	/**
	 * All three arguments are stored as given, with null accepted for content and data.
	 */
	public LordCenterHeadInformationResult(int status, String content,
			LordInformation data) {
		super();
		this.status = status;
		this.content = content;
		this.data = data;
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
	public LordInformation getData() {
		return data;
	}
	public void setData(LordInformation data) {
		this.data = data;
	}
	@Override
	public String toString() {
		// Null content or data is printed as the literal text null, unlike
		// LordInformation.toString, which drops null strings.
		return "LordCenterHeadInformationResult [status=" + status
				+ ", content=" + content + ", data=" + data + "]";
	}

	/**
	 * A flat profile record: apart from icon and voipaccount, every field is an int or String
	 * taken as given, with no checks or derived values, so flags like isOnline or isFav hold
	 * whatever int was set.
	 */
	public class LordInformation{
		private String lzname;
		private int gender;
		private int isOnline;
		private int isBlack;
		private String honor;
		private String lzavatar;
		private String lzavatarbig;
		private String hello ;
		/**
		 * Label declares haoLv and voiceLv as ints, while this class declares fields of the same
		 * names as Strings. The two sets are separate, and nothing here copies one into the other.
		 */
		private Label icon;
		private int goodseiyuu;
		private int newUser;
		/**
		 * gctotal(个人情况总评价) 
		 * mctotal(技巧满分评价)
		 * bctotal(服务满分评价)
		 */
		private int gctotal;
		/**
		 * The three totals are plain ints with no link to haoLv; nothing here derives the rate
		 * string from them.
		 */
		private int mctotal;
		private int bctotal;
		private String haoLv;
		private int weibofeng;
		private int weiboguan;
		private int charm;
		private int tuhao;
		private String constellation;
		private String affectivestatus;
		private int nowyear;
		private String nowreside;
		private String voiceLv;
		/**
		 * totaltime here is independent of Label.totaltime; setting one leaves the other
		 * unchanged.
		 */
		private int totaltime;
		private int voiceTariff;
		private String voiceFile;
		private int voiceseconds;
		private int lzstars;
		private int isFav;
		private int isSeiyuu;
		/**
		 * Voipaccount declares no toString, so when this field is set it prints in the default
		 * Object form of class name and hash code.
		 */
		private Voipaccount    voipaccount;
		public String getHello() {
			return hello;
		}
		public void setHello(String hello) {
			this.hello = hello;
		}
		/**
		 * Returns null until setIcon is called, and the Label passed in must be built from a
		 * LordInformation instance.
		 */
		public Label getIcon() {
			return icon;
		}
		public void setIcon(Label icon) {
			this.icon = icon;
		}
		public String getLzname() {
			return lzname;
		}
		public void setLzname(String lzname) {
			this.lzname = lzname;
		}
		public int getGender() {
			return gender;
		}
		public void setGender(int gender) {
			this.gender = gender;
		}
		public int getIsOnline() {
			return isOnline;
		}
		public void setIsOnline(int isOnline) {
			this.isOnline = isOnline;
		}
		public int getIsBlack() {
			return isBlack;
		}
		public void setIsBlack(int isBlack) {
			this.isBlack = isBlack;
		}
		public String getHonor() {
			return honor;
		}
		public void setHonor(String honor) {
			this.honor = honor;
		}
		public String getLzavatar() {
			return lzavatar;
		}
		public void setLzavatar(String lzavatar) {
			this.lzavatar = lzavatar;
		}
		public String getLzavatarbig() {
			return lzavatarbig;
		}
		public void setLzavatarbig(String lzavatarbig) {
			this.lzavatarbig = lzavatarbig;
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
		public void setNewUser(int newUser) {
			this.newUser = newUser;
		}
		public int getGctotal() {
			return gctotal;
		}
		public void setGctotal(int gctotal) {
			this.gctotal = gctotal;
		}
		public int getMctotal() {
			return mctotal;
		}
		public void setMctotal(int mctotal) {
			this.mctotal = mctotal;
		}
		public int getBctotal() {
			return bctotal;
		}
		public void setBctotal(int bctotal) {
			this.bctotal = bctotal;
		}
		public String getHaoLv() {
			return haoLv;
		}
		public void setHaoLv(String haoLv) {
			this.haoLv = haoLv;
		}
		public int getWeibofeng() {
			return weibofeng;
		}
		public void setWeibofeng(int weibofeng) {
			this.weibofeng = weibofeng;
		}
		public int getWeiboguan() {
			return weiboguan;
		}
		public void setWeiboguan(int weiboguan) {
			this.weiboguan = weiboguan;
		}
		public int getCharm() {
			return charm;
		}
		public void setCharm(int charm) {
			this.charm = charm;
		}
		public int getTuhao() {
			return tuhao;
		}
		public void setTuhao(int tuhao) {
			this.tuhao = tuhao;
		}
		public String getConstellation() {
			return constellation;
		}
		public void setConstellation(String constellation) {
			this.constellation = constellation;
		}
		/**
		 * suggest is declared here among the accessors but behaves like the fields above;
		 * LordInformation.toString leaves it out.
		 */
		private String suggest;
		public String getSuggest() {
			return suggest;
		}
		public void setSuggest(String suggest) {
			this.suggest = suggest;
		}
		public String getAffectivestatus() {
			return affectivestatus;
		}
		public void setAffectivestatus(String affectivestatus) {
			this.affectivestatus = affectivestatus;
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
		public String getVoiceLv() {
			return voiceLv;
		}
		public void setVoiceLv(String voiceLv) {
			this.voiceLv = voiceLv;
		}
		public int getTotaltime() {
			return totaltime;
		}
		public void setTotaltime(int totaltime) {
			this.totaltime = totaltime;
		}
		public int getVoiceTariff() {
			return voiceTariff;
		}
		public void setVoiceTariff(int voiceTariff) {
			this.voiceTariff = voiceTariff;
		}
		
	
		public String getVoiceFile() {
			return voiceFile;
		}
		public void setVoiceFile(String voiceFile) {
			this.voiceFile = voiceFile;
		}
		public int getVoiceseconds() {
			return voiceseconds;
		}
		public void setVoiceseconds(int voiceseconds) {
			this.voiceseconds = voiceseconds;
		}
		public int getLzstars() {
			return lzstars;
		}
		public void setLzstars(int lzstars) {
			this.lzstars = lzstars;
		}
		public int getIsFav() {
			return isFav;
		}
		public void setIsFav(int isFav) {
			this.isFav = isFav;
		}
		public int getIsSeiyuu() {
			return isSeiyuu;
		}
		public void setIsSeiyuu(int isSeiyuu) {
			this.isSeiyuu = isSeiyuu;
		}
		/**
		 * Returns null until setVoipaccount is called, since LordInformation has no constructor
		 * assigning it.
		 */
		public Voipaccount getVoipaccount() {
			return voipaccount;
		}
		public void setVoipaccount(Voipaccount voipaccount) {
			this.voipaccount = voipaccount;
		}
		@Override
		public String toString() {
			// Null strings are dropped and ints are always printed. hello, icon and suggest are
			// never included. When voipaccount is null, the string ends with a trailing separator,
			// as in "..., isSeiyuu=0, ]".
			return "LordInformation ["
					+ (lzname != null ? "lzname=" + lzname + ", " : "")
					+ "gender=" + gender + ", isOnline=" + isOnline
					+ ", isBlack=" + isBlack + ", "
					+ (honor != null ? "honor=" + honor + ", " : "")
					+ (lzavatar != null ? "lzavatar=" + lzavatar + ", " : "")
					+ (lzavatarbig != null ? "lzavatarbig=" + lzavatarbig + ", "
							: "") + "goodseiyuu=" + goodseiyuu + ", newUser="
					+ newUser + ", gctotal=" + gctotal + ", mctotal="
					+ mctotal + ", bctotal=" + bctotal + ", "
					+ (haoLv != null ? "haoLv=" + haoLv + ", " : "")
					+ "weibofeng=" + weibofeng + ", weiboguan=" + weiboguan
					+ ", charm=" + charm + ", tuhao=" + tuhao + ", "
					+ (constellation != null ? "constellation=" + constellation
							+ ", " : "")
					+ (affectivestatus != null ? "affectivestatus="
							+ affectivestatus + ", " : "") + "nowyear="
					+ nowyear + ", "
					+ (nowreside != null ? "nowreside=" + nowreside + ", "
							: "")
					+ (voiceLv != null ? "voiceLv=" + voiceLv + ", " : "")
					+ "totaltime=" + totaltime + ", voiceTariff=" + voiceTariff
					+ ", " + (voiceFile != null ? "voiceFile=" + voiceFile + ", " : "")
					+ "voiceseconds=" + voiceseconds + ", lzstars=" + lzstars
					+ ", isFav=" + isFav + ", isSeiyuu=" + isSeiyuu + ", "
					+ (voipaccount != null ? "voipaccount=" + voipaccount : "")
					+ "]";
		}
		/**
		 * 用户标签信息
		 */
		public class Label{
			/**
			 * 1 普通用户，2 VIP用户，3CV
			 */
			private int           haoLv;
			/**
			 * 1 红色，2黄色，3银色，4金色，5白金，6钻石
			 */
			private int          voiceLv;  
			/**
			 * 1 金色，2紫色，3粉色
			 */
			private int             userLv;  
			/**
			 * 0 不是，1是
			 */
			private int           goodseiyuu; 
			//1是 0不是
			private int           newUser;  
			/**
			 * totaltime, money and the three callsayutotal fields have accessors but are left out
			 * of Label.toString, which prints only the five coded fields above.
			 */
			private int           totaltime;  
			private int           money;  
			private int           callsayutotal3;  
			private int           callsayutotal2;  
			private int           callsayutotal1;  
			public int getGoodseiyuu() {
				return goodseiyuu;
			}
			public void setGoodseiyuu(int goodseiyuu) {
				this.goodseiyuu = goodseiyuu;
			}
			public int getHaoLv() {
				return haoLv;
			}
			/**
			 * There is no range check: haoLv values outside 1 to 3, such as 0 or 7, are stored as
			 * is.
			 */
			public void setHaoLv(int haoLv) {
				this.haoLv = haoLv;
			}
			public int getNewUser() {
				return newUser;
			}
			public void setNewUser(int newUser) {
				this.newUser = newUser;
			}
			public int getUserLv() {
				return userLv;
			}
			public void setUserLv(int userLv) {
				this.userLv = userLv;
			}
			public int getVoiceLv() {
				return voiceLv;
			}
			/**
			 * voiceLv is likewise stored without checking the 1 to 6 range.
			 */
			public void setVoiceLv(int voiceLv) {
				this.voiceLv = voiceLv;
			}
			
			
			public int getCallsayutotal1() {
				return callsayutotal1;
			}
			public void setCallsayutotal1(int callsayutotal1) {
				this.callsayutotal1 = callsayutotal1;
			}
			public int getCallsayutotal2() {
				return callsayutotal2;
			}
			public void setCallsayutotal2(int callsayutotal2) {
				this.callsayutotal2 = callsayutotal2;
			}
			public int getCallsayutotal3() {
				return callsayutotal3;
			}
			public void setCallsayutotal3(int callsayutotal3) {
				this.callsayutotal3 = callsayutotal3;
			}
			public int getMoney() {
				return money;
			}
			public void setMoney(int money) {
				this.money = money;
			}
			public int getTotaltime() {
				return totaltime;
			}
			public void setTotaltime(int totaltime) {
				this.totaltime = totaltime;
			}
			@Override
			public String toString() {
				// Prints the five coded fields as raw numbers, so a Label with haoLv 2 and voiceLv
				// 4 shows haoLv=2 and voiceLv=4 without mapping them to their meanings.
				return "Label [goodseiyuu=" + goodseiyuu + ", haoLv=" + haoLv
						+ ", newUser=" + newUser + ", userLv=" + userLv
						+ ", voiceLv=" + voiceLv + "]";
			}
			
			
		}
		/**
		 * Holds a uid and an account string. Its field shares the name voipaccount with the
		 * LordInformation field that refers to it, so getVoipaccount returns a Voipaccount on
		 * LordInformation but a String here.
		 */
		public class Voipaccount{
			
			private int uid;
			private String voipaccount;
			public int getUid() {
				return uid;
			}
			public void setUid(int uid) {
				this.uid = uid;
			}
			public String getVoipaccount() {
				return voipaccount;
			}
			public void setVoipaccount(String voipaccount) {
				this.voipaccount = voipaccount;
			}
			
		}
	}
}
