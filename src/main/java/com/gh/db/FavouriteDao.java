/*
 * Wraps the server's favourite calls: load the list, add one, delete one. Each request carries the
 * action name plus the caller's uid and token pair. Each answer goes to whichever listener field
 * that call uses, and that field must be set before the matching call.
 */
package com.gh.db;

import com.gh.implement.ADD_DelFavouriteListener;
import com.gh.implement.LoadFavouriteListener;
import com.gh.models.Favourite;
import com.gh.utils.Constants;
import com.gh.utils.HttpUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** 收藏接口: 获取, 添加, 删除 */
public class FavouriteDao {

	/** replaced by each successful getFavorInfo */
	public static ArrayList<Favourite> list;
	public LoadFavouriteListener listenerLoadFavourite;
	public ADD_DelFavouriteListener listenerAddDelFavourite;

	/**
	 * c names the server action; the other three identify the user.
	 */
	private static RequestParams params(String c, String uid, String token, String secret) {
		RequestParams params = new RequestParams();
		params.put("c", c);
		params.put("uid", uid);
		params.put("oauth_token", token);
		params.put("oauth_token_secret", secret);
		return params;
	}

	public void getFavorInfo(String uid, String token, String secret) {
		HttpUtil.get(Constants.BASE_URL, params("getFavorite", uid, token, secret), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String content) {
				// Rows are built in a local list so that a failed parse leaves the static list as
				// it was.
				ArrayList<Favourite> l = new ArrayList<Favourite>();
				try {
					// {"error":"..."} is not an array and ends here
					JSONArray array = new JSONArray(content);
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						Favourite f = new Favourite();
						f.setId(obj.getInt("id"));
						f.setTitle(obj.getString("title"));
						f.setInfo(obj.getString("info"));
						f.setPic(obj.getString("pic"));
						f.setView(obj.getString("view"));
						f.setCtime(obj.getLong("ctime"));
						l.add(f);
					}
				} catch (Exception e) {
					listenerLoadFavourite.loadFavouriteError();
					return;
				}
				list = l;
				listenerLoadFavourite.loadFavouriteSuccess();
			}

			@Override
			public void onFailure(Throwable error, String content) {
				listenerLoadFavourite.loadFavouriteError();
			}
		});
	}

	public void addFavorite(String videoId, String uid, String token, String secret) {
		RequestParams params = params("addFavorite", uid, token, secret);
		params.put("id", videoId);
		HttpUtil.get(Constants.BASE_URL, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String content) {
				// A null result from HttpUtil.error counts as success; any other value is handed
				// to the listener as the reason.
				String error = HttpUtil.error(content);
				if (error == null) {
					listenerAddDelFavourite.addFavouriteSuccess();
				} else {
					listenerAddDelFavourite.addFavouriteError(error);
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// Failures of the request itself get a fixed message instead of text from the
				// server.
				listenerAddDelFavourite.addFavouriteError("亲，网络不给力啊！");
			}
		});
	}

	public void delFavorite(String videoId, String uid, String token, String secret) {
		RequestParams params = params("delFavorite", uid, token, secret);
		params.put("id", videoId);
		HttpUtil.get(Constants.BASE_URL, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String content) {
				if (HttpUtil.error(content) == null) {
					listenerAddDelFavourite.delFavouriteSuccess();
				} else {
					// The error text is not passed on for deletes.
					listenerAddDelFavourite.delFavouriteError();
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				listenerAddDelFavourite.delFavouriteError();
			}
		});
	}
}
