package com.gh.utils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.LinkedList;

/** 所有接口请求共用一个AsyncHttpClient */
public class HttpUtil {
	private static AsyncHttpClient client = new AsyncHttpClient();
	/**
	 * The client reaches a handler's callbacks only through a weak reference, so the recent
	 * handlers are held here until their answers have arrived.
	 */
	private static LinkedList<AsyncHttpResponseHandler> handlers = new LinkedList<AsyncHttpResponseHandler>();

	public static void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		handlers.add(handler);
		if (handlers.size() > 20) {
			handlers.removeFirst();
		}
		client.get(url, params, handler);
	}
}
