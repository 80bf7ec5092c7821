package com.gh.models;

/** 频道子分类 */
public class Channel_SubtitleCategory {
	private int id;
	private String name;

	public Channel_SubtitleCategory() {
	}

	public Channel_SubtitleCategory(int id, String name) {
		this.id = id;
		this.name = name;
	}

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
}
