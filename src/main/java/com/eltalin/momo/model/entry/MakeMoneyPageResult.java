package com.eltalin.momo.model.entry;

/**
 * 我要赚钱页面数据
 * @类名 MakeMoneyPageResult
 */
public class MakeMoneyPageResult {
	private String content;
	private MakeMoneyPageResult.MakeMoneyData data;
	private int status;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public MakeMoneyPageResult.MakeMoneyData getData() {
		return data;
	}
	public void setData(MakeMoneyPageResult.MakeMoneyData data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class MakeMoneyData {
		private String chatNoCount;
		private String chatTotalCount;
		private String gctotal;
		private String grade;
		private String haoLv;
		private int isGoodSeiyuu;
		private int isSeiyuu;
		private String tariff;
		private String todayChatTotalCount;
		private String voiceLv;
		private int voiceTariff;
		private String yesterdayChatTotalCount;
		private String cTotal;
		public String getChatNoCount() {
			return chatNoCount;
		}
		public void setChatNoCount(String chatNoCount) {
			this.chatNoCount = chatNoCount;
		}
		public String getChatTotalCount() {
			return chatTotalCount;
		}
		public void setChatTotalCount(String chatTotalCount) {
			this.chatTotalCount = chatTotalCount;
		}
		public String getGctotal() {
			return gctotal;
		}
		public void setGctotal(String gctotal) {
			this.gctotal = gctotal;
		}
		public String getGrade() {
			return grade;
		}
		public void setGrade(String grade) {
			this.grade = grade;
		}
		public String getHaoLv() {
			return haoLv;
		}
		public void setHaoLv(String haoLv) {
			this.haoLv = haoLv;
		}
		public int getIsGoodSeiyuu() {
			return isGoodSeiyuu;
		}
		public void setIsGoodSeiyuu(int isGoodSeiyuu) {
			this.isGoodSeiyuu = isGoodSeiyuu;
		}
		public int getIsSeiyuu() {
			return isSeiyuu;
		}
		public void setIsSeiyuu(int isSeiyuu) {
			this.isSeiyuu = isSeiyuu;
		}
		public String getTariff() {
			return tariff;
		}
		public void setTariff(String tariff) {
			this.tariff = tariff;
		}
		public String getTodayChatTotalCount() {
			return todayChatTotalCount;
		}
		public void setTodayChatTotalCount(String todayChatTotalCount) {
			this.todayChatTotalCount = todayChatTotalCount;
		}
		public String getVoiceLv() {
			return voiceLv;
		}
		public void setVoiceLv(String voiceLv) {
			this.voiceLv = voiceLv;
		}
		public int getVoiceTariff() {
			return voiceTariff;
		}
		public void setVoiceTariff(int voiceTariff) {
			this.voiceTariff = voiceTariff;
		}
		public String getYesterdayChatTotalCount() {
			return yesterdayChatTotalCount;
		}
		public void setYesterdayChatTotalCount(String yesterdayChatTotalCount) {
			this.yesterdayChatTotalCount = yesterdayChatTotalCount;
		}
		public String getcTotal() {
			return cTotal;
		}
		public void setcTotal(String cTotal) {
			this.cTotal = cTotal;
		}
	}
}
