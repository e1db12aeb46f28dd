/*
 * Models a response made of an int status, a content string and one LordCvInfo payload. LordCvInfo
 * carries voice values plus an Evaluation with three review counts and a rate string. Every class
 * here has only an all-arguments constructor, so none can be built without supplying every field.
 * LordCvInfo and Evaluation are non-static inner classes, so building them takes an enclosing
 * instance, as in result.new LordCvInfo(...) and info.new Evaluation(...). The toString methods
 * nest: the outer one prints data, which prints its evaluation.
 */
package com.eltalin.momo.model.entry;

public class LordCvInfoResult {
	private int status;
	private String content;
	private LordCvInfo data;

	public LordCvInfoResult(int status, String content, LordCvInfo data) {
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

	public LordCvInfo getData() {
		return data;
	}

	public void setData(LordCvInfo data) {
		this.data = data;
	}

	@Override
	public String toString() {
		// Content and data are left out when null instead of being printed as null, so status 0
		// with both null gives "LordCvInfoResult [status=0, ]".
		return "LordCvInfoResult [status=" + status + ", "
				+ (content != null ? "content=" + content + ", " : "")
				+ (data != null ? "data=" + data : "") + "]";
	}

	/**
	 * Each instance keeps a hidden reference to the LordCvInfoResult it was created from.
	 */
	public class LordCvInfo {
		private int voiceTariff;
		private String voiceFile;
		private int voiceLong;
		private String voiceLv;
		private Evaluation evaluation;

		public LordCvInfo(int voiceTariff, String voiceFile, int voiceLong,
				String voiceLv, Evaluation evaluation) {
			super();
			this.voiceTariff = voiceTariff;
			this.voiceFile = voiceFile;
			this.voiceLong = voiceLong;
			this.voiceLv = voiceLv;
			this.evaluation = evaluation;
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

		public int getVoiceLong() {
			return voiceLong;
		}

		public void setVoiceLong(int voiceLong) {
			this.voiceLong = voiceLong;
		}

		public String getVoiceLv() {
			return voiceLv;
		}

		public void setVoiceLv(String voiceLv) {
			this.voiceLv = voiceLv;
		}

		public Evaluation getEvaluation() {
			return evaluation;
		}

		public void setEvaluation(Evaluation evaluation) {
			this.evaluation = evaluation;
		}

		@Override
		public String toString() {
			// Unlike the outer toString, null fields here appear as the literal text null, and
			// evaluation is shown through Evaluation.toString.
			return "LordCvInfo [voiceTariff=" + voiceTariff + ", voiceFile="
					+ voiceFile + ", voiceLong=" + voiceLong + ", voiceLv="
					+ voiceLv + ", evaluation=" + evaluation + "]";
		}

		/**
		 * haoLv is stored as given and is not derived from the three counts, so nothing here keeps
		 * the rate consistent with them.
		 */
		public class Evaluation {
			// 获得好评数量
			private int haoCount;
			// 获得中评
			private int zhongCount;
			// 获得差评
			private int chaCount;
			// 好评率
			private String haoLv;

			public Evaluation(int haoCount, int zhongCount, int chaCount,
					String haoLv) {
				super();
				this.haoCount = haoCount;
				this.zhongCount = zhongCount;
				this.chaCount = chaCount;
				this.haoLv = haoLv;
			}

			public int getHaoCount() {
				return haoCount;
			}

			public void setHaoCount(int haoCount) {
				this.haoCount = haoCount;
			}

			public int getZhongCount() {
				return zhongCount;
			}

			public void setZhongCount(int zhongCount) {
				this.zhongCount = zhongCount;
			}

			public int getChaCount() {
				return chaCount;
			}

			public void setChaCount(int chaCount) {
				this.chaCount = chaCount;
			}

			public String getHaoLv() {
				return haoLv;
			}

			public void setHaoLv(String haoLv) {
				this.haoLv = haoLv;
			}

			@Override
			public String toString() {
				return "Evaluation [haoCount=" + haoCount + ", zhongCount="
						+ zhongCount + ", chaCount=" + chaCount + ", haoLv="
						+ haoLv + "]";
			}

		}
	}
}
