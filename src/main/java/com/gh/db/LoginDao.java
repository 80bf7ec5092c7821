/*
 * Sends the login request and, on success, stores the five returned user fields in the static list
 * before notifying listenerLogin.
 */
package com.gh.db;

import com.gh.implement.LoginCompleteListener;
import com.gh.utils.Constants;
import com.gh.utils.HttpUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** 登录接口 */
public class LoginDao {

	/** uid, oauth_token, oauth_token_secret, uname, uface (in this order) */
	public static List<String> list;
	public LoginCompleteListener listenerLogin;

	public void log_in(String username, String password) {
		RequestParams params = new RequestParams();
		params.put("c", "login");
		params.put("username", username);
		params.put("password", password);
		HttpUtil.get(Constants.BASE_URL, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String content) {
				try {
					JSONObject obj = new JSONObject(content);
					// A refusal arrives as an object with an error key, and that key's text goes
					// to the listener.
					if (obj.has("error")) {
						listenerLogin.loginError(obj.getString("error"));
						return;
					}
					List<String> l = new ArrayList<String>();
					for (String key : new String[] { "uid", "oauth_token", "oauth_token_secret", "uname", "uface" }) {
						// A missing key throws, so an incomplete answer is reported with the
						// network message and list keeps its earlier value.
						l.add(obj.getString(key));
					}
					list = l;
				} catch (Exception e) {
					listenerLogin.loginError("亲，网络不给力啊！");
					return;
				}
				// This call sits outside the try, so an exception thrown by the listener is not
				// reported as a login error.
				listenerLogin.loginSuccess();
			}

			@Override
			public void onFailure(Throwable error, String content) {
				listenerLogin.loginError("亲，网络不给力啊！");
			}
		});
	}
}
