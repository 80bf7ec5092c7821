/*
 * A vertical LinearLayout that wraps an AdapterView between a header and a footer. Both the
 * pull-down and the pull-up are shown by changing only the header's top margin. The resting value
 * -mHeaderHeight hides the header; raising it reveals the header, and lowering it shifts every
 * child up to reveal the footer. Touch handling sets the pull direction in startPull, follows the
 * finger in pullTo, and in release either begins a refresh and calls the listener or snaps back.
 * While mRefreshing is true no new pull can start; it stays true until the owner calls the
 * matching complete method.
 */
package com.gh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gh.actity.R;

/** 下拉刷新, 上拉加载更多. 头部和尾部用负的 topMargin 藏起来. */
public class PullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	private static final int PULL_NONE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;

	private View mHeader, mFooter;
	private ImageView mHeaderImage, mFooterImage;
	private ProgressBar mHeaderProgress, mFooterProgress;
	private TextView mHeaderText, mFooterText;
	private int mHeaderHeight, mFooterHeight;
	private int mTouchSlop;
	private int mDownY;
	private int mPull = PULL_NONE;
	private boolean mRefreshing;
	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;

	public PullToRefreshView(Context context) {
		this(context, null);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeader = inflatePart(R.layout.refresh_header);
		// The header is measured unconstrained by inflatePart, so its natural height is known here
		// before any layout pass.
		mHeaderHeight = mHeader.getMeasuredHeight();
		mHeaderImage = (ImageView) mHeader.findViewById(R.id.pull_to_refresh_image);
		mHeaderProgress = (ProgressBar) mHeader.findViewById(R.id.pull_to_refresh_progress);
		mHeaderText = (TextView) mHeader.findViewById(R.id.pull_to_refresh_text);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
		// A negative top margin equal to the header's height pushes it just above the top edge. It
		// is added in the constructor, before the XML children, so it becomes the first child.
		lp.topMargin = -mHeaderHeight;
		addView(mHeader, lp);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The footer is added in onFinishInflate, after the XML children, so it comes after the
		// list. Until then mFooter is null, and the footer paths check for that.
		mFooter = inflatePart(R.layout.refresh_footer);
		mFooterHeight = mFooter.getMeasuredHeight();
		mFooterImage = (ImageView) mFooter.findViewById(R.id.pull_to_load_image);
		mFooterProgress = (ProgressBar) mFooter.findViewById(R.id.pull_to_load_progress);
		mFooterText = (TextView) mFooter.findViewById(R.id.pull_to_load_text);
		// 固定高度, 否则列表占满后尾部会被量成 0
		addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
	}

	private View inflatePart(int layout) {
		View v = LayoutInflater.from(getContext()).inflate(layout, this, false);
		// An UNSPECIFIED measure gives each part its natural size without a parent.
		int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		v.measure(spec, spec);
		return v;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener l) {
		mOnHeaderRefreshListener = l;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener l) {
		mOnFooterRefreshListener = l;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		int y = (int) e.getY();
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = y;
			mPull = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			// Once startPull commits to a direction, the gesture is taken from the list and the
			// remaining moves arrive in onTouchEvent.
			return startPull(y - mDownY);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int y = (int) e.getY();
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = y;
			mPull = PULL_NONE;
			// Down is always consumed here so the moves and the up that follow are delivered to
			// this view.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (startPull(y - mDownY)) {
				pullTo(y - mDownY);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mPull != PULL_NONE) {
				pullTo(y - mDownY);
				release();
			}
			return true;
		}
		return super.onTouchEvent(e);
	}

	private boolean startPull(int dy) {
		// The direction is chosen once per gesture, from the sign of the first movement beyond the
		// touch slop, and only if the list allows that pull.
		if (mPull == PULL_NONE && !mRefreshing && Math.abs(dy) > mTouchSlop && canPull(dy > 0)) {
			mPull = dy > 0 ? PULL_DOWN : PULL_UP;
		}
		return mPull != PULL_NONE;
	}

	/** 列表在顶部时可以下拉, 最后一行完全露出时可以上拉 */
	private boolean canPull(boolean down) {
		AdapterView<?> list = null;
		// The first AdapterView child is the list being watched. Without one, no pull can start.
		for (int i = 0; i < getChildCount() && list == null; i++) {
			if (getChildAt(i) instanceof AdapterView) {
				list = (AdapterView<?>) getChildAt(i);
			}
		}
		if (list == null) {
			return false;
		}
		if (down) {
			if (mOnHeaderRefreshListener == null) {
				return false;
			}
			View first = list.getChildAt(0);
			// An empty list has no first child and can always be pulled down. Otherwise the first
			// row must be position 0 and its top must not sit above the list's top padding.
			return first == null || (list.getFirstVisiblePosition() == 0
					&& first.getTop() >= list.getPaddingTop());
		}
		if (mOnFooterRefreshListener == null || mFooter == null) {
			return false;
		}
		View last = list.getChildAt(list.getChildCount() - 1);
		// Pulling up needs the last adapter item to be the last one visible, with its bottom
		// inside the bottom padding. An empty list has no last child and cannot be pulled up.
		return last != null && list.getLastVisiblePosition() == list.getCount() - 1
				&& last.getBottom() <= list.getHeight() - list.getPaddingBottom();
	}

	private void pullTo(int dy) {
		if (mPull == PULL_DOWN) {
			// The pull is clamped to its chosen direction, so reversing past the starting point
			// just rests at 0. The text switches to "release" once the pull reaches the header's
			// full height.
			dy = Math.max(dy, 0);
			mHeaderText.setText(dy >= mHeaderHeight ? "松开后刷新" : "下拉刷新");
		} else {
			// The upward distance is negative. The hint changes once its size reaches the footer's
			// height.
			dy = Math.min(dy, 0);
			mFooterText.setText(-dy >= mFooterHeight ? "松开后加载" : "上拉加载更多");
		}
		// For a downward pull of 30 px with a 60 px header, the margin becomes -30 and half the
		// header shows. An upward pull of 40 px gives -100, which lifts the content by 40.
		setHeaderTopMargin(-mHeaderHeight + dy);
	}

	private void release() {
		int top = ((LayoutParams) mHeader.getLayoutParams()).topMargin;
		int pull = mPull;
		mPull = PULL_NONE;
		// The saved direction is used because mPull is reset first. A top of 0 or more means the
		// header was pulled fully into view; the header then stays open at 0 while the listener
		// works.
		if (pull == PULL_DOWN && top >= 0) {
			mRefreshing = true;
			setHeaderTopMargin(0);
			mHeaderImage.setVisibility(GONE);
			mHeaderProgress.setVisibility(VISIBLE);
			mHeaderText.setText("正在刷新...");
			mOnHeaderRefreshListener.onHeaderRefresh(this);
		} else if (pull == PULL_UP && top <= -mHeaderHeight - mFooterHeight) {
			// This branch is reached when the upward pull was at least the footer's height. For
			// example, with a 60 px header and a 50 px footer, a 50 px pull gives a margin of
			// -110, which qualifies, and the footer is then held in view.
			mRefreshing = true;
			setHeaderTopMargin(-mHeaderHeight - mFooterHeight);
			mFooterImage.setVisibility(GONE);
			mFooterProgress.setVisibility(VISIBLE);
			mFooterText.setText("正在加载...");
			mOnFooterRefreshListener.onFooterRefresh(this);
		} else {
			// A pull short of the threshold snaps back to the hidden resting margin.
			setHeaderTopMargin(-mHeaderHeight);
		}
	}

	public void onHeaderRefreshComplete() {
		mHeaderImage.setVisibility(VISIBLE);
		mHeaderProgress.setVisibility(GONE);
		mHeaderText.setText("下拉刷新");
		mRefreshing = false;
		// mRefreshing is cleared here, so pulls stay blocked until the owner calls this after its
		// data loads.
		setHeaderTopMargin(-mHeaderHeight);
	}

	public void onFooterRefreshComplete() {
		// The footer views are touched only once the footer exists. The margin and flag are always
		// reset so the content returns to rest.
		if (mFooter != null) {
			mFooterImage.setVisibility(VISIBLE);
			mFooterProgress.setVisibility(GONE);
			mFooterText.setText("上拉加载更多");
		}
		mRefreshing = false;
		setHeaderTopMargin(-mHeaderHeight);
	}

	private void setHeaderTopMargin(int top) {
		LayoutParams lp = (LayoutParams) mHeader.getLayoutParams();
		lp.topMargin = top;
		mHeader.setLayoutParams(lp);
	}
}
