package com.gh.db;

import com.gh.implement.RegisteCompleteListener;
import com.gh.utils.Constants;
import com.gh.utils.HttpUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/** 注册接口 */
public class RegisteDao {

	public RegisteCompleteListener listenerRegiste;

	public void registe(final String username, final String password, String repassword, String websitename) {
		RequestParams params = new RequestParams();
		params.put("c", "register");
		params.put("username", username);
		params.put("password", password);
		params.put("repassword", repassword);
		params.put("websitename", websitename);
		HttpUtil.get(Constants.BASE_URL, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String content) {
				try {
					JSONObject obj = new JSONObject(content);
					if (obj.has("error")) {
						listenerRegiste.registeError(obj.getString("error"));
						return;
					}
				} catch (Exception e) {
					listenerRegiste.registeError("亲，网络不给力啊！");
					return;
				}
				listenerRegiste.registeSuccess(username, password);
			}

			@Override
			public void onFailure(Throwable error, String content) {
				listenerRegiste.registeError("亲，网络不给力啊！");
			}
		});
	}
}
