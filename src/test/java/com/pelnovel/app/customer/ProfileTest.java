/*
 * Tests the profile page, reached through MainActivity's side menu, and the address editor. The
 * tests check both the views and the server's copy of the person, which they fetch over http. part
 * climbs from a view to the root of the fragment holding it, because the menu and the profile each
 * have a user_name. pick keeps clicking a selector until its list dialog shows, and save types a
 * room and waits for the editor to finish.
 */
package com.pelnovel.app.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ab.util.AbJsonUtil;
import com.pelnovel.app.customer.activity.AddressUpdateActivity;
import com.pelnovel.app.customer.activity.CartActivity;
import com.pelnovel.app.customer.activity.LoginActivity;
import com.pelnovel.app.customer.activity.MainActivity;
import com.pelnovel.app.customer.activity.SelectSchoolActivity;
import com.pelnovel.app.customer.bean.FoodDetailResult;
import com.pelnovel.app.customer.config.Config;
import com.pelnovel.app.customer.config.Host;
import com.pelnovel.app.customer.db.DBManipulater;
import com.pelnovel.app.customer.dialog.SelectAddrItemDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The profile and the delivery address. */
public class ProfileTest extends AppTestBase {

	/** The root view of the fragment that holds view id `inside` (menu and profile both have user_name). */
	private static View part(Activity main, int inside) {
		// Starting from logout_btn stops at the profile; starting from item_person stops at the
		// menu. The start id must be present in the activity.
		View v = main.findViewById(inside);
		while (v.findViewById(R.id.user_name) == null) {
			v = (View) v.getParent();
		}
		return v;
	}

	private static void waitForText(final View root, final int id, final String value) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(root, id).equals(value);
			}
		});
	}

	@Test
	public void profileShowsAndChangesNickHeadSchoolAndLogsOut() throws Exception {
		final Config config = login("13800138000");
		// The token is kept so that, after logout, the server can be asked whether the session has
		// ended.
		final String token = config.getTokenValue();
		MainActivity main = OrderTest.openMenuItem(R.id.item_person);
		View person = part(main, R.id.logout_btn);
		View menu = part(main, R.id.item_person);
		// The test waits for the address before reading the name, phone and school, so the profile
		// has loaded.
		waitForText(person, R.id.addr_text, "四川大学（江安校区）西园1舍302");
		assertEquals("xiaoming 13800138000 四川大学（江安校区）", text(person, R.id.user_name) + " "
				+ text(person, R.id.user_phone) + " " + text(person, R.id.default_school));

		person.findViewById(R.id.user_name).performClick();
		Dialog nick = ShadowDialog.getLatestDialog();
		type(nick.getWindow().getDecorView(), R.id.nick_edit, "小明");
		nick.findViewById(R.id.confirm_btn).performClick();
		waitForText(person, R.id.user_name, "小明");
		// The menu header shows the new nickname as well, with no separate wait.
		assertEquals("小明", text(menu, R.id.user_name));
		// The server's person record must hold the new name, not only the view.
		assertTrue(http(Host.getPerson(1, token), null).contains("\"Name\":\"小明\""));

		person.findViewById(R.id.user_head).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_from_galler).performClick();
		// The gallery is opened for a result. Returning a content URI makes the activity start a
		// crop with the standard CROP action, whose result carries the bitmap in the data extra.
		Intent gallery = shadowOf(main).getNextStartedActivityForResult().intent;
		shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		final Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		waitForToast("头像上传成功");
		// assertSame requires the exact bitmap returned by the crop, in both the profile and the
		// menu's head image.
		assertSame(photo, ((BitmapDrawable) ((ImageView) person.findViewById(R.id.user_head)).getDrawable()).getBitmap());
		assertSame(photo, ((BitmapDrawable) ((ImageView) menu.findViewById(R.id.head_img)).getDrawable()).getBitmap());
		// The server's person record now names the uploaded head image.
		assertTrue(http(Host.getPerson(1, token), null).contains("\"Photo\":\"/Upload/Head/1_1.jpg\""));

		person.findViewById(R.id.setting_default_school).performClick();
		Intent school = shadowOf(main).getNextStartedActivity();
		assertEquals(SelectSchoolActivity.class.getName(), school.getComponent().getClassName());
		final ListView schools = (ListView) Robolectric.buildActivity(SelectSchoolActivity.class, school).setup().get()
				.findViewById(R.id.school_list);
		// Only checks that SelectSchoolActivity loads three schools; no school is picked.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return schools.getAdapter().getCount() == 3;
			}
		});

		String food = http(Host.getFoodById(2), null);
		// A food is put in the local cart first, so that logout can be seen to clear it.
		main.mDBManipulater.insertDBFood(AbJsonUtil.fromJson(food, FoodDetailResult.class).getFood());
		assertEquals(1, main.mDBManipulater.getDBFoodCount());
		person.findViewById(R.id.logout_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Logout empties the token and sets the user id to -1 in this same Config. It also clears
		// the cart database, starts LoginActivity and finishes MainActivity.
		assertNull(config.getTokenValue());
		assertEquals(-1, config.getUserId());
		assertEquals(0, new DBManipulater(main).getDBFoodCount());
		assertTrue(main.isFinishing());
		// The server session ends asynchronously, so the old token is polled until the person
		// lookup fails.
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return http(Host.getPerson(1, token), null).contains("\"IsSuccess\":false");
			}
		});
	}

	/** Picks row `row` of the area (area_select) or building (building_select) list, once it has loaded. */
	private static void pick(final Activity edit, final int select, int row) throws Exception {
		// A one-element array lets the anonymous callable pass the dialog out, since it may only
		// capture final locals.
		final Dialog[] dialog = new Dialog[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The selector is clicked again on every poll until a SelectAddrItemDialog is
				// showing; a dialog of another type, or one already dismissed, doesn't count.
				edit.findViewById(select).performClick();
				dialog[0] = ShadowDialog.getLatestDialog();
				return dialog[0] instanceof SelectAddrItemDialog && dialog[0].isShowing();
			}
		});
		shadowOf((ListView) dialog[0].findViewById(R.id.item_listview)).performItemClick(row);
	}

	private static void save(final Activity edit, String room) throws Exception {
		type(edit.getWindow().getDecorView(), R.id.door_num_text, room);
		// The editor finishes only when the address is complete, so waiting for isFinishing also
		// confirms that the save was accepted.
		edit.findViewById(R.id.ok_btn).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return edit.isFinishing();
			}
		});
	}

	@Test
	public void addressIsCreatedFromProfileAndUpdatedFromCart() throws Exception {
		// This second user's address is created by the editor opened from the profile.
		login("13900139000");
		MainActivity main = OrderTest.openMenuItem(R.id.item_person);
		View person = part(main, R.id.logout_btn);
		waitForText(person, R.id.user_phone, "13900139000");
		person.findViewById(R.id.my_addr).performClick();
		Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
		Activity edit = Robolectric.buildActivity(AddressUpdateActivity.class, intent).setup().get();
		// Area row 2 has no buildings, so the building selector is hidden and the room hangs
		// directly under the area.
		pick(edit, R.id.area_select, 2);
		assertEquals("研究生公寓", text(edit.getWindow().getDecorView(), R.id.area_text));
		assertEquals(View.GONE, edit.findViewById(R.id.building_select).getVisibility());
		save(edit, "A101");
		// The profile started the editor for a result; that result is handed back by hand so the
		// profile shows the new address.
		shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
		waitForText(person, R.id.addr_text, "四川大学（江安校区）研究生公寓A101");

		// The cart shows the same stored address with its own prefix.
		ActivityController<CartActivity> cart = Robolectric.buildActivity(CartActivity.class).setup();
		View cartView = cart.get().getWindow().getDecorView();
		waitForText(cartView, R.id.addr_text, "地址：四川大学（江安校区）研究生公寓A101");
		cartView.findViewById(R.id.addr_text).performClick();
		Intent fromCart = shadowOf(cart.get()).getNextStartedActivity();
		edit = Robolectric.buildActivity(AddressUpdateActivity.class, fromCart).setup().get();
		assertEquals("A101", text(edit.getWindow().getDecorView(), R.id.door_num_text));
		save(edit, "A102"); // the saved area, which has no buildings, stays the room's parent
		// A fresh editor from the same cart intent moves to area row 0 and picks building row 1
		// there.
		edit = Robolectric.buildActivity(AddressUpdateActivity.class, fromCart).setup().get();
		pick(edit, R.id.area_select, 0);
		pick(edit, R.id.building_select, 1);
		save(edit, "405");
		// Pausing and resuming the cart makes it show the address again, with the building saved
		// last.
		cart.pause().resume();
		waitForText(cartView, R.id.addr_text, "地址：四川大学（江安校区）西园2舍405");
	}

	@Test
	public void profileArrivingAfterMainClosedIsStillShown() throws Exception {
		login("13800138000");
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		main.get().toggle();
		main.get().findViewById(R.id.item_person).performClick();
		View person = part(main.get(), R.id.logout_btn);
		// MainActivity is destroyed while the profile request is still pending; the detached
		// profile view must still be filled when the answer arrives.
		main.pause().stop().destroy();
		waitForText(person, R.id.addr_text, "四川大学（江安校区）西园1舍302");
	}

	@Test
	public void nicknameIsCheckedAndAnEndedSessionGoesToLogin() throws Exception {
		Config config = login("13800138000");
		MainActivity main = OrderTest.openMenuItem(R.id.item_person);
		View person = part(main, R.id.logout_btn);
		waitForText(person, R.id.user_name, "xiaoming");
		person.findViewById(R.id.user_name).performClick();
		Dialog nick = ShadowDialog.getLatestDialog();
		// An empty nickname gives a toast and leaves the dialog open; both are checked at once,
		// with no wait.
		nick.findViewById(R.id.confirm_btn).performClick();
		assertTrue(ShadowToast.showedToast("昵称不能为空") && nick.isShowing());
		// The server refuses this name as already in use, so the old name stays in the profile.
		type(nick.getWindow().getDecorView(), R.id.nick_edit, "xiaohong");
		nick.findViewById(R.id.confirm_btn).performClick();
		waitForToast("该昵称已被使用");
		assertEquals("xiaoming", text(person, R.id.user_name));

		// The session is ended on the server directly. The next profile load then finds the token
		// invalid, starts LoginActivity and sets the user id to -1.
		http(Host.logout(config.getTokenValue()), null);
		main.toggle();
		main.findViewById(R.id.item_person).performClick();
		assertEquals(LoginActivity.class.getName(), waitForStarted(main).getComponent().getClassName());
		assertEquals(-1, config.getUserId());
	}

	@Test
	public void addressNeedsBuildingAndRoom() throws Exception {
		login("13800138000");
		MainActivity main = OrderTest.openMenuItem(R.id.item_person);
		View person = part(main, R.id.logout_btn);
		waitForText(person, R.id.addr_text, "四川大学（江安校区）西园1舍302");
		person.findViewById(R.id.my_addr).performClick();
		Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
		Activity edit = Robolectric.buildActivity(AddressUpdateActivity.class, intent).setup().get();
		View v = edit.getWindow().getDecorView();
		// The editor opens with the saved address split into area, building and room.
		assertEquals("西园 1舍 302", text(v, R.id.area_text) + " " + text(v, R.id.building_text) + " " + text(v, R.id.door_num_text));
		// After a new area with buildings is picked and no building is chosen, saving is refused.
		pick(edit, R.id.area_select, 1);
		edit.findViewById(R.id.ok_btn).performClick();
		assertTrue(ShadowToast.showedToast("地址录入不完整"));
		pick(edit, R.id.building_select, 0);
		// A room made only of a space is refused too. The toast record is reset so that the next
		// assertion sees a new toast.
		type(v, R.id.door_num_text, " ");
		ShadowToast.reset();
		edit.findViewById(R.id.ok_btn).performClick();
		assertTrue(ShadowToast.showedToast("地址录入不完整") && !edit.isFinishing());
		save(edit, "510");
		// The server stored the building picked at row 0 of that area.
		assertTrue(http(Host.getPerson(1, Config.getConfig(edit).getTokenValue()), null).contains("\"Name\":\"7舍\""));
	}
}
