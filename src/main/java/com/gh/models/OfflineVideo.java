/*
 * An immutable record of one finished download. VideoDownloadService builds it with the playable
 * address and the total byte count as text.
 */
package com.gh.models;

/** 已下载的视频 */
public class OfflineVideo {
	private String title;
	private String url;
	private String sid;
	private String videoSize;

	public OfflineVideo(String title, String url, String sid, String videoSize) {
		this.title = title;
		this.url = url;
		this.sid = sid;
		this.videoSize = videoSize;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getSid() {
		return sid;
	}

	public String getVideoSize() {
		return videoSize;
	}
}
