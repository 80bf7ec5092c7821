/*
 * Exercises the channel screen, which has a sliding category menu, a radio group of subcategories
 * and a paged video list inside a pull-to-refresh view, all fed by the server that TestSupport
 * starts. ChanneldAdapter.list is static and shared by every ChannelActivity, so the tests wait on
 * its size rather than on a particular activity. start returns only once the first ten-row page
 * has arrived. drag simulates a gesture as one down event, ten moves and one up, then drains the
 * main looper. Pulls that post delayed work are followed by idleFor, which moves the looper clock
 * forward. Every test that stops the server restarts it in a finally block, so the next test
 * starts with the server running.
 */
package com.gh.actity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.gh.actity.testing.TestSupport;
import com.gh.adapter.ChanneldAdapter;
import com.gh.widget.PullToRefreshView;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {

	@Before
	public void setUp() {
		TestSupport.startServer();
	}

	private static ChannelActivity start() {
		ChannelActivity a = Robolectric.buildActivity(ChannelActivity.class).setup().get();
		// The first subcategory's first page holds ten rows, and callers rely on the list being
		// filled when start returns.
		assertTrue(TestSupport.idleUntil(() -> ChanneldAdapter.list.size() == 10));
		return a;
	}

	private static String radio(ChannelActivity a, int i) {
		// Subcategory names are read from the radio buttons in group order; index 0 is the first
		// button and starts out checked.
		return ((RadioButton) ((RadioGroup) a.findViewById(R.id.radioGroup1_channel)).getChildAt(i)).getText().toString();
	}

	private static Object menuText(ListView menu, int i) {
		// Each menu row is a map whose "text" entry is the category label, and toString lets the
		// asserts compare plain strings.
		return ((Map<?, ?>) menu.getAdapter().getItem(i)).get("text").toString();
	}

	@Test
	public void channelTabShowsCategoriesSubcategoriesAndVideos_menuPickReloadsSubcategories() {
		// Built through the tab host rather than alone, to check that the channel tab, reached
		// with radio1, loads the same data.
		Tab_Main_Activity tab = Robolectric.buildActivity(Tab_Main_Activity.class).setup().get();
		((RadioButton) tab.findViewById(R.id.radio1)).performClick();
		ChannelActivity a = (ChannelActivity) tab.getLocalActivityManager().getActivity("channel_tab");
		assertTrue(TestSupport.idleUntil(() -> ChanneldAdapter.list.size() == 10));

		ListView menu = (ListView) a.findViewById(R.id.slidingmenu_list_show);
		assertEquals(10, menu.getCount());
		// Ten categories arrive, and checking only the first and last labels pins their order.
		assertEquals("数 据 库", menuText(menu, 0));
		assertEquals("应用开发", menuText(menu, 9));
		RadioGroup group = (RadioGroup) a.findViewById(R.id.radioGroup1_channel);
		assertEquals(3, group.getChildCount());
		assertEquals("Oracle数据库", radio(a, 0));
		assertTrue(((RadioButton) group.getChildAt(0)).isChecked());
		// The video list shows the first page of ten for the checked subcategory, and the progress
		// bar is gone once it has loaded.
		assertEquals(10, ((ListView) a.findViewById(R.id.channel_listview)).getCount());
		assertEquals(View.GONE, a.findViewById(R.id.progressBar).getVisibility());

		// Picking the second category reloads the radio group with that category's two
		// subcategories, then loads the first subcategory's videos, three in all.
		menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
		assertTrue(TestSupport.idleUntil(() -> group.getChildCount() == 2 && "Linux".equals(radio(a, 0))));
		assertEquals("Windows Server", radio(a, 1));
		assertTrue(TestSupport.idleUntil(() -> ChanneldAdapter.list.size() == 3));
	}

	@Test
	public void footerPullLoadsNextPagesAndStopsAtTotalPage() {
		ChannelActivity a = start();
		PullToRefreshView pull = (PullToRefreshView) a.findViewById(R.id.channel_pull_refresh_view);
		// Each footer pull appends one page: 10 + 10 = 20, then 20 + 3 = 23 rows. After that the
		// next pull finds nothing more.
		int[] sizes = { 20, 23 };
		for (int size : sizes) {
			a.onFooterRefresh(pull);
			// Moves the main looper clock forward by 3.6 s, so work the pull posts with a delay
			// runs before the list size is polled.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
			assertTrue(TestSupport.idleUntil(() -> ChanneldAdapter.list.size() == size));
		}
		a.onFooterRefresh(pull);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
		// A pull past the last page only shows a toast, and the list keeps its 23 rows.
		assertEquals("没有更多的数据了", ShadowToast.getTextOfLatestToast());
		assertEquals(23, ((ListView) a.findViewById(R.id.channel_listview)).getCount());
	}

	@Test
	public void anotherSubcategoryEmptiesTheListUntilItsVideosArrive() {
		ChannelActivity a = start();
		ListView list = (ListView) a.findViewById(R.id.channel_listview);
		RadioGroup group = (RadioGroup) a.findViewById(R.id.radioGroup1_channel);
		((RadioButton) group.getChildAt(1)).performClick();
		// Scrolling while the list is empty must not bring rows back, so the count stays at zero
		// until the new subcategory's videos arrive.
		list.scrollListBy(400);
		assertEquals(0, list.getCount());
		assertTrue(TestSupport.idleUntil(() -> list.getCount() > 0));
	}

	/** a finger drag on the view from (x0, y0) to (x1, y1) */
	private static void drag(View v, int x0, int y0, int x1, int y1) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 10; i++) {
			// Each move covers i tenths of the distance using integer math. For a drag from y 20
			// to y 300, the fifth move lands at 20 + 280 * 5 / 10 = 160.
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x1, y1, 0));
		// Draining the looper after the up event lets the view finish its follow-up work, so
		// callers can assert as soon as drag returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void dragsRefreshTheHeaderAndLoadTheNextPage_aPullThatACategoryPickEmptiedStillEnds() {
		ChannelActivity a = start();
		PullToRefreshView pull = (PullToRefreshView) a.findViewById(R.id.channel_pull_refresh_view);
		TextView header = (TextView) a.findViewById(R.id.pull_to_refresh_text);
		drag(pull, 50, 20, 50, 40); // too short
		assertEquals("下拉刷新", header.getText().toString());
		// A 280 px pull goes past the point that the 20 px pull did not reach, and the header
		// switches to its refreshing text.
		drag(pull, 50, 20, 50, 300);
		assertEquals("正在刷新...", header.getText().toString());
		// After about 1.1 s of looper time the header returns to its idle text.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertEquals("下拉刷新", header.getText().toString());

		ListView list = (ListView) a.findViewById(R.id.channel_listview);
		drag(pull, 50, 300, 50, 20); // the last row is not in sight yet
		// The upward drag loaded nothing, so the list still holds only the first page.
		assertEquals(10, ChanneldAdapter.list.size());
		// Selecting the last row brings it into view, and the 100 ms idle lets the list lay out
		// before the next drag checks what is visible.
		list.setSelection(9);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		drag(pull, 50, 300, 50, 20);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
		assertTrue(TestSupport.idleUntil(() -> ChanneldAdapter.list.size() == 20));
		TextView footer = (TextView) a.findViewById(R.id.pull_to_load_text);
		// Once the page has landed, the footer returns to its idle load-more text.
		assertEquals("上拉加载更多", footer.getText().toString());

		list.setSelection(19);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		drag(pull, 50, 300, 50, 20);
		assertEquals("正在加载...", footer.getText().toString());
		// The server goes down while the footer is still loading, and the finally block restarts
		// it.
		TestSupport.stopServer();
		try {
			ListView menu = (ListView) a.findViewById(R.id.slidingmenu_list_show);
			// A category pick in this state empties the shared list, and the pending pull must
			// still end, leaving the footer back at its idle text.
			menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
			assertEquals(0, ChanneldAdapter.list.size());
			assertEquals("上拉加载更多", footer.getText().toString());
		} finally {
			TestSupport.startServer();
		}
	}

	@Test
	public void afterAFailureEachGestureRetriesOnce() {
		TestSupport.stopServer();
		try {
			ChannelActivity a = Robolectric.buildActivity(ChannelActivity.class).setup().get();
			// With no server the first load fails with exactly one toast and shows the retry
			// image.
			assertTrue(TestSupport.idleUntil(() -> ShadowToast.shownToastCount() == 1));
			assertEquals(View.VISIBLE, a.findViewById(R.id.refresh).getVisibility());
			// One downward drag on the whole window is one retry, which gives a second toast.
			drag(a.getWindow().getDecorView(), 150, 300, 150, 400);
			assertTrue(TestSupport.idleUntil(() -> ShadowToast.shownToastCount() >= 2));
			int[] n = { 0 };
			// The counter makes the condition true only on its 26th evaluation, so this wait ends
			// after a bounded number of checks, and its result is ignored.
			TestSupport.idleUntil(() -> ++n[0] > 25); // further retries would toast again
			// Still two toasts, so the failed retry did not schedule another retry by itself.
			assertEquals(2, ShadowToast.shownToastCount());
			assertEquals("网络超时了", ShadowToast.getTextOfLatestToast());
		} finally {
			TestSupport.startServer();
		}
	}

	@Test
	public void menuButtonOrAMarginDragSlidesTheContentAsideAndAPickSlidesItBack() {
		ChannelActivity a = start();
		// The content panel sits two levels above channel_middle, and its translationX is how far
		// it has slid aside.
		View content = (View) a.findViewById(R.id.channel_middle).getParent().getParent();
		a.findViewById(R.id.popup_category_menu).performClick();
		// The menu button slides the content to the right and makes the menu's container visible.
		assertTrue(content.getTranslationX() > 0);
		ListView menu = (ListView) a.findViewById(R.id.slidingmenu_list_show);
		assertEquals(View.VISIBLE, ((View) menu.getParent().getParent()).getVisibility());
		menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
		// Picking a menu row slides the content back to 0.
		assertEquals(0f, content.getTranslationX(), 0f);
		View root = a.getWindow().getDecorView();
		drag(root, 150, 300, 300, 300); // not from the left margin
		assertEquals(0f, content.getTranslationX(), 0f);
		// A drag that starts 5 px from the left edge opens the menu, just as the button does.
		drag(root, 5, 300, 300, 300);
		assertTrue(content.getTranslationX() > 0);
	}

	@Test
	public void secondStartReadsCategoriesFromCache() {
		// The first start fills the category cache from the server before the server is stopped.
		start();
		TestSupport.stopServer();
		try {
			ChannelActivity b = Robolectric.buildActivity(ChannelActivity.class).setup().get();
			ListView menu = (ListView) b.findViewById(R.id.slidingmenu_list_show);
			// Without the server the categories come back from the cache, still ten of them and in
			// the same order.
			assertEquals(10, menu.getCount());
			assertEquals("操作系统", menuText(menu, 1));
			// the subcategories need the server: the retry image and a toast show instead
			assertTrue(TestSupport.idleUntil(() -> b.findViewById(R.id.refresh).getVisibility() == View.VISIBLE));
			assertEquals("网络超时了", ShadowToast.getTextOfLatestToast());
			// With no subcategories loaded, the pull-to-refresh view stays hidden.
			assertEquals(View.GONE, b.findViewById(R.id.channel_pull_refresh_view).getVisibility());
		} finally {
			TestSupport.startServer();
		}
	}

	@Test
	public void lostNetworkShowsPromptAndBlocksFooterPull_itsReturnHidesThePrompt() {
		ChannelActivity a = start();
		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so the same network can be restored at the end.
		NetworkInfo network = cm.getActiveNetworkInfo();
		// No active network plus the connectivity broadcast tells the screen the connection
		// dropped, and idling lets its receiver run.
		shadowOf(cm).setActiveNetworkInfo(null);
		a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, a.findViewById(R.id.prompt_layout).getVisibility());

		// With no network a footer pull shows a toast and makes no request, so the list keeps its
		// ten rows.
		a.onFooterRefresh((PullToRefreshView) a.findViewById(R.id.channel_pull_refresh_view));
		assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
		assertEquals(10, ChanneldAdapter.list.size());

		shadowOf(cm).setActiveNetworkInfo(network);
		a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, a.findViewById(R.id.prompt_layout).getVisibility());
	}

	@Test
	public void rowClickOpensVideoListWithExtras() {
		ChannelActivity a = start();
		ListView list = (ListView) a.findViewById(R.id.channel_listview);
		// The first row of the first subcategory is video 1, and its id, title, description and
		// picture path travel to the episode list as extras.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(VideoListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("videoId", 0));
		assertEquals("Oracle 11g安装与配置", next.getStringExtra("title"));
		assertEquals("从零开始安装Oracle 11g并创建数据库", next.getStringExtra("info"));
		// The picture URL is checked by its path suffix only.
		assertTrue(next.getStringExtra("pic").endsWith("/pic/1.jpg"));
	}
}
