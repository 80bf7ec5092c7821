/*
 * db stays null until open is called, and close closes the helper's database, so subclasses that
 * read db must call open first.
 */
package com.gh.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/** DAO基类: each DAO has its own helper, so one DAO closing its database leaves the others open */
public class BaseDataDao {
	protected SQLiteDatabase db;
	protected DBHelper dbHelper;

	public BaseDataDao(Context context) {
		dbHelper = new DBHelper(context);
	}

	public void open() {
		db = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}
}
