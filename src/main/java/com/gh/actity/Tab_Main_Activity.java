/*
 * Hosts four tab activities under one TabHost and drives them from a bottom RadioGroup rather than
 * from tab indicators, which get empty labels. onCreate must build the intents before addIntent
 * uses them. Checking a radio button switches to the tab with the matching tag and repaints every
 * button's text, white for the checked one and the resource colour for the rest. The activity
 * registers itself with ExitManager, and Back goes to PublicUtils.Quit.
 */
package com.gh.actity;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.gh.utils.AnimationUtil;
import com.gh.utils.ExitManager;
import com.gh.utils.PublicUtils;

/**
 * Tab组件--主框架
 */
public class Tab_Main_Activity extends TabActivity implements
		CompoundButton.OnCheckedChangeListener {

	private TabHost mHost;
	private RadioButton[] mRadioButton;
	/**
	 * Public and static, so other classes can reach the bottom bar; it points at the group from
	 * the latest onCreate.
	 */
	public static RadioGroup rg;
	private RadioButton rbtn;

	private Intent selectedIntent;
	private Intent channelIntent;
	private Intent centerIntent;
	private Intent moreIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab);
		mHost = getTabHost();
		initIntent();
		// 注册底部监听器
		initRadioButton();
		// 加载视图
		addIntent();
		ExitManager.getInstance().addActivity(this);
	}

	private void initRadioButton() {
		rg = (RadioGroup) findViewById(R.id.radioGroup12);

		// The array is sized from the group's children, so every child must be a RadioButton or
		// the casts below fail.
		int viewCount = rg.getChildCount();

		mRadioButton = new RadioButton[viewCount];

		rbtn = (RadioButton) findViewById(R.id.radio0);
		// The listener is attached before setChecked, so checking radio0 here already runs
		// onCheckedChanged.
		rbtn.setOnCheckedChangeListener(this);
		rbtn.setChecked(true);

		// Sets the starting colours: white for radio0, the resource colour for every other button.
		for (int i = 0; i < rg.getChildCount(); i++) {
			mRadioButton[i] = ((RadioButton) rg.getChildAt(i));

			if (mRadioButton[i].getId() == R.id.radio0) {
				mRadioButton[i].setTextColor(Color.WHITE);
			} else {
				mRadioButton[i].setTextColor(getResources().getColor(
						R.color.bottom_title_color));
			}
		}

		rbtn = (RadioButton) findViewById(R.id.radio1);
		rbtn.setOnCheckedChangeListener(this);

		rbtn = (RadioButton) findViewById(R.id.radio2);
		rbtn.setOnCheckedChangeListener(this);
		
		
		rbtn = (RadioButton) findViewById(R.id.radio3);
		rbtn.setOnCheckedChangeListener(this);
		

	}

	private void initIntent() {
		selectedIntent = new Intent(this, SelectedActivity.class);
		channelIntent = new Intent(this, ChannelActivity.class);
		centerIntent = new Intent(this, CenterActivity.class);
		moreIntent = new Intent(this, MoreActivity.class);
	}

	private void addIntent() {
		if (mHost != null) {
			// These tags must match the ones used in onCheckedChanged, or a button selects no tab.
			mHost.addTab(buildTabSpec("cleaner_tab", selectedIntent));
			mHost.addTab(buildTabSpec("channel_tab", channelIntent));
			mHost.addTab(buildTabSpec("center_tab", centerIntent));
			mHost.addTab(buildTabSpec("more_tab", moreIntent));
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The group also reports the button that loses its check; only the newly checked button is
		// acted on.
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.radio0:
				mHost.setCurrentTabByTag("cleaner_tab");
				break;
			case R.id.radio1:
				mHost.setCurrentTabByTag("channel_tab");
				break;
			case R.id.radio2:
				mHost.setCurrentTabByTag("center_tab");
				break;
			case R.id.radio3:
				mHost.setCurrentTabByTag("more_tab");
				break;
			}

			// Refills mRadioButton from the group each time and paints only the checked button
			// white.
			for (int i = 0; i < rg.getChildCount(); i++) {
				mRadioButton[i] = ((RadioButton) rg.getChildAt(i));
				if (mRadioButton[i].getId() == buttonView.getId()) {
					mRadioButton[i].setTextColor(Color.WHITE);
				} else {
					mRadioButton[i].setTextColor(getResources().getColor(
							R.color.bottom_title_color));
				}

			}
		}
	}

	private TabHost.TabSpec buildTabSpec(String tag, Intent content) {
		// The empty indicator leaves the tab widget without labels; the radio buttons serve as the
		// visible tabs.
		return mHost.newTabSpec(tag).setIndicator("").setContent(content);
	}

	protected void onPause() {
		super.onPause();
		// A zero in either field means no custom animation is set, and the default transition is
		// kept.
		if (AnimationUtil.in != 0 && AnimationUtil.out != 0) {
			super.overridePendingTransition(AnimationUtil.in,
					AnimationUtil.out);
		}
	}

	/**
	 * 退出的处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			PublicUtils.Quit( this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
