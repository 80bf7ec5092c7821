package com.gh.actity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.RadioButton;

import org.robolectric.RuntimeEnvironment;

import com.gh.actity.testing.TestSupport;
import com.gh.utils.PublicUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestSupport.startServer();
	}

	/** Runs the splash through its fade and delay; returns the intent it started. */
	private Intent splash() {
		ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(welcome.get().isFinishing());
		return shadowOf(welcome.get()).getNextStartedActivity();
	}

	@Test
	public void splashOpensTabsAndClearsLoginOnlyOnFirstLaunch() {
		PublicUtils pu = new PublicUtils(context);
		pu.setIs_login(1);
		pu.setUid(5);
		Intent next = splash();
		assertEquals(Tab_Main_Activity.class.getName(), next.getComponent().getClassName());
		assertEquals(0, pu.getIs_login());
		assertEquals(0, pu.getUid());
		assertEquals(PublicUtils.CPUarchitecture(PublicUtils.fetch_cpu_info()), pu.getCpuInfo());

		pu.setIs_login(1);
		pu.setUid(5);
		splash();
		assertEquals(1, pu.getIs_login());
		assertEquals(5, pu.getUid());
	}

	@Test
	public void radioButtonsSwitchTabsAndColours() {
		Tab_Main_Activity tabs = Robolectric.buildActivity(Tab_Main_Activity.class).setup().get();
		assertTrue(tabs.getCurrentActivity() instanceof SelectedActivity);
		RadioButton more = (RadioButton) tabs.findViewById(R.id.radio3);
		more.performClick();
		assertTrue(tabs.getCurrentActivity() instanceof MoreActivity);
		int grey = context.getResources().getColor(R.color.bottom_title_color);
		assertEquals(0xFFFFFFFF, more.getCurrentTextColor());
		assertEquals(grey, ((RadioButton) tabs.findViewById(R.id.radio0)).getCurrentTextColor());
		((RadioButton) tabs.findViewById(R.id.radio1)).performClick();
		assertTrue(tabs.getCurrentActivity() instanceof ChannelActivity);
		assertEquals(grey, more.getCurrentTextColor());
	}

	@Test
	public void cpuArchitectureIsTheNumberAfterItsLabel() {
		assertEquals("7", PublicUtils.CPUarchitecture("Processor\t: ARMv7\nCPU architecture: 7\nCPU variant\t: 0x3\n"));
		assertEquals("0", PublicUtils.CPUarchitecture("processor\t: 0\nvendor_id\t: GenuineIntel\n"));
	}

	@Test
	public void backAsksToQuitAndOkFinishesTheApp() {
		Tab_Main_Activity tabs = Robolectric.buildActivity(Tab_Main_Activity.class).setup().get();
		tabs.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(tabs.isFinishing());
	}

	@Test
	public void onlyBackIsConsumed_volumeIsLeftToTheSystem() {
		Tab_Main_Activity tabs = Robolectric.buildActivity(Tab_Main_Activity.class).setup().get();
		for (int id : new int[] { R.id.radio1, R.id.radio3, R.id.radio2 }) {
			tabs.findViewById(id).performClick();
		}
		CenterActivity center = (CenterActivity) tabs.getCurrentActivity();
		center.findViewById(R.id.rllt_download).performClick();
		LocalActivityManager tabScreens = tabs.getLocalActivityManager(), centerScreens = center.getLocalActivityManager();
		Activity[] screens = { tabs, tabScreens.getActivity("cleaner_tab"), tabScreens.getActivity("channel_tab"), center,
				tabScreens.getActivity("more_tab"), centerScreens.getActivity("collection"), centerScreens.getActivity("download") };
		KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
		for (Activity a : screens) {
			assertFalse(a.getClass().getSimpleName(), a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));
		}
	}
}
