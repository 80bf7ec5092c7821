/*
 * Every request goes through one shared AsyncHttpClient created when the class loads. error reads
 * the server's JSON reply to tell an error apart from a normal answer.
 */
package com.gh.utils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/** 所有接口请求共用一个AsyncHttpClient */
public class HttpUtil {
	private static AsyncHttpClient client = new AsyncHttpClient();

	public static void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		client.get(url, params, handler);
	}

	/** the server's message of {"error":"..."}, or null for an ok answer */
	public static String error(String content) {
		try {
			JSONObject obj = new JSONObject(content);
			return obj.has("error") ? obj.getString("error") : null;
		} catch (Exception e) {
			return "亲，网络不给力啊！";
		}
	}
}
