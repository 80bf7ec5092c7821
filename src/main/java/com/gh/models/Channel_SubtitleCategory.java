/*
 * A subcategory with the same immutable id and name as its parent type.
 */
package com.gh.models;

/** 频道子分类 */
public class Channel_SubtitleCategory extends Channel_Category {

	public Channel_SubtitleCategory(int id, String name) {
		super(id, name);
	}
}
