/*
 * Tests the More screen and the screens it opens: two in-app browsers, an about page, cache
 * clearing and a history row. The browser checks load each screen, then press its back, forward,
 * refresh, stop and exit buttons and read ShadowWebView's counters. The WebView's provider is
 * swapped for a proxy that logs each method name before forwarding the call. The link checks call
 * the WebViewClient directly, to see which URLs stay in the page and which become ACTION_VIEW
 * intents. Some tests change static state, such as HistoryListAdapter.list and the default time
 * zone; the time zone is restored in finally.
 */
package com.gh.actity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gh.adapter.HistoryListAdapter;
import com.gh.db.AdvertiseDao;
import com.gh.db.HotVideoDao;
import com.gh.models.Advertise;
import com.gh.models.History;
import com.gh.models.HotVideo;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

	private MoreActivity more() {
		return Robolectric.buildActivity(MoreActivity.class).setup().get();
	}

	@Test
	public void buttonsOpenTheirScreens() {
		MoreActivity a = more();
		int[] ids = { R.id.btn_zhichang, R.id.btn_news, R.id.btn_understand };
		Class<?>[] screens = { ZhiChangActivity.class, UplookNewsActivity.class, LearnMoreActivity.class };
		for (int i = 0; i < ids.length; i++) {
			a.findViewById(ids[i]).performClick();
			// Each button starts exactly one screen, and reading the intent consumes it, so the
			// next loop pass reads the next one.
			assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void browsersLoadTheirSiteAndButtonsDriveTheWebView() {
		checkBrowser(ZhiChangActivity.class, "http://www.wyzc.com");
		checkBrowser(UplookNewsActivity.class, "http://m.video-news.example/");
	}

	private void checkBrowser(Class<? extends Activity> cls, String url) {
		Activity a = Robolectric.buildActivity(cls).setup().get();
		WebView wv = a.findViewById(R.id.webview);
		ShadowWebView sw = shadowOf(wv);
		// Each browser loads its own site when it is created.
		assertEquals(url, sw.getLastLoadedUrl());
		// 记录 WebView 交给其内核的调用 (stopLoading 没有影子记录)
		List<String> calls = new ArrayList<>();
		// The proxy implements every interface the real provider does and forwards each call with
		// its arguments, so the only change is that method names get recorded.
		Object provider = ReflectionHelpers.getField(wv, "mProvider");
		ReflectionHelpers.setField(wv, "mProvider", Proxy.newProxyInstance(provider.getClass().getClassLoader(),
				provider.getClass().getInterfaces(), (p, m, args) -> {
					calls.add(m.getName());
					return m.invoke(provider, args);
				}));
		// Two history entries, with the second one current, make going back possible and going
		// forward not, which the buttons' enabled states show once loading ends.
		sw.pushEntryToHistory(url);
		sw.pushEntryToHistory(url + "page2");
		a.findViewById(R.id.browser_back).performClick();
		a.findViewById(R.id.browser_forword).performClick();
		assertEquals(1, sw.getGoBackInvocations());
		assertEquals(1, sw.getGoForwardInvocations());

		View refresh = a.findViewById(R.id.browser_refresh), stop = a.findViewById(R.id.browser_cancel);
		// Before a reload the stop button is hidden, and refresh swaps the two buttons.
		assertEquals(View.GONE, stop.getVisibility());
		refresh.performClick();
		assertEquals(1, sw.getReloadInvocations());
		assertEquals(View.VISIBLE, stop.getVisibility());
		assertEquals(View.GONE, refresh.getVisibility());
		stop.performClick();
		assertTrue(calls.contains("stopLoading"));

		// 加载完成: 进度条隐藏, 停止换回刷新, 后退/前进按历史启用
		sw.getWebChromeClient().onProgressChanged(wv, 100);
		assertEquals(View.GONE, a.findViewById(R.id.webview_progress).getVisibility());
		assertEquals(View.GONE, stop.getVisibility());
		assertEquals(View.VISIBLE, refresh.getVisibility());
		assertTrue(a.findViewById(R.id.browser_back).isEnabled());
		assertFalse(a.findViewById(R.id.browser_forword).isEnabled());

		a.findViewById(R.id.browser_exit).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void linksOfTheLoadedSiteStay_othersGoToAViewerOrNowhere() {
		checkLinks(ZhiChangActivity.class, "http://www.wyzc.com/job/1");
		checkLinks(UplookNewsActivity.class, "http://m.video-news.example/a");
	}

	private void checkLinks(Class<? extends Activity> cls, String ownLink) {
		Activity a = Robolectric.buildActivity(cls).setup().get();
		WebView wv = a.findViewById(R.id.webview);
		WebViewClient client = shadowOf(wv).getWebViewClient();
		// false means the WebView loads the link itself, and no activity starts.
		assertFalse(client.shouldOverrideUrlLoading(wv, ownLink));
		assertNull(shadowOf(a).getNextStartedActivity());
		// A link to another site goes out as an ACTION_VIEW intent with the URL as its data.
		assertTrue(client.shouldOverrideUrlLoading(wv, "http://other.example/a"));
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, next.getAction());
		assertEquals("http://other.example/a", next.getDataString());
		// 没有应用能打开的链接: 不崩溃, 也不在本页打开
		shadowOf(a.getApplication()).checkActivities(true);
		assertTrue(client.shouldOverrideUrlLoading(wv, "nohandler:x"));
		shadowOf(a.getApplication()).checkActivities(false);
	}

	@Test
	public void aboutShowsManifestVersionAndBackCloses() {
		LearnMoreActivity a = Robolectric.buildActivity(LearnMoreActivity.class).setup().get();
		// The about page shows the version name "1.0".
		assertEquals("1.0", ((TextView) a.findViewById(R.id.txt_version2)).getText().toString());
		a.findViewById(R.id.learn_more_back).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void clearCacheEmptiesTablesOrSaysThereIsNone() {
		MoreActivity a = more();
		a.findViewById(R.id.btn_cache).performClick();
		// With both tables empty, the button only says there is no cache.
		assertEquals("当前没有缓存", ShadowToast.getTextOfLatestToast());

		AdvertiseDao adv = new AdvertiseDao(a);
		adv.open();
		Advertise ad = new Advertise();
		ad.setTitle("ad");
		// One advertisement and one hot video fill the two tables that the button clears.
		adv.insertAdv(Arrays.asList(ad));
		HotVideoDao hot = new HotVideoDao(a);
		hot.open();
		HotVideo hv = new HotVideo();
		hv.setId(1);
		hv.setTitle("hot");
		hot.insertData(new ArrayList<>(Arrays.asList(hv)));
		assertFalse(adv.isTableEmpty() || hot.isTableEmpty());

		a.findViewById(R.id.btn_cache).performClick();
		assertEquals("缓存清理完成", ShadowToast.getTextOfLatestToast());
		assertTrue(adv.isTableEmpty());
		assertTrue(hot.isTableEmpty());
	}

	@Test
	public void historyRowShowsItsDate() {
		TimeZone tz = TimeZone.getDefault();
		// The date text depends on the default zone, so the test fixes it at UTC and the finally
		// block restores the previous zone.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		try {
			MoreActivity a = more();
			HistoryListAdapter adapter = new HistoryListAdapter(a);
			History h = new History();
			h.setId(7);
			h.setTitle("Oracle 11g安装与配置");
			h.setView("12");
			// The ctime is in seconds since the epoch, and the row shows it as a year-month-day
			// string.
			h.setCtime(1356998400L);
			// The adapter reads from the static list, so adding the entry there is enough for
			// getCount to return 1.
			HistoryListAdapter.list.add(h);
			assertEquals(1, adapter.getCount());
			// A parent is passed so the adapter can inflate the row against it.
			View row = adapter.getView(0, null, new FrameLayout(a));
			assertEquals("2013-01-01", ((TextView) row.findViewById(R.id.ctime_txt2)).getText().toString());
			assertEquals("Oracle 11g安装与配置", ((TextView) row.findViewById(R.id.title_txt)).getText().toString());
			assertEquals("7", ((TextView) row.findViewById(R.id.id_txt)).getText().toString());
		} finally {
			TimeZone.setDefault(tz);
		}
	}
}
