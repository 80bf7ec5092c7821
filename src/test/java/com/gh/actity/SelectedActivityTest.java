/*
 * Checks the home tab, which holds a three-slide advertisement banner and a hot-video list inside
 * a pull-to-refresh view. Both are loaded from the test server, cached through HotVideoDao and
 * AdvertiseDao, and shown from that cache when the server or the network is gone. startHome builds
 * the tab host and takes its current activity, which is the home screen. filled is the readiness
 * test: it is true once the banner has three children and the list has ten rows. Footer pulls are
 * called directly on the activity, and their results are polled through the adapter count.
 */
package com.gh.actity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.gh.actity.testing.TestSupport;
import com.gh.db.AdvertiseDao;
import com.gh.db.HotVideoDao;
import com.gh.models.HotVideo;
import com.gh.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectedActivityTest {

	@Before
	public void setUp() {
		TestSupport.startServer();
	}

	/** starts the app's tabs; the home tab is current */
	private SelectedActivity startHome() {
		Tab_Main_Activity tab = Robolectric.buildActivity(Tab_Main_Activity.class).setup().get();
		return (SelectedActivity) tab.getCurrentActivity();
	}

	private static ListView list(SelectedActivity a) {
		return (ListView) a.findViewById(R.id.cleaner_listview);
	}

	private static ViewFlipper banner(SelectedActivity a) {
		return (ViewFlipper) a.findViewById(R.id.adv_pager);
	}

	private static String rowTitle(ListView lv, int i) {
		return ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.title_txt)).getText().toString();
	}

	private static boolean filled(SelectedActivity a) {
		return banner(a).getChildCount() == 3 && list(a).getAdapter().getCount() == 10;
	}

	@Test
	public void homeTabFillsBannerAndListCachesThemOpensARowAndQuitsOnBack() {
		SelectedActivity a = startHome();
		assertTrue(TestSupport.idleUntil(() -> filled(a)));
		ViewFlipper pager = banner(a);
		assertEquals("春季IT课程大促", ((TextView) pager.getChildAt(0).findViewById(R.id.adv_title)).getText().toString());
		assertEquals("从入门到精通的完整路线", ((TextView) pager.getChildAt(1).findViewById(R.id.adv_context)).getText().toString());
		// The banner is flipping once it has been filled.
		assertTrue(pager.isFlipping());
		ListView lv = list(a);
		assertEquals("SELECT查询基础", rowTitle(lv, 0)); // most viewed first
		assertEquals("Linux命令行基础", rowTitle(lv, 1));

		// written to the empty cache
		HotVideoDao hot = new HotVideoDao(a);
		hot.open();
		AdvertiseDao adv = new AdvertiseDao(a);
		adv.open();
		// The first load cached ten videos and three advertisements.
		assertEquals(10, hot.getCacheData(true).size());
		assertEquals(3, adv.getCacheAdv(true).size());

		// The listener is called with a null view, so it has to take the video from the position
		// alone, and row 0 is video 5.
		lv.performItemClick(null, 0, 0);
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(VideoListActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(5, i.getIntExtra("videoId", 0));
		assertEquals("SELECT查询基础", i.getStringExtra("title"));
		assertTrue(i.getStringExtra("pic").endsWith("/pic/5.jpg"));
		assertTrue(i.getStringExtra("info").startsWith("讲解"));

		// The activity consumes the back key and shows a confirmation dialog instead of finishing.
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing()); // PublicUtils.Quit asks first
	}

	@Test
	public void footerPullAppendsPagesUntilTheLastThenToasts() {
		SelectedActivity a = startHome();
		assertTrue(TestSupport.idleUntil(() -> filled(a)));
		ListView lv = list(a);
		PullToRefreshView pull = (PullToRefreshView) a.findViewById(R.id.main_pull_refresh_view);
		String first = rowTitle(lv, 0);
		a.onFooterRefresh(pull);
		// The second page is appended after the first, so row 0 keeps its title and row 10 becomes
		// the eleventh most viewed.
		assertTrue(TestSupport.idleUntil(() -> lv.getAdapter().getCount() == 20));
		assertEquals(first, rowTitle(lv, 0));
		assertEquals("PHP基础语法", rowTitle(lv, 10)); // 11th most viewed
		// 71 videos: pages 3..8, then no more
		for (int p = 3; p <= 8; p++) {
			// Each pull adds up to ten rows, capped at 71: page 7 gives 70, and page 8 gives
			// min(71, 80) = 71.
			int want = Math.min(71, p * 10);
			a.onFooterRefresh(pull);
			assertTrue(TestSupport.idleUntil(() -> lv.getAdapter().getCount() == want));
		}
		// Clears earlier toasts so the assert below reads only the toast from this pull.
		ShadowToast.reset();
		a.onFooterRefresh(pull);
		assertEquals("没有更多的数据了", ShadowToast.getTextOfLatestToast());
		// The extra pull adds no rows.
		assertEquals(71, lv.getAdapter().getCount());
	}

	@Test
	public void serverDownOrNoNetworkShowsTheCachedRows() {
		// The first start fills the cache while the server is up.
		SelectedActivity first = startHome();
		assertTrue(TestSupport.idleUntil(() -> filled(first)));
		TestSupport.stopServer();
		try {
			SelectedActivity a = startHome();
			// With the server stopped the rows still come from the cache, and a timeout toast
			// appears.
			assertTrue(TestSupport.idleUntil(() -> filled(a)));
			assertEquals("SELECT查询基础", rowTitle(list(a), 0));
			assertTrue(ShadowToast.showedToast("网络超时了"));
		} finally {
			TestSupport.startServer();
		}
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the screen reads the cache directly.
		shadowOf(cm).setActiveNetworkInfo(null);
		SelectedActivity off = startHome();
		assertTrue(filled(off)); // at once, no request
		assertEquals("SELECT查询基础", rowTitle(list(off), 0));
	}

	@Test
	public void hotVideoCacheRoundTripOnlineAndOffline() {
		HotVideoDao dao = new HotVideoDao(RuntimeEnvironment.getApplication());
		dao.open();
		assertTrue(dao.isTableEmpty());
		HotVideo v = new HotVideo();
		v.setId(42);
		v.setTitle("t");
		v.setInfo("i");
		v.setView("99");
		v.setPic("http://x/p.jpg");
		v.setCtime(1357344000L);
		ArrayList<HotVideo> in = new ArrayList<HotVideo>();
		in.add(v);
		dao.insertData(in);
		assertFalse(dao.isTableEmpty());

		// The same row is read back once with the online flag and once with the offline flag, and
		// every field except the picture must come back unchanged both times.
		for (boolean net : new boolean[] { true, false }) {
			List<HotVideo> out = dao.getCacheData(net);
			assertEquals(1, out.size());
			HotVideo r = out.get(0);
			assertEquals(42, r.getId());
			assertEquals("t", r.getTitle());
			assertEquals("i", r.getInfo());
			assertEquals("99", r.getView());
			assertEquals(1357344000L, r.getCtime());
			assertEquals(net ? "http://x/p.jpg" : "", r.getPic()); // offline: no picture
		}
	}
}
