/*
 * Shows the current user's coupons from the server in a pull-to-refresh list, and can also act as
 * a coupon picker. When started with "IS_SELECT" true, the "no coupon" button is shown and list
 * taps are handled. A tapped row is returned as the "CouponResult" extra with RESULT_OK, and the
 * button returns RESULT_OK with an empty intent. loadData fetches a page over HTTP GET and feeds
 * it to CouponAdapter: page 0 replaces the rows and later pages append them, but load-more is
 * turned off, so only page 0 is requested. Any failed request closes the activity, going to
 * LoginActivity first when the session has expired.
 */
package com.pelnovel.app.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.global.AbAppConfig;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.adapter.CouponAdapter;
import com.pelnovel.app.customer.base.BaseActivity;
import com.pelnovel.app.customer.bean.CouponListResult;
import com.pelnovel.app.customer.bean.CouponResult;
import com.pelnovel.app.customer.config.Config;
import com.pelnovel.app.customer.config.Host;
import com.pelnovel.app.customer.utils.Loger;
import com.pelnovel.app.customer.utils.ToastUtils;

/**
 * 我的优惠券
 * <p>
 */
public class CouponActivity extends BaseActivity implements View.OnClickListener{

	private static final String TAG = "==CouponActivity==";
	
	private TextView mEmptyText;
	private ListView mListView;
	private CouponAdapter mCouponAdapter;
	private AbPullToRefreshView mAbPullToRefreshView;
	private Button noCouponBtn;

	/**
	 * Page index sent to the server; every pull-down refresh resets it to 0.
	 */
	private int currPage = 0;
	/**
	 * Picker mode. It controls the "no coupon" button, the adapter's display, and whether a list
	 * tap returns a result.
	 */
	private boolean isNeedSelect = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_coupon);
		
		findViewById(R.id.back_btn).setOnClickListener(this);
		mAbPullToRefreshView = (AbPullToRefreshView)findViewById(R.id.mPullRefreshView);
		mEmptyText = (TextView) findViewById(R.id.empty_text);
		mListView = (ListView) findViewById(R.id.mListView);
		noCouponBtn = (Button)findViewById(R.id.no_coupon_btn);
		
		
		Intent  intent = getIntent();
		if(intent != null){
			isNeedSelect = intent.getBooleanExtra("IS_SELECT", false);
		}
		
		noCouponBtn.setVisibility(isNeedSelect?View.VISIBLE:View.GONE);
		noCouponBtn.setOnClickListener(this);
		
		mCouponAdapter = new CouponAdapter(this, isNeedSelect);
		
		// With load-more off, only the header pull and the first load call loadData.
		mAbPullToRefreshView.setLoadMoreEnable(false);
		mAbPullToRefreshView
				.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
					@Override
					public void onHeaderRefresh(AbPullToRefreshView view) {
						currPage = 0;
						loadData(currPage);
					}
				});
		mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(
				this.getResources().getDrawable(R.drawable.progress_circular));
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// In plain browsing mode a tap does nothing.
				if(isNeedSelect){
					CouponResult couponResult = mCouponAdapter.getItem(position);
					
					Intent intent = new Intent();
					intent.putExtra("CouponResult", couponResult);
					
					setResult(RESULT_OK,intent);
					finish();
				}
			}
		});
		mListView.setAdapter(mCouponAdapter);
		loadData(currPage);
	}

	private void loadData(final int pageIndex) {
		// The user id and session token both come from Config, together with the page index.
		String urlString = Host.getCouponListByCustomerId(Config.getConfig(this).getUserId(), true, pageIndex, Config.getConfig(this).getTokenValue());
		mAbHttpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				CouponListResult result = AbJsonUtil.fromJson(content, CouponListResult.class);
				if (result != null) {
					if (result.isSuccess()) {
						// An empty first page shows the empty text and clears any old rows. An
						// empty later page leaves the rows already shown.
						if (result == null || result.getCouponList().isEmpty()) {
							if(pageIndex ==0){
								mEmptyText.setVisibility(View.VISIBLE);
								mCouponAdapter.clearData();
							}
						} else {
							// A first page with data hides the empty text and clears the rows
							// before appending, so a refresh replaces the list instead of
							// duplicating it.
							if(pageIndex ==0){
								mEmptyText.setVisibility(View.GONE);
								mCouponAdapter.clearData();
							}
							mCouponAdapter.addData(result.getCouponList());
						}
					} else {
						ToastUtils.showShort(CouponActivity.this, result.getErrorMessage());
					}
				} else {
					ToastUtils.showShort(CouponActivity.this, "获取数据失败");
				}
			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				Loger.e("getCouponListByCustomerId onFailure  statusCode=="+statusCode+"***content=="+content);
				if(content!=null && content.contains(AbAppConfig.NOT_LOGIN_OR_OVERTIME)){
					
					Config.getConfig(CouponActivity.this).overTime();
					
					ToastUtils.showShort(CouponActivity.this, AbAppConfig.NOT_LOGIN_OR_OVERTIME);
					startActivity(new Intent(CouponActivity.this,LoginActivity.class));
				}else{
					ToastUtils.showShort(CouponActivity.this, "获取数据失败");
				}
				// finish runs in both branches, so any failure, including a network error, closes
				// the screen.
				finish();
			}

			@Override
			public void onStart() {
				Loger.i("getSchoolListUrl onStart");
				showLoading("获取数据中...");
			}

			@Override
			public void onFinish() {
				Loger.i("getSchoolListUrl onFinish");
				closeLoading();
				// Both indicators are stopped in onFinish, so the refresh header stops spinning
				// after a failure as well as after a success.
				mAbPullToRefreshView.onHeaderRefreshFinish();
				mAbPullToRefreshView.onFooterLoadFinish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		
		switch (id) {
		case R.id.no_coupon_btn:
			// RESULT_OK with no "CouponResult" extra tells the caller that no coupon was chosen.
			// The back button instead finishes without setting a result, which Android reports as
			// RESULT_CANCELED.
			setResult(RESULT_OK, new Intent());
			finish();
			break;
		case R.id.back_btn:
			finish();
			break;
		}
	}

}
