/*
 * A custom view that draws a faint full circle and, while spinning, a 90 degree blue arc that
 * turns. The mTurn runnable advances the angle and redraws, then reposts itself every 20 ms for as
 * long as mSpinning is true. spin and stopSpinning start and stop that loop. onDraw fits the
 * circle into the largest centred square inside the padding.
 */
package com.gh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** 加载动画: 一段转动的圆弧 */
public class ProgressWheel extends View {

	private static final int DELAY_MILLIS = 20;

	private final Paint mRimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mBounds = new RectF();
	private int mAngle;
	private boolean mSpinning;

	private final Runnable mTurn = new Runnable() {
		@Override
		public void run() {
			// Each step adds 10 degrees, so a full turn takes 36 steps, about 720 ms at the 20 ms
			// delay. The modulo keeps the angle between 0 and 350.
			mAngle = (mAngle + 10) % 360;
			invalidate();
			if (mSpinning) {
				postDelayed(this, DELAY_MILLIS);
			}
		}
	};

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		float width = 4 * getResources().getDisplayMetrics().density;
		mRimPaint.setStyle(Paint.Style.STROKE);
		mRimPaint.setStrokeWidth(width);
		mRimPaint.setColor(0x33000000);
		mBarPaint.setStyle(Paint.Style.STROKE);
		mBarPaint.setStrokeWidth(width);
		mBarPaint.setColor(Color.parseColor("#2e70ad"));
	}

	/** 开始转动 */
	public void spin() {
		mSpinning = true;
		// Pending turns are removed before posting, so calling spin twice does not run two loops
		// at double speed.
		removeCallbacks(mTurn);
		postDelayed(mTurn, DELAY_MILLIS);
	}

	public void stopSpinning() {
		mSpinning = false;
		removeCallbacks(mTurn);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float half = mBarPaint.getStrokeWidth() / 2;
		// The side of the square is the smaller of the padded width and height. The offsets below
		// centre that square along the longer axis.
		int size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom());
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
		float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
		// The bounds are inset by half the stroke width so the stroke stays inside the view
		// instead of being clipped at the edges.
		mBounds.set(left + half, top + half, left + size - half, top + size - half);
		canvas.drawArc(mBounds, 0, 360, false, mRimPaint);
		if (mSpinning) {
			// Canvas angles start at 3 o'clock, so subtracting 90 starts the arc at 12 o'clock. At
			// angle 0 the arc runs from the top to the right.
			canvas.drawArc(mBounds, mAngle - 90, 90, false, mBarPaint);
		}
	}
}
