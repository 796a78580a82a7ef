// A small working replacement of AndBase's AbSlidingPlayView, written from the app's callers (HomeViewPagerAdapter):
// a banner of pages in a ViewPager that turns by itself, with a row of dots showing the current page.
package com.ab.view.sliding;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AbSlidingPlayView extends FrameLayout {

	public interface AbOnItemClickListener {
		void onClick(int position);
	}

	public interface AbOnTouchListener {
		void onTouch(MotionEvent event);
	}

	public interface AbOnChangeListener {
		void onChange(int position);
	}

	private static final long PLAY_DELAY = 5000;

	private final List<View> mPages = new ArrayList<View>();
	private final ViewPager mPager;
	private final LinearLayout mNav;
	private AbOnItemClickListener mItemClickListener;
	private AbOnTouchListener mTouchListener;
	private AbOnChangeListener mChangeListener;
	private boolean mPlaying;

	private final Runnable mPlay = new Runnable() {
		@Override
		public void run() {
			if (mPages.size() > 1) {
				mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mPages.size(), false);
			}
			postDelayed(this, PLAY_DELAY);
		}
	};

	public AbSlidingPlayView(Context context) {
		this(context, null);
	}

	public AbSlidingPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPager = new ViewPager(context);
		mPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return mPages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View page = mPages.get(position);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateNav();
				if (mChangeListener != null) {
					mChangeListener.onChange(position);
				}
			}
		});
		mNav = new LinearLayout(context);
		int pad = (int) (6 * getResources().getDisplayMetrics().density);
		mNav.setPadding(pad, pad, pad, pad);
		super.addView(mPager, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		super.addView(mNav, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
	}

	/** Adds a page to the banner; a click on it reports its index. */
	@Override
	public void addView(View page) {
		final int index = mPages.size();
		mPages.add(page);
		page.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					mItemClickListener.onClick(index);
				}
			}
		});
		int size = (int) (8 * getResources().getDisplayMetrics().density);
		View dot = new View(getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
		lp.leftMargin = size / 2;
		mNav.addView(dot, lp);
		mPager.getAdapter().notifyDataSetChanged();
		updateNav();
	}

	private void updateNav() {
		for (int i = 0; i < mNav.getChildCount(); i++) {
			GradientDrawable dot = new GradientDrawable();
			dot.setShape(GradientDrawable.OVAL);
			dot.setColor(i == mPager.getCurrentItem() ? 0xffffffff : 0x80ffffff);
			mNav.getChildAt(i).setBackground(dot);
		}
	}

	public int getCount() {
		return mPages.size();
	}

	public void setNavHorizontalGravity(int horizontalGravity) {
		((LayoutParams) mNav.getLayoutParams()).gravity = Gravity.BOTTOM | horizontalGravity;
		mNav.requestLayout();
	}

	/** Turns to the next page every few seconds while the view is attached to a window. */
	public void startPlay() {
		mPlaying = true;
		if (getWindowToken() != null) {
			removeCallbacks(mPlay);
			postDelayed(mPlay, PLAY_DELAY);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mPlaying) {
			removeCallbacks(mPlay);
			postDelayed(mPlay, PLAY_DELAY);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		removeCallbacks(mPlay);
	}

	/** Every touch on the banner is reported first, whichever child takes it. */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (mTouchListener != null) {
			mTouchListener.onTouch(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	public void setOnItemClickListener(AbOnItemClickListener listener) {
		mItemClickListener = listener;
	}

	public void setOnTouchListener(AbOnTouchListener listener) {
		mTouchListener = listener;
	}

	public void setOnPageChangeListener(AbOnChangeListener listener) {
		mChangeListener = listener;
	}
}
