/*
 * Makes a SlidingMenu the whole window content and routes layout IDs into its menu or content
 * pane. Subclasses must call super.onCreate before either setter, because the menu is null until
 * then.
 */
package com.gh.actity;

import android.os.Bundle;

import com.gh.slidingmenu.SlidingMenu;

/** 带左侧滑动菜单的 Activity: 窗口内容是 SlidingMenu, 菜单在下, 内容在上. */
public class BaseSlidingFragmentActivity extends BaseActivity {

	private SlidingMenu mSlidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSlidingMenu = new SlidingMenu(this);
		super.setContentView(mSlidingMenu);
	}

	public void setBehindContentView(int layoutResID) {
		mSlidingMenu.setMenu(layoutResID);
	}

	@Override
	public void setContentView(int layoutResID) {
		mSlidingMenu.setContent(layoutResID);
	}

	public SlidingMenu getSlidingMenu() {
		return mSlidingMenu;
	}

	public void showMenu() {
		mSlidingMenu.showMenu();
	}

	public void showContent() {
		mSlidingMenu.showContent();
	}
}
