/*
 * Registers a new account by phone number. The code button checks the phone, starts a 60-second
 * countdown that locks the button, and asks the SMS SDK to send a verification code; the SDK's
 * callbacks reach handleMessage through a Handler. The register button runs checkInput, then
 * doRegister posts a generated user name, the phone and the typed code in the URL and the password
 * in the body. On success it returns the phone to the caller with RESULT_OK and closes. onDestroy
 * stops the countdown and removes every SDK event handler.
 */
package com.pelnovel.app.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.util.AbStrUtil;
import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.base.BaseActivity;
import com.pelnovel.app.customer.bean.BaseResult;
import com.pelnovel.app.customer.config.Host;
import com.pelnovel.app.customer.utils.Loger;
import com.pelnovel.app.customer.utils.ToastUtils;

import java.util.UUID;

/**
 * <p>
 * 用户注册
 * 
 */
public class RegisterActivity extends BaseActivity implements
		View.OnClickListener, Handler.Callback {
	private static final String TAG = "==RegisterActivity==";
	private Button codeBtn;
 
	private EditText phoneEdit;
	private EditText codeEdit;
	private EditText pwdEdit;
	private EditText rePwdEdit;

	/**
	 * Countdown that locks the code button, created in onCreate before any click can start it.
	 */
	private TimeCount time;
	/**
	 * Handler from the latest code request; each press replaces it, and it is unregistered once
	 * the send result arrives.
	 */
	private EventHandler mEventHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		// 倒计时类
		time = new TimeCount(60000, 1000);

		// Must run before the code button calls getVerificationCode.
		SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");

		Button registerBtn = (Button) findViewById(R.id.register_btn);
		codeBtn = (Button) findViewById(R.id.code_btn);
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		codeEdit = (EditText) findViewById(R.id.code_edit);
		pwdEdit = (EditText) findViewById(R.id.pwd_edit);
		rePwdEdit = (EditText) findViewById(R.id.pwd_edit_confirm);

		registerBtn.setOnClickListener(this);
		codeBtn.setOnClickListener(this);

		findViewById(R.id.tips_text).setOnClickListener(this);
		findViewById(R.id.back_btn).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.register_btn:
			String phone = phoneEdit.getText().toString();
			String code = codeEdit.getText().toString();
			String pwd = pwdEdit.getText().toString();
			String rePwd = rePwdEdit.getText().toString();
			if (checkInput(phone, code, pwd, rePwd)) {
				doRegister(); 
			}
			break;
		case R.id.code_btn:
			Loger.e("code_btn*************");
			if (checkPhone(phoneEdit.getText().toString())) {
				// The timer starts before the send request, so the button stays locked for 60
				// seconds even if sending fails.
				time.start();
				// 验证
				final Handler handler = new Handler(this);
				// 将短信SDK的事件回调转发到主线程处理
				mEventHandler = new EventHandler() {
					@Override
					public void afterEvent(int event, int result, Object data) {
						// Event goes in arg1, result in arg2 and payload in obj, the layout
						// handleMessage unpacks.
						Message msg = new Message();
						msg.arg1 = event;
						msg.arg2 = result;
						msg.obj = data;
						handler.sendMessage(msg);
					}
				};

				// Registered before the request so its result callback has a receiver.
				SMSSDK.registerEventHandler(mEventHandler);
				// Country code 86 is fixed; the phone is sent as typed, already checked to be 11
				// characters.
				SMSSDK.getVerificationCode("86", phoneEdit.getText().toString());

			}

			break;
		case R.id.tips_text:
			Intent intent = new Intent(this, WebDetailsActivity.class);
			intent.putExtra("TITLE", "服务条款");
			intent.putExtra("URL", "file:///android_asset/service.html");
			startActivity(intent);
			break;
		case R.id.back_btn:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Handles SDK callbacks on the Handler's thread: submit events are only logged, and send
	 * events show a toast and then drop the handler. Returning false lets the Handler's own
	 * handleMessage run as well.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		int event = msg.arg1;
		int result = msg.arg2;
		Object data = msg.obj;
		Loger.e(event + "**" + result + "**" + data);

		if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
			if (result == SMSSDK.RESULT_COMPLETE) {
				String msgstr = "手机验证成功";
				Loger.e(msgstr);
			}
		} else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
			String msgstr = result == SMSSDK.RESULT_COMPLETE ? "验证码已经发送" : "验证码发送失败";
			ToastUtils.showShort(this, msgstr);
			SMSSDK.unregisterEventHandler(mEventHandler);
		}

		return false;
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops onTick and onFinish from touching the button after the screen is gone.
		time.cancel();
		SMSSDK.unregisterAllEventHandler();
		super.onDestroy();
	}

	/**
	 * 执行注册
	 */
	private void doRegister() {
		// User name is "ID" plus the first 8 hex characters of a random UUID, e.g. "ID3f2a9c1b",
		// 10 characters in all.
		final String name = "ID"+ UUID.randomUUID().toString().substring(0, 8);	
		final String phone = phoneEdit.getText().toString();
		String  pwd= pwdEdit.getText().toString();
		String  code = codeEdit.getText().toString();

		// Name, phone and code go into the URL; the password goes only in the POST body.
		String urlString = Host.getRegisterUrl(name, phone, code);
		// 密码放在请求体中，不进地址
		AbRequestParams params = new AbRequestParams();
		params.put("password", pwd);

		Loger.e("注册接口*****");
		mAbHttpUtil.post(urlString, params, new AbStringHttpResponseListener() {

			@Override
			public void onSuccess(int statusCode, String content) {
				Loger.i("onSuccess");

				Loger.e("注册返回**statusCode***" + statusCode + "****" + content);
				BaseResult result = AbJsonUtil.fromJson(content,
						BaseResult.class);
				if (result != null) {
					if (result.isSuccess()) {

						ToastUtils.showShort(RegisterActivity.this, "注册成功，请登录");
						Intent intent = new Intent();
						// The caller gets the registered phone under "PHONE".
						intent.putExtra("PHONE", phone);
						setResult(RESULT_OK, intent);
						finish();
					} else {
						ToastUtils.showShort(RegisterActivity.this, result.getErrorMessage());
					}
				} else {
					ToastUtils.showShort(RegisterActivity.this, "注册失败");
				}

			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				// Every transport failure shows the same toast; the status and body are only
				// logged.
				ToastUtils.showShort(RegisterActivity.this, "注册失败");
				Loger.i("onFailure  statusCode==" + statusCode + "***content=="
						+ content);
			}

			@Override
			public void onStart() {
				Loger.i("onStart");
				showLoading("正在注册...");
			}

			@Override
			public void onFinish() {
				Loger.i("onFinish");
				closeLoading();
			}
		});

	}

	/**
	 * 验证电话号码
	 */
	private boolean checkPhone(String phone) {

		// Same phone rules as checkInput: not empty and exactly 11 by AbStrUtil.strLength.
		if (AbStrUtil.isEmpty(phone)) {
			ToastUtils.showLong(this, "请输入手机号码");
			return false;
		} else if (AbStrUtil.strLength(phone) != 11) {
			ToastUtils.showLong(this, "请输入正确的11位手机号码");
			return false;
		}

		return true;
	}

	/**
	 * Checks phone, code, password and confirmation in that order and stops at the first failure
	 * with its own toast. For example, code "12345" fails the 4-character rule, and password
	 * "abc12" fails the 6 to 20 letters-or-digits rule.
	 */
	private boolean checkInput(String phone, String code, String pwd,
			String rePwd) {
		if (AbStrUtil.isEmpty(phone)) {
			ToastUtils.showLong(this, "请输入手机号码");
			return false;
		} else if (AbStrUtil.strLength(phone) != 11) {
			ToastUtils.showLong(this, "请输入正确的11位手机号码");
			return false;
		}
		if (AbStrUtil.isEmpty(code)) {
			ToastUtils.showLong(this, "请输入验证码");
			return false;
		} else if (AbStrUtil.strLength(code) != 4) {
			ToastUtils.showLong(this, "请输入正确的验证码");
			return false;
		}
		if (AbStrUtil.isEmpty(pwd)) {
			ToastUtils.showLong(this, "请输入密码");
			return false;
		} else if (!(AbStrUtil.isNumberLetter(pwd) && AbStrUtil.strLength(pwd) >= 6 && AbStrUtil.strLength(pwd) <= 20)) {
			ToastUtils.showLong(this, "密码只能由6~20位字母或数字组成");
			return false;
		}
		if (AbStrUtil.isEmpty(rePwd)) {
			ToastUtils.showLong(this, "请输入确认密码");
			return false;
		} else if (!rePwd.equals(pwd)) {
			ToastUtils.showLong(this, "确认密码与密码不符");
			return false;
		}
		return true;
	}

	/**
	 * Inner countdown that shows the remaining seconds on the code button and unlocks it at zero.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Restores the label and makes the button clickable again after the full 60 seconds.
			codeBtn.setText("获取验证码");
			codeBtn.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division rounds down, e.g. 59,990 ms left shows "59秒".
			codeBtn.setClickable(false);
			codeBtn.setText(millisUntilFinished / 1000 + "秒");
		}
	}

	
}
