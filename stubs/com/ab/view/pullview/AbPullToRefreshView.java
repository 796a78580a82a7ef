// A small working replacement of AndBase's AbPullToRefreshView, written from the app's callers: a vertical
// LinearLayout around a ListView/GridView that adds a header (pull down to refresh) and a footer (load more).
package com.ab.view.pullview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class AbPullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(AbPullToRefreshView view);
	}

	public interface OnFooterLoadListener {
		void onFooterLoad(AbPullToRefreshView view);
	}

	/** A progress bar and a text, shown while pulling, refreshing or loading. */
	static class StateView extends LinearLayout {
		final ProgressBar mBar;
		final TextView mText;

		StateView(Context context) {
			super(context);
			setGravity(Gravity.CENTER);
			int pad = (int) (8 * getResources().getDisplayMetrics().density);
			setPadding(pad, pad, pad, pad);
			mBar = new ProgressBar(context);
			mText = new TextView(context);
			addView(mBar, new LayoutParams(pad * 4, pad * 4));
			addView(mText);
			setVisibility(GONE);
		}

		void show(String text, boolean loading) {
			mText.setText(text);
			mBar.setVisibility(loading ? VISIBLE : GONE);
			setVisibility(VISIBLE);
		}
	}

	public static class HeaderView extends StateView {
		HeaderView(Context context) {
			super(context);
		}

		public void setHeaderProgressBarDrawable(Drawable drawable) {
			mBar.setIndeterminateDrawable(drawable);
		}
	}

	public static class FooterView extends StateView {
		FooterView(Context context) {
			super(context);
		}

		public void setFooterProgressBarDrawable(Drawable drawable) {
			mBar.setIndeterminateDrawable(drawable);
		}
	}

	private final HeaderView mHeaderView;
	private final FooterView mFooterView;
	private OnHeaderRefreshListener mHeaderListener;
	private OnFooterLoadListener mFooterListener;
	private boolean mPullRefreshEnable = true;
	private boolean mLoadMoreEnable = true;
	private boolean mRefreshing, mLoading;
	private final int mTouchSlop;
	/** Pull distance (px) that starts a refresh when released. */
	private final int mThreshold;
	private float mDownY;
	private boolean mPulling;
	/** Adapter count when the end of the list last started a load; -1 once the end is left. */
	private int mEndCount = -1;

	public AbPullToRefreshView(Context context) {
		this(context, null);
	}

	public AbPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mThreshold = (int) (60 * getResources().getDisplayMetrics().density);
		mHeaderView = new HeaderView(context);
		mFooterView = new FooterView(context);
		addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The inflated content takes the room left between header and footer.
		for (int i = 1; i < getChildCount(); i++) {
			getChildAt(i).setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		}
		addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		mHeaderListener = listener;
	}

	public void setOnFooterLoadListener(OnFooterLoadListener listener) {
		mFooterListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		mPullRefreshEnable = enable;
	}

	public void setLoadMoreEnable(boolean enable) {
		mLoadMoreEnable = enable;
	}

	public HeaderView getHeaderView() {
		return mHeaderView;
	}

	public FooterView getFooterView() {
		return mFooterView;
	}

	public void onHeaderRefreshFinish() {
		mRefreshing = false;
		mEndCount = -1;
		mHeaderView.setVisibility(GONE);
	}

	public void onFooterLoadFinish() {
		mLoading = false;
		mFooterView.setVisibility(GONE);
	}

	private static AdapterView<?> findAdapterView(View view) {
		if (view instanceof AdapterView) {
			return (AdapterView<?>) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				AdapterView<?> found = findAdapterView(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private boolean isAtTop(AdapterView<?> list) {
		return list.getChildCount() == 0
				|| (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
	}

	private boolean isAtEnd(AdapterView<?> list) {
		int count = list.getCount();
		return count > 0 && list.getChildCount() > 0 && list.getLastVisiblePosition() == count - 1
				&& list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getHeight() - list.getPaddingBottom();
	}

	private void headerRefresh() {
		mRefreshing = true;
		mHeaderView.show("正在刷新...", true);
		mHeaderListener.onHeaderRefresh(this);
	}

	private boolean footerLoad() {
		if (!mLoadMoreEnable || mFooterListener == null || mLoading || mRefreshing) {
			return false;
		}
		mLoading = true;
		mFooterView.show("正在加载...", true);
		mFooterListener.onFooterLoad(this);
		return true;
	}

	/** Pull down at the top of the list refreshes; a drag up at its end loads more. */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		AdapterView<?> list = findAdapterView(this);
		if (list != null) {
			float dy = ev.getY() - mDownY;
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownY = ev.getY();
				mPulling = mPullRefreshEnable && mHeaderListener != null && !mRefreshing && !mLoading && isAtTop(list);
				break;
			case MotionEvent.ACTION_MOVE:
				if (mPulling && dy > mTouchSlop) {
					mHeaderView.show(dy / 2 >= mThreshold ? "松开刷新" : "下拉刷新", false);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (mPulling && dy / 2 >= mThreshold) {
					headerRefresh();
				} else if (mPulling) {
					mHeaderView.setVisibility(GONE);
				} else if (-dy > mTouchSlop && isAtEnd(list) && footerLoad()) {
					mEndCount = list.getCount();
				}
				mPulling = false;
				break;
			case MotionEvent.ACTION_CANCEL:
				if (mPulling) {
					mHeaderView.setVisibility(GONE);
				}
				mPulling = false;
				break;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/** A list scrolled (not just fitting) to its last row loads more, once per arrival at the end. */
	private final Runnable mCheckEnd = new Runnable() {
		@Override
		public void run() {
			AdapterView<?> list = findAdapterView(AbPullToRefreshView.this);
			if (list == null || list.getFirstVisiblePosition() == 0 || !isAtEnd(list)) {
				// The footer shown while loading covers the last row; that is no leaving of the end.
				if (!mLoading) {
					mEndCount = -1;
				}
			} else if (mEndCount != list.getCount() && footerLoad()) {
				mEndCount = list.getCount();
			}
		}
	};

	// Checked after layout (setSelection, data change) and after drawing (scrolling, flings).
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		removeCallbacks(mCheckEnd);
		post(mCheckEnd);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		removeCallbacks(mCheckEnd);
		post(mCheckEnd);
	}
}
