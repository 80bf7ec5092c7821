/*
 * Shows one video's cover, title and description from the launching intent and lists its episodes.
 * VideoListDao loads them into a static list that the adapter then shares. Tapping an episode
 * picks a player mode from its sid and host and starts VideoViewPlayer, but only when the device
 * check passes. The collect button adds the video to favourites through FavouriteDao for a
 * logged-in user, and success is broadcast as "com.gh.collectionSuccess". A loading dialog covers
 * the list request.
 */
package com.gh.actity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gh.adapter.VideoListAdapter;
import com.gh.db.FavouriteDao;
import com.gh.db.VideoListDao;
import com.gh.implement.ADD_DelFavouriteListener;
import com.gh.implement.VideoListLoadListener;
import com.gh.models.VideoList;
import com.gh.utils.PublicUtils;
import com.gh.widget.MyPublicDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class VideoListActivity extends BaseActivity implements View.OnClickListener,
		VideoListLoadListener, ADD_DelFavouriteListener, AdapterView.OnItemClickListener {

	private VideoListDao videolistDao;
	private ListView videolistview;
	private VideoListAdapter vAdapter;

	private ImageView backBtn;
	private ImageView collectBtn;
	private ImageView videoPic;

	private TextView titleTv;
	private TextView infoTv;

	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	private String title;
	private String info;
	private String pic;

	/**
	 * Defaults to 0 when the intent has no "videoId" extra; it is sent as a string both to load
	 * episodes and to add the favourite.
	 */
	private int videoId;

	private Dialog dl;

	private FavouriteDao favDao;
	private PublicUtils pu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_list);
		// Must run before InitView, which uses imageLoader and options to draw the cover.
		setVideoPic();
		InitView();
	}

	private void InitView() {
		dl = MyPublicDialog.createLoadingDialog(this, "正在努力加载...");

		Intent i = getIntent();
		title = i.getStringExtra("title");
		info = i.getStringExtra("info");
		pic = i.getStringExtra("pic");
		videoId = i.getIntExtra("videoId", 0);

		videolistview = (ListView) findViewById(R.id.videolist_listiew);
		videoPic = (ImageView) findViewById(R.id.video_image);
		// The options show the same default drawable while loading, for an empty URI and on
		// failure.
		imageLoader.displayImage(pic, videoPic, options);

		titleTv = (TextView) findViewById(R.id.videolist_title);
		titleTv.setText(title);
		infoTv = (TextView) findViewById(R.id.videolist_context);
		infoTv.setText(info);

		backBtn = (ImageView) findViewById(R.id.videolist_back_iv);
		backBtn.setOnClickListener(this);
		collectBtn = (ImageView) findViewById(R.id.videolist_collection_iv);
		collectBtn.setOnClickListener(this);
		vAdapter = new VideoListAdapter(this);
		videolistview.setAdapter(vAdapter);
		videolistview.setOnItemClickListener(this);
		videolistview.setDivider(getResources()
				.getDrawable(R.drawable.cut_line));

		videolistDao = new VideoListDao();
		// The listener is set before getVideo so the load callbacks reach this activity.
		videolistDao.listenerVideoList = this;
		videolistDao.getVideo(videoId + "");

		favDao = new FavouriteDao();
		favDao.listenerAddDelFavourite = this;

		pu = new PublicUtils(this);

		// loadVideoListSuccess and loadVideoListError cancel this.
		dl.show();

	}

	/** 初始化视频封面 */
	private void setVideoPic() {
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.moren_bg)
				.showImageForEmptyUri(R.drawable.moren_bg)
				.showImageOnFail(R.drawable.moren_bg).cacheInMemory()
				.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();
		imageLoader = ImageLoader.getInstance();
		// Initialises the shared ImageLoader singleton with the default configuration each time
		// this activity is created.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.videolist_back_iv:
			finish();
			break;
		case R.id.videolist_collection_iv:
			// Login state comes from PublicUtils, where 1 means logged in; the stored uid and
			// tokens go with the request.
			if (pu.getIs_login() == 1) {
				favDao.addFavorite(videoId + "", pu.getUid() + "",
						pu.getOauth_token(), pu.getOauth_token_secret());
			} else {
				Toast.makeText(getApplicationContext(), "请先登陆",
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Skipped while the shared list is empty, for example before the load has finished.
		if (VideoListAdapter.list.size() > 0) {

			// The tapped row's position indexes straight into the adapter's static list.
			VideoList v = VideoListAdapter.list.get(position);
			String source = v.getSource();
			String sid = v.getSid();
			String host = v.getHost();
			int episodeId = v.getId();
			Intent intent = new Intent(VideoListActivity.this,
					VideoViewPlayer.class);

			// getCpuInfo must return an integer string; only values above 6 lead to playback, and
			// the rest get the unsupported dialog.
			if ((Integer.parseInt(pu.getCpuInfo()) > 6)) {
				// There are three modes: sid "nosid" gives flag "selected", a real sid on the
				// single host checked below gets its own flag, and every other host gives
				// "channel".
				if (v.getSid().equals("nosid")) {

					intent.putExtra("flag", "selected");
					intent.putExtra("video_url", source);
					intent.putExtra("sid", sid);
					intent.putExtra("host", host);
					intent.putExtra("id", episodeId + "");
					startActivity(intent);
				} else {

					if (host.equals("youku.com")) {

						intent.putExtra("flag", "youku");
						intent.putExtra("video_url", source);
						intent.putExtra("sid", sid);
						intent.putExtra("host", host);
						intent.putExtra("id", episodeId + "");
						startActivity(intent);
					} else {

						// This branch sends no "id" extra, unlike the other two.
						intent.putExtra("flag", "channel");
						intent.putExtra("video_url", source);
						intent.putExtra("sid", sid);
						intent.putExtra("host", host);
						startActivity(intent);
					}
				}
			} else {
				new AlertDialog.Builder(VideoListActivity.this)
						.setTitle("您的手机暂时不支持播放！")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.cancel();
									}
								}).show();
			}
		}
	}

	@Override
	public void loadVideoListSuccess() {

		// The adapter takes the DAO's static list reference, so both refer to the same list.
		VideoListAdapter.list = VideoListDao.list;
		vAdapter.notifyDataSetChanged();
		dl.cancel();
	}

	@Override
	public void loadVideoListError() {
		Toast.makeText(this, "亲，网络不给力啊！", Toast.LENGTH_SHORT).show();
		dl.cancel();
	}

	/**
	 * This screen only adds favourites, so the delete callbacks have nothing to do.
	 */
	@Override
	public void delFavouriteSuccess() {
	
		
	}

	@Override
	public void delFavouriteError() {

	}

	@Override
	public void addFavouriteSuccess() {

		// Announces the saved favourite to any receiver registered for this action.
		Intent intent = new Intent("com.gh.collectionSuccess");
		sendBroadcast(intent);
		
		Toast.makeText(getApplicationContext(), "收藏成功", Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void addFavouriteError(String msg) {
		// The DAO's message is not shown; every failure gets the same text.
		Toast.makeText(getApplicationContext(), "收藏失败", Toast.LENGTH_SHORT)
				.show();

	}

}
