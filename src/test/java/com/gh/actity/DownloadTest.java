/*
 * Covers offline downloads of video 1's episodes. Each test presses a row's download button, runs
 * VideoDownloadService by hand, then checks the file, the OfflineVideoDao record and the download
 * page. press leaves a started-service intent; download and run pick it up, start the service with
 * it and wait for the completion toast. The saved URL is then read back from the first DAO row.
 * The download page is reached through the tab host and the center tab. Its list, adapter, list
 * view and empty image are static fields of DownloadActivity, and the tests read them directly.
 */
package com.gh.actity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.gh.actity.testing.TestSupport;
import com.gh.adapter.VideoListAdapter;
import com.gh.db.OfflineVideoDao;
import com.gh.service.VideoDownloadService;
import com.gh.utils.Constants;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	private Application app;

	@Before
	public void setUp() {
		TestSupport.startServer();
		app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private ListView episodes() {
		VideoListActivity a = Robolectric.buildActivity(VideoListActivity.class,
				new Intent(app, VideoListActivity.class).putExtra("videoId", 1)).setup().get();
		ListView lv = (ListView) a.findViewById(R.id.videolist_listiew);
		// Video 1 has three episodes, and the rows must exist before a button can be pressed.
		assertTrue(TestSupport.idleUntil(() -> lv.getAdapter().getCount() == 3));
		return lv;
	}

	/** Presses download on row 0 (mp4 episode 11) or 1 (youku 12) of video 1. */
	private void press(int row) {
		ListView lv = episodes();
		// Building the row with a null convertView gives a fresh view whose button carries the
		// click handler for that position.
		lv.getAdapter().getView(row, null, lv).findViewById(R.id.download_list_btn).performClick();
	}

	/** presses download and runs the service; returns the saved url */
	private String download(int row) {
		press(row);
		return run(shadowOf(app).getNextStartedService());
	}

	private String run(Intent i) {
		// Creates the service and delivers the press's intent once, with flags 0 and start id 1.
		Robolectric.buildService(VideoDownloadService.class, i).create().startCommand(0, 1);
		assertTrue(TestSupport.idleUntil(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast())));
		// The static busy flag has to be cleared once a download ends.
		assertFalse(VideoDownloadService.isDownloading);
		// Each test saves one download at most, so the first stored row is the one just saved.
		return new OfflineVideoDao(app).queryOfflineVideo().get(0).getUrl();
	}

	/** the center tab's download page */
	private DownloadActivity openDownloads() {
		Tab_Main_Activity tab = Robolectric.buildActivity(Tab_Main_Activity.class).setup().get();
		tab.findViewById(R.id.radio2).performClick();
		CenterActivity c = (CenterActivity) tab.getLocalActivityManager().getActivity("center_tab");
		c.findViewById(R.id.rllt_download).performClick();
		// The download page is registered under the id "download" once its row has been clicked.
		return (DownloadActivity) c.getLocalActivityManager().getActivity("download");
	}

	private static View row(int i) {
		return DownloadActivity.videoAdapter.getView(i, null, DownloadActivity.d_listview);
	}

	@Test
	public void mp4Download_savedListedAndPlayed() {
		press(0);
		// The intent is taken before the page opens, so the page is already showing, empty, while
		// the download runs and has to update itself when the download ends.
		Intent service = shadowOf(app).getNextStartedService();
		openDownloads();
		assertEquals(View.VISIBLE, DownloadActivity.d_iv.getVisibility());
		String path = run(service);
		String title = VideoListAdapter.list.get(0).getTitle();
		// The file is saved under SDPATH, in a uplookVideo folder named after the episode title,
		// as title.mp4.
		assertEquals(Constants.SDPATH + "uplookVideo/" + title + "/" + title + ".mp4", path);
		// 200 * 1024 = 204800 bytes is a lower bound showing real content was written.
		assertTrue(new File(path).length() > 200 * 1024); // the open list shows it:
		assertEquals(1, DownloadActivity.list.size());
		assertEquals(View.GONE, DownloadActivity.d_iv.getVisibility());
		// The size column stores the byte count as a string.
		assertEquals(new File(path).length() + "", DownloadActivity.list.get(0).getVideoSize());

		press(0);
		// A second press on a saved episode only shows a toast and starts no service.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("下载管理页面已有该视频信息"));
		assertNull(shadowOf(app).getNextStartedService());

		DownloadActivity d = openDownloads();
		DownloadActivity.d_listview.performItemClick(row(0), 0, 0);
		Intent play = shadowOf(d).getNextStartedActivity();
		assertEquals(VideoViewPlayer.class.getName(), play.getComponent().getClassName());
		// The player gets the flag "download" and the file path, and joining the two strings
		// checks both in one assert.
		assertEquals("download" + path, play.getStringExtra("flag") + play.getStringExtra("download_video"));
	}

	@Test
	public void youkuDownload_savesSegments_playsViaLocalServer() throws Exception {
		// Routes plain HTTP through localhost on the port in the gh.port property, so the segment
		// requests reach the test server. Both properties are cleared in finally so other tests
		// connect directly.
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", System.getProperty("gh.port"));
		String url;
		try {
			url = download(1);
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
		String dir = Constants.SDPATH + "uplookVideo/XNTk1MjM0NTY3/";
		// The saved URL points at a local HTTP address that serves the playlist from the video's
		// folder.
		assertEquals("http://127.0.0.1:12345" + dir + "movie.m3u8", url);
		String m3u8 = new String(Files.readAllBytes(new File(dir, "movie.m3u8").toPath()), "UTF-8");
		// The playlist is rewritten so it names the saved segments by relative name only.
		assertFalse(m3u8.contains("http"));
		for (int i = 0; i < 3; i++) {
			// Each segment name sits on its own line, as 0.ts, 1.ts and 2.ts.
			assertTrue(m3u8.contains("\n" + i + ".ts\n"));
			assertEquals(50760, new File(dir + i + ".ts").length());
		}

		DownloadActivity d = openDownloads();
		for (int i = 0; i < 2; i++) { // the second click finds the server already running
			DownloadActivity.d_listview.performItemClick(row(0), 0, 0);
			assertEquals(url, shadowOf(d).getNextStartedActivity().getStringExtra("download_video"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		// The local server returns the saved playlist unchanged, and 404 for any other path.
		assertEquals(200, c.getResponseCode());
		assertEquals(m3u8, new String(c.getInputStream().readAllBytes(), "UTF-8"));
		assertEquals(404, ((HttpURLConnection) new URL(url + "x").openConnection()).getResponseCode());
	}

	@Test
	public void noSdCard_youkuEpisodeSaysSo() {
		// Set after setUp, so only this test sees removed storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		press(1);
		assertEquals("SD卡不存在或没有插好", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void rowOfMissingFile_isDropped() {
		String path = download(0);
		// Deleting the file leaves its DAO row behind for the page to find.
		assertTrue(new File(path).delete());
		openDownloads();
		DownloadActivity.d_listview.performItemClick(row(0), 0, 0);
		assertEquals("SD中不存在该视频", ShadowToast.getTextOfLatestToast());
		assertEquals(0, DownloadActivity.list.size());
		// Clicking the stale row removes it from both the list and the database and brings the
		// empty image back.
		assertFalse(new OfflineVideoDao(app).isExist(path));
		assertEquals(View.VISIBLE, DownloadActivity.d_iv.getVisibility());
	}

	@Test
	public void longPressOk_deletesFilesAndRow() {
		String path = download(0);
		openDownloads();
		ListView lv = DownloadActivity.d_listview;
		lv.getOnItemLongClickListener().onItemLongClick(lv, row(0), 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(TestSupport.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
		// Deleting removes the whole episode folder, not only the video file.
		assertFalse(new File(path).getParentFile().exists());
		assertEquals(0, DownloadActivity.list.size());
		assertTrue(new OfflineVideoDao(app).queryOfflineVideo().isEmpty());
	}
}
