/*
 * Getter-only earning page response: status, content text and one MakeMoneyData. Most counts and
 * rates in MakeMoneyData are strings, while isGoodSeiyuu, isSeiyuu and voiceTariff are ints.
 * cTotal alone has a setter, so it is the only field callers can overwrite.
 */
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
	public MakeMoneyPageResult.MakeMoneyData getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
	public static class MakeMoneyData {
		private String chatNoCount;
		private String chatTotalCount;
		private String gctotal;
		private String grade;
		private String haoLv;
		/**
		 * Int flags that default to 0; this class fixes no set of allowed values.
		 */
		private int isGoodSeiyuu;
		private int isSeiyuu;
		private String tariff;
		private String todayChatTotalCount;
		private String voiceLv;
		/**
		 * voiceTariff is an int while tariff is a string, so the two cannot be compared without
		 * parsing.
		 */
		private int voiceTariff;
		private String yesterdayChatTotalCount;
		private String cTotal;
		public String getChatNoCount() {
			return chatNoCount;
		}
		public String getChatTotalCount() {
			return chatTotalCount;
		}
		public String getGctotal() {
			return gctotal;
		}
		public String getGrade() {
			return grade;
		}
		public String getHaoLv() {
			return haoLv;
		}
		public int getIsGoodSeiyuu() {
			return isGoodSeiyuu;
		}
		public int getIsSeiyuu() {
			return isSeiyuu;
		}
		public String getTariff() {
			return tariff;
		}
		public String getTodayChatTotalCount() {
			return todayChatTotalCount;
		}
		public String getVoiceLv() {
			return voiceLv;
		}
		public int getVoiceTariff() {
			return voiceTariff;
		}
		public String getYesterdayChatTotalCount() {
			return yesterdayChatTotalCount;
		}
		public String getcTotal() {
			return cTotal;
		}
		public void setcTotal(String cTotal) {
			this.cTotal = cTotal;
		}
	}
}
