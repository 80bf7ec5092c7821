/*
 * Runs one video download per start request on a worker thread. The intent supplies the source
 * address, title and sid. ACTION_INSERT means an m3u8 playlist whose segments are fetched and
 * rewritten to local names; any other action saves a single mp4 file. On success an OfflineVideo
 * row is inserted. The result is then handed to the main thread, which updates the download
 * screen, shows a toast and stops the service. The static isDownloading flag stays true from the
 * start request until that main-thread step runs.
 */
package com.gh.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.gh.actity.DownloadActivity;
import com.gh.db.OfflineVideoDao;
import com.gh.models.OfflineVideo;
import com.gh.utils.Constants;
import com.gh.utils.PublicUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** 后台下载视频: m3u8 (action INSERT) 或 mp4 (action xiazaimp4), 完成后写入OfflineVideo表 */
public class VideoDownloadService extends Service {
	/** 下载进行中为true, 此时不能新建下载任务 */
	public static boolean isDownloading = false;
	/**
	 * Bound to the main looper so the result step can touch views and show toasts from the worker
	 * thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The system can restart the service with a null intent; there is nothing to download
		// then, so the service stops at once.
		if (intent == null) {
			stopSelf();
			return START_NOT_STICKY;
		}
		final String action = intent.getAction();
		final String murl = intent.getStringExtra("murl");
		final String title = intent.getStringExtra("videotitle");
		final String sid = intent.getStringExtra("sid");
		// The flag is set before the thread starts, so a check made right after startService
		// already sees the download as busy.
		isDownloading = true;
		new Thread() {
			public void run() {
				boolean ok = false;
				try {
					OfflineVideo video;
					// Any exception from either branch, or from the insert, leaves ok false, so
					// partial downloads are reported as a failure and no row is written.
					if (Intent.ACTION_INSERT.equals(action)) {
						video = downloadM3u8(murl, title, sid);
					} else {
						// An mp4 is stored as SDPATH/uplookVideo/<title>/<title>.mp4. The byte
						// count returned by save becomes the size string.
						String dir = Constants.SDPATH + "uplookVideo/" + title + "/";
						new File(dir).mkdirs();
						String path = dir + title + ".mp4";
						video = new OfflineVideo(title, path, sid, save(new URL(murl), new File(path)) + "");
					}
					// The row is inserted only after the file or all segments are fully written.
					new OfflineVideoDao(getApplicationContext()).insertOfflineVideo(video);
					ok = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
				final boolean success = ok;
				// The flag reset, the UI refresh and stopSelf all happen on the main thread
				// through finish.
				handler.post(new Runnable() {
					public void run() {
						finish(success);
					}
				});
			}
		}.start();
		return START_NOT_STICKY;
	}

	/** 下载播放列表及其分片, 列表中的分片地址改为本地文件名 */
	private OfflineVideo downloadM3u8(String murl, String title, String sid) throws IOException {
		// Playlist downloads go into a folder named by sid, unlike mp4 downloads, which use the
		// title.
		String dir = Constants.SDPATH + "uplookVideo/" + sid + "/";
		new File(dir).mkdirs();
		URL base = new URL(murl);
		HttpURLConnection conn = (HttpURLConnection) base.openConnection();
		BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
		StringBuilder sb = new StringBuilder();
		long size = 0;
		int n = 0;
		String line;
		while ((line = reader.readLine()) != null) {
			line = line.trim();
			// Blank lines and lines starting with # are tags and are copied unchanged. Every other
			// line is a segment URI.
			if (line.length() > 0 && !line.startsWith("#")) {
				String name = n++ + ".ts";
				size += save(new URL(base, line), new File(dir + name));
				line = name;
			}
			sb.append(line).append("\n");
		}
		reader.close();
		File m3u8 = new File(dir + "movie.m3u8");
		OutputStream out = new FileOutputStream(m3u8);
		out.write(sb.toString().getBytes("UTF-8"));
		out.close();
		// The stored address is the local server prefix plus the file's absolute path.
		// PlayVideoServer turns the request path back into that same file.
		return new OfflineVideo(title, "http://127.0.0.1:12345" + m3u8.getAbsolutePath(), sid, size + "");
	}

	/** 把地址的内容保存到文件, 返回字节数 */
	private long save(URL url, File file) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		InputStream in = conn.getInputStream();
		OutputStream out = new FileOutputStream(file);
		// The file is copied in 8 KB chunks, counting the bytes actually read. Both streams are
		// closed in the finally block even if a read or write throws.
		byte[] buf = new byte[8192];
		long total = 0;
		int len;
		try {
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
				total += len;
			}
		} finally {
			in.close();
			out.close();
		}
		return total;
	}

	/** 主线程: 刷新下载页面, 提示结果并结束服务 */
	private void finish(boolean ok) {
		isDownloading = false;
		// The download screen's shared list and adapter are refreshed only if that screen is
		// running and its adapter exists. Otherwise just the toast is shown.
		if (ok && DownloadActivity.isRunning && DownloadActivity.videoAdapter != null) {
			DownloadActivity.list = new OfflineVideoDao(getApplicationContext()).queryOfflineVideo();
			DownloadActivity.videoAdapter.notifyDataSetChanged();
			DownloadActivity.d_iv.setVisibility(View.GONE);
		}
		PublicUtils.showToastMsg(this, ok ? "下载完成" : "下载失败", Toast.LENGTH_SHORT);
		stopSelf();
	}
}
