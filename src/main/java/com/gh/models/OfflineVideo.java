package com.gh.models;

/** 已下载的视频 */
public class OfflineVideo {
	private String title;
	private String url;
	private String sid;
	private String videoSize;

	public OfflineVideo() {
	}

	public OfflineVideo(String title, String url, String sid, String videoSize) {
		this.title = title;
		this.url = url;
		this.sid = sid;
		this.videoSize = videoSize;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getVideoSize() {
		return videoSize;
	}

	public void setVideoSize(String videoSize) {
		this.videoSize = videoSize;
	}
}
