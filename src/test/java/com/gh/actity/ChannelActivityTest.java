package com.gh.actity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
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
		assertTrue(TestSupport.idleUntil(() -> ChanneldAdapter.list.size() == 10));
		return a;
	}

	private static String radio(ChannelActivity a, int i) {
		return ((RadioButton) ((RadioGroup) a.findViewById(R.id.radioGroup1_channel)).getChildAt(i)).getText().toString();
	}

	private static Object menuText(ListView menu, int i) {
		return ((Map<?, ?>) menu.getAdapter().getItem(i)).get("text").toString();
	}

	@Test
	public void channelTabShowsCategoriesSubcategoriesAndVideos_menuPickReloadsSubcategories() {
		Tab_Main_Activity tab = Robolectric.buildActivity(Tab_Main_Activity.class).setup().get();
		((RadioButton) tab.findViewById(R.id.radio1)).performClick();
		ChannelActivity a = (ChannelActivity) tab.getLocalActivityManager().getActivity("channel_tab");
		assertTrue(TestSupport.idleUntil(() -> ChanneldAdapter.list.size() == 10));

		ListView menu = (ListView) a.findViewById(R.id.slidingmenu_list_show);
		assertEquals(10, menu.getCount());
		assertEquals("数 据 库", menuText(menu, 0));
		assertEquals("应用开发", menuText(menu, 9));
		RadioGroup group = (RadioGroup) a.findViewById(R.id.radioGroup1_channel);
		assertEquals(3, group.getChildCount());
		assertEquals("Oracle数据库", radio(a, 0));
		assertTrue(((RadioButton) group.getChildAt(0)).isChecked());
		assertEquals(10, ((ListView) a.findViewById(R.id.channel_listview)).getCount());
		assertEquals(View.GONE, a.findViewById(R.id.progressBar).getVisibility());

		menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
		assertTrue(TestSupport.idleUntil(() -> group.getChildCount() == 2 && "Linux".equals(radio(a, 0))));
		assertEquals("Windows Server", radio(a, 1));
		assertTrue(TestSupport.idleUntil(() -> ChanneldAdapter.list.size() == 3));
	}

	@Test
	public void footerPullLoadsNextPagesAndStopsAtTotalPage() {
		ChannelActivity a = start();
		PullToRefreshView pull = (PullToRefreshView) a.findViewById(R.id.channel_pull_refresh_view);
		int[] sizes = { 20, 23 };
		for (int size : sizes) {
			a.onFooterRefresh(pull);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
			assertTrue(TestSupport.idleUntil(() -> ChanneldAdapter.list.size() == size));
		}
		a.onFooterRefresh(pull);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
		assertEquals("没有更多的数据了", ShadowToast.getTextOfLatestToast());
		assertEquals(23, ((ListView) a.findViewById(R.id.channel_listview)).getCount());
	}

	@Test
	public void secondStartReadsCategoriesFromCache() {
		start();
		TestSupport.stopServer();
		try {
			ChannelActivity b = Robolectric.buildActivity(ChannelActivity.class).setup().get();
			ListView menu = (ListView) b.findViewById(R.id.slidingmenu_list_show);
			assertEquals(10, menu.getCount());
			assertEquals("操作系统", menuText(menu, 1));
			// the subcategories need the server: the retry image and a toast show instead
			assertTrue(TestSupport.idleUntil(() -> b.findViewById(R.id.refresh).getVisibility() == View.VISIBLE));
			assertEquals("网络超时了", ShadowToast.getTextOfLatestToast());
			assertEquals(View.GONE, b.findViewById(R.id.channel_pull_refresh_view).getVisibility());
		} finally {
			TestSupport.startServer();
		}
	}

	@Test
	public void lostNetworkShowsPromptAndBlocksFooterPull() {
		ChannelActivity a = start();
		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, a.findViewById(R.id.prompt_layout).getVisibility());

		a.onFooterRefresh((PullToRefreshView) a.findViewById(R.id.channel_pull_refresh_view));
		assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
		assertEquals(10, ChanneldAdapter.list.size());
	}

	@Test
	public void rowClickOpensVideoListWithExtras() {
		ChannelActivity a = start();
		ListView list = (ListView) a.findViewById(R.id.channel_listview);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(VideoListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("videoId", 0));
		assertEquals("Oracle 11g安装与配置", next.getStringExtra("title"));
		assertEquals("从零开始安装Oracle 11g并创建数据库", next.getStringExtra("info"));
		assertTrue(next.getStringExtra("pic").endsWith("/pic/1.jpg"));
	}
}
