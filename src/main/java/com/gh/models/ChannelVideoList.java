/*
 * A mutable bean for one video in a channel's list. It can be filled all at once through the
 * seven-argument constructor or field by field through the setters. The view count and creation
 * time are kept as strings exactly as given, with no parsing.
 */
package com.gh.models;

/** 频道视频; pid holds the total page count */
public class ChannelVideoList {
	private int id;
	private int pid;
	private String title;
	private String ctime;
	private String info;
	private String pic;
	private String view;

	public ChannelVideoList() {
	}

	/**
	 * Arguments are assigned in declaration order, so callers must pass id, pid, title, ctime,
	 * info, pic, view in that sequence.
	 */
	public ChannelVideoList(int id, int pid, String title, String ctime, String info, String pic, String view) {
		this.id = id;
		this.pid = pid;
		this.title = title;
		this.ctime = ctime;
		this.info = info;
		this.pic = pic;
		this.view = view;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getView() {
		return view;
	}

	public void setView(String view) {
		this.view = view;
	}
}
