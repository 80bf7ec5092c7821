/*
 * Shows the signed-in user's favourites and keeps the list in step with login, logout and
 * favourite changes. InitView makes this activity the FavouriteDao listener for both loading and
 * deleting, starts a load if the user is logged in, and registers three broadcast receivers. Every
 * load ends in loadFavouriteSuccess or loadFavouriteError. The success callback points the
 * adapter's static list at FavouriteDao.list and chooses between the list and the placeholder
 * image. Login, favourite-added and delete-success events all re-request the list, and onDestroy
 * must unregister the receivers that InitView registered.
 */
package com.gh.actity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.gh.adapter.MyFavouriteAdapter;
import com.gh.db.FavouriteDao;
import com.gh.implement.ADD_DelFavouriteListener;
import com.gh.implement.LoadFavouriteListener;
import com.gh.utils.PublicUtils;
import com.gh.widget.MyPublicDialog;

/**
 * 收藏界面
 * 
 */
public class CollectionActivity extends BaseActivity implements LoadFavouriteListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, ADD_DelFavouriteListener {
	private PublicUtils pu;// 公用方法类
	private ListView lv;
	private MyFavouriteAdapter myAdapter;
	private FavouriteDao favDao;// 收藏接口类
	private ImageView iv;

	private MyLoginBroadCastReceiver myLoginBroadCastReceiver;
	private MyLogoutBroadCastReceiver myLogoutBroadCastReceiver;
	private MyCollectionBroadCastReceiver myCollectionBroadCastReceiver;
	/**
	 * Loading dialog, shown whenever a full load starts and cancelled in both load callbacks so it
	 * never outlives a request.
	 */
	private Dialog dl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_collection_manager);
		InitView();
	}

	private void InitView() {
		// The dialog is built on the parent activity's context, the same owner the delete
		// confirmation uses.
		dl = MyPublicDialog.createLoadingDialog(getParent(), "正在努力加载...");
		iv = (ImageView) findViewById(R.id.iv_pleacelogin);
		lv = (ListView) findViewById(R.id.myfavourite_listview);
		favDao = new FavouriteDao();
		// Both listener fields must be set before the first getFavorInfo call, or its result has
		// nowhere to go.
		favDao.listenerLoadFavourite = this;
		favDao.listenerAddDelFavourite = this;
		pu = new PublicUtils(this);

		myAdapter = new MyFavouriteAdapter(this);
		this.lv.setDivider(this.getResources().getDrawable(R.drawable.cut_line));
		this.lv.setAdapter(this.myAdapter);
		this.lv.setOnItemClickListener(this);
		this.lv.setOnItemLongClickListener(this);
		// Only a stored login flag of exactly 1 triggers the initial fetch; the uid is passed as
		// text through string concatenation, together with the two OAuth tokens.
		if (pu.getIs_login() == 1) {
			favDao.getFavorInfo(pu.getUid() + "", pu.getOauth_token(), pu.getOauth_token_secret());
			dl.show();
		}

		// Each receiver is kept in a field so onDestroy can unregister that exact instance.
		myLoginBroadCastReceiver = new MyLoginBroadCastReceiver();
		IntentFilter loginFilter = new IntentFilter();
		loginFilter.addAction("com.gh.loginSuccess");
		this.registerReceiver(myLoginBroadCastReceiver, loginFilter);

		myLogoutBroadCastReceiver = new MyLogoutBroadCastReceiver();
		IntentFilter logoutFilter = new IntentFilter();
		logoutFilter.addAction("com.gh.logoutSuccess");
		this.registerReceiver(myLogoutBroadCastReceiver, logoutFilter);

		myCollectionBroadCastReceiver = new MyCollectionBroadCastReceiver();
		IntentFilter collectionFilter = new IntentFilter();
		collectionFilter.addAction("com.gh.collectionSuccess");
		this.registerReceiver(myCollectionBroadCastReceiver, collectionFilter);

	}

	@Override
	public void loadFavouriteSuccess() {
		// This assigns a reference, so the adapter and FavouriteDao share one list object;
		// onItemClick reads it through MyFavouriteAdapter and onItemLongClick through
		// FavouriteDao.
		MyFavouriteAdapter.list = FavouriteDao.list;
		// An empty result hides the list and shows the placeholder instead, and the dialog is
		// closed in both branches.
		if (MyFavouriteAdapter.list.size() > 0) {
			iv.setVisibility(View.GONE);
			lv.setVisibility(View.VISIBLE);
			myAdapter.notifyDataSetChanged();
			dl.cancel();
		} else {
			iv.setVisibility(View.VISIBLE);
			lv.setVisibility(View.GONE);
			dl.cancel();
		}

	}

	@Override
	public void loadFavouriteError() {
		// On failure the previous list and visibility are left as they were; only the dialog is
		// closed.
		Toast.makeText(getApplicationContext(), "亲。网络不给力啊！", Toast.LENGTH_SHORT).show();
		dl.cancel();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped favourite's id, pic, title and info go to VideoListActivity as extras, read
		// by position from the shared list.
		Intent intent = new Intent(getApplicationContext(), VideoListActivity.class);
		intent.putExtra("videoId", MyFavouriteAdapter.list.get(position).getId());
		intent.putExtra("pic", MyFavouriteAdapter.list.get(position).getPic());
		intent.putExtra("title", MyFavouriteAdapter.list.get(position).getTitle());
		intent.putExtra("info", MyFavouriteAdapter.list.get(position).getInfo());
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each unregister pairs with one registerReceiver in InitView.
		this.unregisterReceiver(myLoginBroadCastReceiver);
		this.unregisterReceiver(myLogoutBroadCastReceiver);
		this.unregisterReceiver(myCollectionBroadCastReceiver);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		// The delete request is sent only from the positive button; cancel just closes the dialog.
		new AlertDialog.Builder(getParent()).setTitle("确定要删除么？").setMessage("删除一条收藏记录").setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// On success the DAO calls delFavouriteSuccess, which reloads the list rather than
				// removing the row locally.
				favDao.delFavorite(FavouriteDao.list.get(position).getId() + "", pu.getUid() + "", pu.getOauth_token(), pu.getOauth_token_secret());
			}

		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		}).show();
		// Returning true consumes the long press, so onItemClick does not also open the video.
		return true;
	}

	public class MyLoginBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// LoginActivity sends this broadcast after saving the uid and tokens in PublicUtils,
			// so pu already returns the new account here.
			favDao.getFavorInfo(pu.getUid() + "", pu.getOauth_token(), pu.getOauth_token_secret());
			dl.show();
		}
	}

	public class MyLogoutBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Logout only swaps visibility; the shared list keeps its old data until the next
			// load.
			iv.setVisibility(View.VISIBLE);
			lv.setVisibility(View.GONE);

			// 通知修改用户头像
			Intent changeHead = new Intent("com.gh.changehead");
			// Tells other screens to refresh the user avatar after logout.
			sendBroadcast(changeHead);

		}
	}

	public class MyCollectionBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A favourite added elsewhere triggers a reload without the loading dialog.
			favDao.getFavorInfo(pu.getUid() + "", pu.getOauth_token(), pu.getOauth_token_secret());
		}
	}

	@Override
	public void addFavouriteSuccess() {

	}

	@Override
	public void addFavouriteError(String msg) {

	}

	@Override
	public void delFavouriteSuccess() {
		// Reloading from the server keeps the shared list and row positions consistent after a
		// delete.
		favDao.getFavorInfo(pu.getUid() + "", pu.getOauth_token(), pu.getOauth_token_secret());
		Toast.makeText(this.getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void delFavouriteError() {
		Toast.makeText(getApplicationContext(), "亲，网络不给力啊！", Toast.LENGTH_SHORT).show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back is handed to PublicUtils.Quit, and returning true stops the default finish.
			PublicUtils.Quit(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
