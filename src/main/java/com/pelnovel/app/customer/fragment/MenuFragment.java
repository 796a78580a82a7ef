/*
 * Side menu that shows the user's login state, the default school's name and, when logged in, a
 * profile name and photo. The profile comes from the network when connected, and otherwise from a
 * cache keyed by user id; setPerson draws both and writes only network results back to the cache.
 * Menu items switch the main content through MainActivity.switchContent. Each target fragment is
 * created on first use and reused after that. The person and order items require a login first.
 */
package com.pelnovel.app.customer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.global.AbAppConfig;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.image.AbImageLoader;
import com.ab.util.AbJsonUtil;
import com.ab.util.AbViewUtil;
import com.ab.util.AbWifiUtil;
import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.activity.LoginActivity;
import com.pelnovel.app.customer.activity.MainActivity;
import com.pelnovel.app.customer.activity.RegisterActivity;
import com.pelnovel.app.customer.base.BaseActivity;
import com.pelnovel.app.customer.base.BaseFragment;
import com.pelnovel.app.customer.bean.PersonResult;
import com.pelnovel.app.customer.bean.SchoolItemResult;
import com.pelnovel.app.customer.config.Config;
import com.pelnovel.app.customer.config.Host;
import com.pelnovel.app.customer.utils.Loger;
import com.pelnovel.app.customer.utils.ToastUtils;
import com.squareup.picasso.Picasso;

/**
 * Title: MenuFragment
 */
public class MenuFragment extends BaseFragment implements View.OnClickListener {
    protected static final String TAG = "===MenuFragment===";
    private ImageView mHeadImg;
    private TextView userName;
    private TextView currAddr;
    private LinearLayout userNotlogin;

    /** 头像设置 */
    private AbImageLoader mAbImageLoader = null;
    
    /**
     * Set in onAttach and used by every view set-up step in onCreateView, which Android runs after
     * onAttach.
     */
    private BaseActivity mActivity;
    
    /**
     * Each of these stays null until its menu item is first tapped; after that, the same instance
     * is reused.
     */
    Fragment homeFragment = null;
    Fragment personFragment = null;
    Fragment orderFragment = null;
    Fragment settingFragment = null;
    
    public static MenuFragment instantiation(){
		MenuFragment fragment = new MenuFragment();
		Bundle bundle = new Bundle();
		bundle.putString("TAG", "MenuFragment");
		fragment.setArguments(bundle);
		return fragment;
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View menuView = inflater.inflate(R.layout.activity_main_menu, null);
        mHeadImg = (ImageView) menuView.findViewById(R.id.head_img);
        RelativeLayout homeLayout = (RelativeLayout) menuView.findViewById(R.id.item_home);
        RelativeLayout orderLayout = (RelativeLayout) menuView.findViewById(R.id.item_order);
        RelativeLayout personLayout = (RelativeLayout) menuView.findViewById(R.id.item_person);
        RelativeLayout settingLayout = (RelativeLayout) menuView.findViewById(R.id.item_setting);
        userName = (TextView) menuView.findViewById(R.id.user_name);
        currAddr = (TextView) menuView.findViewById(R.id.curr_addr);
        userNotlogin = (LinearLayout) menuView.findViewById(R.id.item_user_unlogin);
        homeLayout.setOnClickListener(this);
        personLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        menuView.findViewById(R.id.btn_register).setOnClickListener(this);
        menuView.findViewById(R.id.btn_login).setOnClickListener(this);
        // Order matters: the logged-out state is drawn first, then initView may fetch a profile
        // and overwrite it.
        initImgLoader();
        initLoginState();
        initView();
        return menuView;
    }
    
    /**
     * Caps decoded images at a 200dp square and uses pic_deful for the loading, error and empty
     * states alike.
     */
    private void initImgLoader(){
    	mAbImageLoader = new AbImageLoader(mActivity);
    	mAbImageLoader.setMaxWidth((int)AbViewUtil.dip2px(mActivity, 200));
        mAbImageLoader.setMaxHeight((int)AbViewUtil.dip2px(mActivity, 200));
        mAbImageLoader.setLoadingImage(R.drawable.pic_deful);
        mAbImageLoader.setErrorImage(R.drawable.pic_deful);
        mAbImageLoader.setEmptyImage(R.drawable.pic_deful);
    }

    
    public void onAttach(Activity activity) {   
        super.onAttach(activity);   
        mActivity = (BaseActivity) activity;   
    } 

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Does nothing unless the host is MainActivity, so with any other host a menu tap shows no
     * change.
     */
    private void switchFragment(Fragment fragment) {
    	if (mActivity != null && mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).switchContent(fragment);
		}
    }
    
    /**
	 * 初始化登录状态
	 */
	public void initLoginState(){
		// Only the logged-out state is set here; for a logged-in user, the profile load fills the
		// name and hides the login panel.
		if (mActivity != null && !mActivity.isLogin()) {
			mHeadImg.setImageResource(R.drawable.pic_deful);
			userName.setText("请登录");
			userNotlogin.setVisibility(View.VISIBLE);
		} 
	}
    
    private void initView(){
   	 
        if (mActivity != null) {
            String tokenValue = Config.getConfig(mActivity).getTokenValue();
            SchoolItemResult mSchool = Config.getConfig(mActivity).getDefultSchool();
            // With no default school set, the address line is left blank.
            currAddr.setText(mSchool == null ? "" : mSchool.getName());
            // Without a login there is no profile to fetch.
            if (!mActivity.isLogin()) {
                return;
            }
            // 获取个人信息
            if (AbWifiUtil.isConnectivity(mActivity)) {
                // The request carries the user id and the stored token from Config.
                String urlString = Host.getPerson(Config.getConfig(mActivity).getUserId(), tokenValue);
                mActivity.mAbHttpUtil.get(urlString, new AbStringHttpResponseListener() {

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        Loger.i("getPerson onSuccess");
                        PersonResult personResult = AbJsonUtil.fromJson(content, PersonResult.class);
                        setPerson(personResult, true);
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        Loger.e("getPerson onFailure  statusCode==" + statusCode + "***content==" + content);
                        // A response body containing the not-logged-in or timed-out message ends
                        // the session through overTime and skips the cache; any other failure
                        // shows a toast and falls back to the cached profile.
                        if (null != content && content.contains(AbAppConfig.NOT_LOGIN_OR_OVERTIME)) {
                            Config.getConfig(mActivity).overTime();
                            ToastUtils.showShort(mActivity, AbAppConfig.NOT_LOGIN_OR_OVERTIME);
                        } else {
                            ToastUtils.showShort(mActivity, "获取信息失败");
                            loadCachePerson();
                        }

                    }

					@Override
					public void onStart() {
						Loger.i("getPerson onStart");
					}

					@Override
					public void onFinish() {
						Loger.i("getPerson onFinish");
					}
                });
            }else{
                // Offline, the profile comes only from the cache.
                loadCachePerson();
            }
        }
    }

    private void loadCachePerson() {
        // The key is built from Config's user id, while setPerson stores the profile under
        // personResult.getId(), so a cache hit depends on those being the same value.
        PersonResult personResult = (PersonResult)mActivity.mCache.getAsObject("PersonResult_" + Config.getConfig(mActivity).getUserId());
        setPerson(personResult, false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_register:
                startActivity(new Intent(mActivity, RegisterActivity.class));
                break;
            case R.id.btn_login:
                startActivity(new Intent(mActivity, LoginActivity.class));
                break;
            case R.id.item_home:
            	// Home and settings open without a login check; person and order send a logged-out
            	// user to the login screen instead.
            	if(homeFragment == null){
					homeFragment = HomeFragment.instantiation();
				}
    			switchFragment(homeFragment);
                break;
            case R.id.item_person:
            	if (!mActivity.isLogin()) {
					ToastUtils.showShort(mActivity, AbAppConfig.NOT_LOGIN_OR_OVERTIME);
					startActivity(new Intent(mActivity, LoginActivity.class));
					return;
				}
            	if(personFragment == null){
            		personFragment = PersonFragment.instantiation();
				}
    			switchFragment(personFragment);
                break;
            case R.id.item_order:
            	if (!mActivity.isLogin()) {
					ToastUtils.showShort(mActivity, AbAppConfig.NOT_LOGIN_OR_OVERTIME);
					startActivity(new Intent(mActivity, LoginActivity.class));
					return;
				}
            	if(orderFragment == null){
            		orderFragment = OrderFragment.instantiation();
				}
    			switchFragment(orderFragment);
                break;
            case R.id.item_setting:
            	if(settingFragment == null){
            		settingFragment = SettingFragment.instantiation();
				}
            	switchFragment(settingFragment);
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onResume() {
        Loger.e(TAG + "onResume");
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    
    public void setHead(Bitmap photo){
    	// A null bitmap is ignored and the current head image stays.
    	if (photo != null) {
            mHeadImg.setImageBitmap(photo);
        }
    }
    
    /**
     * Sets the name shown in the menu.
     */
    public void refreshNick(String nick) {
        userName.setText(nick);
    }
    
    /**
     * needSaveCache is true only for a network result, so a profile read from the cache is never
     * written back. With a null mActivity only the name is set: the photo, the login panel and the
     * cache are left as they were. A null result only shows a toast, so a network failure followed
     * by an empty cache shows two toasts.
     */
    private void setPerson(PersonResult personResult, boolean needSaveCache){
    	if (personResult != null) {
            if (personResult.isSuccess()) {
                userName.setText(personResult.getName());
                if (mActivity != null) {
                	  // 加载图片
                	Picasso.with(mActivity)
					.load("http://images.example:6901" + personResult.getPhoto())
					.placeholder(R.drawable.pic_deful)
					.resize((int)AbViewUtil.dip2px(mActivity, 200), (int)AbViewUtil.dip2px(mActivity, 200))
					.error(R.drawable.pic_deful)
					.into(mHeadImg);
	                 // Hides the register and login panel once a valid profile is shown.
	                 userNotlogin.setVisibility(View.GONE);
	                 if (needSaveCache) {
	                    mActivity.mCache.put("PersonResult_" + personResult.getId(), personResult);
	                 }
                }
            } else {
                ToastUtils.showShort(mActivity, personResult.getErrorMessage());
            }
            
            
        } else {
            ToastUtils.showShort(mActivity, "获取信息失败");
        }
    }
}
