/*
 * Caches most-viewed videos in the HotVideo table and fetches them page by page, ordered by view,
 * from the server. getVideoList fills the static list, then calls listenerHotVideo, choosing the
 * callback by page number. The cache methods share the db handle inherited from BaseDataDao.
 * getCacheData drops pictures when isHasNet is false.
 */
package com.gh.db;

import android.content.Context;
import android.database.Cursor;

import com.gh.implement.LoadCompleteListener;
import com.gh.models.HotVideo;
import com.gh.utils.Constants;
import com.gh.utils.HttpUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotVideoDao extends BaseDataDao {

	public static ArrayList<HotVideo> list;
	public LoadCompleteListener listenerHotVideo;
	
	public HotVideoDao(Context context) {
		super(context);
	}
	
	/**返回缓存数据*/
	public ArrayList<HotVideo> getCacheData(boolean isHasNet){
		ArrayList<HotVideo> hotQueryList = new ArrayList<HotVideo>();
		// Column indices follow this array, so index 6 is videoId, which becomes the model's id.
		// The table's own id is queried but never copied.
		Cursor cursor = db.query("HotVideo", new String[]{"id","title","info","ctime","view","pic","videoId"}, null, null, null, null, null);
		int count = cursor.getCount();
		if(isHasNet){
			if(count > 0){
				for (int i = 0; i < count; i++) {
					HotVideo hv = new HotVideo();
					cursor.moveToPosition(i);
					hv.setTitle(cursor.getString(1));
					hv.setInfo(cursor.getString(2));
					// The online branch reads ctime with getInt, while the offline branch below
					// parses it from a string; both expect an integer value in that column.
					hv.setCtime(cursor.getInt(3));
					hv.setView(cursor.getString(4));
					hv.setPic(cursor.getString(5));
					hv.setId(cursor.getInt(6));
					hotQueryList.add(hv);
				}
				cursor.close();
				return hotQueryList;
			}
		}else{
			if(count > 0){
				for (int i = 0; i < count; i++) {
					HotVideo hv = new HotVideo();
					cursor.moveToPosition(i);
					hv.setTitle(cursor.getString(1));
					hv.setInfo(cursor.getString(2));
					hv.setCtime(Integer.parseInt(cursor.getString(3)));
					hv.setView(cursor.getString(4));
					hv.setPic("");
					hv.setId(cursor.getInt(6));
					hotQueryList.add(hv);
				}
			}
		}
		cursor.close();
		return hotQueryList;
	}
	
	/**
	 * The model's id goes into the videoId column, matching where getCacheData reads it back. Rows
	 * are inserted one by one without a transaction.
	 */
	public void insertData(ArrayList<HotVideo> list){
		String sql = "insert into HotVideo (title,info,ctime,view,pic,videoId) values (?,?,?,?,?,?)";
		for (int i = 0; i < list.size(); i++) {
			db.execSQL(sql, new Object[]{list.get(i).getTitle(),
										list.get(i).getInfo(),
										list.get(i).getCtime(),
										list.get(i).getView(),
										list.get(i).getPic(),
										list.get(i).getId()});
		}
	}
	/**删除整个表中的内容*/
	public void deleteHotVideo(){
		db.delete("HotVideo", "id>?", new String[]{"0"});
	}
	
	/**判断表中是否有数据*/
	public boolean isTableEmpty(){
		Cursor cursor = db.rawQuery("select * from HotVideo",  new String[]{});
		int count = cursor.getCount();
		cursor.close();
		return count < 1;
	}
	
	/**请求服务器数据*/
	public void getVideoList(final String pid){
		RequestParams params = new RequestParams();
		params.put("c", "getVideoList");
		params.put("orderby", "view");
		params.put("p", pid);
		HttpUtil.get(Constants.BASE_URL, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(JSONArray jsonArray) {
				super.onSuccess(jsonArray);
				try {
					// A parse error keeps whatever entries were added before it, and the callbacks
					// below still run.
					list = new ArrayList<HotVideo>();
					for (int i = 0; i < jsonArray.length(); i++) {
						HotVideo hv = new HotVideo();
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						int id = jsonObj.getInt("id");
						String title = jsonObj.getString("title");
						String info = jsonObj.getString("info");
						String pic = jsonObj.getString("pic");
						String view = jsonObj.getString("view");
						long ctime = jsonObj.getLong("ctime");
						int pageCount = jsonObj.getInt("totalPage");
						System.out.println("999999999999+++++"+pageCount);
						
						hv.setId(id);
						hv.setTitle(title);
						hv.setInfo(info);
						hv.setView(view);
						hv.setPic(pic);
						hv.setCtime(ctime);
						hv.setTotalPage(pageCount);
						
						list.add(hv);
					}
					System.out.println("-------------------"+jsonArray.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
				//动态判断是第一次加载还是就行数据填充的。
				if(Integer.parseInt(pid) == 1){
					listenerHotVideo.requestSuccess();
				}
				else{
					if(list != null && list.size() > 0){
						//请求加载数据成功，把新加载的内容添加进listview中
						listenerHotVideo.requestNextPageSuccess();
					}
				}
			}
			
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				listenerHotVideo.requestError();
			}
		});
	}
	
}
