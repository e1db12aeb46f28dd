/*
 * Holds a response whose isAuthentication field is a nested VoicerCheckStatu made of int flags,
 * two URL strings, a voiceseconds count and a Codes string. Only getters, setters and toString are
 * defined. Neither class declares a constructor, so both use the implicit no-argument one.
 */
package com.eltalin.momo.model.entry;

public class VoicerCheckStatusResult {

	private int status;
	private String content;
	private VoicerCheckStatu isAuthentication;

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

	public VoicerCheckStatu getIsAuthentication() {
		return isAuthentication;
	}

	public void setIsAuthentication(VoicerCheckStatu isAuthentication) {
		this.isAuthentication = isAuthentication;
	}

	@Override
	public String toString() {
		return "VoicerCheckStatusResult [status=" + status + ", content="
				+ content + ", isAuthentication=" + isAuthentication + "]";
	}

	/**
	 * Inner class, so an instance needs an enclosing VoicerCheckStatusResult. Its first accessors
	 * and toString come before the field declarations, which Java allows.
	 */
	public class VoicerCheckStatu {

		public int getIsMobile() {
			return isMobile;
		}

		public void setIsMobile(int isMobile) {
			this.isMobile = isMobile;
		}

		public int getIsFaces() {
			return isFaces;
		}

		public void setIsFaces(int isFaces) {
			this.isFaces = isFaces;
		}

		public int getIsVoice() {
			return isVoice;
		}

		public void setIsVoice(int isVoice) {
			this.isVoice = isVoice;
		}

		public int getIsCodes() {
			return isCodes;
		}

		public void setIsCodes(int isCodes) {
			this.isCodes = isCodes;
		}

		@Override
		public String toString() {
			// Prints all ten fields, with nulls shown as the word null. The Codes field appears
			// under the label Codes.
			return "VoicerCheckStatu [isMobile=" + isMobile + ", isFaces="
					+ isFaces + ", isVoice=" + isVoice + ", isCodes=" + isCodes
					+ ", isHaveFaces=" + isHaveFaces + ", facesUrl=" + facesUrl
					+ ", isHaveVoice=" + isHaveVoice + ", voiceUrl=" + voiceUrl
					+ ", voiceseconds=" + voiceseconds + ", Codes=" + Codes
					+ "]";
		}

		private int isMobile;
		private int isFaces;
		private int isVoice;
		private int isCodes;
		private int isHaveFaces;
		private String facesUrl;
		private int isHaveVoice;
		private String voiceUrl;
		private int voiceseconds;
		/**
		 * Codes starts with a capital letter, unlike the other fields; getCodes and setCodes still
		 * read and write it.
		 */
		private String Codes;
		public int getIsHaveFaces() {
			return isHaveFaces;
		}

		public void setIsHaveFaces(int isHaveFaces) {
			this.isHaveFaces = isHaveFaces;
		}

		public String getFacesUrl() {
			return facesUrl;
		}

		public void setFacesUrl(String facesUrl) {
			this.facesUrl = facesUrl;
		}

		public int getIsHaveVoice() {
			return isHaveVoice;
		}

		public void setIsHaveVoice(int isHaveVoice) {
			this.isHaveVoice = isHaveVoice;
		}

		public String getVoiceUrl() {
			return voiceUrl;
		}

		public void setVoiceUrl(String voiceUrl) {
			this.voiceUrl = voiceUrl;
		}

		public int getVoiceseconds() {
			return voiceseconds;
		}

		public void setVoiceseconds(int voiceseconds) {
			this.voiceseconds = voiceseconds;
		}

		public String getCodes() {
			return Codes;
		}

		public void setCodes(String codes) {
			// The parameter codes differs in case from the field Codes, so the plain assignment
			// targets the field without needing this.
			Codes = codes;
		}

	}
}
