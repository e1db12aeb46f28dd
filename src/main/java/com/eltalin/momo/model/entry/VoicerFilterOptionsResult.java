/*
 * Holds status, content and one FilterData whose four lists, address, age, tariff and title, share
 * the nested Option type of int id, name string and int status.
 */
package com.eltalin.momo.model.entry;

import java.util.List;

/**
 * 声优筛选选项
 * @类名 VoicerFilterOptionsResult
 */
public class VoicerFilterOptionsResult {
	private String content;
	private FilterData data;
	private int status;
	public String getContent() {
		return content;
	}
	public FilterData getData() {
		return data;
	}
	public int getStatus() {
		return status;
	}
	public static class FilterData {
		/**
		 * Each of the four lists is null until assigned.
		 */
		private List<VoicerFilterOptionsResult.FilterData.Option> address;
		private List<VoicerFilterOptionsResult.FilterData.Option> age;
		private List<VoicerFilterOptionsResult.FilterData.Option> tariff;
		private List<VoicerFilterOptionsResult.FilterData.Option> title;
		public List<VoicerFilterOptionsResult.FilterData.Option> getAddress() {
			return address;
		}
		public List<VoicerFilterOptionsResult.FilterData.Option> getAge() {
			return age;
		}
		public List<VoicerFilterOptionsResult.FilterData.Option> getTariff() {
			return tariff;
		}
		public List<VoicerFilterOptionsResult.FilterData.Option> getTitle() {
			return title;
		}
		/**
		 * Option's status is its own int, separate from the outer result's status; the class gives
		 * its values no meaning.
		 */
		public static class Option {
			private int id;
			private String name;
			private int status;
			public int getId() {
				return id;
			}
			public String getName() {
				return name;
			}
			public int getStatus() {
				return status;
			}
		}
	}
}
