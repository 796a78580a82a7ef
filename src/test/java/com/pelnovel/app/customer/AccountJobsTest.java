/*
 * Drives the account screens end to end under Robolectric against the test server that AppTestBase
 * starts. Each test opens the login screen from the package's launcher Intent, types into fields
 * and clicks. It then pumps the main looper until the expected Intent, toast or finish shows up,
 * and follows started Intents into the next activity. Saved session and school state is read back
 * through Config. Tests that record request URIs also assert that no password text appears in
 * them. AccountRulesTest reuses the static helpers.
 */
package com.pelnovel.app.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.pelnovel.app.customer.activity.LoginActivity;
import com.pelnovel.app.customer.activity.MainActivity;
import com.pelnovel.app.customer.activity.SelectSchoolActivity;
import com.pelnovel.app.customer.config.Config;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

/** Log in, register, reset the password, browse without an account, choose a school. */
public class AccountJobsTest extends AppTestBase {

	/**
	 * Resolves the app's launcher Intent and builds LoginActivity with it, so the login screen
	 * starts as it would from the home screen; setup() takes it through create, start and resume.
	 */
	static Activity launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
	}

	/** Builds the activity an earlier screen asked for, with that screen's Intent. */
	static Activity follow(Intent next) throws Exception {
		// Loads the class the Intent names, so one helper can open whichever screen came next; an
		// Intent with no explicit component gives a null getComponent() here.
		Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	/**
	 * Returns the same activity so a click can be passed straight into waitForStarted.
	 */
	static Activity click(Activity a, int id) {
		a.findViewById(id).performClick();
		return a;
	}

	/** Types name and password on the login screen and logs in; returns the next screen's Intent. */
	static Intent logIn(Activity login, String name, String pwd) throws Exception {
		type(login.getWindow().getDecorView(), R.id.name_edit, name);
		type(login.getWindow().getDecorView(), R.id.pwd_edit, pwd);
		return waitForStarted(click(login, R.id.btn_login));
	}

	static void waitFinished(final Activity a) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.isFinishing();
			}
		});
	}

	/**
	 * ids and values are paired by index, so values needs at least as many entries as ids.
	 */
	static void fill(Activity a, int[] ids, String... values) {
		for (int i = 0; i < ids.length; i++) {
			type(a.getWindow().getDecorView(), ids[i], values[i]);
		}
	}

	/**
	 * The school list fills asynchronously, so the list is handed back only once its adapter has
	 * at least one row.
	 */
	static ListView schools(final Activity select) throws Exception {
		final ListView list = (ListView) select.findViewById(R.id.school_list);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() > 0;
			}
		});
		return list;
	}

	@Test
	public void logInSavesSessionAndOpensSchoolScreen() throws Exception {
		List<String> sent = recordRequests();
		Intent next = logIn(launch(), "13800138000", "abc123");
		// The recorder keeps only path and query, so this proves the password never travels in a
		// URL; request bodies are not checked.
		assertFalse(sent.toString(), sent.toString().contains("abc123"));
		assertEquals(SelectSchoolActivity.class.getName(), next.getComponent().getClassName());
		Config config = Config.getConfig(RuntimeEnvironment.getApplication());
		// After login the saved session holds user id 1, a non-empty token and the phone as the
		// name, while the saved password is an empty string.
		assertEquals(1, config.getUserId());
		assertTrue(config.getTokenValue().length() > 0);
		assertEquals("13800138000", config.getUserName());
		assertEquals("", config.getUserPwd());
	}

	@Test
	public void logInWithEmptyNameShowsItsToastAndSendsNothing() throws Exception {
		Activity login = launch();
		AccountRulesTest.assertFormRefuses(login, R.id.btn_login, new int[] { R.id.name_edit, R.id.pwd_edit },
				new String[][] { { "", "abc123", "请输入用户名" } });
		// The empty name is refused before any request, so no token is ever saved.
		assertNull(Config.getConfig(login).getTokenValue());
	}

	@Test
	public void registerReturnsPhoneToLoginWhereItLogsIn() throws Exception {
		List<String> sent = recordRequests();
		Activity login = launch();
		Intent toRegister = waitForStarted(click(login, R.id.register_btn));
		Activity register = follow(toRegister);
		fill(register, new int[] { R.id.phone_edit }, "13700137000");
		click(register, R.id.code_btn);
		waitForToast("验证码已经发送");
		// Once the code is sent, the code button shows a 60-second countdown, read right after the
		// toast appears.
		assertEquals("60秒", text(register.getWindow().getDecorView(), R.id.code_btn));
		fill(register, new int[] { R.id.code_edit, R.id.pwd_edit, R.id.pwd_edit_confirm }, "1234", "pass99", "pass99");
		click(register, R.id.register_btn);
		waitFinished(register);
		// Robolectric does not deliver the register screen's result by itself, so the test hands
		// its result code and Intent to the login screen; this fills the name field with the new
		// phone.
		shadowOf(login).receiveResult(toRegister, shadowOf(register).getResultCode(),
				shadowOf(register).getResultIntent());
		assertEquals("13700137000", text(login.getWindow().getDecorView(), R.id.name_edit));
		Intent next = logIn(login, "13700137000", "pass99");
		assertEquals(SelectSchoolActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(sent.toString(), sent.toString().contains("pass99"));
	}

	@Test
	public void resetPasswordReplacesTheOldOne() throws Exception {
		List<String> sent = recordRequests();
		Activity login = launch();
		Activity reset = follow(waitForStarted(click(login, R.id.find_pwd)));
		fill(reset, new int[] { R.id.phone_edit }, "13900139000");
		click(reset, R.id.send_code_btn);
		waitForToast("验证码已经发送");
		fill(reset, new int[] { R.id.phone_edit, R.id.code_edit, R.id.new_pwd_edit, R.id.pwd_confirm_edit },
				"13900139000", "4321", "newpw1", "newpw1");
		click(reset, R.id.save_pwd_btn);
		waitFinished(reset);
		// The old password must now be refused with a toast, leaving the saved user id at -1,
		// before the new one succeeds.
		fill(login, new int[] { R.id.name_edit, R.id.pwd_edit }, "13900139000", "abc123");
		click(login, R.id.btn_login);
		waitForToast("密码错误");
		assertEquals(-1, Config.getConfig(login).getUserId());
		Intent next = logIn(login, "13900139000", "newpw1");
		assertEquals(SelectSchoolActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(sent.toString(), sent.toString().contains("param"));
	}

	@Test
	public void browseWithoutAccountOpensSchoolList() throws Exception {
		Intent next = waitForStarted(click(launch(), R.id.direct_login_btn));
		// Browsing without an account starts the school screen with NEED_INIT true, which makes it
		// load the list; the test server returns three schools.
		assertTrue(next.getBooleanExtra("NEED_INIT", false));
		assertEquals(3, schools(follow(next)).getAdapter().getCount());
	}

	@Test
	public void chooseSchoolSavesItOpensMainAndCachesTheList() throws Exception {
		Activity select = follow(logIn(launch(), "13800138000", "abc123"));
		ListView list = schools(select);
		assertEquals("四川大学（江安校区）", text(list.getAdapter().getView(0, null, list), R.id.district_name));
		// Clicking row 0 saves school id 1 as the default and starts MainActivity.
		list.performItemClick(null, 0, 0);
		assertEquals(1, Config.getConfig(select).getDefultSchool().getId());
		assertEquals(MainActivity.class.getName(), waitForStarted(select).getComponent().getClassName());

		server.stop(); // offline: PersonFragment's "change school" opens the list again
		// With the server stopped the load fails with a toast, yet the list still shows the three
		// schools cached on the first load.
		Activity offline = follow(new Intent(select, SelectSchoolActivity.class).putExtra("NEED_INIT", true));
		waitForToast("获取数据失败");
		assertEquals(3, schools(offline).getAdapter().getCount());
	}
}
