/*
 * Draws a horizontal strip of equal-width tabs tied to a ViewPager. Styling is read once in the
 * constructor. setAdapter and setViewPager can be called in either order, and each rebuilds the
 * tabs. Tabs appear only once both are set and the pager has its own adapter. Taps and page
 * changes both go through selectTab, which records the index, updates selected state and text
 * colors, and invalidates so dispatchDraw repaints the lines.
 */
package com.pelnovel.app.customer.view.viewpapertabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnovel.app.customer.R;

/**
 * A row of equal-width tabs, one per page of a ViewPager, built from a TabsAdapter. Tapping a tab
 * shows its page; a page change selects its tab. Optional attributes (ViewPagerExtensions):
 * textColorSelected, lineColor/lineHeight (a line under all tabs), lineColorSelected/
 * lineHeightSelected (a line under the selected tab), dividerColor or dividerDrawable with
 * dividerMarginTop/dividerMarginBottom (between tabs).
 */
public class FixedTabsView extends LinearLayout {

	private TabsAdapter mAdapter;
	private ViewPager mPager;
	private View[] mTabs = new View[0];
	private ColorStateList[] mTabColors = new ColorStateList[0];
	/**
	 * -1 means no tab is selected; dispatchDraw draws the selected line only for an index inside
	 * mTabs.
	 */
	private int mSelected = -1;

	private boolean mHasTextColorSelected;
	private int mTextColorSelected;
	private int mLineColor, mLineColorSelected, mLineHeight, mLineHeightSelected;
	private Drawable mDivider;
	private int mDividerMarginTop, mDividerMarginBottom;
	private final Paint mPaint = new Paint();

	public FixedTabsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerExtensions);
		mHasTextColorSelected = a.hasValue(R.styleable.ViewPagerExtensions_textColorSelected);
		mTextColorSelected = a.getColor(R.styleable.ViewPagerExtensions_textColorSelected, 0);
		mLineColor = a.getColor(R.styleable.ViewPagerExtensions_lineColor, 0);
		// When their attributes are missing, the selected line takes the plain line's color and
		// height.
		mLineColorSelected = a.getColor(R.styleable.ViewPagerExtensions_lineColorSelected, mLineColor);
		mLineHeight = a.getDimensionPixelSize(R.styleable.ViewPagerExtensions_lineHeight, 0);
		mLineHeightSelected = a.getDimensionPixelSize(R.styleable.ViewPagerExtensions_lineHeightSelected, mLineHeight);
		mDivider = a.getDrawable(R.styleable.ViewPagerExtensions_dividerDrawable);
		// A divider drawable wins over a divider color; with neither, no dividers are added
		// between tabs.
		if (mDivider == null && a.hasValue(R.styleable.ViewPagerExtensions_dividerColor)) {
			mDivider = new ColorDrawable(a.getColor(R.styleable.ViewPagerExtensions_dividerColor, 0));
		}
		mDividerMarginTop = a.getDimensionPixelSize(R.styleable.ViewPagerExtensions_dividerMarginTop, 0);
		mDividerMarginBottom = a.getDimensionPixelSize(R.styleable.ViewPagerExtensions_dividerMarginBottom, 0);
		a.recycle();
	}

	public void setAdapter(TabsAdapter adapter) {
		mAdapter = adapter;
		initTabs();
	}

	public void setViewPager(ViewPager pager) {
		mPager = pager;
		// This replaces any page change listener already set on the pager.
		mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
		initTabs();
	}

	/** One tab per page, once both the adapter and a pager with its adapter are set. */
	private void initTabs() {
		removeAllViews();
		mSelected = -1;
		if (mAdapter == null || mPager == null || mPager.getAdapter() == null) {
			return;
		}
		int count = mPager.getAdapter().getCount();
		mTabs = new View[count];
		mTabColors = new ColorStateList[count];
		for (int i = 0; i < count; i++) {
			if (i > 0 && mDivider != null) {
				View divider = new View(getContext());
				// A divider without intrinsic width, such as a ColorDrawable (which reports -1),
				// still gets 1 pixel.
				int width = Math.max(1, mDivider.getIntrinsicWidth());
				LayoutParams lp = new LayoutParams(width, LayoutParams.MATCH_PARENT);
				lp.setMargins(0, mDividerMarginTop, 0, mDividerMarginBottom);
				// Each divider gets its own copy of the drawable when it can be copied, so the
				// dividers don't share one drawable's bounds.
				divider.setBackgroundDrawable(mDivider.getConstantState() == null ? mDivider
						: mDivider.getConstantState().newDrawable());
				addView(divider, lp);
			}
			final int position = i;
			View tab = mAdapter.getView(i);
			tab.setFocusable(false);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mPager.setCurrentItem(position);
					selectTab(position);
				}
			});
			if (tab instanceof TextView) {
				// The tab's own color list is kept so it can be put back when the tab loses
				// selection.
				mTabColors[i] = ((TextView) tab).getTextColors();
			}
			mTabs[i] = tab;
			// Width 0 with weight 1 splits the row evenly: without dividers, 3 tabs in 300 px get
			// 100 px each.
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
		}
		// Marks the pager's current page, for example 0 for a new pager, so a tab is selected from
		// the start.
		selectTab(mPager.getCurrentItem());
	}

	private void selectTab(int position) {
		mSelected = position;
		for (int i = 0; i < mTabs.length; i++) {
			View tab = mTabs[i];
			tab.setSelected(i == position);
			// Tabs that aren't TextViews have no saved colors and only get setSelected.
			if (mHasTextColorSelected && mTabColors[i] != null) {
				if (i == position) {
					((TextView) tab).setTextColor(mTextColorSelected);
				} else {
					((TextView) tab).setTextColor(mTabColors[i]);
				}
			}
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int bottom = getHeight();
		if (mLineHeight > 0) {
			mPaint.setColor(mLineColor);
			// The full-width line is drawn first so the selected line paints over it: a 2 px line
			// in a 48 px tall view spans y 46 to 48.
			canvas.drawRect(0, bottom - mLineHeight, getWidth(), bottom, mPaint);
		}
		if (mLineHeightSelected > 0 && mSelected >= 0 && mSelected < mTabs.length) {
			View tab = mTabs[mSelected];
			mPaint.setColor(mLineColorSelected);
			canvas.drawRect(tab.getLeft(), bottom - mLineHeightSelected, tab.getRight(), bottom, mPaint);
		}
	}
}
