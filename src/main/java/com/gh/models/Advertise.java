/*
 * A plain bean holding one home page advert: its title, text and image address, each set and read
 * through its accessor pair.
 */
package com.gh.models;

/** 首页广告 */
public class Advertise {
	private String title;
	private String context;
	private String imageUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
