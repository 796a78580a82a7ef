/*
 * Lets the user pick a default school and then opens the main screen. If a school is already
 * stored and the launching intent does not set NEED_INIT, the list is skipped and the main screen
 * opens at once. Otherwise the school list for one fixed city is fetched from the server and
 * cached. When the request fails or there is no connection, the last cached list for that city is
 * shown instead. Picking a school stores it, clears all records through mDBManipulater and moves
 * to the main screen.
 */
package com.pelnovel.app.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.util.AbWifiUtil;
import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.adapter.StringListAdapter;
import com.pelnovel.app.customer.base.BaseActivity;
import com.pelnovel.app.customer.bean.SchoolItemResult;
import com.pelnovel.app.customer.bean.SchoolListResult;
import com.pelnovel.app.customer.config.Config;
import com.pelnovel.app.customer.config.Host;
import com.pelnovel.app.customer.utils.Loger;
import com.pelnovel.app.customer.utils.ToastUtils;

public class SelectSchoolActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/** 调试用的tag. **/
	private static final String TAG = "==SelectSchoolActivity==";
	
	private StringListAdapter mSchoolListAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_school);
		
		findViewById(R.id.back_btn).setOnClickListener(this);
		
		ListView mListView = (ListView) findViewById(R.id.school_list);
		mListView.setOnItemClickListener(this);
		
		mSchoolListAdapter = new StringListAdapter(this);
		mListView.setAdapter(mSchoolListAdapter);
		
		Intent intent = getIntent();
		boolean needInit = false;
		// A missing intent or a missing extra counts as false, so only an explicit NEED_INIT of
		// true forces the list.
		if (intent != null) {
			needInit = intent.getBooleanExtra("NEED_INIT", false);
		}
		SchoolItemResult school = Config.getConfig(this).getDefultSchool();
		if (!needInit && school != null) {
			goMainPage();
		} else {
			initData();
		}
	}
	
	/**
	 * 获取学校数据
	 */
	private void initData() {
		if (AbWifiUtil.isConnectivity(this)) {
			final String cityName = "成都";
			String urlString = Host.getSchoolListUrl(cityName);
			mAbHttpUtil.get(urlString, new AbStringHttpResponseListener() {
				@Override
				public void onSuccess(int statusCode, String content) {
					SchoolListResult schoolListResult = AbJsonUtil.fromJson(content, SchoolListResult.class);
					Loger.e("getSchoolListUrl onSuccess ***" + content);
					loadSchool(schoolListResult, true, cityName);
				}

				@Override
				public void onFailure(int statusCode, String content, Throwable error) {
					ToastUtils.showShort(SelectSchoolActivity.this, "获取数据失败");
					Loger.i("getSchoolListUrl onFailure  statusCode==" + statusCode + "***content==" + content);
					loadCacheSchool(cityName);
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
				}
			});
		} else {
			loadCacheSchool("成都");
		}
	}
	
	private void loadCacheSchool(String cityName) {
		// Reads the list under the same key loadSchool writes it to, "SchoolListResult_" plus the
		// city name; if nothing is cached the null result is reported by loadSchool as a failure.
		SchoolListResult schoolListResult = (SchoolListResult) mCache.getAsObject("SchoolListResult_" + cityName);
		loadSchool(schoolListResult, false, cityName);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.back_btn:
			finish();
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SchoolItemResult school = (SchoolItemResult) mSchoolListAdapter.getItem(position);
		Loger.i("142# SchoolItemResult = " + school.toString());
		Config.getConfig(this).setDefultSchool(school);
		mDBManipulater.deleteAll();
		goMainPage();
	}
	
	private void goMainPage() {
		Intent intent = new Intent(this, MainActivity.class);
		// CLEAR_TOP removes any screens above an existing MainActivity in the task, and finish()
		// leaves no copy of this screen for the back key to return to.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
	
	private void loadSchool(SchoolListResult schoolListResult, boolean needSaveCache, String cityName) {
		if (schoolListResult != null) {
			if (schoolListResult.isSuccess()) {
				// A null result or one whose isSuccess is false only shows a message and leaves
				// the adapter unchanged.
				mSchoolListAdapter.addData(schoolListResult.getSchoolList());
				Loger.e(TAG + needSaveCache + "----loadSchool----" + schoolListResult.toString());
				// Only a fresh server reply is cached, so a list that was itself loaded from the
				// cache is not written back.
				if (needSaveCache) {
					mCache.put("SchoolListResult_" + cityName, schoolListResult);
				}
			} else {
				ToastUtils.showShort(SelectSchoolActivity.this, schoolListResult.getErrorMessage());
			}
		} else {
			ToastUtils.showShort(SelectSchoolActivity.this, "获取数据失败");
		}
	}
}
