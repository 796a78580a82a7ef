/*
 * Checks MainActivity's sliding side menu and page switching, both logged in and logged out, plus
 * the back-to-exit rule and push binding. main() saves school 1 in Config and builds MainActivity
 * as the school screen would. login() first signs in the seed user through the real login screen
 * when a test needs a session. Pages are children of content_frame, and page() climbs from a view
 * to its page so that page's own back button can be found. click() idles the main looper so posted
 * work runs before the asserts. MenuSettingTest reuses these static helpers.
 */
package com.pelnovel.app.customer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.ab.global.AbAppConfig;
import com.ab.util.AbJsonUtil;
import com.igexin.sdk.PushManager;
import com.pelnovel.app.customer.activity.LoginActivity;
import com.pelnovel.app.customer.activity.MainActivity;
import com.pelnovel.app.customer.activity.RegisterActivity;
import com.pelnovel.app.customer.bean.SchoolItemResult;
import com.pelnovel.app.customer.config.Config;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/** The side menu, exit and push; shared by the other Menu*Test classes. */
public class MenuTest extends AppTestBase {

	static final String SCHOOL = "四川大学（江安校区）";

	/** Logs the seed user in on the login screen, as a user does. */
	static void login() throws Exception {
		// The login answer arrives from a worker thread; waiting for the next screen makes sure
		// the session is saved before main() runs.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login.getWindow().getDecorView(), R.id.name_edit, "13800138000");
		type(login.getWindow().getDecorView(), R.id.pwd_edit, "abc123");
		login.findViewById(R.id.btn_login).performClick();
		waitForStarted(login);
	}

	/** MainActivity as SelectSchoolActivity starts it, with school 1 saved. */
	static MainActivity main() {
		Context context = RuntimeEnvironment.getApplication();
		// MainActivity reads the default school from Config, so it must be saved before the
		// activity is built.
		Config.getConfig(context).setDefultSchool(
				AbJsonUtil.fromJson("{\"Id\":1,\"Name\":\"" + SCHOOL + "\"}", SchoolItemResult.class));
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static boolean shown(Activity a, int id) {
		return a.findViewById(id).isShown();
	}

	/** The page (a child of content_frame) that holds the view id. */
	static View page(Activity a, int id) {
		View v = a.findViewById(id);
		// Climbs until the parent is content_frame; a view outside content_frame would climb past
		// the view tree and fail the cast.
		while (((View) v.getParent()).getId() != R.id.content_frame) {
			v = (View) v.getParent();
		}
		return v;
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(a.getMainLooper()).idle();
	}

	private static String started(Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void headOpensMenuWhoseItemsSwitchPagesLoggedOut() throws Exception {
		MainActivity main = main();
		// The menu starts closed, so its items are hidden; the page's back button opens it.
		assertFalse(shown(main, R.id.item_home));
		page(main, R.id.search_btn).findViewById(R.id.back_btn).performClick();
		assertTrue(shown(main, R.id.item_home));
		View menu = main.findViewById(R.id.menu_frame);
		assertEquals("请登录", text(menu, R.id.user_name));
		assertTrue(shown(main, R.id.btn_login));
		assertTrue(shown(main, R.id.btn_register));

		click(main, R.id.item_setting);
		assertFalse(shown(main, R.id.item_home));
		assertTrue(shown(main, R.id.btn_clear_cache));
		assertFalse(shown(main, R.id.search_btn));

		page(main, R.id.btn_clear_cache).findViewById(R.id.back_btn).performClick();
		click(main, R.id.item_order);
		// The order page needs a session, so logged out it shows the not-logged-in toast, starts
		// login and leaves the settings page in place.
		assertTrue(ShadowToast.showedToast(AbAppConfig.NOT_LOGIN_OR_OVERTIME));
		assertEquals(LoginActivity.class.getName(), started(main));
		assertTrue(shown(main, R.id.btn_clear_cache));
		click(main, R.id.btn_register);
		assertEquals(RegisterActivity.class.getName(), started(main));
		click(main, R.id.btn_login);
		assertEquals(LoginActivity.class.getName(), started(main));
	}

	@Test
	public void recreatedMainKeepsOnePageOfEachKind() throws Exception {
		main(); // saves the school
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
		// After recreation, content_frame must hold four pages, not restored pages with a second
		// set added on top.
		assertEquals(4, ((ViewGroup) main.findViewById(R.id.content_frame)).getChildCount());
		assertTrue(shown(main, R.id.search_btn));
		assertFalse(shown(main, R.id.logout_btn));
	}

	@Test
	public void loggedInMenuShowsTheUserAndEachPageBackButtonTogglesIt() throws Exception {
		login();
		MainActivity main = main();
		final View menu = main.findViewById(R.id.menu_frame);
		// The menu's user name is filled only after the server answers, so the test waits for it.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "xiaoming".equals(text(menu, R.id.user_name));
			}
		});
		assertEquals(SCHOOL, text(menu, R.id.curr_addr));
		page(main, R.id.search_btn).findViewById(R.id.back_btn).performClick();
		assertFalse(shown(main, R.id.item_user_unlogin));
		click(main, R.id.item_person);
		assertFalse(shown(main, R.id.item_home));
		assertTrue(shown(main, R.id.logout_btn));
		page(main, R.id.logout_btn).findViewById(R.id.back_btn).performClick();
		click(main, R.id.item_order);
		assertTrue(shown(main, R.id.history_cb));
		assertFalse(shown(main, R.id.logout_btn));
		View back = page(main, R.id.history_cb).findViewById(R.id.back_btn);
		// On the order page the back button toggles the menu: the first press opens it, the second
		// closes it, and the third opens it again so home can be clicked.
		back.performClick();
		back.performClick();
		assertFalse(shown(main, R.id.item_home));
		back.performClick();
		click(main, R.id.item_home);
		assertTrue(shown(main, R.id.search_btn));
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void offlineMenuShowsTheCachedUserAndAnExpiredSessionShowsLogin() throws Exception {
		login();
		final View online = main().findViewById(R.id.menu_frame);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "xiaoming".equals(text(online, R.id.user_name));
			}
		});
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// With no active network, the new MainActivity shows the name cached during the earlier
		// online load.
		shadowOf(cm).setActiveNetworkInfo(null);
		MainActivity offline = main();
		assertEquals("xiaoming", text(offline.findViewById(R.id.menu_frame), R.id.user_name));
		offline.toggle();
		assertFalse(shown(offline, R.id.item_user_unlogin));

		shadowOf(cm).setActiveNetworkInfo(network);
		// A token the server does not accept makes the next start show the not-logged-in toast,
		// drop the session and put the menu back in its logged-out state.
		Config.getConfig(offline).setTokenValue("expired");
		MainActivity expired = main();
		waitForToast(AbAppConfig.NOT_LOGIN_OR_OVERTIME);
		assertFalse(expired.isLogin());
		expired.toggle();
		assertTrue(shown(expired, R.id.item_user_unlogin));
		assertEquals("请登录", text(expired.findViewById(R.id.menu_frame), R.id.user_name));
	}

	@Test
	public void backClosesTheOpenMenuThenAsksForASecondPress() throws Exception {
		MainActivity main = main();
		// The app's clock (System.currentTimeMillis under Robolectric) starts near 0, and exitTime is 0:
		// without this the first press would count as the second one and exit the JVM.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
		// Confirms the clock advance took effect before any back press.
		assertTrue(SystemClock.uptimeMillis() > 2000);
		main.toggle();
		assertTrue(shown(main, R.id.item_home));
		// The first press only closes the open menu; the second shows the press-again toast and
		// leaves the activity running.
		main.onBackPressed();
		assertFalse(shown(main, R.id.item_home));
		assertFalse(ShadowToast.showedToast("再按一次退出程序"));
		main.onBackPressed();
		assertTrue(ShadowToast.showedToast("再按一次退出程序"));
		assertFalse(main.isFinishing());
		// Never press back a second time here: exitApp calls System.exit.
	}

	@Test
	public void pushBindsUserAndSchoolOnStartAndUnbindsOnLogout() throws Exception {
		login();
		MainActivity main = main();
		String id = String.valueOf(Config.getConfig(main).getUserId());
		// On start, the push alias is the user id as a string and the only tag is the saved school
		// name.
		assertEquals(id, PushManager.getInstance().getAlias());
		assertArrayEquals(new String[] { SCHOOL }, PushManager.getInstance().getTags());

		main.toggle();
		click(main, R.id.item_person);
		click(main, R.id.logout_btn);
		// Logout asks for confirmation in a dialog; confirming clears the alias, ends the session,
		// starts login and finishes the main screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
		assertNull(PushManager.getInstance().getAlias());
		assertEquals(LoginActivity.class.getName(), started(main));
		assertFalse(main.isLogin());
		assertTrue(main.isFinishing());
	}
}
