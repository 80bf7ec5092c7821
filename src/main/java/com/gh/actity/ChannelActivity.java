/*
 * Shows a category browser: a sliding side menu lists the top-level categories, a horizontal radio
 * row lists the chosen category's subcategories, and a pull-to-refresh list pages through that
 * subcategory's videos. Data flows in a chain of callbacks: the category result builds the menu
 * and asks for subcategories, the subcategory result builds the radio row, and checking a radio
 * button asks for page 1 of its videos. The three DAOs hand results over through static lists on
 * their classes, and the adapter's rows live in the static ChanneldAdapter.list. A fail flag per
 * request drives retry by touch. A connectivity receiver, registered in onResume and removed in
 * onPause, keeps isNetwork current through Handler h.
 */
package com.gh.actity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.gh.adapter.ChanneldAdapter;
import com.gh.db.CategoryContentImpl;
import com.gh.db.CategoryDaoImpl;
import com.gh.db.SubCategoryDaoImpl;
import com.gh.implement.ListenerCategoryMsg;
import com.gh.models.ChannelVideoList;
import com.gh.models.Channel_Category;
import com.gh.models.Channel_SubtitleCategory;
import com.gh.receiver.ConnectionChangeReceiver;
import com.gh.slidingmenu.SlidingMenu;
import com.gh.utils.PublicUtils;
import com.gh.widget.ProgressWheel;
import com.gh.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelActivity extends BaseSlidingFragmentActivity implements
		View.OnClickListener, ListenerCategoryMsg,
		PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener,
		AdapterView.OnItemClickListener {

	private static final String TAG = "ChannelActivity";

	// ---------滑动侧栏目菜单-----------

	private SlidingMenu sm;

	private ListView slidingmenu_listview;

	/**
	 * Map keys shared by getCategoryTitle and the SimpleAdapter, binding each menu row's icon and
	 * text to their views.
	 */
	private final String SLIDINGMENU_LIST_TEXT = "text";

	private final String SLIDINGMENU_LIST_IMAGEVIEW = "img";

	private SimpleAdapter slidingmenu_listview_adapter;

	// ---------加载动画-----------
	private ProgressWheel pw;

	// ---------监听广播-----------
	private ConnectionChangeReceiver mReceiver;

	// ---------网络提示图标----------
	private RelativeLayout promptMsg;

	private Button popupMenuBtn;

	// ---------分类标题----------
	private List<Channel_Category> categoryTitle_List;

	private CategoryDaoImpl categoryDao;

	// ---------子分类标题-----------
	private boolean isNetwork;

	/**
	 * Each flag is set only when its request fails while isNetwork is true, and cleared by the
	 * matching success callback; onTouchEvent reads them to retry.
	 */
	private boolean isGetTitleFail;
	private boolean isGetSubtitleFail;
	private boolean isGetVideoFail;

	private FrameLayout subtitle_layout;

	private HorizontalScrollView horizontalScrollView;

	private RadioGroup radioContainer;

	private ImageView imgLeft;

	private ImageView imgRight;

	// ---------视频列表------------
	private ListView channel_ListView;

	/**
	 * Its rows live in the static ChanneldAdapter.list, which the menu click clears directly and
	 * onItemClick indexes by list position.
	 */
	ChanneldAdapter adapter;

	/**
	 * Id of the checked subcategory; footer paging and the video retry both request pages for it.
	 */
	private int childId;

	private CategoryContentImpl videoDao;

	private PullToRefreshView mPullToRefreshView;

	private ImageView imgRefresh;

	/**
	 * Taken from getPid() of the first item of each video response; an empty response leaves the
	 * old value.
	 */
	private int totalPage;

	/**
	 * Index into categoryTitle_List of the selected category; it also picks the highlighted menu
	 * row and gates the subcategory cache write.
	 */
	private int mCategoryIndex = 0;

	private SubCategoryDaoImpl subcategoryDao;

	private List<Channel_SubtitleCategory> subtitle_List;

	/**
	 * Next page the footer will request. It starts at 2 because checking a subcategory already
	 * loads page 1.
	 */
	private int currentPage = 2;

	/**
	 * Page of the last footer request; requestVideoError copies it back into currentPage so a
	 * failed page is asked for again.
	 */
	private int mPage = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initSlidingMenu();

		setContentView(R.layout.activity_channel);

		// findViewById needs the layouts set first, and getNetworkData needs the DAOs that
		// initDatabaseAndNetwork creates, so this order must hold.
		initViewControl();

		initDatabaseAndNetwork();

		getNetworkData();
	}

	private void initSlidingMenu() {
		setBehindContentView(R.layout.sliding_menu);
		sm = getSlidingMenu();
		sm.setShadowWidthRes(R.dimen.shadow_width);
		Display display = getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		// Integer division runs before the multiply: a 720 px screen gives 720 / 3 * 2 = 480, less
		// 50 gives an offset of 430.
		int offsetWidth = screenWidth / 3 * 2;
		int diff = 50;
		int w = offsetWidth - diff;
		sm.setBehindOffset(w);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

		sm.setShadowDrawable(R.drawable.slidingmenu_shadow);
		sm.setBehindScrollScale(0);

	}

	private void initViewControl() {
		promptMsg = (RelativeLayout) findViewById(R.id.prompt_layout);
		promptMsg.setOnClickListener(this);

		popupMenuBtn = (Button) findViewById(R.id.popup_category_menu);
		popupMenuBtn.setOnClickListener(this);

		channel_ListView = (ListView) findViewById(R.id.channel_listview);
		channel_ListView.setOnItemClickListener(this);

		slidingmenu_listview = (ListView) findViewById(R.id.slidingmenu_list_show);

		pw = (ProgressWheel) findViewById(R.id.progressBar);
		// The wheel spins from start-up; the success or error callbacks stop it.
		pw.spin();

		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
		radioContainer = (RadioGroup) findViewById(R.id.radioGroup1_channel);
		subtitle_layout = (FrameLayout) findViewById(R.id.channel_middle);

		imgLeft = (ImageView) findViewById(R.id.imageview_above_left);
		imgRight = (ImageView) findViewById(R.id.imageview_above_right);

		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.channel_pull_refresh_view);
		imgRefresh = (ImageView) findViewById(R.id.refresh);

		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);

		// Created here but attached to channel_ListView only in requestVideoSuccess.
		adapter = new ChanneldAdapter(this);
	}

	private void initDatabaseAndNetwork() {
		categoryDao = new CategoryDaoImpl(this);
		subcategoryDao = new SubCategoryDaoImpl(this);
		videoDao = new CategoryContentImpl(this);

		// Video callbacks always return to this activity; the category and subcategory listeners
		// are assigned instead just before each of their requests.
		videoDao.listenerVideoMsg = this;
	}

	private void getNetworkData() {
		// Sampled once here; Handler h updates it later on connectivity broadcasts.
		isNetwork = PublicUtils.checkNetwork(this);

		categoryDao.listenerCategory = this;
		// 判断本地数据库中是否有标题数据,如果有直接接读取
		if (categoryDao.isTableEmpty() && subcategoryDao.isTableEmpty()
				&& videoDao.isTableEmpty()) {
			// Cache path, taken when isTableEmpty() returns true for all three DAOs.
			// getCategoryTitle reads indices 0 to 9, so the cached list must hold at least ten
			// categories.
			categoryTitle_List = (List<Channel_Category>) categoryDao
					.queryCache();
			initSlidingMenuListView();

			subcategoryDao.listenerSubtitleCategory = this;
			subcategoryDao
					.getSubcategoryTitle(categoryTitle_List.get(mCategoryIndex).getId());
			System.out.println("从SQLite数据库中获取标题");
		} else {
			// 联网获取数据
			categoryDao.getCategoryTitle();
			System.out.println("联网获取标题");

		}
	}

	private void initSlidingMenuListView() {
		slidingmenu_listview_adapter = new SimpleAdapter(this,
				getCategoryTitle(), R.layout.sliding_menu_item, new String[] {
						SLIDINGMENU_LIST_IMAGEVIEW, SLIDINGMENU_LIST_TEXT },
				new int[] { R.id.sliding_menu_item_img,
						R.id.sliding_menu_item_text }) {
			public View getView(int position, View convertView, ViewGroup parent) {
				final View view = super.getView(position, convertView, parent);

				// Only the row at mCategoryIndex gets the pressed background, and that row's view is
				// stored as the list's tag. Every other row is reset to transparent because
				// convertView rows are reused.
				if (position == mCategoryIndex) {
					view.setBackgroundResource(R.drawable.slidingmenu_item_pressed);
					slidingmenu_listview.setTag(view);
				} else {
					view.setBackgroundColor(Color.TRANSPARENT);
				}

				return view;
			}

		};

		slidingmenu_listview.setAdapter(slidingmenu_listview_adapter);

		slidingmenu_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// Before the new subcategories arrive, the old radio buttons and the
						// static video list are emptied, so nothing from the previous category
						// stays on screen while loading.
						showContent();

						// 移去所有的view
						radioContainer.removeAllViews();
						// 清空list
						ChanneldAdapter.list.clear();
						adapter.notifyDataSetChanged();

						// Menu position maps straight to a categoryTitle_List index, because
						// getCategoryTitle builds rows 0 to 9 in list order.
						Channel_Category channel_category = categoryTitle_List
								.get(position);
						subcategoryDao.listenerSubtitleCategory = ChannelActivity.this;
						subcategoryDao.getSubcategoryTitle(channel_category
								.getId());

						// mCategoryIndex is set before notifyDataSetChanged so getView highlights the
						// newly chosen row.
						mCategoryIndex = position;
						slidingmenu_listview_adapter.notifyDataSetChanged();
					}
				});
	}

	/**
	 * Builds exactly ten menu rows, pairing a fixed icon with the category at each index; fewer
	 * than ten categories throws IndexOutOfBoundsException.
	 */
	private List<Map<String, Object>> getCategoryTitle() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		// sql
		Map<String, Object> map1 = new HashMap<String, Object>();
		map1.put(SLIDINGMENU_LIST_IMAGEVIEW, R.drawable.sql);
		String firstName = categoryTitle_List.get(0).getName();
		StringBuilder sb = new StringBuilder(firstName);
		// Spaces out the first name: "ABC" becomes "A BC", then "A B C". A two-character name "AB"
		// gets "A B " (the second insert appends); a one-character name makes insert(3) throw.
		sb.insert(1, " ");
		sb.insert(3, " ");
		map1.put(SLIDINGMENU_LIST_TEXT, sb);
		list.add(map1);

		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put(SLIDINGMENU_LIST_IMAGEVIEW, R.drawable.system);
		map2.put(SLIDINGMENU_LIST_TEXT, categoryTitle_List.get(1).getName());
		list.add(map2);

		Map<String, Object> map3 = new HashMap<String, Object>();
		map3.put(SLIDINGMENU_LIST_IMAGEVIEW, R.drawable.certification);
		map3.put(SLIDINGMENU_LIST_TEXT, categoryTitle_List.get(2).getName());
		list.add(map3);

		Map<String, Object> map4 = new HashMap<String, Object>();
		map4.put(SLIDINGMENU_LIST_IMAGEVIEW, R.drawable.netmanage);
		map4.put(SLIDINGMENU_LIST_TEXT, categoryTitle_List.get(3).getName());
		list.add(map4);

		Map<String, Object> map5 = new HashMap<String, Object>();
		map5.put(SLIDINGMENU_LIST_IMAGEVIEW, R.drawable.websiteoperation);
		map5.put(SLIDINGMENU_LIST_TEXT, categoryTitle_List.get(4).getName());
		list.add(map5);

		Map<String, Object> map6 = new HashMap<String, Object>();
		map6.put(SLIDINGMENU_LIST_IMAGEVIEW, R.drawable.wonderful);
		map6.put(SLIDINGMENU_LIST_TEXT, categoryTitle_List.get(5).getName());
		list.add(map6);

		Map<String, Object> map7 = new HashMap<String, Object>();
		map7.put(SLIDINGMENU_LIST_IMAGEVIEW, R.drawable.webpage);
		map7.put(SLIDINGMENU_LIST_TEXT, categoryTitle_List.get(6).getName());
		list.add(map7);

		Map<String, Object> map8 = new HashMap<String, Object>();
		map8.put(SLIDINGMENU_LIST_IMAGEVIEW, R.drawable.design);
		map8.put(SLIDINGMENU_LIST_TEXT, categoryTitle_List.get(7).getName());
		list.add(map8);

		Map<String, Object> map9 = new HashMap<String, Object>();
		map9.put(SLIDINGMENU_LIST_IMAGEVIEW, R.drawable.website);
		map9.put(SLIDINGMENU_LIST_TEXT, categoryTitle_List.get(8).getName());
		list.add(map9);

		Map<String, Object> map10 = new HashMap<String, Object>();
		map10.put(SLIDINGMENU_LIST_IMAGEVIEW, R.drawable.appdevelop);
		map10.put(SLIDINGMENU_LIST_TEXT, categoryTitle_List.get(9).getName());
		list.add(map10);

		return list;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.prompt_layout:
			// Tapping the network prompt opens the system Settings screen.
			Intent intent = new Intent(Settings.ACTION_SETTINGS);
			startActivity(intent);
			break;
		case R.id.popup_category_menu:
			showMenu();
			break;
		}
	}

	@Override
	public void requestSuccess() {
		isGetTitleFail = false;

		// The result comes through a static list on CategoryDaoImpl. It is written to the cache
		// only when isTableEmpty() returns false.
		categoryTitle_List = CategoryDaoImpl.category_list;
		if (!categoryDao.isTableEmpty()) {
			categoryDao.addCache(categoryTitle_List);
		}
		if (categoryDao.isTableEmpty()) {
			System.out.println("判断成功了,SQLite中已经有数据");
		} else {
			System.out.println("SQLite数据中没有数据");
		}

		// Re-reads the cache only to log each category name.
		List<Channel_Category> list = (List<Channel_Category>) categoryDao
				.queryCache();
		for (Channel_Category c : list) {
			System.out.println("分类名称：" + c.getName());
		}

		initSlidingMenuListView();

		subcategoryDao.listenerSubtitleCategory = this;
		// Next step of the chain: ask for the subcategories of the selected category, index 0 on
		// first load.
		subcategoryDao.getSubcategoryTitle(categoryTitle_List.get(mCategoryIndex).getId());
	}

	@Override
	public void requestError() {
		System.out.println("网络超时了");
		// The wheel stops on any failure, but the refresh image and fail flag appear only when the
		// network is believed up; offline, only promptMsg from Handler h signals the problem.
		pw.stopSpinning();
		pw.setVisibility(View.GONE);

		if (isNetwork) {
			isGetTitleFail = true;
			imgRefresh.setVisibility(View.VISIBLE);
			mPullToRefreshView.setVisibility(View.GONE);
			Toast.makeText(this, "网络超时了", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void requestSubtitleSuccess() {
		isGetSubtitleFail = false;
		// Makes the list visible again, as a failed request hides it.
		mPullToRefreshView.setVisibility(View.VISIBLE);
		subtitle_List = SubCategoryDaoImpl.list;
		// The subtitle cache is written only for the first category (mCategoryIndex 0), and only
		// when isTableEmpty() returns false.
		if ((mCategoryIndex == 0) && (!subcategoryDao.isTableEmpty())) {
			subcategoryDao.addCache(subtitle_List);
		}

		addSubtitle(subtitle_List);
		System.out.println("子分类成功");
	}

	private void addSubtitle(List<Channel_SubtitleCategory> list) {
		// Clears buttons left from a previous call, so a repeated success for the same category
		// does not double the row.
		if (radioContainer.getChildCount() > 0) {
			radioContainer.removeAllViews();
		}
		for (int i = 0; i < subtitle_List.size(); i++) {
			final RadioButton rb = new RadioButton(this);
			rb.setButtonDrawable(R.drawable.titlebar_search_bg);
			rb.setBackgroundResource(R.drawable.sub_category_change);
			rb.setGravity(Gravity.CENTER_HORIZONTAL);

			// A new RadioButton has not been laid out, so its height is 0: a container 80 px high
			// gives pos 40 and 20 px of top and bottom padding.
			int pos = (radioContainer.getHeight() - rb.getHeight()) / 2;
			rb.setPadding(20, pos / 2, 20, pos / 2);

			final Channel_SubtitleCategory sub = subtitle_List.get(i);

			final int treeid = sub.getId();
			rb.setText(sub.getName());
			rb.setTextColor(Color.parseColor("#373737"));

			rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					// Checking a button colours it, centres it in the scroll view, resets paging,
					// empties the list and asks for page 1; unchecking only restores the grey
					// text.
					if (isChecked) {
						rb.setTextColor(Color.parseColor("#2e70ad"));

						// Centres the button: left 300, scroll width 480, button width 120 gives
						// 300 - (480 - 120) / 2 = 120.
						int scrollPos = rb.getLeft()
								- (horizontalScrollView.getWidth() - rb
										.getWidth()) / 2;

						horizontalScrollView.smoothScrollTo(scrollPos, 0);

						childId = treeid;
						pw.stopSpinning();
						pw.setVisibility(View.VISIBLE);
						pw.spin();

						// Page 1 is requested below, so the footer's next page is 2 and mPage
						// matches it.
						currentPage = 2;

						mPage = currentPage;

						System.out.println("子分类标题名称："
								+ buttonView.getText().toString());

						adapter.clearList();
						adapter.notifyDataSetChanged();

						videoDao.getCategoryVideo(treeid, 1);
					} else {
						rb.setTextColor(Color.parseColor("#373737"));
					}
				}
			});

			radioContainer.addView(rb, i);
			// Checking button 0 on the first pass fires its listener and loads the first
			// subcategory's videos; later passes set an already-checked button, which
			// CompoundButton ignores, so only one request is made.
			RadioButton radioButton = (RadioButton) radioContainer
					.getChildAt(0);
			radioButton.setChecked(true);

		}
	}

	@Override
	public void requestSubtitleError() {
		pw.stopSpinning();
		pw.setVisibility(View.GONE);
		System.out.println("获取子分类超时了");
		if (isNetwork) {
			isGetSubtitleFail = true;
			imgRefresh.setVisibility(View.VISIBLE);
			mPullToRefreshView.setVisibility(View.GONE);
			Toast.makeText(this, "网络超时了", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void requestVideoSuccess() {
		isGetVideoFail = false;
		mPullToRefreshView.setVisibility(View.VISIBLE);
		pw.stopSpinning();
		pw.setVisibility(View.GONE);

		System.out.println("返回视频信息的条数："
				+ CategoryContentImpl.subtitle_VideoList.size());
		// Appends the response to the rows already shown, so footer pages accumulate; totalPage is
		// refreshed from the first item.
		for (int i = 0; i < CategoryContentImpl.subtitle_VideoList.size(); i++) {
			ChannelVideoList v = CategoryContentImpl.subtitle_VideoList.get(i);

			adapter.addItem(v);
			if (i == 0) {
				totalPage = v.getPid();
			}
		}

		// Videos are cached only when the first subcategory's trimmed name equals this literal and
		// isTableEmpty() returns false.
		if (subtitle_List.get(0).getName().trim().equals("Oracle数据库")) {
			if (!videoDao.isTableEmpty()) {
				videoDao.addCache(CategoryContentImpl.subtitle_VideoList);
			}
		}

		channel_ListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void requestVideoError() {
		pw.stopSpinning();
		pw.setVisibility(View.GONE);

		// Rolls currentPage back to the page that was being fetched: if page 3 fails after
		// currentPage moved to 4, the next pull asks for 3 again.
		currentPage = mPage;

		Toast.makeText(this, "获取视频超时了", Toast.LENGTH_SHORT).show();

		if (isNetwork) {
			isGetVideoFail = true;
			imgRefresh.setVisibility(View.VISIBLE);
			mPullToRefreshView.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			// Back is consumed here, so the default finish never runs; what happens next rests on
			// PublicUtils.Quit.
			PublicUtils.Quit(this);
			return true;
		}
		// Only Back is consumed; other keys keep their default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onFooterRefresh(final PullToRefreshView view) {
		if (isNetwork) {

			// With totalPage 3 after page 1: the first pull requests page 2 and moves currentPage
			// to 3, the second requests 3 and moves it to 4, and the third finds 4 > 3 and shows
			// the no-more-data toast.
			if (totalPage > 1) {
				if (currentPage <= totalPage) {
					mPage = currentPage;
					mPullToRefreshView.postDelayed(new Runnable() {

						@Override
						public void run() {
							System.out.println("当前页面：" + currentPage);
							videoDao.getCategoryVideo(childId, currentPage);
							// The rows arrive later on this same thread, so the footer closes now,
							// whether or not the list holds rows. The page number is advanced only
							// after the request for it has been issued, so currentPage always names
							// the next page to fetch.
							mPullToRefreshView.onFooterRefreshComplete();
							currentPage++;
						}
					}, 3500);
				} else {
					Toast.makeText(getApplicationContext(), "没有更多的数据了",
							Toast.LENGTH_LONG).show();
					mPullToRefreshView.onFooterRefreshComplete();
				}
			} else {
				Toast.makeText(getApplicationContext(), "没有更多的数据了",
						Toast.LENGTH_LONG).show();
				mPullToRefreshView.onFooterRefreshComplete();
			}

		} else {
			Toast.makeText(getApplicationContext(), "请检查网络连接",
					Toast.LENGTH_LONG).show();
			mPullToRefreshView.onFooterRefreshComplete();
		}
	}

	@Override
	public void onHeaderRefresh(final PullToRefreshView view) {
		// No data is requested; the header just closes after 1000 ms.
		mPullToRefreshView.postDelayed(new Runnable() {

			@Override
			public void run() {
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 1000);
	}

	@Override
	public void requestRefreshVideoSuccess() {
		System.out.println("下拉刷新回调成功");
		// Appends without clearing and updates totalPage, but neither hides the wheel nor
		// re-attaches the adapter.
		for (int i = 0; i < CategoryContentImpl.subtitle_VideoList.size(); i++) {
			ChannelVideoList v = CategoryContentImpl.subtitle_VideoList.get(i);

			adapter.addItem(v);
			if (i == 0) {
				totalPage = v.getPid();
				System.out.println("总页数：" + totalPage);
			}

		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(getApplicationContext(),
				VideoListActivity.class);

		// Position indexes the same static list the adapter shows, and the chosen video's id,
		// picture, title and info go to VideoListActivity as extras.
		ChannelVideoList v = ChanneldAdapter.list.get(position);

		intent.putExtra("videoId", v.getId());
		intent.putExtra("pic", v.getPic());
		intent.putExtra("title", v.getTitle());
		intent.putExtra("info", v.getInfo());

		startActivity(intent);
	}

	// 1: network available, 2: network unavailable
	Handler h = new Handler() {
		// Created during field setup on the main thread, so it runs there and may change promptMsg
		// directly.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				isNetwork = true;
				promptMsg.setVisibility(View.GONE);
				break;
			case 2:
				isNetwork = false;
				promptMsg.setVisibility(View.VISIBLE);
				break;
			}
		}
	};

	private void registerReceiver() {
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

		// The receiver reports connectivity changes to Handler h.
		mReceiver = new ConnectionChangeReceiver(h);

		// Context.registerReceiver; onResume and onPause pair each register with one unregister,
		// as unregistering a receiver that is not registered throws IllegalArgumentException.
		registerReceiver(mReceiver, mFilter);
	}

	private void unRegisterReceiver() {
		unregisterReceiver(mReceiver);
	}

	@Override
	protected void onStart() {
		super.onStart();
		System.out.println("onStart------->");
	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("onResume------->");

		// Re-registered on every resume, as onPause removes it.
		registerReceiver();

		StatService.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		System.out.println("onPause------->");

		// Must mirror registerReceiver in onResume.
		unRegisterReceiver();

		StatService.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		System.out.println("onStop------->");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("onDestory------->");
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int y = (int) event.getY();
		// A gesture that goes down below y = 100 px and reaches the activity retries, once, every
		// request whose fail flag is set. Two flags set at once start two reloads.
		if (y > 100 && event.getAction() == MotionEvent.ACTION_DOWN) {

			// 从新加载分类标题
			if (isGetTitleFail) {
				pw.spin();
				pw.setVisibility(View.VISIBLE);
				imgRefresh.setVisibility(View.GONE);

				categoryDao.getCategoryTitle();
				System.out.println("分类栏目");
			}

			// 重新加载分类子标题
			if (isGetSubtitleFail) {
				pw.spin();
				pw.setVisibility(View.VISIBLE);
				imgRefresh.setVisibility(View.GONE);

				// Retries the subcategories of the current mCategoryIndex, so a failure after a
				// menu change reloads the chosen category.
				subcategoryDao.getSubcategoryTitle(categoryTitle_List.get(mCategoryIndex)
						.getId());
				System.out.println("分类子标题");
			}

			// 重新加载视频信息
			if (isGetVideoFail) {
				pw.spin();
				pw.setVisibility(View.VISIBLE);
				imgRefresh.setVisibility(View.GONE);

				// Asks for page 1 of childId again; currentPage and mPage are left as they are.
				videoDao.getCategoryVideo(childId, 1);
				System.out.println("视频信息");
			}
		}

		return super.onTouchEvent(event);
	}
}
