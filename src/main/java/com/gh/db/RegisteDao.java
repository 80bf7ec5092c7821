/*
 * Sends the registration form to the server and reports the outcome to listenerRegiste, which must
 * be set beforehand.
 */
package com.gh.db;

import com.gh.implement.RegisteCompleteListener;
import com.gh.utils.Constants;
import com.gh.utils.HttpUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/** 注册接口 */
public class RegisteDao {

	public RegisteCompleteListener listenerRegiste;

	/**
	 * username and password are final because the success callback hands them back to the
	 * listener.
	 */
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
				// A null from HttpUtil.error means success; any other value is passed to the
				// listener as the reason.
				String error = HttpUtil.error(content);
				if (error == null) {
					listenerRegiste.registeSuccess(username, password);
				} else {
					listenerRegiste.registeError(error);
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				listenerRegiste.registeError("亲，网络不给力啊！");
			}
		});
	}
}
