/*
 * Keeps advertisement entries in the local Advertise table and fetches fresh ones from the server.
 * getAdvertise parses the response into the static list and then reports through
 * listenerAdvertise. The cache methods read, insert, count and clear rows using the db handle
 * inherited from BaseDataDao. getCacheAdv returns image URLs only when isHasNet is true.
 */
package com.gh.db;

import android.content.Context;
import android.database.Cursor;

import com.gh.implement.LoadCompleteListener;
import com.gh.models.Advertise;
import com.gh.utils.Constants;
import com.gh.utils.HttpUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdvertiseDao extends BaseDataDao {

	/**
	 * Filled only by getAdvertise and replaced with a new list on each successful response; it
	 * stays null until the first response arrives.
	 */
	public static ArrayList<Advertise> list;
	public LoadCompleteListener listenerAdvertise;
	
	public AdvertiseDao(Context context) {
		super(context);
	}

	/**获取缓存*/
	public List<Advertise> getCacheAdv(boolean isHasNet){
		List<Advertise> advList = new ArrayList<Advertise>();
		// The id column is queried but never copied into the model. Both branches read title and
		// context by position, and the offline branch sets every imageUrl to "" instead of reading
		// column 3.
		Cursor cursor = db.query("Advertise", new String[]{"id","title","context","imageUrl"}, null, null, null, null, null);
		int count = cursor.getCount();
		if(isHasNet){
			//有网络情况下
			if(count > 0){
				for (int i = 0; i < count; i++) {
					Advertise adv = new Advertise();
					cursor.moveToPosition(i);
					adv.setTitle(cursor.getString(1));
					adv.setContext(cursor.getString(2));
					adv.setImageUrl(cursor.getString(3));
					advList.add(adv);
				}
				cursor.close();
				return advList;
			}
		}else{
			if(count > 0){
				for (int i = 0; i < count; i++) {
					Advertise adv = new Advertise();
					cursor.moveToPosition(i);
					adv.setTitle(cursor.getString(1));
					adv.setContext(cursor.getString(2));
					adv.setImageUrl("");
					advList.add(adv);
				}
			}
		}
		cursor.close();
		return advList;
	}
	
	/**
	 * Runs one insert per element without a transaction, so a failure partway leaves the earlier
	 * rows stored; the id column is not supplied.
	 */
	public void insertAdv(List<Advertise> list){
		String sql = "insert into Advertise (title,context,imageUrl) values (?,?,?)";
		for (int i = 0; i < list.size(); i++) {
			db.execSQL(sql, new Object[]{list.get(i).getTitle(),
										list.get(i).getContext(),
										list.get(i).getImageUrl()});
		}
	}
	
	/**删除整个表中的内容*/
	public void deleteAdv(){
		// Matches every row whose id is greater than 0.
		db.delete("Advertise", "id>?", new String[]{"0"});
	}
	
	/**判断表中是否有数据*/
	public boolean isTableEmpty(){
		Cursor cursor = db.rawQuery("select * from Advertise",  new String[]{});
		int count = cursor.getCount();
		cursor.close();
		return count < 1;
	}
	
	/**获取广告信息接口*/ 
	public void getAdvertise(){
		RequestParams params = new RequestParams();
		params.put("c", "ad");
		HttpUtil.get(Constants.BASE_URL, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				try {
					// The list is created before parsing, so a parse error can leave it holding
					// only the entries read before the failure. The error callback still fires in
					// that case.
					list = new ArrayList<Advertise>();
					JSONObject jsonObj = new JSONObject(content);
					JSONArray jsonArray = jsonObj.getJSONArray("data");
					for (int i = 0; i < jsonArray.length(); i++) {
						Advertise adv = new Advertise();
						JSONObject obj = jsonArray.getJSONObject(i);
						String title = obj.getString("title");
						String context = obj.getString("info");
						String imageUrl = obj.getString("img");
	
						adv.setTitle(title);
						adv.setContext(context);
						adv.setImageUrl(imageUrl);
						
						list.add(adv);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
					// An answer that does not parse is reported as an error, like no answer.
					listenerAdvertise.advRequestError();
					return;
				}
				// listenerAdvertise must be set before getAdvertise.
				listenerAdvertise.advRequestSuccess();
			}
			
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				listenerAdvertise.advRequestError();
			}
		});
	}
	
	
}
