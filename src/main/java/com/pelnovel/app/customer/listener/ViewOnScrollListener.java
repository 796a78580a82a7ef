package com.pelnovel.app.customer.listener;

/**
 * Receives the scroll state (AbsListView.OnScrollListener.SCROLL_STATE_*) of a page's list.
 */
public interface ViewOnScrollListener {
	/**
	 * The values are AbsListView's: 0 idle, 1 touch scroll, 2 fling.
	 */
	void onScrollStateChanged(int scrollState);
}
