package com.gh.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.gh.implement.ChannelListener;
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

/**频道子分类标题逻辑类*/
public class SubCategoryDaoImpl extends BaseDataDao implements ChannelListener
{
	/** Static, and replaced by each successful getSubcategoryTitle response. */
	public static List<Channel_SubtitleCategory> list;
	public ListenerCategoryMsg listenerSubtitleCategory;

	public SubCategoryDaoImpl(Context context)
	{
		super(context);
	}

	@Override
	public boolean addCache(List<?> cacheList)
	{
		db=dbHelper.getWritableDatabase();
		try
		{
			db.beginTransaction();
			for (Object object : cacheList)
			{
				Channel_SubtitleCategory sub=(Channel_SubtitleCategory)object;
				ContentValues values=new ContentValues();
				values.put("id", sub.getId());
				values.put("name", sub.getName());
				db.insert("SubCategory", null, values);
			}
			db.setTransactionSuccessful();
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
		finally
		{
			if (db!=null)
			{
				db.endTransaction();
				db.close();
			}
		}
	}

	@Override
	public List<?> queryCache()
	{
		db=dbHelper.getReadableDatabase();
		List<Channel_SubtitleCategory> subCategoryCache=new ArrayList<Channel_SubtitleCategory>();
		Cursor cursor=null;
		try
		{
			cursor=db.query("SubCategory", null, null, null, null, null, null);
			while (cursor.moveToNext())
			{
				int id=cursor.getInt(cursor.getColumnIndex("id"));
				String name=cursor.getString(cursor.getColumnIndex("name"));
				subCategoryCache.add(new Channel_SubtitleCategory(id, name));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (cursor!=null)
			{
				cursor.close();
			}
			if (db!=null)
			{
				db.close();
			}
		}
		return subCategoryCache;
	}

	@Override
	public boolean deleteCache()
	{
		db=dbHelper.getWritableDatabase();
		try
		{
			db.execSQL("delete from SubCategory");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
		finally
		{
			if (db!=null)
			{
				db.close();
			}
		}
		return true;
	}

	/** true when the table holds rows */
	@Override
	public boolean isTableEmpty()
	{
		db=dbHelper.getReadableDatabase();
		Cursor cursor=db.query("SubCategory", null, null, null, null, null, null);
		boolean hasRows=cursor.getCount()>0;
		cursor.close();
		db.close();
		return hasRows;
	}

	/** listenerSubtitleCategory must be set before calling. */
	public void getSubcategoryTitle(int treeid)
	{
		RequestParams params=new RequestParams();
		params.put("c", "getSubCategory");
		params.put("treeid", treeid+"");

		HttpUtil.get(Constants.BASE_URL, params, new JsonHttpResponseHandler(){
			public void onSuccess(JSONArray result) {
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
			// every failure of loopj 1.4.4 (no answer, bad status, bad body) ends here
			public void onFailure(Throwable error) {
				listenerSubtitleCategory.requestSubtitleError();
			}
		});
	}
}
