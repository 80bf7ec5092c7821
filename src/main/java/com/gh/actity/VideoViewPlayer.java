/*
 * Plays one video in a VideoView with a media controller, choosing the address from intent extras
 * by flag. A loading view stays up until the player is prepared, then playback starts. An error
 * shows a toast and closes the screen, and reaching the end closes it too.
 */
package com.gh.actity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

/**
 * 视频播放界面. The intent's flag chooses the address: "selected" and "channel" play video_url,
 * "youku" the m3u8 playlist of sid, "download" the download_video path of DownloadActivity.
 */
public class VideoViewPlayer extends BaseActivity implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

	private VideoView videoView;
	private View loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videoview);
		loading = findViewById(R.id.video_loading);
		videoView = (VideoView) findViewById(R.id.surface_view);
		videoView.setMediaController(new MediaController(this));
		videoView.setOnPreparedListener(this);
		videoView.setOnErrorListener(this);
		videoView.setOnCompletionListener(this);

		Intent i = getIntent();
		String flag = i.getStringExtra("flag");
		// An unknown or missing flag leaves the address null and takes the error path.
		String address = null;
		if ("selected".equals(flag) || "channel".equals(flag)) {
			address = i.getStringExtra("video_url");
		} else if ("youku".equals(flag)) {
			// 与下载按钮相同的优酷播放列表地址
			address = "http://v.youku.com/player/getRealM3U8/vid/" + i.getStringExtra("sid") + "/type/mp4/v.m3u8";
		} else if ("download".equals(flag)) {
			address = i.getStringExtra("download_video");
		}
		if (address == null || address.length() == 0) {
			// With nothing to play, the error handler is called directly with no player, so the
			// screen closes just as it would after a failed playback.
			onError(null, 0, 0);
		} else if (address.startsWith("/")) {
			// 本地mp4文件
			videoView.setVideoPath(address);
		} else {
			videoView.setVideoURI(Uri.parse(address));
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		loading.setVisibility(View.GONE);
		videoView.start();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Toast.makeText(getApplicationContext(), "视频无法播放", Toast.LENGTH_SHORT).show();
		finish();
		// Returning true marks the error as handled, so the MediaPlayer does not go on to call the
		// completion listener as well.
		return true;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		finish();
	}

	@Override
	protected void onDestroy() {
		// Stopping releases the player when the screen closes early.
		videoView.stopPlayback();
		super.onDestroy();
	}
}
