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
	public void setContent(String content) {
		this.content = content;
	}
	public FilterData getData() {
		return data;
	}
	public void setData(FilterData data) {
		this.data = data;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public static class FilterData {
		private List<VoicerFilterOptionsResult.FilterData.Option> address;
		private List<VoicerFilterOptionsResult.FilterData.Option> age;
		private List<VoicerFilterOptionsResult.FilterData.Option> tariff;
		private List<VoicerFilterOptionsResult.FilterData.Option> title;
		public List<VoicerFilterOptionsResult.FilterData.Option> getAddress() {
			return address;
		}
		public void setAddress(List<VoicerFilterOptionsResult.FilterData.Option> address) {
			this.address = address;
		}
		public List<VoicerFilterOptionsResult.FilterData.Option> getAge() {
			return age;
		}
		public void setAge(List<VoicerFilterOptionsResult.FilterData.Option> age) {
			this.age = age;
		}
		public List<VoicerFilterOptionsResult.FilterData.Option> getTariff() {
			return tariff;
		}
		public void setTariff(List<VoicerFilterOptionsResult.FilterData.Option> tariff) {
			this.tariff = tariff;
		}
		public List<VoicerFilterOptionsResult.FilterData.Option> getTitle() {
			return title;
		}
		public void setTitle(List<VoicerFilterOptionsResult.FilterData.Option> title) {
			this.title = title;
		}
		public static class Option {
			private int id;
			private String name;
			private int status;
			public int getId() {
				return id;
			}
			public void setId(int id) {
				this.id = id;
			}
			public String getName() {
				return name;
			}
			public void setName(String name) {
				this.name = name;
			}
			public int getStatus() {
				return status;
			}
			public void setStatus(int status) {
				this.status = status;
			}
		}
	}
}
