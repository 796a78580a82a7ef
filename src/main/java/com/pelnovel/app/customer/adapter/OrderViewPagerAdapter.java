/*
 * Shows a customer's orders in a two-page pager: position 0 lists today's orders and every other
 * position lists history orders, optionally filtered by a date picked on month and day wheels.
 * Each page inflates its own layout and wires pull-down refresh (back to page 0), pull-up load
 * (next page) and item taps that open OrderDetailActivity, then starts its first load at once.
 * loadData builds the URL through Host, fetches it with the activity's mAbHttpUtil and parses an
 * OrderResult. It either replaces the list (page 0) or appends to it. The page counters, the date
 * filter and the history views are fields shared between the listeners, loadData and onDateChange.
 */
package com.pelnovel.app.customer.adapter;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.global.AbAppConfig;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbJsonUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.wheel.AbWheelUtil;
import com.ab.view.wheel.AbWheelView;
import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.activity.LoginActivity;
import com.pelnovel.app.customer.activity.OrderDetailActivity;
import com.pelnovel.app.customer.base.BaseActivity;
import com.pelnovel.app.customer.bean.OrderItem;
import com.pelnovel.app.customer.bean.OrderResult;
import com.pelnovel.app.customer.config.Config;
import com.pelnovel.app.customer.config.Host;
import com.pelnovel.app.customer.utils.Loger;
import com.pelnovel.app.customer.utils.ToastUtils;

import java.util.Calendar;
import java.util.List;

public class OrderViewPagerAdapter extends PagerAdapter implements
		AbWheelUtil.OnWheelDateChangeListener {

	private final static String TAG = "==OrderViewPagerAdapter==";

	/**
	 * Page count reported to the ViewPager. Position 0 gets the today layout and any other
	 * position gets the history layout.
	 */
	private int mLength = 0;

	/**
	 * Zero-based page index for today's list. Pull-down sets it to 0, pull-up adds one, and a
	 * failed request takes it back in loadData.
	 */
	private int todayPage = 0;

	/**
	 * Zero-based page index for the history list, kept the same way as todayPage.
	 */
	private int historyPage = 0;

	/**
	 * Date filter for history requests. onDateChange sets it and pull-down refresh resets it, so
	 * later pull-up pages keep the same filter.
	 */
	private String initDate = "";

	/**
	 * The history views are fields rather than locals so onDateChange can reload the list from
	 * outside getHistoryView. They point at the most recently instantiated history page.
	 */
	private AbPullToRefreshView historyAbPullToRefreshView;
	private OrderListAdapter historyOrderListAdapter;
	private TextView todayEmptyText;
	private TextView historyEmptyText;

	/**
	 * The host activity, which also supplies the HTTP helper used by loadData and is finished when
	 * the session times out.
	 */
	protected transient BaseActivity mContext;

	public OrderViewPagerAdapter(BaseActivity context, int length) {
		this.mContext = context;
		mLength = length;
	}

	@Override
	public int getCount() {
		return mLength;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE marks every page as stale on notifyDataSetChanged, so pages are destroyed
		// and re-instantiated, and each new page fetches its list again.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(View container, int position) {

		View view = null;

		if (position == 0) {

			view = getTodayView(container);

		} else {

			view = getHistoryView(container);

		}

		return view;
	}

	private View getHistoryView(View container) {

		View view = LayoutInflater.from(mContext).inflate(
				R.layout.pager_history_order_list, null);

		final TextView searchDate = (TextView) view
				.findViewById(R.id.search_date);
		
		historyEmptyText = (TextView) view.findViewById(R.id.history_empty_text);
		
		historyAbPullToRefreshView = (AbPullToRefreshView) view
				.findViewById(R.id.mPullRefreshView);

		final ListView mListView = (ListView) view.findViewById(R.id.mListView);

		historyOrderListAdapter = new OrderListAdapter(mContext);

		// 设置监听器
		historyAbPullToRefreshView
				.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {

					@Override
					public void onHeaderRefresh(AbPullToRefreshView view) {
						// Pull-down drops any date chosen on the wheels and restarts from the
						// first page.
						historyPage = 0;
						initDate = "";
						loadData(historyPage, historyOrderListAdapter,
								historyAbPullToRefreshView, true, initDate,historyEmptyText);
					}
				});

		historyAbPullToRefreshView
				.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {

					@Override
					public void onFooterLoad(AbPullToRefreshView view) {
						// The index is incremented before the request; a failed request takes it
						// back (loadData), so the next pull-up asks for the same page again.
						historyPage++;
						loadData(historyPage, historyOrderListAdapter,
								historyAbPullToRefreshView, true, initDate,historyEmptyText);

					}
				});

		historyAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(
				mContext.getResources().getDrawable(
						R.drawable.progress_circular));
		// 设置进度条的样式
		historyAbPullToRefreshView.getFooterView().setFooterProgressBarDrawable(
				mContext.getResources().getDrawable(
						R.drawable.progress_circular));

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				OrderItem order = historyOrderListAdapter.getItem(position);
				Intent intent = new Intent(mContext, OrderDetailActivity.class);
				// The whole OrderItem travels in the Intent under the key "OrderItem", so it must
				// be Serializable or Parcelable.
				intent.putExtra("OrderItem", order);
				mContext.startActivity(intent);
			}
		});

		searchDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A new dialog view is inflated on each tap. initWheelDate registers this adapter
				// as the date listener, so confirming a date ends in onDateChange.
				View mTimeView = LayoutInflater.from(mContext).inflate(R.layout.dialog_date_select, null);
				initWheelDate(mTimeView,searchDate);
				AbDialogUtil.showDialog(mTimeView,Gravity.BOTTOM);
				
			}
		});

		mListView.setAdapter(historyOrderListAdapter);

		// The first load uses the current historyPage and initDate fields, which keep their values
		// when the page is instantiated again.
		loadData(historyPage, historyOrderListAdapter,
				historyAbPullToRefreshView, true, initDate,historyEmptyText);

		((ViewPager) container).addView(view, 0);

		return view;
	}

	private View getTodayView(View container) {

		View view = LayoutInflater.from(mContext).inflate(
				R.layout.pager_order_list, null);

		final AbPullToRefreshView abPullToRefreshView = (AbPullToRefreshView) view
				.findViewById(R.id.mPullRefreshView);
		
		todayEmptyText = (TextView) view
				.findViewById(R.id.empty_text);

		final ListView mListView = (ListView) view.findViewById(R.id.mListView);

		final OrderListAdapter adapter = new OrderListAdapter(mContext);

		// 设置监听器
		abPullToRefreshView
				.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {

					@Override
					public void onHeaderRefresh(AbPullToRefreshView view) {
						// Refreshing starts at page 0, so loadData clears the list before adding
						// results.
						todayPage = 0;
						loadData(todayPage, adapter, abPullToRefreshView,
								false, null,todayEmptyText);
					}
				});

		abPullToRefreshView
				.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {

					@Override
					public void onFooterLoad(AbPullToRefreshView view) {
						todayPage++;
						loadData(todayPage, adapter, abPullToRefreshView,
								false, null,todayEmptyText);

					}
				});

		abPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(
				mContext.getResources().getDrawable(
						R.drawable.progress_circular));
		// 设置进度条的样式
		abPullToRefreshView.getFooterView().setFooterProgressBarDrawable(
				mContext.getResources().getDrawable(
						R.drawable.progress_circular));

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				OrderItem order = adapter.getItem(position);
				Intent intent = new Intent(mContext, OrderDetailActivity.class);
				intent.putExtra("OrderItem", order);
				mContext.startActivity(intent);
			}
		});

		mListView.setAdapter(adapter);

		// The today page never filters by date; null is passed and ignored because isHistoryOrder
		// is false.
		loadData(todayPage, adapter, abPullToRefreshView, false, null,todayEmptyText);

		((ViewPager) container).addView(view, 0);

		return view;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {

		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// No state is saved, so the page counters and date filter exist only in this adapter's
		// fields.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

	/**
	 * 加载数据
	 */
	private void loadData(final int pageIndex,
			final OrderListAdapter orderListAdapter,
			final AbPullToRefreshView abPullToRefreshView,
			final boolean isHistoryOrder, String orderDate, final TextView emptyText) {
		// The URL defaults to today's orders and is replaced for history requests. The user id and
		// token are read from Config on every call.
		String urlString = Host.todayOrders(
				Config.getConfig(mContext).getUserId(), pageIndex, Config
						.getConfig(mContext).getTokenValue());
		if (isHistoryOrder) {
			// The same date is passed for both date arguments of the history request.
			urlString = Host.historyOrders(
					Config.getConfig(mContext).getUserId(), orderDate,
					orderDate, pageIndex, Config.getConfig(mContext)
							.getTokenValue());

		}
		mContext.mAbHttpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				// If parsing yields null, the outer else branch shows a generic failure toast.
				OrderResult result = AbJsonUtil.fromJson(content,
						OrderResult.class);
				Loger.i(isHistoryOrder + "todayOrders onSuccess=="
						+ content);
				if (result != null) {
					if (result.isSuccess()) {

						List<OrderItem> orderList = result.getOrderList();

						// Page 0 is a refresh: the list is cleared and the empty text is shown or
						// hidden. Later pages only append and never change the empty text. For
						// example, a refresh returning no orders empties the list and shows the
						// text, while an empty page 3 leaves the list as it was.
						if (pageIndex == 0) {

							orderListAdapter.clear();
							
							if (orderList == null || orderList.isEmpty()) {
								emptyText.setVisibility(View.VISIBLE);
							} else {
								emptyText.setVisibility(View.GONE);
							}

						}

						if (orderList != null && !orderList.isEmpty()) {

							orderListAdapter.addList(result.getOrderList());

						}

					} else {
						ToastUtils.showShort(mContext,
								result.getErrorMessage());
					}

				} else {
					ToastUtils.showShort(mContext, "获取订单失败");
				}
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				Loger.i(isHistoryOrder + "todayOrders onFailure  statusCode=="
						+ statusCode + "***content==" + content);

				// A session timeout is detected by the response body containing the
				// NOT_LOGIN_OR_OVERTIME text. overTime is called, LoginActivity is started and the
				// host activity is finished.
				if (content != null
						&& content.contains(AbAppConfig.NOT_LOGIN_OR_OVERTIME)) {
					Config.getConfig(mContext).overTime();
					ToastUtils.showShort(mContext,
							AbAppConfig.NOT_LOGIN_OR_OVERTIME);
					mContext.startActivity(new Intent(mContext,
							LoginActivity.class));
					mContext.finish();
				} else {
					ToastUtils.showShort(mContext, "获取订单失败");
				}
				// 加载更多失败，退回页码，下次上拉重新加载这一页
				if (pageIndex > 0) {
					if (isHistoryOrder) {
						historyPage = pageIndex - 1;
					} else {
						todayPage = pageIndex - 1;
					}
				}

			}

			@Override
			public void onStart() {
				Loger.i(isHistoryOrder + "todayOrders onStart");
			}

			// 完成后调用，失败，成功
			@Override
			public void onFinish() {

				Loger.i(isHistoryOrder + "todayOrders onFinish");

				// 加载更多或刷新完成
				abPullToRefreshView.onHeaderRefreshFinish();
				// Both finish calls run whichever gesture started the request, so any visible
				// progress indicator is dismissed after success or failure.
				abPullToRefreshView.onFooterLoadFinish();
			}

		});

	}

	/**
	 * 初始化滚轮日期
	 */
	public void initWheelDate(View mDateView,TextView mText) {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so one is added to get 1 for January.
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		AbWheelView mWheelViewM = (AbWheelView)mDateView.findViewById(R.id.wheelView1);
		AbWheelView mWheelViewD = (AbWheelView)mDateView.findViewById(R.id.wheelView2);
		Button okBtn = (Button)mDateView.findViewById(R.id.okBtn);
		Button cancelBtn = (Button)mDateView.findViewById(R.id.cancelBtn);
		
		mWheelViewM.setCenterSelectDrawable(mContext.getResources().getDrawable(R.drawable.wheel_select));
		mWheelViewD.setCenterSelectDrawable(mContext.getResources().getDrawable(R.drawable.wheel_select));
		
		// only month and day wheels are shown
		AbWheelUtil.initWheelDatePicker(this, mText, mWheelViewM,
				mWheelViewD, okBtn, cancelBtn, year, month, day,year,120,false);
	}

	@Override
	public void onDateChange(String date) {
		// Requires getHistoryView to have run, because the history fields are set only there.
		// Resetting to page 0 makes loadData replace the list with results for the new date.
		initDate = date;
		historyPage = 0;
		loadData(historyPage, historyOrderListAdapter,
				historyAbPullToRefreshView, true, date,historyEmptyText);
	}

}
