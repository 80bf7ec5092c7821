/*
 * Drives the app's start under Robolectric and reports what appears, asserting nothing. It starts
 * the test server and builds WelcomeActivity, then advances the main looper so that its delayed
 * work runs. It then builds the activity named by the captured intent, using that same intent.
 * Once the home list holds rows, it lays out the window at a fixed 480x800, prints every visible
 * non-empty text depth-first and renders the same view tree into a PNG.
 */
package com.gh.actity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gh.actity.testing.TestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, with Robolectric as the device: runs WelcomeActivity through its fade, follows
 * its intent to Tab_Main_Activity together with the server replacement, prints what the home tab
 * shows and saves a screenshot to target/screenshot.png (the build folder, which surefire makes java.io.tmpdir). It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		TestSupport.startServer();
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Robolectric's main looper runs only when told to; advancing its clock three seconds lets
		// posted and delayed tasks fire, including the one that starts the next activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(welcome).getNextStartedActivity();
		System.out.println("WelcomeActivity opened " + next.getComponent().getShortClassName());
		// Robolectric does not launch the captured intent itself, so the next activity is built
		// from it here and sees its extras.
		Tab_Main_Activity tabs = Robolectric.buildActivity(Tab_Main_Activity.class, next).setup().get();
		final ListView list = (ListView) tabs.getCurrentActivity().findViewById(R.id.cleaner_listview);
		// The list is filled by asynchronous callbacks, so nothing is printed until it has at
		// least one row.
		TestSupport.idleUntil(() -> list.getCount() > 0);
		View root = tabs.getWindow().getDecorView();
		// Under Robolectric the window is never measured, so draw would see zero sizes; the exact
		// specs fix it at 480 by 800 to match the bitmap.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		System.out.println("---- " + tabs.getCurrentActivity().getClass().getSimpleName() + " ----");
		print(root);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File(System.getProperty("java.io.tmpdir"), "screenshot.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + png.getAbsolutePath());
	}

	/**
	 * Skips INVISIBLE and GONE views together with their whole subtree; buttons print too, since
	 * they are TextViews.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
