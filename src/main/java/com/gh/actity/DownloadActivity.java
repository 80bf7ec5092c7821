/*
 * Lists downloaded videos stored by OfflineVideoDao and handles playing and deleting them.
 * onCreate runs InitView, then getData, then creates the adapter, because getData sets the
 * placeholder image and the adapter reads the loaded static list. A tap checks that the file still
 * exists, removes stale entries, and otherwise opens VideoViewPlayer, starting PlayVideoServer
 * first for m3u8 files. A confirmed long press sends message 0 to the handler, deletes the files
 * and database row on a worker thread, then sends message 1 so the list is changed only on the
 * main thread.
 */
package com.gh.actity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gh.db.OfflineVideoDao;
import com.gh.implement.UpdateDownloadUiListener;
import com.gh.models.OfflineVideo;
import com.gh.utils.Constants;
import com.gh.utils.PlayVideoServer;
import com.gh.utils.PublicUtils;
import com.gh.widget.MyPublicDialog;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 下载界面
 * 
 */
public class DownloadActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	/**
	 * These views and the list and adapter below are static, so each onCreate overwrites the
	 * values set by the previous instance.
	 */
	public static ImageView d_iv;
	public static ListView d_listview;
	/**
	 * Set to true once onCreate starts.
	 */
	public static boolean isRunning = false;
	// 下载监听器，用于接收实时的下载状态改变通知
	public UpdateDownloadUiListener downloadListener;
	private Dialog dialog = null;

	private OfflineVideoDao videoDao;

	public static List<OfflineVideo> list;
	public static VideoAdapter videoAdapter;

	/**
	 * Created without a Looper argument during construction, so it runs on the main thread.
	 * Message 0 shows the deleting dialog; message 1 carries the OfflineVideo to remove from the
	 * list.
	 */
	Handler h = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:// 删除文件夹
				dialog.show();
				break;
			case 1:
				// remove(Object) drops the first element equal to the message's OfflineVideo,
				// after which the adapter is refreshed.
				list.remove(msg.obj);
				dialog.dismiss();
				videoAdapter.notifyDataSetChanged();
				PublicUtils.showToastMsg(DownloadActivity.this, "删除成功", Toast.LENGTH_SHORT);
				// When the last video is deleted, the placeholder image is shown.
				if (list.size() <= 0) {
					d_iv.setVisibility(View.VISIBLE);
				}
				break;
			}
		};
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_download_manager);
		isRunning = true;
		InitView();
		// The list must be loaded before the adapter is created, because getCount reads it
		// directly.
		getData();
		videoAdapter = new VideoAdapter(this);
		d_listview.setAdapter(videoAdapter);
		System.out.println("sd卡路径：" + Environment.getExternalStorageDirectory().getAbsolutePath());
	}

	private void InitView() {
		d_iv = (ImageView) this.findViewById(R.id.iv_pleacelogin3);
		d_listview = (ListView) this.findViewById(R.id.down_listview);
		d_listview.setDivider(this.getResources().getDrawable(R.drawable.cut_line));
		d_listview.setOnItemClickListener(this);
		d_listview.setOnItemLongClickListener(this);
		dialog = MyPublicDialog.createLoadingDialog(getParent(), "删除中…");
	}

	private void getData() {
		videoDao = new OfflineVideoDao(getApplicationContext());
		list = videoDao.queryOfflineVideo();
		// An empty query shows the placeholder; otherwise the placeholder is hidden.
		if (list.size() > 0) {
			d_iv.setVisibility(View.GONE);
		} else {
			d_iv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Reads the outer static list on every call, so callers change that list and then call
	 * notifyDataSetChanged; the item id is just the position.
	 */
	public class VideoAdapter extends BaseAdapter {

		private Context context;

		public VideoAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Rows are inflated once and their child views cached in a ViewHolder tag for reuse.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = View.inflate(this.context, R.layout.download_item, null);
				viewHolder.videoImg = (ImageView) convertView.findViewById(R.id.down_video_img);
				viewHolder.videoTitle = (TextView) convertView.findViewById(R.id.down_video_name);
				viewHolder.videoLength = (TextView) convertView.findViewById(R.id.down_video_length);
				viewHolder.videoTime = (TextView) convertView.findViewById(R.id.down_video_time);
				viewHolder.videoPath = (TextView) convertView.findViewById(R.id.down_video_path);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			OfflineVideo videoItem = list.get(position);
			viewHolder.videoTitle.setText(videoItem.getTitle());
			// The row's path TextView holds the stored URL, and onItemClick reads the playback
			// path back from this view.
			viewHolder.videoPath.setText(videoItem.getUrl());
			// The stored size string is parsed as bytes and shown in megabytes with one decimal;
			// for example 5242880 becomes 5.0, displayed as "5.0.MB".
			float videoSize = Float.valueOf(videoItem.getVideoSize());
			DecimalFormat dec = new DecimalFormat("0.0");
			String len = dec.format(videoSize / 1024 / 1024);
			viewHolder.videoLength.setText(len + ".MB");
			return convertView;
		}

		class ViewHolder {
			public ImageView videoImg;
			public TextView videoTitle;
			public TextView videoTime;
			public TextView videoLength;
			public TextView videoPath;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TextView tv = (TextView) view.findViewById(R.id.down_video_path);
		String playPath = tv.getText().toString();
		System.out.println("本地播放视频的路径：" + playPath);
		// The extension is the text after the last dot, so a path ending in "clip.mp4" gives
		// "mp4".
		String format = playPath.substring(playPath.lastIndexOf(".") + 1, playPath.length());
		File file = null;
		if (format.equals("m3u8")) {
			// 去掉本地播放服务的地址前缀
			file = new File(playPath.substring("http://127.0.0.1:12345".length(), playPath.length()));
			System.out.println("m3u8路径：" + file.getAbsolutePath());

		} else if (format.equals("mp4")) {
			file = new File(playPath);
		}
		System.out.println("文件路径：" + file.getAbsolutePath());
		// A missing file removes the first list entry with the same URL and its database row, then
		// refreshes the list, instead of starting playback.
		if (!file.exists()) {
			PublicUtils.showToastMsg(this, "SD中不存在该视频", Toast.LENGTH_SHORT);
			for (OfflineVideo v : list) {
				if (v.getUrl().equals(playPath)) {
					list.remove(v);
					// Breaking right after the remove stops the for-each loop before its iterator
					// runs again on the changed list, which would throw
					// ConcurrentModificationException.
					break;
				}
			}
			videoDao.deleteOfflineVideo(playPath);
			videoAdapter.notifyDataSetChanged();
			if (list.size() == 0) {
				d_iv.setVisibility(View.VISIBLE);
			}
			return;
		}
		Intent intent = new Intent(this, VideoViewPlayer.class);
		// The player receives a "download" flag and the original path, including any server
		// prefix.
		intent.putExtra("flag", "download");
		intent.putExtra("download_video", playPath);
		// m3u8 playback goes through PlayVideoServer, which is started before the player opens; if
		// it fails to start, the error is logged and the player still launches.
		if (format.equals("m3u8")) {
			try {
				new PlayVideoServer(this).start();
				System.out.println("启动服务");
			} catch (IOException e) {
				System.out.println("启动失败");
				e.printStackTrace();
			}
		}
		startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		// These values are final so the dialog callback and the worker thread can capture them.
		final OfflineVideo downloadItem = list.get(position);
		String playPath = downloadItem.getUrl();
		// Everything before the last slash, so a path like a/b/c.mp4 gives a/b, the folder deleted
		// for mp4 items.
		final String paramsPath = playPath.substring(0, playPath.lastIndexOf("/"));
		System.out.println("参数路径：" + paramsPath);
		final String format = playPath.substring(playPath.lastIndexOf(".") + 1, playPath.length());
		new AlertDialog.Builder(getParent()).setTitle("确定要删除么？").setMessage("删除一条视频信息").setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The dialog is shown through the handler so the main thread displays it before
				// the worker thread starts.
				h.sendEmptyMessage(0);
				// File deletion runs off the main thread; the list itself is changed only in the
				// handler.
				new Thread() {
					public void run() {
						// 删除文件夹下面的所有文件
						if (format.equals("mp4")) {
							// mp4 items delete their containing folder; all other formats delete
							// the folder named by the item's sid under Constants.SDPATH plus
							// "uplookVideo/".
							deleteDirs(paramsPath);
						} else {
							deleteDirs(Constants.SDPATH + "uplookVideo/" + downloadItem.getSid());
						}
						// 删除数据库记录
						videoDao.deleteOfflineVideo(downloadItem.getUrl());
						// 列表在主线程里删除, 适配器也在那里读它
						h.obtainMessage(1, downloadItem).sendToTarget();
					};
				}.start();
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();
		// Returning true keeps the long press from also triggering onItemClick.
		return true;
	}

	/**
	 * 删除文件夹以及文件夹下面的所有文件
	 */
	public static void deleteDirs(String filePath) {
		// Deletes depth-first: files are removed, subfolders recurse, and the folder itself is
		// deleted last, once it is empty.
		File dir = new File(filePath);
		File[] files = dir.listFiles();
		// listFiles returns null when the path is not a readable directory; then only the final
		// delete on the path itself is attempted.
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					deleteDirs(file.getAbsolutePath());
				} else {
					file.delete();
				}
			}
		}
		dir.delete();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back calls Quit with the parent activity rather than finishing this one.
			PublicUtils.Quit(getParent());
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
