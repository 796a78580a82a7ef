/*
 * Base class for the app's screens. Each instance joins the static activityList on create and
 * leaves it on destroy, and exitApp and logout walk that list to finish every tracked screen.
 * onCreate builds the HTTP, database and cache helpers that subclasses use. Login state lives in
 * Config: isLogin reads the token and user id that logout clears. The cart badge takes its count
 * from the database helper, and showLoading and closeLoading drive one loading dialog through the
 * managed-dialog callbacks keyed by SHOW_LOADING.
 */
package com.pelnovel.app.customer.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ab.http.AbHttpUtil;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.activity.LoginActivity;
import com.pelnovel.app.customer.bean.AddressItemResult;
import com.pelnovel.app.customer.bean.PersonResult;
import com.pelnovel.app.customer.config.Config;
import com.pelnovel.app.customer.db.DBManipulater;
import com.pelnovel.app.customer.dialog.LoadingDialog;
import com.pelnovel.app.customer.utils.ACache;
import com.pelnovel.app.customer.utils.Loger;
import com.pelnovel.app.customer.utils.ToastUtils;
import com.readystatesoftware.viewbadger.BadgeView;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能： 基类Activity
 *
 */
public abstract class BaseActivity extends FragmentActivity
{
    /**
     * Created lazily by showCartNumBadge the first time the cart count is non-zero, then reused.
     */
    private BadgeView mBadgeView;

    /**
     * Set in onCreate, so showCartNumBadge and logout must not run before onCreate.
     */
    public DBManipulater mDBManipulater = null;

    /**
     * 上下文对象
     */
    private Activity context;

    /**
     * 本地数据缓存
     */
    public ACache mCache;

    /**
     * 网络请求的工具类
     */
    public AbHttpUtil mAbHttpUtil;

    /**
     * 跟随Activity周期，方便统一管理
     * 以便关闭各种全局工作
     */
    public static ArrayList<Activity> activityList = new ArrayList<Activity>();

    /**
     * Adds this activity to activityList only once, because the contains check stops a second
     * onCreate on the same instance from adding a duplicate. mAbHttpUtil comes from getInstance,
     * while each activity gets its own new DBManipulater.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context = this;
        if (!activityList.contains(this))
        {
            activityList.add(this);
        }

        mAbHttpUtil = AbHttpUtil.getInstance(context);

        mDBManipulater = new DBManipulater(context);
       
        //关闭调试信息
        AbLogUtil.closeAll();

        // !!!设置友盟调试模式
        MobclickAgent.setDebugMode(false);
        // 设置日志加密
        AnalyticsConfig.enableEncrypt(true);
        mCache = ACache.get(this);
    }

	/**
	 * The analytics agent is given onResume and onPause in pairs for every activity, so it can
	 * track when this screen is in front.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// umeng
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// umeng
		MobclickAgent.onPause(this);
	}
    /**
     * Removes this activity before the superclass teardown, so later exitApp or logout calls no
     * longer reach it and the static list does not keep a destroyed activity.
     */
    @Override
    protected void onDestroy()
    {
        activityList.remove(this);

        super.onDestroy();
    }

    /**
     * 获取活动栈的副本
     *
     * @return
     */
    public static List<Activity> getActivityStack()
    {
        // Returns a new list, so callers can iterate it while activities are added to or removed
        // from the live list; the Activity objects themselves are the same ones.
        return new ArrayList<Activity>(activityList);
    }

    /**
     * 退出应用
     */
    public void exitApp()
    {
        // Finishes each non-null tracked activity. System.exit(0) sits in finally, so the process
        // ends even if finishing throws; such an exception is only printed.
        try
        {
            for (Activity activity : activityList)
            {
                if (activity != null)
                {
                    activity.finish();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // 退出进程
            System.exit(0);
        }
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        // Requests a garbage collection after the framework's own low-memory handling.
        System.gc();
    }

    /**
     * 统一退出管理
     */
    public void logout()
    {
        // Clears the token and sets the user id to -1, the two values isLogin checks, so isLogin
        // returns false afterwards; the default school and password are cleared too.
        Config.getConfig(this).setTokenValue(null);
        Config.getConfig(this).setUserId(-1);
        Config.getConfig(this).setDefultSchool(null);
        Config.getConfig(this).setUserPwd(null);

        // Finishes every tracked activity, this one included, then wipes the local database and
        // opens LoginActivity from this finishing activity.
        if (activityList.size() > 0)
        {
            for (Activity activity : activityList)
            {
                activity.finish();
            }
        }
        mDBManipulater.deleteAll();
        startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Only logs here; subclasses can override this public method to update their own cart display.
     */
    public void refreshCartNum()
    {
        Loger.e("baseActivity refreshCartNum **** ");
    }

    public void showCartNumBadge(View view)
    {
        // The badge is hidden when the count is 0. Otherwise it shows the count and shakes; it is
        // created only once, and shown again when it is not visible.
        int num = mDBManipulater.getDBFoodCount();

        // The shake animation is loaded on every call, even when it ends up unused.
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
        
        Loger.e("refreshCartNum **** "+num);

        // isShown is checked as well as null, so a badge hidden by an earlier zero count falls to
        // the else branch and is shown again. For example, a count of 0 and then 2 shows the same
        // badge again with "2".
        if (mBadgeView != null && mBadgeView.isShown())
        {
            if (num == 0)
            {
                mBadgeView.hide();
            }
            else
            {
                mBadgeView.setText(num + "");
                mBadgeView.startAnimation(shake);
            }
        }
        else
        {
            if (num != 0)
            {
                if (mBadgeView == null)
                {
                    // The badge is bound to the view passed on the first non-zero call; later
                    // calls reuse it even if they pass a different view.
                    mBadgeView = new BadgeView(this, view);
                }
                mBadgeView.setText(num + "");
                mBadgeView.setGravity(Gravity.CENTER);
                mBadgeView.show();
                mBadgeView.startAnimation(shake);
            }
        }
    }

    /**
     * 分享
     */
    public void share(String shareText)
    {

        // Sends plain text through the system chooser, titled with this activity's title, to any
        // app that handles ACTION_SEND for text/plain.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        startActivity(Intent.createChooser(shareIntent, getTitle()));
    }

    /**
     * 统一全局判断是否登陆
     *
     * @return
     */
    public boolean isLogin()
    {
        // Logged in only when the token is non-empty and the user id is not -1, the value logout
        // stores. For example, a non-empty token with id -1 still counts as logged out.
        String tokenValue = Config.getConfig(this).getTokenValue();
        int userId = Config.getConfig(this).getUserId();
        return !AbStrUtil.isEmpty(tokenValue) && userId != -1;
    }

    /**
     * 判断地址是否和当前学校的一致
     * 
     * @param personResult
     * @return
     */
    public boolean checkIsCurrSchool(PersonResult personResult)
    {
        // Looks for an entry of type 3 (school, in getAddressStr's labels) whose id equals the
        // default school's id. A null or empty list returns false with no toast; a non-empty list
        // with no match shows the toast and returns false.
        boolean isSame = false;
        List<AddressItemResult> addrList = personResult.getAddressList();
        // The default school is read before the list is checked, so Config must hold one even when
        // the list is empty.
        int currSchoolId = Config.getConfig(this).getDefultSchool().getId();
        if (addrList != null && !addrList.isEmpty())
        {
            for (AddressItemResult itemResult : addrList)
            {
                int addressTypeValue = itemResult.getAddressTypeValue();// 地址类型值
                int id = itemResult.getId();// 地址值
                if (addressTypeValue == 3 && currSchoolId == id)
                {
                    isSame = true;
                    break;
                }
            }

            if (!isSame)
            {
                ToastUtils.showLong(this, "地址信息与当前学校不符，请重新设置地址");
                return isSame;
            }
        }
        return isSame;
    }

    /**
     * 整理地址信息
     * 
     * @param addressList
     * @return
     */
    public String getAddressStr(List<AddressItemResult> addressList)
    {
        // Joins the names of types 3, 4, 5 and 6 in that fixed order, whatever the list order,
        // with no separator. Other types are ignored, a missing type adds nothing, and a repeated
        // type keeps its last name. For example, entries {type 5 "B2", type 3 "North"} give
        // "NorthB2".
        String schoolAddr = "";
        String areaAddr = "";
        String buildingAddr = "";
        String roomAddr = "";
        if (addressList != null && !addressList.isEmpty())
        {
            for (AddressItemResult itemResult : addressList)
            {
                int addressTypeValue = itemResult.getAddressTypeValue();// 地址类型值
                String name = itemResult.getName();// 地址名字
                if (addressTypeValue == 3)
                {
                    // 学校
                    schoolAddr = name;
                }
                else if (addressTypeValue == 4)
                {
                    // 小区
                    areaAddr = name;
                }

                else if (addressTypeValue == 5)
                {
                    // 楼栋
                    buildingAddr = name;
                }
                else if (addressTypeValue == 6)
                {
                    // 宿舍门牌号
                    roomAddr = name;
                }
            }
        }
        return schoolAddr + areaAddr + buildingAddr + roomAddr;
    }

    /**
     * Dialog id that showDialog passes in and that onCreateDialog and onPrepareDialog match.
     */
    private static final int SHOW_LOADING = 55;
    /**
     * Loading对话框
     */
    private LoadingDialog mLoadingDialog;

    /**
     * showLoading replaces this text, and both dialog callbacks copy it into the dialog.
     */
    private String loadingText = "请稍后...";

    /**
     * Reuses mLoadingDialog when it exists, so closeLoading dismisses the same instance that was
     * shown; any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog result = null;
        switch (id)
        {
            case SHOW_LOADING:
                if (mLoadingDialog == null)
                {
                    mLoadingDialog = new LoadingDialog(this);
                }
                mLoadingDialog.setLoadingText(loadingText);
                result = mLoadingDialog;
                break;
        }
        return result;
    }

    /**
     * Refreshes the text before a managed dialog is shown, so a dialog created for an earlier
     * title shows the current loadingText.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog)
    {
        switch (id)
        {
            case SHOW_LOADING:
                if (mLoadingDialog != null)
                {
                    mLoadingDialog.setLoadingText(loadingText);
                }
                break;
        }
        super.onPrepareDialog(id, dialog);
    }

    /**
     * 显示Loading的对话框
     */
    public void showLoading(String title)
    {
        // The text must be stored before showDialog, since the create and prepare callbacks read
        // loadingText. A dialog made before gets it here too: Robolectric prepares a dialog only
        // when it first creates it.
        loadingText = title;
        if (mLoadingDialog != null)
        {
            mLoadingDialog.setLoadingText(title);
        }
        // On first use showDialog builds the dialog through onCreateDialog, and after that it
        // reuses it.
        this.showDialog(SHOW_LOADING);
    }

    /**
     * 关闭Loading的对话框
     */
    public void closeLoading()
    {
        // Only dismisses, leaving the dialog in place for the next showLoading to reuse; does
        // nothing if no dialog was ever created.
        if (mLoadingDialog != null)
        {
            mLoadingDialog.dismiss();
        }
    }

}
