/*
 * Opens uplook.db at version 1 and creates all six cache tables when the file is first made.
 */
package com.gh.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** 本地缓存数据库: every table that the DAOs use */
public class DBHelper extends SQLiteOpenHelper {

	public DBHelper(Context context) {
		// onCreate runs only for a new file and onUpgrade does nothing, so a change to onCreate
		// does not reach a database that already exists.
		super(context, "uplook.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table Advertise(id INTEGER PRIMARY KEY AUTOINCREMENT, title, context, imageUrl)");
		db.execSQL("create table HotVideo(id INTEGER PRIMARY KEY AUTOINCREMENT, title, info, ctime INTEGER, view, pic, videoId INTEGER)");
		db.execSQL("create table Category(id INTEGER, name)");
		db.execSQL("create table SubCategory(id INTEGER, name)");
		db.execSQL("create table ChannelVideo(id INTEGER, pid INTEGER, title, ctime, info, pic, view)");
		db.execSQL("create table OfflineVideo(title, url, sid, videoSize)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
