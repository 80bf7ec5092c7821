/*
 * A two-layer ViewGroup: the menu frame lies underneath and an opaque content frame lies on top.
 * Opening the menu means translating the content right by mOffset, which ranges from 0 to
 * maxOffset. Every position change goes through setOffset, which clamps the value, moves both
 * frames, toggles menu visibility and redraws the shadow. The touch handlers record the down point
 * in down, decide in startDrag whether a horizontal drag has begun, track the finger while
 * dragging, and on release snap to either fully open or fully closed. Layout repeats the snap so
 * the offset follows width changes.
 */
package com.gh.slidingmenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** 左侧滑动菜单: 菜单在下面, 内容在上面, 内容向右滑开露出菜单. */
public class SlidingMenu extends ViewGroup {

	/** 从内容左边缘拖动 */
	public static final int TOUCHMODE_MARGIN = 0;

	private final FrameLayout mBehind;
	private final FrameLayout mAbove;
	private Drawable mShadow;
	private int mShadowWidth;
	private int mBehindOffset;
	private float mBehindScrollScale;
	private int mTouchMode = TOUCHMODE_MARGIN;
	private final int mMarginWidth;
	private final int mTouchSlop;
	private boolean mMenuShowing;
	private int mOffset; // 内容当前向右移动的距离

	private int mDownX, mDownY, mDownOffset;
	private boolean mCanDrag, mDragging;

	public SlidingMenu(Context context) {
		super(context);
		// The edge strip where a closed menu can be grabbed is 48 dp, converted to pixels with the
		// screen density.
		mMarginWidth = (int) (48 * getResources().getDisplayMetrics().density);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mBehind = new FrameLayout(context);
		mAbove = new FrameLayout(context);
		// 内容不透明, 盖住下面的菜单
		TypedArray a = context.getTheme().obtainStyledAttributes(
				new int[] { android.R.attr.windowBackground });
		mAbove.setBackground(a.getDrawable(0));
		a.recycle();
		addView(mBehind);
		addView(mAbove);
		// The menu starts hidden; setOffset makes it visible only while the content is moved away
		// from 0.
		mBehind.setVisibility(INVISIBLE);
	}

	public void setMenu(int layoutRes) {
		mBehind.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutRes, mBehind, true);
	}

	public void setContent(int layoutRes) {
		mAbove.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutRes, mAbove, true);
	}

	public void setShadowWidthRes(int dimenRes) {
		mShadowWidth = getResources().getDimensionPixelSize(dimenRes);
		invalidate();
	}

	public void setShadowDrawable(int drawableRes) {
		mShadow = getContext().getDrawable(drawableRes);
		invalidate();
	}

	/** 菜单打开时内容露出的宽度(px) */
	public void setBehindOffset(int px) {
		mBehindOffset = px;
		requestLayout();
	}

	public void setTouchModeAbove(int mode) {
		mTouchMode = mode;
	}

	/** 0: 内容滑动时菜单不动 */
	public void setBehindScrollScale(float scale) {
		mBehindScrollScale = scale;
		setOffset(mOffset);
	}

	public void showMenu() {
		mMenuShowing = true;
		setOffset(maxOffset());
	}

	public void showContent() {
		mMenuShowing = false;
		setOffset(0);
	}

	private int maxOffset() {
		// The content may move right until only mBehindOffset pixels of it remain. For example, a
		// width of 1080 and an offset of 200 give 880. Before the first layout the width is 0, and
		// the clamp to 0 keeps the result from going negative.
		return Math.max(0, getWidth() - mBehindOffset);
	}

	private void setOffset(int offset) {
		// The offset is clamped to the range 0 to maxOffset, so drags past either end stop at the
		// edge.
		mOffset = Math.max(0, Math.min(offset, maxOffset()));
		mAbove.setTranslationX(mOffset);
		// The menu lags behind the content by a factor of the scale. With a scale of 0.25 and a
		// maximum of 880, the menu sits at -220 when closed and reaches 0 when fully open. A scale
		// of 0 keeps it still.
		mBehind.setTranslationX((mOffset - maxOffset()) * mBehindScrollScale);
		mBehind.setVisibility(mOffset > 0 ? VISIBLE : INVISIBLE);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = getDefaultSize(0, widthMeasureSpec);
		int h = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(w, h);
		int hs = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
		// The menu frame is as wide as the part left uncovered when open. If mBehindOffset is not
		// smaller than the width, it falls back to the full width instead of a zero or negative
		// size.
		int bw = w > mBehindOffset ? w - mBehindOffset : w;
		mBehind.measure(MeasureSpec.makeMeasureSpec(bw, MeasureSpec.EXACTLY), hs);
		mAbove.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), hs);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		mBehind.layout(0, 0, mBehind.getMeasuredWidth(), b - t);
		mAbove.layout(0, 0, r - l, b - t);
		// 宽度变了(或 showMenu 时还没有宽度)重新定位
		setOffset(mMenuShowing ? maxOffset() : 0);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mShadow != null && mShadowWidth > 0 && mOffset > 0) {
			// The shadow is drawn just left of the content's left edge, mShadowWidth pixels wide,
			// and only while the content is moved away from 0.
			mShadow.setBounds(mOffset - mShadowWidth, 0, mOffset, getHeight());
			mShadow.draw(canvas);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			down(e);
			// The down event is recorded but never intercepted, so children still get taps.
			// Interception begins only when startDrag reports a drag.
			return false;
		case MotionEvent.ACTION_MOVE:
			return startDrag(e);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			down(e);
			// Returning false when the touch cannot drag stops the rest of the gesture from
			// reaching this view.
			return mCanDrag;
		case MotionEvent.ACTION_MOVE:
			if (startDrag(e)) {
				setOffset(mDownOffset + (int) e.getX() - mDownX);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mDragging) {
				setOffset(mDownOffset + (int) e.getX() - mDownX);
				mDragging = false;
				// 过了一半就打开菜单
				if (mOffset > maxOffset() / 2) {
					// With a maximum of 880, a release past 440 opens the menu, and 440 or less
					// closes it.
					showMenu();
				} else {
					showContent();
				}
			}
			return true;
		}
		return false;
	}

	private void down(MotionEvent e) {
		mDownX = (int) e.getX();
		mDownY = (int) e.getY();
		mDownOffset = mOffset;
		mDragging = false;
		// 菜单关着: 只在内容左边缘起拖; 开着: 在露出的内容上拖回去
		int x = mDownX - mOffset;
		// x is the touch position measured from the content's current left edge. A negative x
		// means the touch landed on the exposed menu, and that never starts a drag.
		mCanDrag = mTouchMode == TOUCHMODE_MARGIN && x >= 0 && (mOffset > 0 || x < mMarginWidth);
	}

	private boolean startDrag(MotionEvent e) {
		int dx = (int) e.getX() - mDownX;
		int dy = (int) e.getY() - mDownY;
		// A drag starts once the horizontal movement exceeds the touch slop and is larger than the
		// vertical movement. Mostly vertical gestures are left to the children. After starting,
		// the drag stays on until up or cancel.
		if (!mDragging && mCanDrag && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
			mDragging = true;
		}
		return mDragging;
	}
}
