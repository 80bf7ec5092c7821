/*
 * Fetches the episodes of one video by id, parses them into the static list and notifies
 * listenerVideoList.
 */
package com.gh.db;

import com.gh.implement.VideoListLoadListener;
import com.gh.models.VideoList;
import com.gh.utils.Constants;
import com.gh.utils.HttpUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 一个视频的剧集列表 */
public class VideoListDao {

	/** Static, replaced by each successful getVideo response. */
	public static ArrayList<VideoList> list;
	public VideoListLoadListener listenerVideoList;

	/** listenerVideoList must be set before calling. */
	public void getVideo(String id) {
		RequestParams params = new RequestParams();
		params.put("c", "getVideo");
		params.put("id", id);
		HttpUtil.get(Constants.BASE_URL, params, new JsonHttpResponseHandler() {
			public void onSuccess(JSONArray result) {
				super.onSuccess(result);
				// Even an empty array yields an empty list and a success call.
				list = new ArrayList<VideoList>();
				for (int i = 0; i < result.length(); i++) {
					// 跳过格式错误的剧集
					try {
						JSONObject obj = result.getJSONObject(i);
						VideoList vl = new VideoList();
						// All five fields are read before the add, so an episode never enters the
						// list half filled.
						vl.setId(obj.getInt("id"));
						vl.setTitle(obj.getString("title"));
						vl.setSource(obj.getString("source"));
						vl.setSid(obj.getString("sid"));
						vl.setHost(obj.getString("host"));
						list.add(vl);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				listenerVideoList.loadVideoListSuccess();
			}

			public void onFailure(Throwable error) {
				super.onFailure(error);
				// On failure, the static list keeps whatever the last success left in it.
				listenerVideoList.loadVideoListError();
			}
		});
	}
}
