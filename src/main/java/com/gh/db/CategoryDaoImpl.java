/*
 * Caches channel categories in a local table and fetches them from the server. Each cache method
 * gets the database from the helper itself and closes it when done, so nothing stays open between
 * calls. getCategoryTitle replaces the static category_list with the parsed response and then
 * notifies listenerCategory. A subclass reuses all the cache code on another table by passing that
 * table's name and overriding newItem.
 */
package com.gh.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.gh.implement.ChannelListener;
import com.gh.implement.ListenerCategoryMsg;
import com.gh.models.Channel_Category;
import com.gh.utils.Constants;
import com.gh.utils.HttpUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**频道分类标题逻辑类*/
public class CategoryDaoImpl extends BaseDataDao implements ChannelListener
{
	/** Static, and replaced by each successful getCategoryTitle response. */
	public static List<Channel_Category> category_list;
	public ListenerCategoryMsg listenerCategory;

	/** Category, or SubCategory for the subclass */
	private String table;

	public CategoryDaoImpl(Context context)
	{
		this(context, "Category");
	}

	protected CategoryDaoImpl(Context context, String table)
	{
		super(context);
		this.table=table;
	}

	/**
	 * queryCache builds rows through this hook, so a subclass's cache read returns its own item
	 * type.
	 */
	protected Channel_Category newItem(int id, String name)
	{
		return new Channel_Category(id, name);
	}

	@Override
	public boolean addCache(List<?> list)
	{
		db=dbHelper.getWritableDatabase();
		try
		{
			db.beginTransaction();
			// An element that is not a Channel_Category throws, so the transaction is never marked
			// successful and endTransaction rolls back the rows already inserted; the method then
			// returns false.
			for (Object object : list)
			{
				Channel_Category category=(Channel_Category)object;
				ContentValues values=new ContentValues();
				values.put("id", category.getId());
				values.put("name", category.getName());
				// insert reports a failed row by returning -1 rather than throwing, so such a row
				// does not stop the loop; the table has no key, so saving the same list twice
				// stores every row twice.
				db.insert(table, null, values);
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
		List<Channel_Category> categoryCache=new ArrayList<Channel_Category>();
		Cursor cursor=null;
		try
		{
			cursor=db.query(table, null, null, null, null, null, null);
			while (cursor.moveToNext())
			{
				int id=cursor.getInt(cursor.getColumnIndex("id"));
				String name=cursor.getString(cursor.getColumnIndex("name"));
				categoryCache.add(newItem(id, name));
			}
		}
		catch (Exception e)
		{
			// After an error, the rows read so far are still returned.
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
		return categoryCache;
	}

	@Override
	public boolean deleteCache()
	{
		db=dbHelper.getWritableDatabase();
		try
		{
			db.execSQL("delete from "+table);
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
		Cursor cursor=db.query(table, null, null, null, null, null, null);
		boolean hasRows=cursor.getCount()>0;
		cursor.close();
		db.close();
		return hasRows;
	}

	/** listenerCategory must be set before calling. */
	public void getCategoryTitle()
	{
		RequestParams params=new RequestParams();
		params.put("c", "getCategory");

		HttpUtil.get(Constants.BASE_URL, params, new JsonHttpResponseHandler(){
			public void onSuccess(JSONArray result) {
				// Each success builds a new list, so a caller holding the old one keeps it
				// unchanged.
				category_list=new ArrayList<Channel_Category>();
				for (int i = 0; i < result.length(); i++) {
					try {
						JSONObject jsonObject=result.getJSONObject(i);
						category_list.add(new Channel_Category(jsonObject.getInt("id"), jsonObject.getString("name")));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				listenerCategory.requestSuccess();
			}
			// loopj 1.4.3 ends here from onFailure(Throwable, String): no answer, a bad status, a bad body
			public void onFailure(Throwable error) {
				listenerCategory.requestError();
			}
		});
	}
}
