/*
 * Stand-in for the analytics service's client library, which can't be had here. It records
 * nothing and sends nothing; it only lets ChannelActivity's calls run.
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
