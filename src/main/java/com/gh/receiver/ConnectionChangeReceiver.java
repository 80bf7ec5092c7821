/*
 * Converts every connectivity broadcast into an empty message on the handler given at
 * construction. The handler's own thread decides how to react.
 */
package com.gh.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.gh.utils.PublicUtils;

/** 网络变化广播: sends 1 to the handler when a network is up, 2 when there is none */
public class ConnectionChangeReceiver extends BroadcastReceiver {
	private Handler handler;

	public ConnectionChangeReceiver(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The state is checked anew on each broadcast, so repeated broadcasts can send the same
		// code twice in a row.
		handler.sendEmptyMessage(PublicUtils.checkNetwork(context) ? 1 : 2);
	}
}
