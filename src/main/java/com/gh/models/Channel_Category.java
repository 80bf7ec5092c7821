/*
 * An immutable id and name pair for one channel category, fixed at construction.
 */
package com.gh.models;

/** 频道分类 */
public class Channel_Category {
	private int id;
	private String name;

	public Channel_Category(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
