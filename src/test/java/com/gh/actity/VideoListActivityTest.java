package com.gh.actity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;


import com.gh.actity.testing.TestSupport;
import com.gh.utils.PublicUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {
	private Context ctx;
	private String base;

	@Before
	public void setUp() {
		TestSupport.startServer();
		base = System.getProperty("gh.base_url");
		ctx = RuntimeEnvironment.getApplication();
	}

	/** VideoListActivity as a row click opens it, with its episodes loaded and laid out. */
	private VideoListActivity open(String cpu) {
		new PublicUtils(ctx).setCpuInfo(cpu);
		Intent i = new Intent(ctx, VideoListActivity.class).putExtra("videoId", 1)
				.putExtra("pic", base + "pic/v1.jpg").putExtra("title", "Oracle 11g安装与配置")
				.putExtra("info", "从零开始安装Oracle 11g并创建数据库");
		VideoListActivity a = Robolectric.buildActivity(VideoListActivity.class, i).setup().get();
		ListView lv = list(a);
		assertTrue(TestSupport.idleUntil(() -> lv.getAdapter().getCount() == 3));
		shadowOf(lv).populateItems();
		return a;
	}

	private static ListView list(VideoListActivity a) {
		return (ListView) a.findViewById(R.id.videolist_listiew);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String describe(Intent i) {
		assertEquals(VideoViewPlayer.class.getName(), i.getComponent().getClassName());
		return i.getStringExtra("flag") + "|" + i.getStringExtra("video_url") + "|" + i.getStringExtra("sid") + "|"
				+ i.getStringExtra("host") + "|" + i.getStringExtra("id");
	}

	private static ShadowVideoView video(VideoViewPlayer p) {
		return shadowOf((VideoView) p.findViewById(R.id.surface_view));
	}

	@Test
	public void showsVideoAndEpisodesFromServer() {
		VideoListActivity a = open("7");
		assertEquals("Oracle 11g安装与配置", text(a.getWindow().getDecorView(), R.id.videolist_title));
		assertEquals("从零开始安装Oracle 11g并创建数据库", text(a.getWindow().getDecorView(), R.id.videolist_context));
		ListView lv = list(a);
		for (int p = 0; p < 3; p++) {
			assertEquals((p + 1) + "", text(lv.getChildAt(p), R.id.position_txt));
			assertEquals("Oracle 11g安装与配置 第" + (p + 1) + "集", text(lv.getChildAt(p), R.id.list_name_txt));
		}
	}

	@Test
	public void rowAndPlayButtonStartPlayerWithRightAddress() {
		VideoListActivity a = open("7");
		ListView lv = list(a);
		String host = base.replaceAll("^http://|:\\d+/$", "");
		String m3u8 = "http://v.youku.com/player/getRealM3U8/vid/XNTk1MjM0NTY3/type/mp4/v.m3u8";
		String[] expected = {
				"selected|" + base + "media/11.mp4|nosid|" + host + "|11",
				"youku|http://v.youku.com/v_show/id_XNTk1MjM0NTY3.html|XNTk1MjM0NTY3|youku.com|12",
				"channel|" + base + "media/13.mp4|Qx7vLs3kP0c|tudou.com|null" };
		String[] plays = { base + "media/11.mp4", m3u8, base + "media/13.mp4" };
		for (int p = 0; p < 3; p++) {
			View row = lv.getChildAt(p);
			lv.performItemClick(row, p, 0);
			Intent byRow = shadowOf(a).getNextStartedActivity();
			assertEquals(expected[p], describe(byRow));
			row.findViewById(R.id.play_list_btn).performClick();
			assertEquals(expected[p], describe(shadowOf(a).getNextStartedActivity()));

			VideoViewPlayer player = Robolectric.buildActivity(VideoViewPlayer.class, byRow).setup().get();
			assertEquals(plays[p], video(player).getVideoURIString());
		}
	}

	@Test
	public void playerStartsWhenPreparedAndClosesOnEndOrError() {
		Intent i = new Intent(ctx, VideoViewPlayer.class).putExtra("flag", "download")
				.putExtra("download_video", "/sdcard/uplookVideo/a/a.mp4");
		VideoViewPlayer p = Robolectric.buildActivity(VideoViewPlayer.class, i).setup().get();
		ShadowVideoView v = video(p);
		View loading = p.findViewById(R.id.video_loading);
		assertEquals("/sdcard/uplookVideo/a/a.mp4", v.getVideoPath());
		assertEquals(View.VISIBLE, loading.getVisibility());
		v.getOnPreparedListener().onPrepared(null);
		assertEquals(View.GONE, loading.getVisibility());
		assertEquals(ShadowVideoView.START, v.getCurrentVideoState());
		assertFalse(p.isFinishing());
		v.getOnCompletionListener().onCompletion(null);
		assertTrue(p.isFinishing());

		i = new Intent(ctx, VideoViewPlayer.class).putExtra("flag", "selected").putExtra("video_url", base + "media/99.mp4");
		p = Robolectric.buildActivity(VideoViewPlayer.class, i).setup().get();
		assertTrue(video(p).getOnErrorListener().onError(null, 1, 0));
		assertEquals("视频无法播放", ShadowToast.getTextOfLatestToast());
		assertTrue(p.isFinishing());
	}

	@Test
	public void lowCpuShowsUnsupportedDialogInsteadOfPlaying() {
		VideoListActivity a = open("6");
		ListView lv = list(a);
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您的手机暂时不支持播放！", shadowOf(d).getTitle().toString());
		d.dismiss();
		lv.getChildAt(1).findViewById(R.id.play_list_btn).performClick();
		assertNotSame(d, ShadowAlertDialog.getLatestAlertDialog());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void starWhileLoggedOutToastsAndSendsNothing() {
		new PublicUtils(ctx).setIs_login(0);
		VideoListActivity a = open("7");
		a.findViewById(R.id.videolist_collection_iv).performClick();
		assertEquals("请先登陆", ShadowToast.getTextOfLatestToast());
		int[] n = { 0 };
		TestSupport.idleUntil(() -> ++n[0] > 25); // a request would answer with another toast
		assertEquals("请先登陆", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(a.getApplication()).getBroadcastIntents().isEmpty());
	}

	@Test
	public void episodeFailureToastsAndClosesTheLoadingDialog() {
		TestSupport.stopServer();
		try {
			Intent i = new Intent(ctx, VideoListActivity.class).putExtra("videoId", 1);
			Robolectric.buildActivity(VideoListActivity.class, i).setup();
			Dialog loading = ShadowDialog.getLatestDialog();
			assertTrue(TestSupport.idleUntil(() -> "亲，网络不给力啊！".equals(ShadowToast.getTextOfLatestToast())));
			assertFalse(loading.isShowing());
		} finally {
			TestSupport.startServer();
		}
	}
}
