// A small working replacement of AndBase's SlidingMenu, written from the app's callers (MainActivity):
// a menu behind the activity's content; the content slides right to show it.
package com.ab.view.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int SLIDING_WINDOW = 0;
	public static final int SLIDING_CONTENT = 1;

	public interface CanvasTransformer {
		void transformCanvas(Canvas canvas, float percentOpen);
	}

	public interface OnOpenedListener {
		void onOpened();
	}

	public interface OnClosedListener {
		void onClosed();
	}

	private final FrameLayout mBehind;
	private final FrameLayout mAbove;
	private CanvasTransformer mTransformer;
	private OnOpenedListener mOpenedListener;
	private OnClosedListener mClosedListener;
	private Drawable mShadow;
	private int mShadowWidth;
	private float mFade;
	private int mTouchMode = TOUCHMODE_MARGIN;
	private boolean mOpen;
	private float mPercent;
	private final int mMargin;
	private final int mTouchSlop;
	private float mDownX, mDownPercent;
	private boolean mCanDrag, mDragging;

	public SlidingMenu(Context context) {
		super(context);
		mMargin = (int) (48 * getResources().getDisplayMetrics().density);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mBehind = new FrameLayout(context) {
			@Override
			protected void dispatchDraw(Canvas canvas) {
				int save = canvas.save();
				if (mTransformer != null) {
					mTransformer.transformCanvas(canvas, mPercent);
				}
				super.dispatchDraw(canvas);
				canvas.restoreToCount(save);
				if (mFade > 0) {
					canvas.drawColor(Color.argb((int) (255 * mFade * (1 - mPercent)), 0, 0, 0));
				}
			}
		};
		mBehind.setVisibility(INVISIBLE);
		mAbove = new FrameLayout(context);
		addView(mBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(mAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Only the left menu is built; the mode is kept for callers. */
	public void setMode(int mode) {
	}

	/**
	 * Any mode other than TOUCHMODE_MARGIN stops a closed menu from being dragged open at all (see
	 * onInterceptTouchEvent), unlike the library, where full-screen mode lets the drag start
	 * anywhere on the content.
	 */
	public void setTouchModeAbove(int mode) {
		mTouchMode = mode;
	}

	public void setShadowWidthRes(int resId) {
		mShadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		mShadow = getResources().getDrawable(resId);
		invalidate();
	}

	/** The width of the content left visible while the menu is open. */
	public void setBehindOffsetRes(int resId) {
		((LayoutParams) mBehind.getLayoutParams()).rightMargin = getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	public void setFadeDegree(float degree) {
		mFade = degree;
	}

	public void setBehindCanvasTransformer(CanvasTransformer transformer) {
		mTransformer = transformer;
	}

	public void setOnOpenedListener(OnOpenedListener listener) {
		mOpenedListener = listener;
	}

	public void setOnClosedListener(OnClosedListener listener) {
		mClosedListener = listener;
	}

	/** Moves the activity's content (SLIDING_CONTENT) or whole window (SLIDING_WINDOW) above the menu. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup host = slideStyle == SLIDING_WINDOW ? (ViewGroup) activity.getWindow().getDecorView()
				: (ViewGroup) activity.findViewById(android.R.id.content);
		while (host.getChildCount() > 0) {
			View child = host.getChildAt(0);
			host.removeViewAt(0);
			mAbove.addView(child);
		}
		host.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutResId) {
		mBehind.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutResId, mBehind, true);
	}

	public boolean isMenuShowing() {
		return mOpen;
	}

	/**
	 * This jumps straight to fully open and fires the opened listener at once, unlike the
	 * library's showMenu, which scrolls the content over smoothly.
	 */
	public void showMenu() {
		setOpen(true);
	}

	public void showContent() {
		setOpen(false);
	}

	private void setOpen(boolean open) {
		boolean changed = mOpen != open;
		mOpen = open;
		setPercent(open ? 1 : 0);
		if (changed && open && mOpenedListener != null) {
			mOpenedListener.onOpened();
		} else if (changed && !open && mClosedListener != null) {
			mClosedListener.onClosed();
		}
	}

	private void setPercent(float percent) {
		mPercent = percent;
		mBehind.setVisibility(percent > 0 ? VISIBLE : INVISIBLE);
		mAbove.setTranslationX(percent * mBehind.getWidth());
		mBehind.invalidate();
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		mAbove.setTranslationX(mPercent * mBehind.getWidth());
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mShadow != null && mPercent > 0) {
			int edge = (int) (mAbove.getLeft() + mAbove.getTranslationX());
			mShadow.setBounds(edge - mShadowWidth, 0, edge, getHeight());
			mShadow.draw(canvas);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownPercent = mPercent;
			mDragging = false;
			// Open: any touch on the content strip belongs to the menu (drag or tap to close).
			// Closed: a drag starting in the left margin opens it.
			mCanDrag = mOpen ? mDownX >= mAbove.getLeft() + mAbove.getTranslationX()
					: mTouchMode == TOUCHMODE_MARGIN && mDownX <= mMargin;
			return mOpen && mCanDrag;
		case MotionEvent.ACTION_MOVE:
			mDragging = mCanDrag && Math.abs(ev.getX() - mDownX) > mTouchSlop;
			return mDragging;
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			return mCanDrag;
		case MotionEvent.ACTION_MOVE:
			if (!mDragging) {
				mDragging = mCanDrag && Math.abs(ev.getX() - mDownX) > mTouchSlop;
			}
			if (mDragging && mBehind.getWidth() > 0) {
				float p = mDownPercent + (ev.getX() - mDownX) / mBehind.getWidth();
				setPercent(Math.max(0, Math.min(1, p)));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mDragging) {
				// The menu settles by position alone, open when more than half shown, with no
				// animation and no fling velocity as the library's release uses.
				setOpen(mPercent > 0.5f);
			} else if (mOpen && mCanDrag) {
				showContent();
			}
			mDragging = false;
			return true;
		default:
			return true;
		}
	}
}
