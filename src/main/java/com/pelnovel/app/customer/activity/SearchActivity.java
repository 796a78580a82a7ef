/*
 * Searches food items by keyword for the default school and shows them in a paged grid, where each
 * further page is added to the end. The search button and the pull-up footer both go through
 * searchData, which posts the keyword and page index and fills the adapter from the reply. The
 * currPage field is shared by these paths. It is set or advanced before a request and moved back
 * when a page brings nothing usable, so the next pull asks for the right page. The cart button
 * opens the cart only with a network connection and a logged-in user.
 */
package com.pelnovel.app.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.ab.global.AbAppConfig;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbWifiUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.adapter.GridFoodListAdapter;
import com.pelnovel.app.customer.base.BaseActivity;
import com.pelnovel.app.customer.bean.FoodItemResult;
import com.pelnovel.app.customer.bean.FoodListResult;
import com.pelnovel.app.customer.bean.PostSearch;
import com.pelnovel.app.customer.config.Config;
import com.pelnovel.app.customer.config.Host;
import com.pelnovel.app.customer.utils.Loger;
import com.pelnovel.app.customer.utils.ToastUtils;
import com.pelnovel.app.customer.view.GridViewWithHeaderAndFooter;

import java.util.List;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
	private EditText searchInfo;
	private Button startSearchBtn;
	private ImageButton cartBtn;
	
	private AbPullToRefreshView abPullToRefreshView;
	
	private GridFoodListAdapter gridFoodListAdapter;
	
	/**
	 * Index of the last page asked for, starting at 0; searchData moves it back one step when that
	 * page cannot be used.
	 */
	private int currPage = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		
		searchInfo = (EditText)findViewById(R.id.search_key);
		startSearchBtn = (Button)findViewById(R.id.start_search_btn);
		cartBtn = (ImageButton)findViewById(R.id.btn_cart);
		
		cartBtn.setOnClickListener(this);
		startSearchBtn.setOnClickListener(this);
		findViewById(R.id.back_btn).setOnClickListener(this);
		
		GridViewWithHeaderAndFooter gridView = (GridViewWithHeaderAndFooter)this.findViewById(R.id.food_grid);
		
		abPullToRefreshView = (AbPullToRefreshView)this.findViewById(R.id.mPullRefreshView);
		
		// 使用自定义的Adapter
		gridFoodListAdapter = new GridFoodListAdapter(this);
		gridView.setAdapter(gridFoodListAdapter);
		
		
		abPullToRefreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(AbPullToRefreshView view) {
				currPage = 0;
				searchData(currPage);
			}
		});
		
		abPullToRefreshView.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
			

			@Override
			public void onFooterLoad(AbPullToRefreshView view) {
				// Advanced before the request is sent; an empty or failed page makes searchData
				// step it back again.
				currPage ++ ;
				searchData(currPage);
			}
		});
		// Pull-down refresh is turned off, so a fresh search from page 0 comes from the search
		// button, while the pull-up footer handles paging.
		abPullToRefreshView.setPullRefreshEnable(false);
		abPullToRefreshView.getFooterView().setFooterProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(SearchActivity.this,FoodDetailActivity.class);
				intent.putExtra("Food", gridFoodListAdapter.getItem(position));
				startActivity(intent);
			}

		});
		
		// Shows the keyboard when the screen opens and resizes the window around it, so the search
		// field is ready for typing.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.start_search_btn:
			currPage = 0;
			searchData(currPage);
			break;
		case R.id.back_btn:
			finish();
			break;
		case R.id.btn_cart:
			if (!AbWifiUtil.isConnectivity(this)) {
				ToastUtils.showShort(SearchActivity.this, "当前无网络连接");
				break;
			}
			// A user who is not logged in gets the not-logged-in message and is sent to the login
			// screen instead of the cart.
			if (isLogin()) {
				startActivity(new Intent(SearchActivity.this,CartActivity.class));
			} else {
				ToastUtils.showShort(this, AbAppConfig.NOT_LOGIN_OR_OVERTIME);
				startActivity(new Intent(this,LoginActivity.class));
			}
			break;
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Redraws the cart badge each time the screen comes back, so counts changed on other
		// screens show here.
		refreshCart();
	}
	public void refreshCart() {
		showCartNumBadge(cartBtn);
	}
	@Override
	public void refreshCartNum() {
		refreshCart();
	}
	
	/**
	 * 搜索商品数据
	 * 
	 * @param pageIndex 页码
	 */
	private void searchData(final int pageIndex) {
		String keyStr = searchInfo.getText().toString();
		// An empty keyword sends no request, so the footer spinner is stopped here and the page
		// advance is undone. A footer pull that raised currPage from 0 to 1 passes pageIndex 1,
		// which sets it back to 0; pageIndex 0 stays 0 through Math.max.
		if (AbStrUtil.isEmpty(keyStr)) {
			ToastUtils.showShort(SearchActivity.this, "请输入关键字");
			abPullToRefreshView.onFooterLoadFinish();
			currPage = Math.max(pageIndex - 1, 0);
		} else {
			String url = Host.SearchFood();
			// The request carries the keyword, the id of the stored default school and the page
			// index, with the other fields null.
			PostSearch postSearch = new PostSearch(null, keyStr, null, Config.getConfig(this).getDefultSchool().getId(), 
					null, pageIndex);
			String json = AbJsonUtil.toJson(postSearch);
			Loger.e(url + "*****postOrder json*****" + json);
			mAbHttpUtil.post(url, json, new AbStringHttpResponseListener() {
	            @Override
	            public void onSuccess(int statusCode, String content) {
	            	Loger.i("SearchFood onSuccess == " + content);
	            	FoodListResult foodListResult = AbJsonUtil.fromJson(content, FoodListResult.class);
	            	if (foodListResult != null) {
		            	if (foodListResult.isSuccess()) {
		            		List<FoodItemResult> foodList = foodListResult.getFoodList();
		            		if (foodList == null || foodList.isEmpty()) {
		            			// An empty page 0 means nothing matched, so the grid is cleared of
		            			// older results. An empty later page means the list has ended, so
		            			// currPage goes back to pageIndex - 1 and the next pull asks for
		            			// that same page again.
		            			if (pageIndex == 0) {
		            				ToastUtils.showShort(SearchActivity.this, "还没有这个商品");
		            				gridFoodListAdapter.clear();
		            			} else {
									ToastUtils.showShort(SearchActivity.this, "就这些了，别划啦~");
									currPage = pageIndex - 1;
		            			}
		            		} else {
		            			// Page 0 replaces the grid and later pages are added to the end.
		            			// For example, after pages 0 and 1 the grid holds both, and a new
		            			// search clears it first.
		            			if (pageIndex == 0) {
		            				gridFoodListAdapter.clear();
		            			}
		            			gridFoodListAdapter.addData(foodList);
		            			hideSoftInput();
		            		}
		            	} else {
		            		// A reply that is not successful shows the server's message and leaves
		            		// the grid and currPage as they are.
		            		ToastUtils.showShort(SearchActivity.this, foodListResult.getErrorMessage());
		            	}
	            	} else {
	            		ToastUtils.showShort(SearchActivity.this, "搜索失败，请重试");
	            	}
	            }
	            @Override
	            public void onStart() {
	            	Loger.i("SearchFood onStart");
	            	showLoading("搜索中...");
	            }
	            @Override
	            public void onFinish() {
	            	Loger.i("SearchFood onFinish");
	            	// Runs after both success and failure, so the loading dialog and footer
	            	// spinner are closed in every case.
	            	closeLoading();
    				abPullToRefreshView.onFooterLoadFinish();
	            }
	            @Override
	            public void onFailure(int statusCode, String content, Throwable error) {
	            	Loger.e("SearchFood onFailure  statusCode==" + statusCode + "***content==" + content);
            		ToastUtils.showShort(SearchActivity.this, "搜索失败，请重试");
            		// A failed request undoes the page advance, but never below 0.
            		currPage = Math.max(pageIndex - 1, 0);
	            }
	        });
		}
	}

	/**
	 * Hides the keyboard using the focused view's window token and takes focus off the search
	 * field; if no view has focus, or the input service is missing, nothing happens.
	 */
	private void hideSoftInput() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager != null) {
			View v = getCurrentFocus();
			if (v != null) {
				inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				searchInfo.clearFocus();
			}
		}
	}
}
