/*
 * Checks the rules the account screens keep before and after talking to the server. Client-side
 * form checks on login, register and password reset must refuse bad input without sending
 * anything. Server refusals and an unreachable server must show a message and keep the screen
 * open. Session and school rules are checked across an overtime logout and a school change that
 * empties the cart. The flow helpers come from AccountJobsTest and the server and waiting helpers
 * from AppTestBase.
 */
package com.pelnovel.app.customer;

import static com.pelnovel.app.customer.AccountJobsTest.click;
import static com.pelnovel.app.customer.AccountJobsTest.fill;
import static com.pelnovel.app.customer.AccountJobsTest.follow;
import static com.pelnovel.app.customer.AccountJobsTest.launch;
import static com.pelnovel.app.customer.AccountJobsTest.logIn;
import static com.pelnovel.app.customer.AccountJobsTest.schools;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.pelnovel.app.customer.activity.MainActivity;
import com.pelnovel.app.customer.activity.RegisterActivity;
import com.pelnovel.app.customer.activity.SelectSchoolActivity;
import com.pelnovel.app.customer.activity.UpdatePwdActivity;
import com.pelnovel.app.customer.base.BaseActivity;
import com.pelnovel.app.customer.config.Config;
import com.pelnovel.app.customer.db.DBFood;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The form checks, server answers and session and school rules the account screens rest on. */
public class AccountRulesTest extends AppTestBase {

	/** Each row: the values typed into ids, then the toast the form shows; nothing may be sent. */
	static void assertFormRefuses(Activity a, int button, int[] ids, String[][] rows) {
		// Rows run in order on the same screen, and each row overwrites every field in ids. A row
		// holds ids.length inputs followed by the expected toast, e.g. { "", "abc123", toast } for
		// two ids.
		for (String[] row : rows) {
			fill(a, ids, row);
			click(a, button);
			assertEquals(row[ids.length], ShadowToast.getTextOfLatestToast());
		}
		// A request would show a dialog, so an empty dialog list means no row reached the network;
		// no screen may be started and the form must stay open.
		assertTrue("a request was sent", ShadowDialog.getShownDialogs().isEmpty());
		assertNull(shadowOf(a).getNextStartedActivity());
		assertFalse(a.isFinishing());
	}

	@Test
	public void formChecksOfLoginRegisterAndReset() throws Exception {
		// Login rules: the name needs 2 to 20 letters or digits ("x" is too short), and the
		// password must be present and be 3 to 20 letters or digits ("a b" has a space).
		assertFormRefuses(launch(), R.id.btn_login, new int[] { R.id.name_edit, R.id.pwd_edit }, new String[][] {
				{ "x", "abc123", "用户名只能由2~20位字母或数字组成" },
				{ "xiaoming", "", "请输入密码" },
				{ "xiaoming", "a b", "密码只能由3~20位字母或数字组成" } });
		int[] reg = { R.id.phone_edit, R.id.code_edit, R.id.pwd_edit, R.id.pwd_edit_confirm };
		// Register and reset share these rows. The phone must be exactly 11 digits (10 and 12 both
		// fail), a 3-character code is refused, the password needs at least 6 characters ("pass9"
		// has 5), and the confirmation must be present and equal.
		String[][] rows = {
				{ "", "1234", "pass99", "pass99", "请输入手机号码" },
				{ "1380013800", "1234", "pass99", "pass99", "请输入正确的11位手机号码" },
				{ "138001380001", "1234", "pass99", "pass99", "请输入正确的11位手机号码" },
				{ "13700137000", "", "pass99", "pass99", "请输入验证码" },
				{ "13700137000", "123", "pass99", "pass99", "请输入正确的验证码" },
				{ "13700137000", "1234", "", "pass99", "请输入密码" },
				{ "13700137000", "1234", "pass9", "pass9", "密码只能由6~20位字母或数字组成" },
				{ "13700137000", "1234", "pass99", "", "请输入确认密码" },
				{ "13700137000", "1234", "pass99", "pass98", "确认密码与密码不符" } };
		Activity register = follow(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
		assertFormRefuses(register, R.id.register_btn, reg, rows);
		// The code button checks the phone alone, so a single bad-phone row (a 10-digit number) is
		// enough.
		assertFormRefuses(register, R.id.code_btn, reg, new String[][] { rows[1] });
		int[] upd = { R.id.phone_edit, R.id.code_edit, R.id.new_pwd_edit, R.id.pwd_confirm_edit };
		Activity reset = follow(new Intent(register, UpdatePwdActivity.class));
		assertFormRefuses(reset, R.id.save_pwd_btn, upd, rows);
		// On the reset screen the send-code button is tried with the empty-phone row only.
		assertFormRefuses(reset, R.id.send_code_btn, upd, new String[][] { rows[0] });
		// No send-code request may have got through on either screen, since its success toast
		// would then have shown.
		assertFalse(ShadowToast.showedToast("验证码已经发送"));
	}

	@Test
	public void serverRefusalsShowTheirMessageAndKeepTheScreen() throws Exception {
		// the login refusal (wrong password) is in AccountJobsTest.resetPasswordReplacesTheOldOne
		Activity login = launch();
		Activity register = follow(new Intent(login, RegisterActivity.class));
		fill(register, new int[] { R.id.phone_edit, R.id.code_edit, R.id.pwd_edit, R.id.pwd_edit_confirm },
				"13900139000", "1234", "pass99", "pass99");
		click(register, R.id.register_btn);
		// The test server refuses this phone for registration as already registered, and the toast
		// carries that refusal.
		waitForToast("该手机号已注册");
		Activity reset = follow(new Intent(login, UpdatePwdActivity.class));
		fill(reset, new int[] { R.id.phone_edit, R.id.code_edit, R.id.new_pwd_edit, R.id.pwd_confirm_edit },
				"13600136000", "1234", "pass99", "pass99");
		click(reset, R.id.save_pwd_btn);
		// This phone has no account on the test server, so the reset is refused with its own
		// message.
		waitForToast("该手机号未注册");
		// Refusals leave every screen open, and the login screen starts nothing.
		assertFalse(login.isFinishing() || register.isFinishing() || reset.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void unreachableServerFailsRegisterAndReset() throws Exception {
		// With the server stopped, both requests fail and each screen shows its own failure toast,
		// not a server message.
		server.stop();
		Activity register = follow(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
		fill(register, new int[] { R.id.phone_edit, R.id.code_edit, R.id.pwd_edit, R.id.pwd_edit_confirm },
				"13700137000", "1234", "pass99", "pass99");
		click(register, R.id.register_btn);
		waitForToast("注册失败");
		Activity reset = follow(new Intent(register, UpdatePwdActivity.class));
		fill(reset, new int[] { R.id.phone_edit, R.id.code_edit, R.id.new_pwd_edit, R.id.pwd_confirm_edit },
				"13900139000", "1234", "pass99", "pass99");
		click(reset, R.id.save_pwd_btn);
		waitForToast("密码重置失败");
		assertFalse(register.isFinishing() || reset.isFinishing());
	}

	@Test
	public void timedOutSessionRefillsTheNameAndKeepsTheSchool() throws Exception {
		// Logs in and picks row 1, saving school id 2 as the default before the session is ended.
		Activity select = follow(logIn(launch(), "xiaoming", "abc123"));
		schools(select).performItemClick(null, 1, 1);
		waitForStarted(select); // MainActivity
		// overTime ends the session; the login screen built next must report not logged in, refill
		// the saved name and leave the password empty.
		Config.getConfig(select).overTime();
		Activity login = launch();
		assertFalse(((BaseActivity) login).isLogin());
		assertEquals("xiaoming", text(login.getWindow().getDecorView(), R.id.name_edit));
		assertEquals("", text(login.getWindow().getDecorView(), R.id.pwd_edit));
		Activity again = follow(logIn(login, "xiaoming", "abc123"));
		// After logging in again, the school screen starts MainActivity with no pick made, because
		// school id 2 is still saved.
		assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertEquals(2, Config.getConfig(again).getDefultSchool().getId());
	}

	@Test
	public void choosingASchoolEmptiesTheCartAndNoNetworkUsesTheCache() throws Exception {
		Activity select = follow(new Intent(RuntimeEnvironment.getApplication(), SelectSchoolActivity.class)
				.putExtra("NEED_INIT", true));
		// A cart row (food 1, count 2) is inserted so the test can see that choosing a school
		// clears the cart.
		DBFood food = new DBFood();
		food.setFoodId(1);
		food.setFoodCount(2);
		((BaseActivity) select).mDBManipulater.insertDBFood(food);
		schools(select).performItemClick(null, 0, 0);
		assertEquals(0, ((BaseActivity) select).mDBManipulater.getDBFoodCount());

		Context app = RuntimeEnvironment.getApplication();
		// Without an active network the screen skips the request, and with the server also stopped
		// the three rows can only come from the cache.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		server.stop();
		Activity offline = follow(new Intent(app, SelectSchoolActivity.class).putExtra("NEED_INIT", true));
		assertEquals(3, schools(offline).getAdapter().getCount());
		// Only one dialog was shown in the whole test, from the earlier online load; the offline
		// load opened none.
		assertEquals("no request without a network", 1, ShadowDialog.getShownDialogs().size());
	}
}
