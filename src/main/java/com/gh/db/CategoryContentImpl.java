/*
 * Caches channel video entries in the ChannelVideo table and loads a page of them from the server.
 * Each cache method fetches the inherited db field fresh from dbHelper and closes it before
 * returning. addCache writes inside one transaction. getCategoryVideo fills the static
 * subtitle_VideoList, then calls listenerVideoMsg with a success callback that depends on the page
 * number, or with requestVideoError on HTTP failure.
 */
package com.gh.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.gh.implement.ChannelListener;
import com.gh.implement.ListenerCategoryMsg;
import com.gh.models.ChannelVideoList;
import com.gh.utils.Constants;
import com.gh.utils.HttpUtil;
import com.gh.utils.PublicUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**频道视频列表信息逻辑类*/
public class CategoryContentImpl extends BaseDataDao implements ChannelListener
{

	/**
	 * Replaced with a new list on every successful response, so callers see only the most recently
	 * loaded page.
	 */
	public static List<ChannelVideoList> subtitle_VideoList;
	public ListenerCategoryMsg listenerVideoMsg;
	
	public CategoryContentImpl(Context context)
	{
		super(context);
	}

	@Override
	public boolean addCache(List<?> cmsgList)
	{
		// Every element must be a ChannelVideoList; any other type throws ClassCastException,
		// which the catch turns into false.
		db=dbHelper.getWritableDatabase();
		try
		{
			db.beginTransaction();
			for (Object object : cmsgList)
			{
				ChannelVideoList videoMsg=(ChannelVideoList)object;
				ContentValues values=new ContentValues();
				values.put("id",videoMsg.getId());
				values.put("pid", videoMsg.getPid());
				values.put("title", videoMsg.getTitle());
				values.put("ctime", videoMsg.getCtime());
				values.put("info", videoMsg.getInfo());
				values.put("pic", videoMsg.getPic());
				values.put("view", videoMsg.getView());
				db.insert("ChannelVideo", null, values);
			}
			// Without this call, endTransaction in the finally block rolls back every insert. That
			// is how an exception partway discards the whole batch.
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
		List<ChannelVideoList> videoMsgCache=new ArrayList<ChannelVideoList>();
		Cursor cursor=null;
		try
		{
			// Columns are looked up by name, so their order in the table does not matter here.
			cursor=db.query("ChannelVideo", null, null, null, null, null, null);
			int id = 0;
			int pid = 0;
			String title = null, ctime = null,info = null,pic = null,view = null;
			
			while (cursor.moveToNext())
			{
				id=cursor.getInt(cursor.getColumnIndex("id"));
				pid=cursor.getInt(cursor.getColumnIndex("pid"));
				title=cursor.getString(cursor.getColumnIndex("title"));
				ctime=cursor.getString(cursor.getColumnIndex("ctime"));
				info=cursor.getString(cursor.getColumnIndex("info"));
				pic=cursor.getString(cursor.getColumnIndex("pic"));
				view=cursor.getString(cursor.getColumnIndex("view"));
				videoMsgCache.add(new ChannelVideoList(id,pid,title,ctime,info, pic, view));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// On a read error, the rows collected so far are still returned, after the finally
			// block closes the cursor and database.
			return videoMsgCache;
		}
		finally
		{
			if (cursor!=null)
			{
				cursor.close();
			}
			if ( db != null)
			{
				db.close();
			}
		}
		return videoMsgCache;
	}

	@Override
	public boolean deleteCache()
	{
		db=dbHelper.getWritableDatabase();
		try
		{
			String sql="delete from ChannelVideo";
			// Removes all rows unconditionally; false is returned only if execSQL throws.
			db.execSQL(sql);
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

	@Override
	public boolean isTableEmpty()
	{
		db = dbHelper.getReadableDatabase();
		Cursor cursor=db.query("ChannelVideo", null, null, null, null, null, null);
		if (cursor.getCount()>0)
		{
			cursor.close();
			db.close();
			return true;
		}
		else
		{
			cursor.close();
			db.close();
			return false;
		}
	}

	/**
	 * page 1 reports requestVideoSuccess and any other page reports requestRefreshVideoSuccess.
	 * listenerVideoMsg must be set before calling.
	 */
	public void getCategoryVideo(int treeid, final int page) {
		RequestParams params=new RequestParams();
		params.put("c", "getVideoList");
		params.put("treeid", treeid+"");
		params.put("p", page+"");
		
		HttpUtil.get(Constants.BASE_URL, params, new JsonHttpResponseHandler(){
			public void onSuccess(JSONArray result) {
				super.onSuccess(result);
				// Created before the loop, so a response with an empty array still results in an
				// empty list and a success callback.
				subtitle_VideoList = new ArrayList<ChannelVideoList>();
				ChannelVideoList vl = null;
				for (int i = 0; i < result.length(); i++) {
					try {
						JSONObject jsonObject = result.getJSONObject(i);
						// The server's totalPage value is stored in pid, and ctime is turned into
						// a date string through PublicUtils.getDateStr before caching.
						int pageid = jsonObject.getInt("totalPage");
						int vid = jsonObject.getInt("id");
						String title = jsonObject.getString("title");
						long ctime = jsonObject.getLong("ctime");
						String sinfo = jsonObject.getString("info");
						String pic = jsonObject.getString("pic");
						String view = jsonObject.getString("view");
						vl = new ChannelVideoList();
						vl.setPid(pageid);
						vl.setId(vid);
						vl.setTitle(title);
						vl.setInfo(sinfo);
						vl.setCtime(PublicUtils.getDateStr(ctime));
						vl.setPic(pic);
						vl.setView(view);
						subtitle_VideoList.add(vl);
					} catch (JSONException e) {
						// A malformed element is logged and skipped while the loop continues, so
						// the list may be shorter than the response array.
						e.printStackTrace();
					}
				}
				//判断是刷新还是请求数据加载
				if(page==1){
					listenerVideoMsg.requestVideoSuccess();
				}else{
					listenerVideoMsg.requestRefreshVideoSuccess();
				}
				
			}
			public void onFailure(Throwable error, String errMsg) {
				super.onFailure(error, errMsg);
				listenerVideoMsg.requestVideoError();
			}
		});
	}

}
