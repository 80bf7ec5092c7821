/*
 * Shows the signed-in user and hosts two child screens inside one frame. showUser draws the header
 * from PublicUtils' stored login fields, both at start and whenever a com.gh.changehead or
 * com.gh.loginSuccess broadcast arrives. The receiver lives from onCreate to onDestroy. The two
 * tabs start CollectionActivity or DownloadActivity through the local activity manager and swap
 * its window into the frame. Logging out only clears the stored fields and broadcasts
 * com.gh.logoutSuccess.
 */
package com.gh.actity;

import android.app.ActivityGroup;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gh.utils.PublicUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 个人中心: 头像和用户名, 登录/退出, 下面切换显示收藏和下载两个子界面
 */
public class CenterActivity extends ActivityGroup implements View.OnClickListener {
	private ImageView head_iv;
	private TextView username_txt;
	private Button login_exit_btn;
	private View rllt_collection;
	private View rllt_download;
	private FrameLayout container;
	private PublicUtils pu;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private MyUserBroadCastReceiver myUserBroadCastReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_center);
		pu = new PublicUtils(this);

		head_iv = (ImageView) findViewById(R.id.head_iv);
		username_txt = (TextView) findViewById(R.id.username_txt);
		login_exit_btn = (Button) findViewById(R.id.login_exit_btn);
		rllt_collection = findViewById(R.id.rllt_collection);
		rllt_download = findViewById(R.id.rllt_download);
		container = (FrameLayout) findViewById(R.id.center_vPager);
		head_iv.setOnClickListener(this);
		login_exit_btn.setOnClickListener(this);
		rllt_collection.setOnClickListener(this);
		rllt_download.setOnClickListener(this);

		// 头像: 没有地址或加载失败时显示默认头像
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.moren_head)
				.showImageForEmptyUri(R.drawable.moren_head).showImageOnFail(R.drawable.moren_head)
				.cacheInMemory().cacheOnDisc().build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));

		myUserBroadCastReceiver = new MyUserBroadCastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.gh.changehead");
		filter.addAction("com.gh.loginSuccess");
		registerReceiver(myUserBroadCastReceiver, filter);

		// The header is drawn before the collection child starts, and the collection tab is the
		// one selected at first.
		showUser();
		showChild("collection", CollectionActivity.class);
	}

	/** 按登录状态显示头像, 用户名和退出按钮 */
	private void showUser() {
		// Only an is_login value of exactly 1 counts as signed in; any other value shows the
		// default head and the prompt text, and hides the exit button.
		boolean login = pu.getIs_login() == 1;
		// 退出后uface为"", 显示默认头像
		imageLoader.displayImage(login ? pu.getUface() : "", head_iv, options);
		username_txt.setText(login ? pu.getUname() : "点击头像登录");
		login_exit_btn.setVisibility(login ? View.VISIBLE : View.GONE);
	}

	/** 在容器中显示收藏或下载界面 */
	private void showChild(String id, Class<?> cls) {
		rllt_collection.setSelected(cls == CollectionActivity.class);
		rllt_download.setSelected(cls == DownloadActivity.class);
		// Children are keyed by the id string, so each tab has its own entry in the local activity
		// manager.
		View v = getLocalActivityManager().startActivity(id, new Intent(this, cls)).getDecorView();
		// A view can have only one parent, so the frame is emptied before the chosen child's decor
		// view is attached at full size.
		container.removeAllViews();
		container.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_iv:
			// Tapping the head while signed in does nothing.
			if (pu.getIs_login() != 1) {
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		case R.id.login_exit_btn:
			// The header is not redrawn here; after logout it changes only when one of the two
			// actions registered in onCreate is received.
			pu.setIs_login(0);
			pu.setUid(0);
			pu.setOauth_token("");
			pu.setOauth_token_secret("");
			pu.setUname("");
			pu.setUface("");
			// 收藏界面清空后发送com.gh.changehead
			sendBroadcast(new Intent("com.gh.logoutSuccess"));
			break;
		case R.id.rllt_collection:
			showChild("collection", CollectionActivity.class);
			break;
		case R.id.rllt_download:
			showChild("download", DownloadActivity.class);
			break;
		}
	}

	public class MyUserBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Both actions lead to the same redraw; the intent's content is not read.
			showUser();
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(myUserBroadCastReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back never pops this screen; it is consumed and handed to PublicUtils.Quit.
			PublicUtils.Quit(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
