/*
 * Drives the center tab of the main tab screen through login, registration, favourites and logout
 * against the server that TestSupport starts. It checks both the visible widgets and what
 * PublicUtils reports. Each test starts from setUp, which starts the server, builds the tab host,
 * switches to the center tab and keeps that embedded activity plus a PublicUtils bound to it. A
 * screen opened by a click is not started for the test, so open reads the next started intent from
 * the application shadow and builds that activity itself. click then fills that screen's text
 * fields and presses a button. Replies that arrive asynchronously are awaited with
 * TestSupport.idleUntil, and every test asserts its boolean result.
 */
package com.gh.actity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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

@RunWith(RobolectricTestRunner.class)
public class CenterActivityTest {
	private CenterActivity center;
	private PublicUtils pu;

	@Before
	public void setUp() {
		TestSupport.startServer();
		// setup runs the activity through create, start and resume, so the tab host has its tabs
		// before the radio button is clicked.
		Tab_Main_Activity tab = Robolectric.buildActivity(Tab_Main_Activity.class).setup().get();
		tab.findViewById(R.id.radio2).performClick();
		// Clicking radio2 makes the center tab current, and only after that does the local
		// activity manager hold an activity under center_tab, so this lookup must follow the
		// click.
		center = (CenterActivity) tab.getLocalActivityManager().getActivity("center_tab");
		// Used only to read back the login flag, uid and token pair that the screens store.
		pu = new PublicUtils(center);
	}

	/** the screen the last click opened, started */
	private <T extends Activity> T open(Class<T> cls) {
		// Fails at once if the click started a different screen than expected, and the same intent
		// is reused so the new activity receives its extras.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	/** fills the screen's fields in order, focuses one (the click hides the keyboard) and clicks */
	private static void click(Activity a, int button, String... texts) {
		int[] ids = { R.id.et_username, R.id.et_password, R.id.et_username_regist, R.id.et_password_regist,
				R.id.et_qd_password_regist, R.id.et_website_name_regist };
		// i walks every known field id, while j advances only when that field exists on this
		// screen, so the texts fill the fields that are present, in order. On the login screen
		// "demo" and "" land in the two login fields, and the registration ids are skipped.
		for (int i = 0, j = 0; i < ids.length && j < texts.length; i++) {
			EditText et = (EditText) a.findViewById(ids[i]);
			if (et != null) {
				et.setText(texts[j++]);
				shadowOf(a).setCurrentFocus(et);
			}
		}
		a.findViewById(button).performClick();
	}

	private TextView name() {
		return (TextView) center.findViewById(R.id.username_txt);
	}

	@Test
	public void loginFromHeadCheckedAndStored() {
		assertEquals("点击头像登录", name().getText().toString());
		assertEquals(View.GONE, center.findViewById(R.id.login_exit_btn).getVisibility());
		center.findViewById(R.id.head_iv).performClick();
		LoginActivity login = open(LoginActivity.class);

		// An empty password is rejected before any request: a toast appears, no loading dialog
		// opens and the login flag stays 0.
		click(login, R.id.login_btn, "demo", "");
		assertEquals("用户名或密码不能为空!", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(0, pu.getIs_login());

		click(login, R.id.login_btn, "demo", "bad");
		// A wrong password needs a server round trip, so the toast is polled rather than read at
		// once.
		assertTrue(TestSupport.idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(0, pu.getIs_login());

		click(login, R.id.login_btn, "demo", "123456");
		assertTrue(TestSupport.idleUntil(() -> "demo".equals(name().getText().toString())));
		assertEquals(1, pu.getIs_login());
		assertEquals(1, pu.getUid());
		// Both halves of the token pair must be non-empty after a successful login, and logout
		// later resets the token to an empty string.
		assertFalse(pu.getOauth_token().isEmpty() || pu.getOauth_token_secret().isEmpty());
		assertTrue(login.isFinishing());
		// Scans every broadcast the application sent for the login action, the same action the
		// last test sends by hand to start a favourites load.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(b -> "com.gh.loginSuccess".equals(b.getAction())));
		assertEquals(View.VISIBLE, center.findViewById(R.id.login_exit_btn).getVisibility());

		// 下载和收藏切换
		center.findViewById(R.id.rllt_download).performClick();
		// The download and collection rows swap the activity hosted inside the center tab, and the
		// current activity's type shows which one is active.
		assertTrue(center.getLocalActivityManager().getCurrentActivity() instanceof DownloadActivity);
		center.findViewById(R.id.rllt_collection).performClick();
		assertTrue(center.getLocalActivityManager().getCurrentActivity() instanceof CollectionActivity);
	}

	@Test
	public void registerStarDeleteLogout() {
		center.findViewById(R.id.head_iv).performClick();
		open(LoginActivity.class).findViewById(R.id.txt_toregist).performClick();
		RegistActivity regist = open(RegistActivity.class);
		// nanoTime makes the name unique, so each run registers a fresh account.
		String user = "u" + System.nanoTime() + " "; // 用户名按原样注册和登录
		click(regist, R.id.regist_btn, user, "pw1", "pw2", "site");
		// A mismatched confirmation fails before any request, so the toast can be read at once.
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		click(regist, R.id.regist_btn, user, "pw1", "pw1", "site");
		assertTrue(TestSupport.idleUntil(() -> user.equals(name().getText().toString())));
		assertEquals(1, pu.getIs_login());

		// A video screen built on its own for video id 1 supplies the star button that adds that
		// video to favourites.
		Intent i = new Intent(center, VideoListActivity.class).putExtra("videoId", 1);
		View star = Robolectric.buildActivity(VideoListActivity.class, i).setup().get()
				.findViewById(R.id.videolist_collection_iv);
		star.performClick();
		// The favourites list lives in the collection activity hosted by the center tab.
		ListView lv = (ListView) center.getLocalActivityManager().getActivity("collection")
				.findViewById(R.id.myfavourite_listview);
		assertTrue(TestSupport.idleUntil(() -> lv.getVisibility() == View.VISIBLE && lv.getCount() == 1));
		assertEquals("Oracle 11g安装与配置", ((com.gh.models.Favourite) lv.getItemAtPosition(0)).getTitle());

		// The listener is called directly with a null row view, so the delete path has to work
		// from the position alone.
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(TestSupport.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())
				&& lv.getVisibility() == View.GONE));

		// Starring again after the delete puts the single row back, so logout is checked against a
		// non-empty list.
		star.performClick();
		assertTrue(TestSupport.idleUntil(() -> lv.getVisibility() == View.VISIBLE && lv.getCount() == 1));
		center.findViewById(R.id.login_exit_btn).performClick();
		assertTrue(TestSupport.idleUntil(() -> "点击头像登录".equals(name().getText().toString())));
		// Logout hides the favourites list and shows the please-login image on the collection
		// page.
		assertEquals(View.GONE, lv.getVisibility());
		assertEquals(View.VISIBLE, center.getLocalActivityManager().getActivity("collection")
				.findViewById(R.id.iv_pleacelogin).getVisibility());
		assertEquals(0, pu.getIs_login());
		assertEquals("", pu.getOauth_token());
	}

	@Test
	public void favouritesFailureToastsAndClosesTheLoadingDialog() {
		// With the server stopped the favourites request has to fail, and the finally block
		// restarts the server so later tests find it running.
		TestSupport.stopServer();
		try {
			center.sendBroadcast(new Intent("com.gh.loginSuccess"));
			// Idling once lets the receiver run and show its loading dialog, so getLatestDialog
			// returns that dialog.
			shadowOf(Looper.getMainLooper()).idle();
			Dialog loading = ShadowDialog.getLatestDialog();
			assertTrue(TestSupport.idleUntil(() -> "亲。网络不给力啊！".equals(ShadowToast.getTextOfLatestToast())));
			// The failure path must dismiss the dialog it opened, not only show the toast.
			assertFalse(loading.isShowing());
		} finally {
			TestSupport.startServer();
		}
	}
}
