/*
 * Shows a full-screen splash view that fades through an animation, then opens the main tab
 * activity. Before that it stores the device's CPU architecture through PublicUtils. On the first
 * launch it also clears the saved login fields once, using a flag kept in private preferences. The
 * back key is swallowed while this screen is shown.
 */
package com.gh.actity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.gh.utils.PublicUtils;

public class WelcomeActivity extends BaseActivity {

	private PublicUtils pu;
	private SharedPreferences sp;
	private Handler mHandler = new Handler();
	private boolean isFirstIn = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The flags are set before the content view is attached, so the layout appears without the
		// status bar from the start.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		View view = View.inflate(this, R.layout.activity_welcom, null);

		setContentView(view);

		// 获取手机cpu信息
		String cpuInfo = PublicUtils.fetch_cpu_info();
		// The raw CPU info text is reduced to an architecture string, and only that result is
		// handed on to PublicUtils.
		String cpuArchitecture = PublicUtils.CPUarchitecture(cpuInfo);

		// 设为公共分配类
		pu = new PublicUtils(this);
		pu.setCpuInfo(cpuArchitecture);

		sp = this.getSharedPreferences("isFirstOpen", MODE_PRIVATE);
		// A missing key defaults to true, so only a fresh install takes the reset branch; the flag
		// is then written as false so the branch never runs again.
		isFirstIn = sp.getBoolean("isFirstIn", true);

		if (isFirstIn) {
			pu.setIs_login(0);
			pu.setUid(0);
			pu.setOauth_token("");
			pu.setOauth_token_secret("");
			pu.setUname("");
			pu.setUface("");
			pu.setUserName("");
			pu.setPassword("");
			pu.setIsCheck(false);
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean("isFirstIn", false);
			// commit writes synchronously, so the flag is stored before the splash moves on.
			editor.commit();
		}

		Animation aa = AnimationUtils.loadAnimation(this,
				R.anim.alpha);
		view.startAnimation(aa);
		aa.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Waits 500 ms after the fade ends, then starts the main tabs and finishes this
				// activity so Back from there does not return to the splash.
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						Intent intent = new Intent(WelcomeActivity.this,
								Tab_Main_Activity.class);
						startActivity(intent);
						finish();
					}
				}, 500);

			}
		});
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// 监控/拦截/屏蔽 返回键
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Returning false without calling super drops both the down and the up event of the
			// back key, so the user cannot leave the splash early.
			return false;
		} else
			return super.dispatchKeyEvent(event);
	}
}
