/*
 * Builds the home screen: a scrolling notice line, a cart button, a search button, and category
 * tabs tied to a paged view. onCreateView reads the notice text from an online config parameter
 * and then requests the food type list. A parsed result, or the cached copy when offline or on
 * failure, goes through loadFoodTypes, which builds the tab adapter and the pager together. Page
 * auto-scroll is stopped in onPause and restarted in onResume, but only after the pager adapter
 * exists. Every step uses mActivity, so onAttach must have run first.
 */
package com.pelnovel.app.customer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;

import com.ab.global.AbAppConfig;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbWifiUtil;
import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.activity.CartActivity;
import com.pelnovel.app.customer.activity.LoginActivity;
import com.pelnovel.app.customer.activity.MainActivity;
import com.pelnovel.app.customer.activity.SearchActivity;
import com.pelnovel.app.customer.adapter.HomeViewPagerAdapter;
import com.pelnovel.app.customer.adapter.MainFixedTabsAdapter;
import com.pelnovel.app.customer.base.BaseActivity;
import com.pelnovel.app.customer.base.BaseFragment;
import com.pelnovel.app.customer.bean.FoodType;
import com.pelnovel.app.customer.bean.FoodTypeListResult;
import com.pelnovel.app.customer.config.Host;
import com.pelnovel.app.customer.listener.ViewOnScrollListener;
import com.pelnovel.app.customer.utils.Loger;
import com.pelnovel.app.customer.utils.ToastUtils;
import com.pelnovel.app.customer.view.Marquee;
import com.pelnovel.app.customer.view.viewpapertabs.FixedTabsView;
import com.pelnovel.app.customer.view.viewpapertabs.TabsAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Title: 首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, ViewOnScrollListener {

    private static final String TAG = "===HomeFragment===";
	/**
	 * The host activity cast to BaseActivity in onAttach; it supplies the HTTP client, the cache,
	 * the login check and the cart badge.
	 */
	private BaseActivity mActivity;
    // 首页图片轮询
    private HomeViewPagerAdapter mPagerAdapter;
    // 本地顺序类别固定切换
    private FixedTabsView mFixedTabs;

    /**
     * Built from the same food type list as the pager, so each tab matches one page.
     */
    private TabsAdapter mFixedTabsAdapter;

    /**
     * Shows the online "openTime" parameter, or the open_time string resource when that parameter
     * is empty.
     */
    private Marquee openTime;

    // 购物车按钮
    private ImageButton cartBtn;
    
    private Button searchBtn;
    
    /**
     * Has no adapter until a non-empty food type list has been loaded.
     */
    private ViewPager mPager;
    
	/**
	 * The "TAG" argument holds this fragment's name for the host to read.
	 */
	public static HomeFragment instantiation(){
		HomeFragment fragment = new HomeFragment();
		Bundle bundle = new Bundle();
		bundle.putString("TAG", "HomeFragment");
		fragment.setArguments(bundle);
		return fragment;
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs in onCreateView, which Android calls after onAttach, so mActivity is already set
        // here.
        String openTimeStr = MobclickAgent.getConfigParams(mActivity, "openTime");
        Loger.e(TAG+"online params openTime = " + openTimeStr);
        View view = inflater.inflate(R.layout.fragment_main, null);
        cartBtn = (ImageButton) view.findViewById(R.id.btn_cart);
        searchBtn = (Button)view.findViewById(R.id.search_btn);
        openTime = (Marquee) view.findViewById(R.id.notice_txt);
        openTime.setText(AbStrUtil.isEmpty(openTimeStr) ? getResources().getString(R.string.open_time) : openTimeStr);
        view.findViewById(R.id.back_btn).setOnClickListener(this);
        cartBtn.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
        mPager = (ViewPager)view.findViewById(R.id.pager);
        mFixedTabs = (FixedTabsView) view.findViewById(R.id.fixed_tabs);
        // Started last, after mPager and mFixedTabs are bound, because the response handler fills
        // both.
        getSupportFoodTypes();
        return view;
    }
    
    /**
     * Rebuilds the pager adapter each time a list is loaded, so a cached list and then a network
     * list would each create a new adapter.
     */
    private void initViewPager(List<FoodType> foodTypeList){
    	mPagerAdapter = new HomeViewPagerAdapter(mActivity, foodTypeList,this);
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // while swiping.
        mPager.setOffscreenPageLimit(3);
        mPager.setAdapter(mPagerAdapter);
        mPager.setCurrentItem(0);
        mPager.setPageMargin(1);
        mFixedTabs.setViewPager(mPager);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Assumes the host is MainActivity; any other host makes this cast throw.
            case R.id.back_btn:
            	((MainActivity)mActivity).toggle();
                break;
            case R.id.btn_cart:
            	// The cart needs both a connection and a login; each failed check returns early,
            	// and a missing login also opens the login screen.
            	if (!AbWifiUtil.isConnectivity(mActivity)) {
					ToastUtils.showShort(mActivity,"当前无网络连接");
					return;
				}
                if (!mActivity.isLogin()) {
                	ToastUtils.showShort(mActivity, AbAppConfig.NOT_LOGIN_OR_OVERTIME);
                	startActivity(new Intent(mActivity, LoginActivity.class));
					return;
				}
            	startActivity(new Intent(mActivity, CartActivity.class));
                break;
            case R.id.search_btn:
            	startActivity(new Intent(mActivity, SearchActivity.class));
            	break;
		default:
			break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // mPagerAdapter stays null until food types have loaded, and the call passes the page
        // currently shown.
        if (mPagerAdapter != null) {
            mPagerAdapter.stopAutoScroll(mPager.getCurrentItem());
        }
	}

    @Override
    public void onResume() {
        Loger.e("HomeFragment  onResume****");
        super.onResume();
        if (mPagerAdapter != null) {
            mPagerAdapter.startAutoScroll(mPager.getCurrentItem());
        }
        // The badge is redrawn on every resume, so changes made while another screen was open show
        // up on return.
        mActivity.showCartNumBadge(cartBtn);
    }
    
    /**
     * Lets other code update the cart badge without waiting for a resume.
     */
    public void refreshCart(){
        mActivity.showCartNumBadge(cartBtn);
    }
    
    private void getSupportFoodTypes(){
		
		 // With no connection, no request is sent and the cached list is used directly.
		 if (AbWifiUtil.isConnectivity(mActivity)) {
			 String urlString = Host.getFoodTypeList();
			
			 mActivity.mAbHttpUtil.get(urlString, new AbStringHttpResponseListener() {
						
				@Override
				public void onSuccess(int statusCode, String content) {
				    FoodTypeListResult foodTypeListResult = AbJsonUtil.fromJson(content, FoodTypeListResult.class);
				    Loger.i("getFoodTypeList onSuccess "+content);
				    // true marks a network result, which is cached if valid and falls back to the
				    // cache if it could not be parsed.
				    loadFoodTypes(foodTypeListResult, true);
				}
				
				@Override
				public void onFailure(int statusCode, String content,Throwable error) {
					ToastUtils.showShort(mActivity,"获取类型失败");
					Loger.i("getFoodTypeList onFailure  statusCode=="+statusCode+"***content=="+content);
					loadCacheData();
				}

				@Override
				public void onStart() {
					Loger.i("getFoodTypeList onStart");
					
				}
				
				@Override
				public void onFinish() {
					Loger.i("getFoodTypeList onFinish");
                }
        	});
		 }else{
			 loadCacheData();
		 }
	}
	
	private void loadCacheData() {
	    // mActivity stays set after a detach, so an answer that arrives later still reads the cache.
	    FoodTypeListResult foodTypeListResult = (FoodTypeListResult) mActivity.mCache.getAsObject("FoodTypeListResult");
	    loadFoodTypes(foodTypeListResult, false);
	}
    
    /**
     * needSaveCache tells apart a network result (true) from a cached one (false). A null network
     * result shows a toast and calls loadCacheData, which comes back here with false. A null
     * cached result then shows a second toast and stops, so the fallback can never loop.
     */
    private void loadFoodTypes(FoodTypeListResult foodTypeListResult, boolean needSaveCache){
	    if (foodTypeListResult != null) {
	        if (foodTypeListResult.isSuccess()) {
	            List<FoodType> foodTypeList = foodTypeListResult.getList();
	            // A successful result with an empty or missing list leaves the screen without tabs
	            // or pages, and nothing is cached.
	            if (foodTypeList == null || foodTypeList.isEmpty() || mActivity == null) {
	                return;
	            }
	            mFixedTabsAdapter = new MainFixedTabsAdapter(mActivity, foodTypeList);
	            mFixedTabs.setAdapter(mFixedTabsAdapter);
	            initViewPager(foodTypeList);
	            // Only fresh network data is written back, under the same key that loadCacheData
	            // reads.
	            if (needSaveCache) {
	                mActivity.mCache.put("FoodTypeListResult", foodTypeListResult);
	            }
	        } else {
                ToastUtils.showShort(mActivity, foodTypeListResult.getErrorMessage());
            }
	    } else {
	        ToastUtils.showShort(mActivity,"获取类型失败");
	        // 只有网络结果无效时才回退到缓存
	        if (needSaveCache) {
	            loadCacheData();
	        }
        }
    }
	
	/**
	 * The translate_in animation plays for every visibility value passed in, including GONE.
	 */
	public void setSearchBtnVisibility(int visible){
		searchBtn.setVisibility(visible);
		Animation myAnimation_Translate = AnimationUtils.loadAnimation(mActivity, R.anim.translate_in);
		searchBtn.startAnimation(myAnimation_Translate);
	}

	@Override
	public void onScrollStateChanged(int scrollState) {
		// Idle shows the search button and touch scrolling hides it; flinging matches neither case
		// and leaves it as it is.
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			setSearchBtnVisibility(View.VISIBLE);
			break;

		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			setSearchBtnVisibility(View.GONE);
			break;
		}
	}
	
    public void onAttach(Activity activity) {   
        Loger.i("B_NewOrdersFragment --- onAttach");
        super.onAttach(activity);
        // The host must extend BaseActivity, or this cast throws.
        mActivity = (BaseActivity) activity;
    }
}
