/*
 * A mutable bean for one episode of a video: its id, title, source, sid and host, all stored as
 * given with no checks.
 */
package com.gh.models;

/** 一个视频的剧集 */
public class VideoList {
	private int id;
	private String title;
	private String source;
	private String sid;
	private String host;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}
}
