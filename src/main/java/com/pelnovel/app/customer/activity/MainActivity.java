/*
 * Hosts four content pages stacked in one frame behind a left sliding menu, and switches between
 * them by hiding and showing rather than replacing them. On create it starts the push service,
 * binds the user id as its alias and sets the default school's name as a tag, then asks for an
 * update check. switchContent stores the chosen page in currentContent; when the menu finishes
 * closing, the close listener refreshes that page once and resets the value. The activity also
 * receives the logout and nickname dialog callbacks and runs the head-photo flow: pick or shoot,
 * crop to a 100×100 square, save, upload, then update the menu and person pages.
 */
package com.pelnovel.app.customer.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.animation.Interpolator;
import android.widget.Toast;

import com.ab.global.AbAppConfig;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbFileUtil;
import com.ab.util.AbJsonUtil;
import com.ab.view.slidingmenu.SlidingMenu;
import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.base.BaseActivity;
import com.pelnovel.app.customer.bean.BaseResult;
import com.pelnovel.app.customer.config.Config;
import com.pelnovel.app.customer.config.Constant;
import com.pelnovel.app.customer.config.Host;
import com.pelnovel.app.customer.dialog.BaseCenterDialog;
import com.pelnovel.app.customer.dialog.SelectHeadDialog;
import com.pelnovel.app.customer.dialog.TipsDialog;
import com.pelnovel.app.customer.dialog.UpdateNickDialog;
import com.pelnovel.app.customer.fragment.HomeFragment;
import com.pelnovel.app.customer.fragment.MenuFragment;
import com.pelnovel.app.customer.fragment.OrderFragment;
import com.pelnovel.app.customer.fragment.PersonFragment;
import com.pelnovel.app.customer.fragment.SettingFragment;
import com.pelnovel.app.customer.listener.UpdateNickDialogListener;
import com.pelnovel.app.customer.utils.Loger;
import com.pelnovel.app.customer.utils.PackageUtils;
import com.pelnovel.app.customer.utils.ToastUtils;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;

public class MainActivity extends BaseActivity implements TipsDialog.TipsDialogListener, UpdateNickDialogListener {

	private static final String TAG = "== MainActivity ==";
	private HomeFragment mHomeFragment;
	private OrderFragment mOrderFragment;
	private PersonFragment mPersonFragment;
	private SettingFragment mSettingFragment;
	private MenuFragment mMenuFragment;
	private SlidingMenu menu;
	/**
	 * Time in milliseconds of the last back press that showed the exit hint; zero means none yet.
	 */
	private long exitTime = 0;
	/**
	 * 当前展示的Fragment 0-HomeFragment 1-OrderFragment 2-PersonFragment
	 * 3-SettingFragment 其他:menu不必处理的Fragment
	 */
	private int currentContent = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Loger.e(TAG + "*****onCreate*****");
		super.onCreate(savedInstanceState);
		initSlidingMenu(savedInstanceState);
		
		PushManager.getInstance().initialize(this.getApplicationContext());
		// The alias is the user id turned into a String; the result is only logged, so a failed
		// bind does not stop startup.
		boolean bindRet =  PushManager.getInstance().bindAlias(this, Config.getConfig(this.getApplicationContext()).getUserId()+"");
		Loger.e("**********bindAlias =  "+bindRet+"***alias = "+Config.getConfig(this.getApplicationContext()).getUserId());
		
		int setTagRet;
		Tag tag = new Tag();
		// One tag holding the default school's name is sent.
		tag.setName(Config.getConfig(this.getApplicationContext()).getDefultSchool().getName());
		Tag[] tagParam = { tag };
		Loger.e("Tag ====== "+tag.getName());

		setTagRet = PushManager.getInstance().setTag(this, tagParam);
		String tagCmdResult;
		// The result code only picks a log message and does not change what happens next.
		switch (setTagRet) {
		case 0:
			tagCmdResult = "设置标签成功";
			break;

		case 20001:
			tagCmdResult = "设置标签失败，tag数量过大";
			break;

		default:
			tagCmdResult = "设置标签失败，setTag异常";
			break;
		}
		Loger.e(tagCmdResult);
		// The update check is allowed on any network, not only Wi-Fi.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);
		
	}

	private void initSlidingMenu(Bundle savedInstanceState) {
		// This layout provides content_frame, and setMenu later provides menu_frame; both
		// containers must exist for the transactions below.
		setContentView(R.layout.frame_content);

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// On a recreate the fragment manager has restored the four pages; they are taken up again
		// by tag, and only missing ones are built and added.
		if (savedInstanceState != null) {
			mHomeFragment = (HomeFragment) fm.findFragmentByTag("HomeFragment");
			mOrderFragment = (OrderFragment) fm.findFragmentByTag("OrderFragment");
			mPersonFragment = (PersonFragment) fm.findFragmentByTag("PersonFragment");
			mSettingFragment = (SettingFragment) fm.findFragmentByTag("SettingFragment");
		}
		if (mHomeFragment == null) {
			mHomeFragment = HomeFragment.instantiation();
		}
		if (mOrderFragment == null) {
			mOrderFragment = OrderFragment.instantiation();
		}
		if (mPersonFragment == null) {
			mPersonFragment = PersonFragment.instantiation();
		}
		if (mSettingFragment == null) {
			mSettingFragment = SettingFragment.instantiation();
		}
		// mMenuFragment is a fresh field on each new activity, so a new menu fragment is always
		// built, and the replace below swaps out any restored copy in menu_frame.
		if (mMenuFragment == null) {
			mMenuFragment = MenuFragment.instantiation();
		}

		// The isAdded checks stop a restored page from being added a second time, which would
		// leave two overlapping copies in content_frame.
		if (!mHomeFragment.isAdded()) transaction.add(R.id.content_frame, mHomeFragment, "HomeFragment");
		if (!mOrderFragment.isAdded()) transaction.add(R.id.content_frame, mOrderFragment, "OrderFragment");
		if (!mPersonFragment.isAdded()) transaction.add(R.id.content_frame, mPersonFragment, "PersonFragment");
		if (!mSettingFragment.isAdded()) transaction.add(R.id.content_frame, mSettingFragment, "SettingFragment");

		// All four pages share one container; Home is shown at start even after a recreate, and
		// currentContent stays -1, so no page refresh is pending.
		transaction.hide(mOrderFragment);
		transaction.hide(mPersonFragment);
		transaction.hide(mSettingFragment);
		transaction.show(mHomeFragment);

		transaction.commit();

		// sliding menu
		menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.LEFT);// 设置是左滑还是右滑，还是左右滑
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);// 设置触摸屏幕的模式
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setShadowDrawable(R.drawable.shadow);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);// 设置下方视图的
		menu.setMenu(R.layout.frame_menu);// 设置菜单的视图
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, mMenuFragment).commit();

		// 自定义slidingmenu效果
		menu.setBehindCanvasTransformer(new SlidingMenu.CanvasTransformer() {
			@Override
			public void transformCanvas(Canvas canvas, float percentOpen) {
				canvas.drawColor(getResources().getColor(R.color.gray_white));
				// The canvas is shifted down by height × (1 − interp(p)). For example, p=0 gives a
				// full-height shift (hidden), p=0.5 gives 0.125 × height, and p=1 gives none, so
				// the menu rises from the bottom as it opens.
				canvas.translate(0, canvas.getHeight() * (1 - interp.getInterpolation(percentOpen)));
			}
		});

		// 打开手势处理
		menu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {

			public void onOpened() {
				// Login state is re-read each time the menu finishes opening.
				mMenuFragment.initLoginState();
			}

		});

		// 关闭手势处理
		menu.setOnClosedListener(new SlidingMenu.OnClosedListener() {

			public void onClosed() {
				Loger.e(TAG + "onClosed");
				// The value comes from switchContent. Closing without a pick (-1) or after
				// choosing Home (0) refreshes nothing.
				switch (currentContent) {
				case 1:// 触发OrderFragment
					mOrderFragment.initViewPager();
					break;
				case 2:// 触发PersonFragment
					mPersonFragment.refreshData();
					break;
				case 3:// 触发SettingFragment
					mSettingFragment.initCacheSize();
					break;
				default:
					break;
				}
				// The reset makes each pick trigger exactly one refresh, not one on every later
				// close.
				currentContent = -1;
			}
		});

	}

	/*
	 * 监听后退键
	 */
	@Override
	public void onBackPressed() {
		// An open menu takes the first back press. Otherwise, two presses within 2000 ms exit: a
		// press at 10000 ms shows the hint, one at 11500 ms (1500 apart) exits, and one at 12500
		// ms (2500 apart) shows the hint again.
		if (menu != null && menu.isMenuShowing()) {
			menu.showContent();
		} else {
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				ToastUtils.showShort(MainActivity.this,"再按一次退出程序");
				exitTime = System.currentTimeMillis();

			} else {
				exitApp();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 根据点击情况，切换页面
	 * 
	 * @param fragment
	 */
	public void switchContent(Fragment fragment) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// The page is chosen by the "TAG" string in the argument's Bundle, not by the instance
		// passed; that instance is never added here. An unmatched TAG commits an empty transaction
		// and leaves currentContent as it was.
		if (fragment.getArguments().getString("TAG").equals("HomeFragment")) {
			transaction.hide(mOrderFragment);
			transaction.hide(mPersonFragment);
			transaction.hide(mSettingFragment);
			transaction.show(mHomeFragment);
			currentContent = 0;
		} else if (fragment.getArguments().getString("TAG").equals("OrderFragment")) {
			transaction.hide(mHomeFragment);
			transaction.hide(mPersonFragment);
			transaction.hide(mSettingFragment);
			transaction.show(mOrderFragment);
			currentContent = 1;
		} else if (fragment.getArguments().getString("TAG").equals("PersonFragment")) {
			transaction.hide(mHomeFragment);
			transaction.hide(mOrderFragment);
			transaction.hide(mSettingFragment);
			transaction.show(mPersonFragment);
			currentContent = 2;
		} else if (fragment.getArguments().getString("TAG").equals("SettingFragment")) {
			transaction.hide(mHomeFragment);
			transaction.hide(mOrderFragment);
			transaction.hide(mPersonFragment);
			transaction.show(mSettingFragment);
			currentContent = 3;
		}
		transaction.commit();

		// Closing the menu fires the close listener, which refreshes the page chosen above.
		menu.showContent();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Loger.e(TAG + "****onSaveInstanceState****");
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		Loger.e(TAG + "****onRestoreInstanceState****");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Each of the three dialog ids maps to a dialog that gets this activity as its listener,
		// so confirmation and nickname input come back to positiveListener and refreshNick. Other
		// ids go to the base class.
		BaseCenterDialog dia = null;
		switch (id) {
		case SHOW_LOGOUT:
			dia = new TipsDialog(MainActivity.this, this);
			break;
		case SHOW_SELECT_HEAD:
			dia = new SelectHeadDialog(this);
			break;
		case SHOW_UPDATE_NICKNAME:
			dia = new UpdateNickDialog(this, this);
			break;
		default:
			return super.onCreateDialog(id);
		}
		return dia;
	}

	@Override
	public void positiveListener() {
		// 推送用户登出
		String url_logout = Host.logout(Config.getConfig(MainActivity.this).getTokenValue());
		// The logout request is only started here; its callbacks just log, and the steps below run
		// at once whatever the server answers.
		mAbHttpUtil.get(url_logout, new AbStringHttpResponseListener() {

			@Override
			public void onSuccess(int statusCode, String content) {
				Loger.i("logout onSuccess");
			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				Loger.e("logout onFailure " + " statusCode==" + statusCode + "***content==" + content);
			}

			@Override
			public void onStart() {
				Loger.i("onStart");
			}

			@Override
			public void onFinish() {
				Loger.i("logout onFinish");
			}

		});
		// The alias is unbound using the same user-id string that onCreate bound.
		boolean unBindRet =  PushManager.getInstance().unBindAlias(this, Config.getConfig(this).getUserId()+"");
		Loger.e("**********unBindAlias =  "+unBindRet);
		logout();
	}

	@Override
	public void refreshNick(final String nick) {
		// The new nickname and the token travel as a GET request built by Host.
		String url = Host.updatePersonName(Config.getConfig(MainActivity.this).getUserId(), nick,
				Config.getConfig(MainActivity.this).getTokenValue());
		mAbHttpUtil.get(url, new AbStringHttpResponseListener() {

			@Override
			public void onSuccess(int statusCode, String content) {
				Loger.i("updatePersonName onSuccess");
				// A null parse result means an unreadable body and gives the generic failure
				// toast. A parsed but unsuccessful result shows the server's own message.
				BaseResult bs = AbJsonUtil.fromJson(content, BaseResult.class);
				if (bs != null) {
					if (bs.isSuccess()) {
						ToastUtils.showShort(MainActivity.this,"昵称修改成功");
						// Only after the server confirms are the person page reloaded and the
						// menu's nickname replaced.
						mPersonFragment.refreshData();
						mMenuFragment.refreshNick(nick);
					} else {
						ToastUtils.showShort(MainActivity.this,bs.getErrorMessage());
					}
				} else {
					ToastUtils.showShort(MainActivity.this,"昵称修改失败");
				}
			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				Loger.e("updatePersonName onFailure " + " statusCode==" + statusCode + "***content==" + content);
				// A failure body containing the not-logged-in marker clears the session with
				// overTime, opens LoginActivity and finishes this activity. Any other failure only
				// shows a toast.
				if (content != null && content.contains(AbAppConfig.NOT_LOGIN_OR_OVERTIME)) {
					Config.getConfig(MainActivity.this).overTime();
					ToastUtils.showShort(MainActivity.this,AbAppConfig.NOT_LOGIN_OR_OVERTIME);
					startActivity(new Intent(MainActivity.this, LoginActivity.class));
					finish();
				} else {
					ToastUtils.showShort(MainActivity.this,"昵称修改失败");
				}
			}

			@Override
			public void onStart() {
				Loger.i("updatePersonName onStart");
				// The loading view opened here is closed in onFinish.
				showLoading("正在修改...");
			}

			@Override
			public void onFinish() {
				Loger.i("updatePersonName onFinish");
				closeLoading();
			}

		});
	}

	/**
	 * 从相册获取
	 */
	private static final int IMAGE_REQUEST_CODE = 0;
	/**
	 * 拍照
	 */
	private static final int CAMERA_REQUEST_CODE = 1;
	/**
	 * 结果
	 */
	private static final int RESULT_REQUEST_CODE = 2;
	/**
	 * Request codes keep the photo results apart in onActivityResult. The SHOW_* ids select
	 * dialogs in onCreateDialog.
	 */
	private static final int SELECT_PIC_KITKAT = 6;
	private static final int SHOW_LOGOUT = 11;
	private static final int SHOW_SELECT_HEAD = 12;
	private static final int SHOW_UPDATE_NICKNAME = 13;
	private static final String IMAGE_FILE_NAME = "dg_head.jpg";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result is ignored for every request code, but super still receives it.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case IMAGE_REQUEST_CODE:

				// The picked image's Uri goes straight to cropping.
				startPhotoZoom(data.getData());
				break;
			case CAMERA_REQUEST_CODE:
				// The camera photo is expected as dg_head.jpg under HEAD_IMG_PATH. The directory
				// is created if missing, and mounted external storage is required.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					File file = new File(Constant.HEAD_IMG_PATH);
					if (!file.exists()) {
						file.mkdirs();
					}
					File tempFile = new File(file, IMAGE_FILE_NAME);

					startPhotoZoom(Uri.fromFile(tempFile));
				} else {
					Toast.makeText(getApplicationContext(), "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
				}

				break;
			case SELECT_PIC_KITKAT:
				Loger.e(TAG + "4.4系统处理");
				if (data != null) {
					// The returned Uri is resolved to a file path by PackageUtils.getPath, then
					// wrapped again as a file Uri for the crop step.
					startPhotoZoom(Uri.fromFile(new File(PackageUtils.getPath(MainActivity.this, data.getData()))));
				}
				break;
			case RESULT_REQUEST_CODE:
				if (data != null) {
					// The crop step returns its bitmap inside this Intent.
					getImageToView(data);
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 
	 * 裁剪图片方法实现
	 * 
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri) {
		// A square 1:1 crop with 100×100 output is requested. With return-data true, the bitmap
		// comes back in the result's "data" extra under RESULT_REQUEST_CODE, which getImageToView
		// reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 100);
		intent.putExtra("outputY", 100);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, RESULT_REQUEST_CODE);
	}

	/**
	 * 
	 * 保存裁剪之后的图片数据
	 * 
	 * @param data
	 */
	private void getImageToView(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			uploadHead(photo);

		}
	}

	private void uploadHead(final Bitmap photo) {
		// The bitmap is written to a file and posted as the "photo" field. The in-memory bitmap is
		// kept to update both head images only after the server reports success.
		File headFile = AbFileUtil.saveBitmap(MainActivity.this, IMAGE_FILE_NAME, photo);
		Loger.e("IMAGE_FILE_NAME ==" + headFile.getAbsolutePath());
		// 提交服务器
		final String url = Host.updatePersonPhoto(Config.getConfig(MainActivity.this).getUserId(),
				Config.getConfig(MainActivity.this).getTokenValue());
		AbRequestParams params = new AbRequestParams();
		params.put("photo", headFile);
		mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {

			@Override
			public void onSuccess(int statusCode, String content) {
				Loger.i("updatePersonPhoto onSuccess == " + content);
				BaseResult bs = AbJsonUtil.fromJson(content, BaseResult.class);
				if (bs != null) {
					if (bs.isSuccess()) {
						ToastUtils.showShort(MainActivity.this,"头像上传成功");
						mMenuFragment.setHead(photo);
						mPersonFragment.setHead(photo);
					} else {
						ToastUtils.showShort(MainActivity.this,bs.getErrorMessage());
					}
				} else {
					ToastUtils.showShort(MainActivity.this,"头像上传失败");
				}
			}

			@Override
			public void onStart() {
				Loger.i("updatePersonPhoto onStart");
				showLoading("头像上传中...");
			}

			@Override
			public void onFinish() {
				Loger.i("updatePersonPhoto onFinish");
				closeLoading();
			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				Loger.e("updatePersonPhoto onFailure " + " statusCode==" + statusCode + "***content==" + content);
				// The same session-timeout handling as the nickname request is applied to the
				// upload.
				if (content != null && content.contains(AbAppConfig.NOT_LOGIN_OR_OVERTIME)) {
					Config.getConfig(MainActivity.this).overTime();
					ToastUtils.showShort(MainActivity.this,AbAppConfig.NOT_LOGIN_OR_OVERTIME);
					startActivity(new Intent(MainActivity.this, LoginActivity.class));
					finish();
				} else {
					ToastUtils.showShort(MainActivity.this,"头像上传失败");
				}
			}

		});
	}

	/**
	 * 自定义侧滑动画 Y轴
	 */
	private static Interpolator interp = new Interpolator() {
		@Override
		public float getInterpolation(float t) {
			// The curve is a cubic ease-out, (t−1)³+1: f(0)=0, f(0.5)=0.875 and f(1)=1, so the
			// motion is fast at first and slows near the end.
			t -= 1.0f;
			return t * t * t + 1.0f;
		}
	};

	/**
	 * 点击头像 展开或关闭SlidingMenu
	 */
	public void toggle() {
		// The menu opens if it is closed and closes if it is open.
		if (menu.isMenuShowing()) {
			menu.showContent();
		} else {
			menu.showMenu();
		}
	}

	@Override
	public void refreshCartNum() {
	    // The cart count goes to the Home page instance, which exists whether or not it is
	    // visible.
	    mHomeFragment.refreshCart();
	}

}
