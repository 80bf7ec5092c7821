/*
 * Home list of the app: an auto-flipping advert strip over a pull-to-refresh list of hot videos.
 * With a network, onCreate asks the two DAOs for adverts and page 1. Their LoadCompleteListener
 * callbacks then fill the views from the DAOs' static lists. Without a network, or on errors, the
 * DAOs' cached rows are shown instead. Rows live in the static SelectedAdapter.list, which is
 * filled here and indexed on item click. Pulling the footer loads the next page until totalPage is
 * reached; pulling the header only closes the refresh.
 */
package com.gh.actity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.gh.adapter.SelectedAdapter;
import com.gh.db.AdvertiseDao;
import com.gh.db.HotVideoDao;
import com.gh.implement.LoadCompleteListener;
import com.gh.models.Advertise;
import com.gh.models.HotVideo;
import com.gh.utils.PublicUtils;
import com.gh.widget.PullToRefreshView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 精选: 广告轮播 + 热门视频列表 (按播放次数), 成功后写入本地缓存, 无网络或失败时读缓存
 */
public class SelectedActivity extends BaseActivity implements
		LoadCompleteListener, PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener,
		AdapterView.OnItemClickListener {

	private ViewFlipper advPager;
	private PullToRefreshView mPullToRefreshView;
	private ListView listView;
	private SelectedAdapter adapter;
	private DisplayImageOptions options;

	private AdvertiseDao advDao;
	private HotVideoDao hotDao;

	/**
	 * page starts at 1 because onCreate itself requests page 1; totalPage stays 0 until the first
	 * page arrives, so a footer pull before that reports no more data (2 > 0).
	 */
	private int page = 1; // 已加载到的页
	private int totalPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selected);

		advPager = (ViewFlipper) findViewById(R.id.adv_pager);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		listView = (ListView) findViewById(R.id.cleaner_listview);
		listView.setOnItemClickListener(this);

		// 适配器的构造里初始化了ImageLoader, 广告图片也用它
		adapter = new SelectedAdapter(this);
		listView.setAdapter(adapter);
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.moren_bg)
				.showImageForEmptyUri(R.drawable.moren_bg)
				.showImageOnFail(R.drawable.moren_bg).cacheInMemory()
				.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();

		advDao = new AdvertiseDao(this);
		advDao.open();
		// Listeners are set before any request is made, so each callback reaches this activity.
		advDao.listenerAdvertise = this;
		hotDao = new HotVideoDao(this);
		hotDao.open();
		hotDao.listenerHotVideo = this;

		if (PublicUtils.checkNetwork(this)) {
			advDao.getAdvertise();
			hotDao.getVideoList("1");
		} else {
			showAdv(advDao.getCacheAdv(false));
			showCacheData();
			Toast.makeText(this, "网络不可用, 显示缓存数据", Toast.LENGTH_SHORT).show();
		}
	}

	/** 每条广告一页, 自动轮播 */
	private void showAdv(List<Advertise> advs) {
		// Stopping and clearing first lets showAdv run again, for example with cached adverts
		// after a failed request, without piling up pages.
		advPager.stopFlipping();
		advPager.removeAllViews();
		for (Advertise adv : advs) {
			View v = View.inflate(this, R.layout.selected_advertise_item, null);
			ImageLoader.getInstance().displayImage(adv.getImageUrl(),
					(ImageView) v.findViewById(R.id.adv_iv), options);
			((TextView) v.findViewById(R.id.adv_title)).setText(adv.getTitle());
			((TextView) v.findViewById(R.id.adv_context)).setText(adv.getContext());
			advPager.addView(v);
		}
		// One advert or none leaves the flipper still.
		if (advs.size() > 1) {
			advPager.startFlipping();
		}
	}

	private void showCacheData() {
		SelectedAdapter.list.clear();
		SelectedAdapter.list.addAll(hotDao.getCacheData(PublicUtils.checkNetwork(this)));
		adapter.notifyDataSetChanged();
	}

	@Override
	public void advRequestSuccess() {
		showAdv(AdvertiseDao.list);
		if (advDao.isTableEmpty()) {
			advDao.insertAdv(AdvertiseDao.list);
		}
	}

	@Override
	public void advRequestError() {
		showAdv(advDao.getCacheAdv(PublicUtils.checkNetwork(this)));
		Toast.makeText(this, "获取广告失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void requestSuccess() {
		// Page 1 replaces the rows instead of appending to them.
		SelectedAdapter.list.clear();
		SelectedAdapter.list.addAll(HotVideoDao.list);
		if (HotVideoDao.list.size() > 0) {
			// The total page count is taken from the first row; an empty page keeps the previous
			// total.
			totalPage = HotVideoDao.list.get(0).getTotalPage();
		}
		adapter.notifyDataSetChanged();
		if (hotDao.isTableEmpty()) {
			hotDao.insertData(HotVideoDao.list);
		}
	}

	/** 下一页加载成功, 追加到列表后面 */
	@Override
	public void requestNextPageSuccess() {
		SelectedAdapter.list.addAll(HotVideoDao.list);
		// page advances only after a page arrives, so a failed next page is requested again with
		// the same number.
		page++;
		adapter.notifyDataSetChanged();
		mPullToRefreshView.onFooterRefreshComplete();
	}

	@Override
	public void requestError() {
		// 第一页失败时显示缓存, 翻页失败时保留已有的行
		if (SelectedAdapter.list.isEmpty()) {
			showCacheData();
		}
		mPullToRefreshView.onFooterRefreshComplete();
		Toast.makeText(this, "网络超时了", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Example: with page 3 and totalPage 3, 4 > 3, so no request is sent and the footer closes
		// with a toast.
		if (page + 1 <= totalPage) {
			hotDao.getVideoList(String.valueOf(page + 1));
		} else {
			Toast.makeText(getApplicationContext(), "没有更多的数据了",
					Toast.LENGTH_LONG).show();
			mPullToRefreshView.onFooterRefreshComplete();
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A header pull triggers no reload; it only ends the refresh state.
		mPullToRefreshView.onHeaderRefreshComplete();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(getApplicationContext(),
				VideoListActivity.class);
		HotVideo v = SelectedAdapter.list.get(position);

		intent.putExtra("videoId", v.getId());
		intent.putExtra("pic", v.getPic());
		intent.putExtra("title", v.getTitle());
		intent.putExtra("info", v.getInfo());

		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back is consumed and handed to PublicUtils.Quit.
			PublicUtils.Quit(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
