/*
 * Shows the signed-in user's profile (phone, name, default school, address text and head image)
 * and sends taps on its rows to other screens or to dialogs on the host MainActivity. refreshData
 * is the entry point. It stops at the login screen when no one is signed in, loads a cached
 * profile when offline, and otherwise fetches the profile over HTTP. Successful responses and
 * cache loads both go through setPerson, which fills the views and writes the cache only for
 * network results. mPersonResult is the shared state: the address row waits for it, and a saved
 * address triggers another refresh. mActivity, set in onAttach, backs the callbacks and the cache.
 */
package com.pelnovel.app.customer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.global.AbAppConfig;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.image.AbImageLoader;
import com.ab.util.AbJsonUtil;
import com.ab.util.AbViewUtil;
import com.ab.util.AbWifiUtil;
import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.activity.AddressUpdateActivity;
import com.pelnovel.app.customer.activity.CouponActivity;
import com.pelnovel.app.customer.activity.LoginActivity;
import com.pelnovel.app.customer.activity.MainActivity;
import com.pelnovel.app.customer.activity.SelectSchoolActivity;
import com.pelnovel.app.customer.base.BaseActivity;
import com.pelnovel.app.customer.base.BaseFragment;
import com.pelnovel.app.customer.bean.PersonResult;
import com.pelnovel.app.customer.config.Config;
import com.pelnovel.app.customer.config.Host;
import com.pelnovel.app.customer.utils.Loger;
import com.pelnovel.app.customer.utils.ToastUtils;
import com.squareup.picasso.Picasso;

/**
 * 用户信息界面
 * 
 */
public class PersonFragment extends BaseFragment implements View.OnClickListener{

	/**
	 * Prefix for the lifecycle log lines written in onResume and onPause.
	 */
	private static final String TAG = "===PersonFragment===";
	/**
	 * Request code for the address screen; onActivityResult matches it to reload the profile.
	 */
	private static final int REQUEST_PERSON_TO_ADDR = 15;
	/**
	 * Dialog ids passed to MainActivity.showDialog from onClick, for the logout button, the head
	 * image and the name.
	 */
	private static final int SHOW_LOGOUT = 11;
	private static final int SHOW_SELECT_HEAD = 12;
	private static final int SHOW_UPDATE_NICKNAME = 13;
	private TextView defaultSchool,userName,userPhone,addrText;
	
	private ImageView mHeadImg; 
	
	/**
	 * Set in onAttach and never cleared here, so the HTTP callbacks, loadCachePerson and setPerson
	 * use it rather than getActivity().
	 */
	BaseActivity mActivity;
	
	/**
	 * Last profile from the network or the cache; stays null until one arrives, or when the cache
	 * has no entry.
	 */
	private PersonResult mPersonResult;
	
	private AbImageLoader mAbImageLoader = null;

	/**
	 * Stores the fragment's name under the "TAG" argument so the arguments identify which fragment
	 * this is.
	 */
	public static PersonFragment instantiation() {
		PersonFragment fragment = new PersonFragment();
		Bundle b = new Bundle();
		b.putString("TAG", "PersonFragment");
		fragment.setArguments(b);
		return fragment;
	}
	
	/**
	 * Caps images at 200 dp each way, converted to pixels for the screen, with one default
	 * drawable for the loading, error and empty states.
	 */
	private void initImgLoader(){
		//创建AbImageLoader对象 
		mAbImageLoader = new AbImageLoader(getActivity());
		mAbImageLoader.setMaxWidth((int)AbViewUtil.dip2px(getActivity(), 200));
		mAbImageLoader.setMaxHeight((int)AbViewUtil.dip2px(getActivity(), 200));
		mAbImageLoader.setLoadingImage(R.drawable.pic_deful);
		mAbImageLoader.setErrorImage(R.drawable.pic_deful);
		mAbImageLoader.setEmptyImage(R.drawable.pic_deful);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_person_info, null);

		view.findViewById(R.id.back_btn).setOnClickListener(this);
		view.findViewById(R.id.my_addr).setOnClickListener(this);
		view.findViewById(R.id.logout_btn).setOnClickListener(this);
		view.findViewById(R.id.setting_default_school).setOnClickListener(this);
		view.findViewById(R.id.my_coupon).setOnClickListener(this);
		defaultSchool = (TextView)view.findViewById(R.id.default_school);
		addrText = (TextView)view.findViewById(R.id.addr_text);
		userName = (TextView)view.findViewById(R.id.user_name);
		userPhone = (TextView)view.findViewById(R.id.user_phone);
		mHeadImg = (ImageView)view.findViewById(R.id.user_head);
		
		//用户头像
		mHeadImg.setOnClickListener(this);
		userName.setOnClickListener(this);
		
		initImgLoader();
		return view;
	}
	
	// 当Activity正在被回收时要调用的
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.back_btn:
			((MainActivity)getActivity()).toggle();
			break;
		case R.id.user_name:
			((MainActivity)getActivity()).showDialog(SHOW_UPDATE_NICKNAME);
			break;
		case R.id.user_head:
			((MainActivity)getActivity()).showDialog(SHOW_SELECT_HEAD);
			break;
		case R.id.setting_default_school:
			Intent schoolIntent = new Intent(getActivity(), SelectSchoolActivity.class);
			// Started without a result request, so a newly chosen school shows only on the next
			// refreshData.
			schoolIntent.putExtra("NEED_INIT", true);
			startActivity(schoolIntent);
			break;
		case R.id.my_addr:
			// Blocks the address screen until a profile has loaded, because that screen receives
			// the whole PersonResult as an extra.
			if(mPersonResult == null){
				ToastUtils.showShort(getActivity(),"\u83b7\u53d6\u4e2a\u4eba\u4fe1\u606f\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5...");
			}else{
				Intent intent = new Intent(getActivity(), AddressUpdateActivity.class);
				intent.putExtra("PersonResult", mPersonResult);
				// Started for a result so that a saved address reaches onActivityResult and
				// reloads the profile.
				startActivityForResult(intent, REQUEST_PERSON_TO_ADDR);
			}
			break;
		case R.id.my_coupon:
			startActivity(new Intent(getActivity(), CouponActivity.class));
			break;
		case R.id.logout_btn:
			((MainActivity)getActivity()).showDialog(SHOW_LOGOUT);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 用户头像
	 */
	public void setHead(Bitmap photo){
		 if (photo != null) {
			 mHeadImg.setImageBitmap(photo);
		 }
	}
	
	/**
	 * The token is read before the login check and then goes into the request URL together with
	 * the stored user id.
	 */
	public void refreshData(){
		//获取登录令牌
		final String tokenValue = Config.getConfig(getActivity()).getTokenValue();
		if(!((BaseActivity)getActivity()).isLogin()){
			ToastUtils.showShort(getActivity(), AbAppConfig.NOT_LOGIN_OR_OVERTIME);
			startActivity(new Intent(getActivity(),LoginActivity.class));
			return;
		}
		//判断网络
		if(AbWifiUtil.isConnectivity(getActivity())){
			//获取个人信息
			String urlString = Host.getPerson(Config.getConfig(getActivity()).getUserId(),tokenValue);
			((BaseActivity)getActivity()).mAbHttpUtil.get(urlString,new AbStringHttpResponseListener() {
			@Override
				public void onSuccess(int state, String content) {
				// 获取数据成功会调用这里
				Loger.i("getPerson onSuccess");	
					// The parsed result goes to setPerson even when parsing yields null, in which
					// case setPerson shows the failure toast.
					mPersonResult = AbJsonUtil.fromJson(content, PersonResult.class);
					setPerson(mPersonResult, true);
				}
	
				@Override
				public void onFailure(int state, String content, Throwable error) {
					// 获取数据失败会调用这里
					Loger.e("getPerson onFailure  statusCode=="+state+"***content=="+content);
					// An expired session is detected by the response body containing the same
					// not-logged-in message. The config is marked as timed out; only while the
					// fragment is still added does it open the login screen and finish the host.
					if(content!=null && content.contains(AbAppConfig.NOT_LOGIN_OR_OVERTIME)){
						if(mActivity != null){
							Config.getConfig(mActivity).overTime();
							ToastUtils.showShort(mActivity, AbAppConfig.NOT_LOGIN_OR_OVERTIME);
							if(isAdded() ==true){
								startActivity(new Intent(mActivity,LoginActivity.class));  
								mActivity.finish();  
							}else {
								ToastUtils.showShort(mActivity, "\u8bf7\u7a0d\u540e\u518d\u8bd5");
							}
						}
					}else{
						// Any other failure falls back to the cached profile.
						if(mActivity != null){
							ToastUtils.showShort(mActivity, "\u83b7\u53d6\u4fe1\u606f\u5931\u8d25");
							loadCachePerson();
						}
						
					}
				}
		
				@Override
				public void onStart() {
					// 开始执行前
					Loger.i("getPerson onStart");
					// The loading indicator opened here is closed in onFinish; both checks on
					// mActivity skip it when the fragment was never attached.
					if(mActivity != null){
						mActivity.showLoading("\u83b7\u53d6\u4fe1\u606f\u4e2d...");
					}
				}
		
				@Override
				public void onFinish() {
					// 执行完成后
					Loger.i("getPerson onFinish");
					if(mActivity != null){
						mActivity.closeLoading();
					}
				}
	
			});
		}else{
			//加载缓存个人信息
			loadCachePerson();
		}
	}
	
	/**
	 * Reads the key "PersonResult_" plus the configured user id, so user 42 reads
	 * "PersonResult_42". A missing entry gives null, and setPerson then shows the failure toast.
	 */
	private void loadCachePerson() {
		mPersonResult = (PersonResult) mActivity.mCache
				.getAsObject("PersonResult_"
						+ Config.getConfig(mActivity).getUserId());
		setPerson(mPersonResult, false);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		//结果码为成功时
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_PERSON_TO_ADDR:
				Loger.e("PersonFragment onActivityResult REQUEST_PERSON_TO_ADDR ");
				refreshData();
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public void onResume() {
		Loger.e(TAG + "onResume");
		super.onResume();
	}
	
	public void onPause() {
		Loger.e(TAG + "onPause");
		super.onPause();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Assumes the host extends BaseActivity; any other host fails here with a
		// ClassCastException.
		mActivity = (BaseActivity) activity;
	}

	/**
	 * needSaveCache is true only for network results, so a profile loaded from the cache is not
	 * written back. A server-side failure shows its error message and leaves the fields as they
	 * were.
	 */
	private void setPerson(PersonResult personResult, boolean needSaveCache){
		//判断结果
		if(personResult != null){
			if(personResult.isSuccess()){
				userPhone.setText(personResult.getPhone());
				userName.setText(personResult.getName());
				// An empty school name is shown when the fragment is detached; the lines below use
				// mActivity, which stays set after a detach.
				defaultSchool.setText(getActivity() == null ? "" : Config.getConfig(getActivity()).getDefultSchool().getName());
				addrText.setText(mActivity.getAddressStr(personResult.getAddressList()));
				// Picasso loads the head image from the image host plus the photo path, resized to
				// a 200 dp square, with the default drawable as placeholder and error image.
				Picasso.with(mActivity)
	    		.load("http://img.shop.example:6901" + mPersonResult.getPhoto()).placeholder(R.drawable.pic_deful)//占位图
	    		.resize((int)AbViewUtil.dip2px(mActivity, 200), (int)AbViewUtil.dip2px(mActivity, 200))
	    		.error(R.drawable.pic_deful)//错误图
	    		.into(mHeadImg);
				if(needSaveCache){
					// Writes the cache entry under the result's own id, using the same
					// "PersonResult_" prefix that loadCachePerson reads.
					mActivity.mCache.put("PersonResult_"+personResult.getId(), personResult);
				}
			}else{
				ToastUtils.showShort(getActivity(), personResult.getErrorMessage());
			}
		}else{
			ToastUtils.showShort(getActivity(),"\u83b7\u53d6\u4fe1\u606f\u5931\u8d25");
		}
	
	}
}
