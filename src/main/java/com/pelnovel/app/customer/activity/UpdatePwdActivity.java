/*
 * Resets a password using an SMS code. The code button checks the phone number, starts a 60-second
 * countdown that locks the button, and asks SMSSDK to send a code; the SDK's events are passed
 * through a Handler to handleMessage. The save button validates every field, joins phone, new
 * password and code into one Base64 string and posts it to the server. On success the screen
 * closes. The timer and the SDK listeners are released in onDestroy.
 */
package com.pelnovel.app.customer.activity;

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
import com.ab.util.AbBase64;
import com.ab.util.AbJsonUtil;
import com.ab.util.AbStrUtil;
import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.base.BaseActivity;
import com.pelnovel.app.customer.bean.BaseResult;
import com.pelnovel.app.customer.config.Host;
import com.pelnovel.app.customer.utils.Loger;
import com.pelnovel.app.customer.utils.ToastUtils;

/**
 * 修改密码
 * 
 */
public class UpdatePwdActivity extends BaseActivity implements View.OnClickListener,
		Handler.Callback {

	private EditText phoneEdit;
	private Button codeBtn;
	private EditText codeEdit;
	private EditText pwdEdit;
	private EditText rePwdEdit;
	private TimeCount time;
	private EventHandler mEventHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置窗口布局
		setContentView(R.layout.activity_update_pwd);

		findViewById(R.id.save_pwd_btn).setOnClickListener(this);
		findViewById(R.id.back_btn).setOnClickListener(this);
		codeBtn = (Button) findViewById(R.id.send_code_btn);
		codeBtn.setOnClickListener(this);

		phoneEdit = (EditText) this.findViewById(R.id.phone_edit);
		codeEdit = (EditText) this.findViewById(R.id.code_edit);
		pwdEdit = (EditText) this.findViewById(R.id.new_pwd_edit);
		rePwdEdit = (EditText) this.findViewById(R.id.pwd_confirm_edit);

		time = new TimeCount(60000, 1000);// 构造CountDownTimer对象

		SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.send_code_btn:
			// 点击获取验证码
			Loger.e("code_btn*************");
			// The countdown starts as soon as the number passes checkPhone, before the SDK
			// answers, so the button stays locked even if sending fails.
			if (checkPhone(phoneEdit.getText().toString())) {
				time.start();
				// The Handler is bound to the thread running onClick, the UI thread, so SDK
				// callbacks reach handleMessage there, where toasts and views can be used.
				final Handler handler = new Handler(this);
				mEventHandler = new EventHandler() {
					@Override
					public void afterEvent(int event, int result, Object data) {
						Message msg = new Message();
						msg.arg1 = event;
						msg.arg2 = result;
						msg.obj = data;
						handler.sendMessage(msg);
					}
				};
				// 注册监听器
				SMSSDK.registerEventHandler(mEventHandler);
				// 发送验证码
				SMSSDK.getVerificationCode("86", phoneEdit.getText().toString());
			}
			break;
		case R.id.save_pwd_btn:
			String phone = phoneEdit.getText().toString();
			String code = codeEdit.getText().toString();
			String pwd = pwdEdit.getText().toString();
			String rePwd = rePwdEdit.getText().toString();
			if (checkInput(phone, code, pwd, rePwd)) {
				// Phone and password are trimmed but the code is not, and the three values are
				// joined with "|". For phone 13900000000, password abc123 and code 1234, the
				// string before encoding is 13900000000|abc123|1234.
				String param = AbBase64.encode(phoneEdit.getText().toString()
						.trim()
						+ "|"
						+ pwdEdit.getText().toString().trim()
						+ "|"
						+ codeEdit.getText().toString(), "UTF-8");
				doUpdatePwd(param);
			}
			break;
		}
	}

	/**
	 * 检查手机号码
	 * 
	 * @param phone
	 */
	private boolean checkPhone(String phone) {
		// The phone number must be non-empty and exactly 11 characters long; a failing number
		// shows a toast and returns false.
		if (AbStrUtil.isEmpty(phone)) {
			ToastUtils.showLong(this, "请输入手机号码");
		} else if (AbStrUtil.strLength(phone) != 11) {
			ToastUtils.showLong(this, "请输入正确的11位手机号码");
		} else {
			return true;
		}
		return false;
	}

	/**
	 * 检查输入信息
	 * 
	 * @param phone
	 */
	private boolean checkInput(String phone, String code, String pwd,
			String rePwd) {
		// The checks run in order and stop at the first failure, which is the only one shown. They
		// require a phone number of 11 characters, a code of 4 characters, a password of 6 to 20
		// letters or digits, and a confirmation equal to that password.
		if (AbStrUtil.isEmpty(phone)) {
			ToastUtils.showLong(this, "请输入手机号码");
		} else if (AbStrUtil.strLength(phone) != 11) {
			ToastUtils.showLong(this, "请输入正确的11位手机号码");
		} else if (AbStrUtil.isEmpty(code)) {
			ToastUtils.showLong(this, "请输入验证码");
		} else if (AbStrUtil.strLength(code) != 4) {
			ToastUtils.showLong(this, "请输入正确的验证码");
		} else if (AbStrUtil.isEmpty(pwd)) {
			ToastUtils.showLong(this, "请输入密码");
		} else if (!AbStrUtil.isNumberLetter(pwd) || AbStrUtil.strLength(pwd) < 6
				|| AbStrUtil.strLength(pwd) > 20) {
			ToastUtils.showLong(this, "密码只能由6~20位字母或数字组成");
		} else if (AbStrUtil.isEmpty(rePwd)) {
			ToastUtils.showLong(this, "请输入确认密码");
		} else if (!rePwd.equals(pwd)) {
			ToastUtils.showLong(this, "确认密码与密码不符");
		} else {
			return true;
		}
		return false;
	}

	/**
	 * 一个倒计时类
	 * 
	 */
	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// When the count ends, the button text is restored and the button accepts clicks
			// again.
			codeBtn.setText("获取验证码");
			codeBtn.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Each tick keeps the button unclickable and shows the whole seconds left; for
			// example, 42500 ms remaining shows 42.
			codeBtn.setClickable(false);
			codeBtn.setText(millisUntilFinished / 1000 + "秒");
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		int event = msg.arg1;
		int result = msg.arg2;
		Object data = msg.obj;
		Loger.e(event + "**" + result + "**" + data);
		// A submitted-code event is only logged; nothing else here reacts to it.
		if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {// 判断验证码是否正确
			if (result == SMSSDK.RESULT_COMPLETE) {
				Loger.e("手机验证成功");
			}
		} else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
			// After the send-code reply, whether it succeeded or not, the listener registered for
			// that request is removed.
			ToastUtils.showShort(this, result == SMSSDK.RESULT_COMPLETE ? "验证码已经发送" : "验证码发送失败");
			SMSSDK.unregisterEventHandler(mEventHandler);
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}

	/**
	 * 执行重置密码
	 * 
	 */
	private void doUpdatePwd(String param) {
		String urlString = Host.updatePersonPassword();
		// 参数里有新密码，放在请求体中，不进地址
		AbRequestParams params = new AbRequestParams();
		params.put("param", param);
		mAbHttpUtil.post(urlString, params, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				Loger.i("updatePersonPassword onSuccess " + content);
				BaseResult baseResult = AbJsonUtil.fromJson(content,
						BaseResult.class);
				// A null result shows a generic failure, while a refused result shows the server's
				// message; in both cases the screen stays open for another try.
				if (baseResult != null) {
					if (baseResult.isSuccess()) {
						ToastUtils.showShort(UpdatePwdActivity.this,
								"密码重置成功,请登录");
						finish();
					} else {
						ToastUtils.showShort(UpdatePwdActivity.this,
								baseResult.getErrorMessage());
					}
				} else {
					ToastUtils.showShort(UpdatePwdActivity.this, "密码重置失败");
				}
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				ToastUtils.showShort(UpdatePwdActivity.this, "密码重置失败");
				Loger.e("updatePersonPassword onFailure  statusCode==" + statusCode
						+ "***content==" + content);
			}

			@Override
			public void onStart() {
				Loger.i("updatePersonPassword onStart");
				showLoading("密码重置中...");
			}

			@Override
			public void onFinish() {
				Loger.i("updatePersonPassword onFinish");
				closeLoading();
			}
		});
	}

	@Override    
    protected void onDestroy() {   
        // The timer is cancelled so that no tick touches the button after the screen is gone, and
        // every SDK listener is removed.
        time.cancel();
        SMSSDK.unregisterAllEventHandler();    
        super.onDestroy();
    }
}
