/*
 * Reads and writes the downloaded-video table; the constructor opens the database, so every method
 * can use db at once.
 */
package com.gh.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.gh.models.OfflineVideo;

import java.util.ArrayList;
import java.util.List;

/** 已下载视频表 OfflineVideo 的读写 */
public class OfflineVideoDao extends BaseDataDao {

	public OfflineVideoDao(Context context) {
		super(context);
		open();
	}

	public List<OfflineVideo> queryOfflineVideo() {
		List<OfflineVideo> list = new ArrayList<OfflineVideo>();
		// The four columns are requested in the order the OfflineVideo constructor takes them, so
		// indexes 0 to 3 map straight across.
		Cursor c = db.query("OfflineVideo", new String[] { "title", "url", "sid", "videoSize" }, null, null, null, null, null);
		while (c.moveToNext()) {
			list.add(new OfflineVideo(c.getString(0), c.getString(1), c.getString(2), c.getString(3)));
		}
		c.close();
		return list;
	}

	/**
	 * Nothing here checks for an existing url, and the table has no key; isExist answers that
	 * beforehand.
	 */
	public void insertOfflineVideo(OfflineVideo v) {
		ContentValues cv = new ContentValues();
		cv.put("title", v.getTitle());
		cv.put("url", v.getUrl());
		cv.put("sid", v.getSid());
		cv.put("videoSize", v.getVideoSize());
		db.insert("OfflineVideo", null, cv);
	}

	public void deleteOfflineVideo(String url) {
		// Removes every row with that url.
		db.delete("OfflineVideo", "url=?", new String[] { url });
	}

	/** 表中是否已有该地址的视频 */
	public boolean isExist(String url) {
		Cursor c = db.query("OfflineVideo", new String[] { "url" }, "url=?", new String[] { url }, null, null, null);
		boolean exist = c.getCount() > 0;
		c.close();
		return exist;
	}
}
