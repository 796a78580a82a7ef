/*
 * Handles the login screen. onCreate fills the name field from stored config and the password
 * field from a Base64-decoded stored value, then jumps straight to MainActivity if the user is
 * already logged in and a default school is saved. A valid login posts the password, stores the
 * returned token, user id and name, clears the stored password and moves on to school selection.
 * Registration runs for a result, and its "PHONE" extra fills the name field. The other buttons
 * open password reset or school selection without logging in.
 */
package com.pelnovel.app.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbBase64;
import com.ab.util.AbJsonUtil;
import com.ab.util.AbStrUtil;
import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.base.BaseActivity;
import com.pelnovel.app.customer.bean.LoginResult;
import com.pelnovel.app.customer.bean.SchoolItemResult;
import com.pelnovel.app.customer.config.Config;
import com.pelnovel.app.customer.config.Host;
import com.pelnovel.app.customer.utils.Loger;
import com.pelnovel.app.customer.utils.ToastUtils;

/**
 * 登录
 * 
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request code given to startActivityForResult for registration and matched again in
	 * onActivityResult.
	 */
	private static final int REQUEST_REGISTER = 0x2C;

	private EditText nameEdit;
	private EditText pwdEdit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		nameEdit = (EditText) findViewById(R.id.name_edit);
		pwdEdit = (EditText) findViewById(R.id.pwd_edit);

		findViewById(R.id.direct_login_btn).setOnClickListener(this);
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.register_btn).setOnClickListener(this);
		findViewById(R.id.find_pwd).setOnClickListener(this);

		nameEdit.setText(Config.getConfig(this).getUserName());
		pwdEdit.setText(AbBase64.decode(
				Config.getConfig(this).getUserPwd(), "utf-8"));

		// If autoLogin finishes the activity, the next line still runs, because finish() does not
		// return early from onCreate.
		autoLogin();
		
		Config.getConfig(this).setIsFirstLogin(false);
	}

	private void autoLogin() {
		SchoolItemResult school = Config.getConfig(this).getDefultSchool();
		// isLogin comes from BaseActivity. Both it and a saved default school are needed to skip
		// this screen; otherwise the user stays here.
		if (isLogin() && school != null) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_login:
			doLogin();
			break;
		case R.id.register_btn:
			Intent intent = new Intent(this, RegisterActivity.class);
			startActivityForResult(intent, REQUEST_REGISTER);
			break;
		case R.id.find_pwd:
			startActivity(new Intent(this, UpdatePwdActivity.class));
			break;
		case R.id.direct_login_btn:
			Intent schoolIntent = new Intent(this, SelectSchoolActivity.class);
			// Only this guest path sets the "NEED_INIT" flag; after a successful login
			// SelectSchoolActivity is started without it.
			schoolIntent.putExtra("NEED_INIT", true);
			startActivity(schoolIntent);
			break;
		default:
			break;
		}
	}

	private void doLogin() {
		final String name = nameEdit.getText().toString();
		final String pwd = pwdEdit.getText().toString();
		// checkInput has already shown a toast for the first failing rule, so nothing more is
		// reported when it returns false.
		if (checkInput(name, pwd)) {
			String urlString = Host.getLoginUrl(name);
			// 密码放在请求体中，不进地址
			AbRequestParams params = new AbRequestParams();
			params.put("password", pwd);

			mAbHttpUtil.post(urlString, params, new AbStringHttpResponseListener() {

				@Override
				public void onSuccess(int statusCode, String content) {
					Loger.i("Login onSuccess");
					LoginResult result = AbJsonUtil.fromJson(content,
							LoginResult.class);
					if (result != null) {
						if (result.isSuccess()) {
							ToastUtils.showShort(LoginActivity.this, "登陆成功");

							Config.getConfig(LoginActivity.this).setTokenValue(
									result.getTokenValue());
							Config.getConfig(LoginActivity.this).setUserId(
									result.getId());

							Config.getConfig(LoginActivity.this).setUserName(
									name);
							// 密码不存到本机（以前存的也清掉），会话只靠令牌
							Config.getConfig(LoginActivity.this).setUserPwd(null);

							// A fresh login always goes through school selection, whereas
							// autoLogin goes straight to MainActivity.
							startActivity(new Intent(LoginActivity.this, SelectSchoolActivity.class));
							finish();
						} else {
							ToastUtils.showShort(LoginActivity.this,
									result.getErrorMessage());
						}
					} else {
						ToastUtils.showShort(LoginActivity.this, "登陆失败，请重试");
					}
				}

				@Override
				public void onFailure(int statusCode, String content,
						Throwable error) {
					// On failure the raw response body is used as the toast text.
					ToastUtils.showShort(LoginActivity.this, content);
					Loger.i("LoginonFailure  statusCode==" + statusCode
							+ "***content==" + content);
				}

				@Override
				public void onStart() {
					Loger.i("Login onStart");
					showLoading("正在登陆...");
				}

				@Override
				public void onFinish() {
					Loger.i("Login onFinish");
					closeLoading();
				}
			});

		}
	}

	/**
	 * Checks run in order and stop at the first failure: name not empty, name length 2–20,
	 * password not empty, then password made only of letters or digits with length 3–20, lengths
	 * as measured by AbStrUtil.strLength. For example, name "ab" with password "12" passes the
	 * name rules and fails on password length.
	 */
	private boolean checkInput(String name, String pwd) {
		boolean canLogin = false;

		if (AbStrUtil.isEmpty(name)) {
			ToastUtils.showLong(LoginActivity.this, "请输入用户名");
		} else if (AbStrUtil.strLength(name) < 2
				|| AbStrUtil.strLength(name) > 20) {
			ToastUtils.showLong(LoginActivity.this, "用户名只能由2~20位字母或数字组成");
		} else if (AbStrUtil.isEmpty(pwd)) {
			ToastUtils.showLong(LoginActivity.this, "请输入密码");
		} else if (!AbStrUtil.isNumberLetter(pwd) || AbStrUtil.strLength(pwd) < 3
				|| AbStrUtil.strLength(pwd) > 20) {
			ToastUtils.showLong(LoginActivity.this, "密码只能由3~20位字母或数字组成");
		} else {
			canLogin = true;
		}

		return canLogin;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Loger.e("requestCode =" + requestCode + " resultCode=" + resultCode
				+ " (data==null)=" + (data == null));
		// Only a RESULT_OK return from registration that carries data fills the name field;
		// cancelled or data-less results change nothing.
		if (resultCode == RESULT_OK) {

			switch (requestCode) {
			case REQUEST_REGISTER:
				if (null != data) {
					// 处理成功情况
					String name = data.getStringExtra("PHONE");
					Loger.e("****onActivityResult****** " + name);
					nameEdit.setText(name);
				}
				break;

			default:
				break;
			}
		}

		// Runs after the local handling, for every request code and result.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
