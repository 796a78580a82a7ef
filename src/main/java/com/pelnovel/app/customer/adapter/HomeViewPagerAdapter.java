/*
 * Builds one pager page for each food type. Each page holds a pull-to-refresh grid of food items
 * and, when ads are available, a sliding ad bar added as the grid's header. Creating a page first
 * fetches that position's ads, or reads them from the activity cache when there is no connection.
 * Only after the ad step does the grid get its adapter and request page 0 of the food list through
 * setNormalPage, loadData and showData. Failed or offline loads fall back to cached results.
 * pageIndexs keeps the current page number for each pager position, shared by the refresh and
 * load-more listeners.
 */
package com.pelnovel.app.customer.adapter;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbAppUtil;
import com.ab.util.AbJsonUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbWifiUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.sliding.AbSlidingPlayView;
import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.activity.FoodDetailActivity;
import com.pelnovel.app.customer.activity.WebDetailsActivity;
import com.pelnovel.app.customer.base.BaseActivity;
import com.pelnovel.app.customer.bean.AdItemResult;
import com.pelnovel.app.customer.bean.AdResult;
import com.pelnovel.app.customer.bean.FoodItemResult;
import com.pelnovel.app.customer.bean.FoodListResult;
import com.pelnovel.app.customer.bean.FoodType;
import com.pelnovel.app.customer.config.Config;
import com.pelnovel.app.customer.config.Host;
import com.pelnovel.app.customer.listener.ViewOnScrollListener;
import com.pelnovel.app.customer.utils.Loger;
import com.pelnovel.app.customer.utils.ToastUtils;
import com.pelnovel.app.customer.view.GridViewWithHeaderAndFooter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级界面的adapter
 */
public class HomeViewPagerAdapter extends PagerAdapter {

	private final static String TAG = "==HomeViewPagerAdapter==";

	/** 滚动图片的长度. */
	private int mLength = 0;
	/** 数据. */
	private List<FoodType> mFoodTypeList = new ArrayList<FoodType>();
	/** 上下文 */
	protected transient BaseActivity mContext;
	/** 当前页 */
	private int[] pageIndexs;
	/** 滑动时对应左边菜单显示隐藏的回调 */
	private ViewOnScrollListener mOnScrollListener = null;

	public HomeViewPagerAdapter(BaseActivity ctx, List<FoodType> foodTypeList, ViewOnScrollListener onScrollListener) {

		mContext = ctx;
		mFoodTypeList = foodTypeList;

		// The page count is fixed here from the list size, so later changes to the list do not
		// change getCount.
		mLength = foodTypeList.size();
		// One slot per pager position, indexed by the same position passed to instantiateItem.
		pageIndexs = new int[mLength];
		mOnScrollListener = onScrollListener;
	}

	@Override
	public int getCount() {
		return mLength;
	}

	/**
	 * A new page view, with its own grid adapter and listeners, is built every time the pager asks
	 * for a position.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		return getItemView(container, mFoodTypeList.get(position), position);
	}

	/**
	 * 创建一页：广告栏加食物列表
	 */
	private View getItemView(View container, final FoodType foodType, final int position) {
		// Inflated without a parent; it is attached to the pager only at the end of getItemView.
		View rootView = LayoutInflater.from(mContext).inflate(R.layout.pager_fast_food, null);
		// 空显示
		final TextView emptyText = (TextView) rootView.findViewById(R.id.empty_text);
		// 下拉刷新视图
		final AbPullToRefreshView abPullToRefreshView = (AbPullToRefreshView) rootView
				.findViewById(R.id.mPullRefreshView);
		// 列表呈现
		final GridViewWithHeaderAndFooter gridView = (GridViewWithHeaderAndFooter) rootView
				.findViewById(R.id.food_grid);
		// 列表适配器
		final GridFoodListAdapter gridFoodListAdapter = new GridFoodListAdapter(mContext);
		// 广告栏
		final AbSlidingPlayView slidingPlayView = new AbSlidingPlayView(mContext);

		// Only scroll-state changes are forwarded; per-item scroll positions are ignored.
		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				if (mOnScrollListener != null) {
					mOnScrollListener.onScrollStateChanged(scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});

		// A pull-down reloads from page 0, and showData then clears the grid before adding the new
		// rows.
		abPullToRefreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {

			@Override
			public void onHeaderRefresh(AbPullToRefreshView view) {

				// 循环从第一页开始
				pageIndexs[position] = 0;
				// 设置通常类型
				setNormalPage(pageIndexs[position], foodType, view, gridFoodListAdapter, emptyText);

			}
		});

		// Each pull-up asks for the next page: after two pull-ups on a fresh page, the request is
		// for page 2. The counter grows even if the last page came back empty.
		abPullToRefreshView.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {

			@Override
			public void onFooterLoad(AbPullToRefreshView view) {

				pageIndexs[position]++;
				// 设置通常类型
				setNormalPage(pageIndexs[position], foodType, view, gridFoodListAdapter, emptyText);

			}
		});

		// Both the header and footer spinners use the same circular progress drawable.
		abPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(
				mContext.getResources().getDrawable(R.drawable.progress_circular));
		abPullToRefreshView.getFooterView().setFooterProgressBarDrawable(
				mContext.getResources().getDrawable(R.drawable.progress_circular));

		// The food item at the clicked position is passed to the detail screen as the "Food"
		// extra.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext, FoodDetailActivity.class);
				// The grid already takes the ad bar header's cells off the position.
				intent.putExtra("Food", gridFoodListAdapter.getItem(position));
				mContext.startActivity(intent);
			}
		});

		// 新建的页从第一页开始加载
		pageIndexs[position] = 0;
		// 加载广告，加载后开始加载立即菜
		loadAd(pageIndexs[position], position, foodType, rootView, emptyText, abPullToRefreshView, gridView,
				gridFoodListAdapter, slidingPlayView);

		((ViewPager) container).addView(rootView, 0);
		// The same view is added to the pager and returned as the page key, which isViewFromObject
		// compares by identity and destroyItem removes.
		return rootView;
	}

	/**
	 * Ads are requested by pager position, not by page number. The food list is started only in
	 * onFinish, so it waits until the ad request ends.
	 */
	private void loadAd(int pageIndex, final int position, final FoodType foodType, final View rootView,
			final TextView emptyText, final AbPullToRefreshView abPullToRefreshView,
			final GridViewWithHeaderAndFooter gridView, final GridFoodListAdapter gridFoodListAdapter,
			final AbSlidingPlayView slidingPlayView) {

		Loger.e(TAG + " no net ===== " + AbWifiUtil.isConnectivity(mContext));

		// Without a connection, no request is made and both ads and food come from the cache.
		if (AbWifiUtil.isConnectivity(mContext)) {
			String urlString = Host.getAdvertisingByIndex(position);

			mContext.mAbHttpUtil.get(urlString, new AbStringHttpResponseListener() {

				@Override
				public void onSuccess(int statusCode, String content) {
					AdResult result = AbJsonUtil.fromJson(content, AdResult.class);
					// Passing true saves a fresh, non-empty ad result under "AdResult_" plus the
					// position, for later offline use.
					setAd(rootView, gridView, slidingPlayView, result, true, position);
				}

				@Override
				public void onFailure(int statusCode, String content, Throwable error) {
					ToastUtils.showShort(mContext, "广告栏获取失败");
					Loger.i("onFailure  statusCode==" + statusCode + "***content==" + content);
					// 从缓存中读取
					AdResult result = (AdResult) mContext.mCache.getAsObject("AdResult_" + position);
					// Passing false keeps the cached copy as it is, since it was just read from
					// the cache.
					setAd(rootView, gridView, slidingPlayView, result, false, position);
				}

				@Override
				public void onStart() {
					Loger.i("onStart");
				}

				@Override
				public void onFinish() {
					Loger.i("onFinish");
					// 加载立即吃列表
					gridView.setAdapter(gridFoodListAdapter);
					// Page 0 is requested directly, matching the reset of pageIndexs done when the
					// page was created.
					setNormalPage(0, foodType, abPullToRefreshView, gridFoodListAdapter, emptyText);
				}
			});
		} else {
			// The offline path runs in the same order as the online one: ads first, then the grid
			// adapter, then page 0.
			loadAdCacheData(position, foodType, rootView, emptyText, abPullToRefreshView, gridView, gridFoodListAdapter,
					slidingPlayView);
		}

	}

	/**
	 * If nothing is cached for this position, setAd receives null, shows the ad-failure toast and
	 * adds no header. The food list still loads.
	 */
	private void loadAdCacheData(int position, final FoodType foodType, final View rootView, final TextView emptyText,
			final AbPullToRefreshView abPullToRefreshView, final GridViewWithHeaderAndFooter gridView,
			final GridFoodListAdapter gridFoodListAdapter, final AbSlidingPlayView slidingPlayView) {

		AdResult result = (AdResult) mContext.mCache.getAsObject("AdResult_" + position);
		setAd(rootView, gridView, slidingPlayView, result, false, position);

		// 加载立即吃列表
		gridView.setAdapter(gridFoodListAdapter);
		setNormalPage(0, foodType, abPullToRefreshView, gridFoodListAdapter, emptyText);

	}

	/**
	 * Removes the exact view that instantiateItem added for this position.
	 */
	@Override
	public void destroyItem(View container, int position, Object view) {
		((ViewPager) container).removeView((View) view);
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

	/**
	 * Returning null means no pager state is saved or restored.
	 */
	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

	/**
	 * Only logs the item; the switch takes no action for any value.
	 */
	public void startAutoScroll(int currentItem) {
		Loger.e("startAutoScroll *****" + currentItem);
		switch (currentItem) {
			case 0:
				break;
			default:
				break;
		}
	}

	/**
	 * Like startAutoScroll, it only logs, whatever the item value.
	 */
	public void stopAutoScroll(int currentItem) {
		Loger.e("stopAutoScroll *****" + currentItem);
		switch (currentItem) {
			case 0:
				break;
			default:
				break;
		}
	}

	/**
	 * 加载数据
	 * 
	 * @param foodType
	 * @param schoolId
	 * @param foodAidType
	 * @param pageIndex
	 * @param abPullToRefreshView
	 * @param adapter
	 * @param emptyText
	 */
	private void loadData(final int foodType, final int schoolId, final String foodAidType, final int pageIndex,
			final AbPullToRefreshView abPullToRefreshView, final GridFoodListAdapter adapter, final TextView emptyText) {

		// The parameters form both the request URL and the cache key
		// "school_parentType_typeValue_page", so online and offline reads of the same page share
		// one cache entry.
		Loger.e(TAG + " has net +++++ " + AbWifiUtil.isConnectivity(mContext));
		// 判断网络情况
		if (AbWifiUtil.isConnectivity(mContext)) {
			String urlString = Host.getFoodListByType(foodType, schoolId, foodAidType, pageIndex);

			mContext.mAbHttpUtil.get(urlString, new AbStringHttpResponseListener() {

				@Override
				public void onSuccess(int statusCode, String content) {
					// 转换FoodListResult为实体类
					FoodListResult result = AbJsonUtil.fromJson(content, FoodListResult.class);
					// The raw response is logged before showData checks the result.
					Loger.i("getFoodListByType onSuccess " + content);
					// 重新展示数据
					showData(foodType, schoolId, foodAidType, pageIndex, adapter, emptyText, result);

				}

				@Override
				public void onFailure(int statusCode, String content, Throwable error) {
					// On failure, the cached page with the same key is shown instead. If none
					// exists, showData gets null and shows a toast.
					ToastUtils.showShort(mContext, "信息获取失败");
					Loger.i("getFoodListByType onFailure  statusCode==" + statusCode + "***content==" + content);
					// 重缓存中读取
					FoodListResult result = (FoodListResult) mContext.mCache.getAsObject(schoolId + "_" + foodType
							+ "_" + foodAidType + "_" + pageIndex);
					// 重新展示数据
					showData(foodType, schoolId, foodAidType, pageIndex, adapter, emptyText, result);
				}

				@Override
				public void onStart() {
					Loger.i("getFoodListByType onStart");

				}

				@Override
				public void onFinish() {
					// Both spinners are stopped because the same loader serves pull-down refresh
					// and pull-up load.
					Loger.i("getFoodListByType onFinish");
					// 隐藏刷新
					abPullToRefreshView.onHeaderRefreshFinish();
					abPullToRefreshView.onFooterLoadFinish();
				}

			});
		} else {
			// Offline, the request is skipped and only the cache is read.
			loadFoodCacheData(foodType, schoolId, foodAidType, pageIndex, abPullToRefreshView, adapter, emptyText);
		}

	}

	/**
	 * Cached results pass through showData, so they are also written back under the same key.
	 */
	private void loadFoodCacheData(final int foodType, final int schoolId, final String foodAidType,
			final int pageIndex, final AbPullToRefreshView abPullToRefreshView, final GridFoodListAdapter adapter,
			final TextView emptyText) {

		// 重缓存中读取
		FoodListResult result = (FoodListResult) mContext.mCache.getAsObject(schoolId + "_" + foodType + "_"
				+ foodAidType + "_" + pageIndex);
		// 重新展示数据
		showData(foodType, schoolId, foodAidType, pageIndex, adapter, emptyText, result);

		// 隐藏刷新
		abPullToRefreshView.onHeaderRefreshFinish();
		// Ends both spinners, as onFinish does for network loads.
		abPullToRefreshView.onFooterLoadFinish();

	}

	/**
	 * The school comes from the saved default school config, and the type value is turned into a
	 * string. For example, school 12, parent type 3, value 5 and page 0 give the cache key
	 * "12_3_5_0".
	 */
	private void setNormalPage(int pageIndex, FoodType foodType, final AbPullToRefreshView abPullToRefreshView,
			final GridFoodListAdapter adapter, final TextView emptyText) {
		loadData(foodType.getParentType(), Config.getConfig(mContext).getDefultSchool().getId(), foodType.getValue()
				+ "", pageIndex, abPullToRefreshView, adapter, emptyText);
	}

	/**
	 * 展示获取到的数据
	 * 
	 * @param foodType
	 * @param schoolId
	 * @param foodAidType
	 * @param pageIndex
	 * @param adapter
	 * @param emptyText
	 * @param result
	 */
	private void showData(int foodType, int schoolId, String foodAidType, int pageIndex, GridFoodListAdapter adapter,
			TextView emptyText, FoodListResult result) {
		// Null and unsuccessful results only raise a toast and leave the grid and cache unchanged.
		if (result != null) {
			if (result.isSuccess()) {
				// 食物数据列表
				List<FoodItemResult> foodList = result.getFoodList();

				// An empty list on page 0 clears the grid and shows the empty text. An empty list
				// on a later page keeps the rows already shown.
				if (foodList == null || foodList.isEmpty()) {
					if (pageIndex == 0) {
						adapter.clear();
						emptyText.setVisibility(View.VISIBLE);
					}
				} else {
					// Page 0 replaces the grid contents, while later pages are added after the
					// existing rows.
					if (pageIndex == 0) {
						emptyText.setVisibility(View.GONE);
						adapter.clear();
					}

					adapter.addData(foodList);
				}

				// Every successful result is cached, including empty ones.
				mContext.mCache.put(schoolId + "_" + foodType + "_" + foodAidType + "_" + pageIndex, result);
			} else {
				ToastUtils.showShort(mContext, result.getErrorMessage());

			}
		} else {
			ToastUtils.showShort(mContext, "信息获取失败");
		}
	}

	/**
	 * 设置广告
	 * 
	 * @param rootView
	 * @param gridView
	 * @param slidingPlayView
	 * @param result
	 * @param needSaveCache
	 * @param position
	 */
	private void setAd(final View rootView, final GridViewWithHeaderAndFooter gridView,
			final AbSlidingPlayView slidingPlayView, AdResult result, boolean needSaveCache, int position) {
		// A null result means neither the network nor the cache produced ad data.
		if (result != null) {
			if (result.isSuccess()) {
				final List<AdItemResult> adList = result.getAdvertisingList();

				// With no ads, no header is added and nothing is cached.
				if (adList != null && !adList.isEmpty()) {
					for (AdItemResult item : adList) {
						View playView = LayoutInflater.from(mContext).inflate(R.layout.play_view_item, null);
						ImageView iv = (ImageView) playView.findViewById(R.id.mPlayImage);
						TextView title = (TextView) playView.findViewById(R.id.mPlayText);
						title.setText(item.getTitle());
						// The image is resized to the screen width with a 5:2 ratio, for example
						// 1080 by 432 pixels.
						int imgWidth = AbAppUtil.getDisplayMetrics(mContext).widthPixels;
						// The item's image path is appended to a fixed media host prefix.
						Picasso.with(mContext).load("http://media.example:6901" + item.getImageUrl())
								.placeholder(R.drawable.default_img_bg).resize(imgWidth, imgWidth * 2 / 5)
								.error(R.drawable.default_img_bg).into(iv);

						slidingPlayView.addView(playView);
					}

					// 设置广告栏样式
					slidingPlayView.setNavHorizontalGravity(Gravity.RIGHT);
					// Playback starts once all ad views have been added.
					slidingPlayView.startPlay();
					// Layout布局设置
					slidingPlayView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
							AbAppUtil.getDisplayMetrics(mContext).widthPixels * 2 / 5));

					// The ad bar becomes a grid header, so it scrolls together with the food
					// items.
					gridView.addHeaderView(slidingPlayView);

					// The clicked index is looked up in adList; ads with an empty content URL do
					// nothing when tapped.
					slidingPlayView.setOnItemClickListener(new AbSlidingPlayView.AbOnItemClickListener() {

						public void onClick(int position) {

							String url = adList.get(position).getContentUrl();
							Loger.e("点击" + adList.get(position).toString());
							if (!AbStrUtil.isEmpty(url)) {
								Intent intent = new Intent(mContext, WebDetailsActivity.class);
								intent.putExtra("URL", url);
								mContext.startActivity(intent);
							}
						}
					});
					// Touching the ad bar stops its parent, the pager, from taking the gesture, so
					// swiping ads does not switch food pages.
					slidingPlayView.setOnTouchListener(new AbSlidingPlayView.AbOnTouchListener() {
						public void onTouch(MotionEvent event) {
							rootView.getParent().requestDisallowInterceptTouchEvent(true);
						}
					});

					slidingPlayView.setOnPageChangeListener(new AbSlidingPlayView.AbOnChangeListener() {
						@Override
						public void onChange(int position) {
						}
					});
					// Only ads from the network are saved, and only when the list is non-empty.
					if (needSaveCache) {
						mContext.mCache.put("AdResult_" + position, result);
					}
				}
			} else {
				// The server's error message is shown as it is.
				ToastUtils.showShort(mContext, result.getErrorMessage());

			}
		} else {
			ToastUtils.showShort(mContext, "广告栏获取失败");
		}
	}
}
