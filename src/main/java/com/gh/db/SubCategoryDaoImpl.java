/*
 * Runs the parent's cache code against its own table and fetches the subcategories for a given
 * treeid. Results go to its own static list and its own listener field. These are separate from
 * the parent's category_list and listenerCategory, which this class leaves untouched.
 */
package com.gh.db;

import android.content.Context;

import com.gh.implement.ListenerCategoryMsg;
import com.gh.models.Channel_SubtitleCategory;
import com.gh.utils.Constants;
import com.gh.utils.HttpUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**频道子分类标题逻辑类: its cache is the SubCategory table*/
public class SubCategoryDaoImpl extends CategoryDaoImpl
{
	/** Static, and replaced by each successful getSubcategoryTitle response. */
	public static List<Channel_SubtitleCategory> list;
	public ListenerCategoryMsg listenerSubtitleCategory;

	public SubCategoryDaoImpl(Context context)
	{
		super(context, "SubCategory");
	}

	@Override
	protected Channel_SubtitleCategory newItem(int id, String name)
	{
		return new Channel_SubtitleCategory(id, name);
	}

	/** listenerSubtitleCategory must be set before calling. */
	public void getSubcategoryTitle(int treeid)
	{
		RequestParams params=new RequestParams();
		params.put("c", "getSubCategory");
		// treeid is sent as text, like every other parameter here.
		params.put("treeid", treeid+"");

		HttpUtil.get(Constants.BASE_URL, params, new JsonHttpResponseHandler(){
			public void onSuccess(JSONArray result) {
				// A new list is built on each success; malformed items are skipped and success is
				// still reported.
				list=new ArrayList<Channel_SubtitleCategory>();
				for (int i = 0; i < result.length(); i++) {
					try {
						JSONObject jsonObject=result.getJSONObject(i);
						list.add(new Channel_SubtitleCategory(jsonObject.getInt("id"), jsonObject.getString("name")));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				listenerSubtitleCategory.requestSubtitleSuccess();
			}
			// loopj 1.4.3 ends here from onFailure(Throwable, String): no answer, a bad status, a bad body
			public void onFailure(Throwable error) {
				listenerSubtitleCategory.requestSubtitleError();
			}
		});
	}
}
