/*
 * Constants read once, when the class first loads.
 */
package com.gh.utils;

import android.os.Environment;

public class Constants {
	/** 服务器地址; the system property gh.base_url points the app at another server */
	public static final String BASE_URL = System.getProperty("gh.base_url", "http://localhost:8080/");

	/** SD卡根目录, with a trailing / */
	public static final String SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
}
