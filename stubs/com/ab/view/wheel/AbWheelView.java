// A small working replacement of AndBase's AbWheelView, written from the app's callers (OrderViewPagerAdapter through
// AbWheelUtil): a vertical wheel of numbers min..max; dragging it up or down moves the selected (center) row.
package com.ab.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class AbWheelView extends View {

	public interface OnWheelChangedListener {
		void onChanged(AbWheelView wheel, int oldItem, int newItem);
	}

	private static final int VISIBLE_ROWS = 5;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int mRowHeight;
	private int mMin, mMax;
	private int mCurrent;
	private String mLabel = "";
	private Drawable mCenterSelectDrawable;
	private OnWheelChangedListener mListener;
	private float mLastY;

	public AbWheelView(Context context) {
		this(context, null);
	}

	public AbWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		mRowHeight = (int) (36 * density);
		mPaint.setTextSize(18 * density);
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	/** The rows show the numbers min..max; the current row is kept inside the new range. */
	public void setRange(int min, int max) {
		mMin = min;
		mMax = max;
		setCurrentItem(Math.min(mCurrent, max - min));
		invalidate();
	}

	/** The value shown in row {@code item}. */
	public int getValue(int item) {
		return mMin + item;
	}

	public void setLabel(String label) {
		mLabel = label;
		invalidate();
	}

	public void setCenterSelectDrawable(Drawable drawable) {
		mCenterSelectDrawable = drawable;
		invalidate();
	}

	public void setOnWheelChangedListener(OnWheelChangedListener listener) {
		mListener = listener;
	}

	public int getCurrentItem() {
		return mCurrent;
	}

	public void setCurrentItem(int item) {
		item = Math.max(0, Math.min(item, mMax - mMin));
		if (item != mCurrent) {
			int old = mCurrent;
			mCurrent = item;
			invalidate();
			if (mListener != null) {
				mListener.onChanged(this, old, item);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(mRowHeight * VISIBLE_ROWS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int centerTop = (getHeight() - mRowHeight) / 2;
		if (mCenterSelectDrawable != null) {
			mCenterSelectDrawable.setBounds(0, centerTop, getWidth(), centerTop + mRowHeight);
			mCenterSelectDrawable.draw(canvas);
		}
		float textOffset = (mRowHeight - mPaint.descent() - mPaint.ascent()) / 2;
		for (int i = -VISIBLE_ROWS / 2; i <= VISIBLE_ROWS / 2; i++) {
			int item = mCurrent + i;
			if (item >= 0 && item <= mMax - mMin) {
				mPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
				canvas.drawText(getValue(item) + (i == 0 ? mLabel : ""), getWidth() / 2f,
						centerTop + i * mRowHeight + textOffset, mPaint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = event.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			// Each row height dragged moves one row: up shows later rows, down earlier ones.
			int rows = (int) ((mLastY - event.getY()) / mRowHeight);
			if (rows != 0) {
				mLastY -= rows * mRowHeight;
				setCurrentItem(mCurrent + rows);
			}
			return true;
		default:
			return true;
		}
	}
}
