/*
 * Tests the order list, the order detail and rating, all against the test server. order posts an
 * order straight to the make-order endpoint at a server time the test chooses. Calls to
 * server.advanceOrder then move the order through its states. The tests reach the order page
 * through the side menu and build each activity from the intent the previous screen started. page
 * and list find the today and history lists inside the fragment's pager by walking up from
 * history_cb. The tall-screen qualifier lets every expected row be laid out as a child view.
 */
package com.pelnovel.app.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;

import com.ab.util.AbJsonUtil;
import com.ab.view.wheel.AbWheelView;
import com.pelnovel.app.customer.activity.CommentActivity;
import com.pelnovel.app.customer.activity.MainActivity;
import com.pelnovel.app.customer.activity.OrderDetailActivity;
import com.pelnovel.app.customer.bean.PostFood;
import com.pelnovel.app.customer.bean.PostOrder;
import com.pelnovel.app.customer.config.Config;
import com.pelnovel.app.customer.config.Host;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.Callable;

/** My orders and their detail, and rating a finished order. */
@org.robolectric.annotation.Config(qualifiers = "h1200dp")
public class OrderTest extends AppTestBase {

	/** The date wheel offers the days of the device's year; the server's clock is set inside it. */
	private static final int Y = Calendar.getInstance().get(Calendar.YEAR);

	/** MainActivity with the side menu opened and the menu item clicked. */
	static MainActivity openMenuItem(int item) {
		// setup runs the activity up to resumed and visible, so the menu views exist before the
		// click; the method is static so other test classes reuse it.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.toggle();
		main.findViewById(item).performClick();
		return main;
	}

	/** Places an order at server time `now` as CartActivity.makeOrder posts it; gives its id. */
	private int order(String now, String coupon, PostFood food) throws Exception {
		// The order time comes from the server clock set here. The last value set stays in effect,
		// which is why orders at Y-12-31 show on the today page in these tests.
		server.setNow(now);
		Config c = Config.getConfig(RuntimeEnvironment.getApplication());
		// Food ids below 20 make a type 1 order, and only type 1 gets an arrival time. That time
		// is the first 11 characters of now, the date and a space, plus 12:00; for example Y-01-01
		// 11:00:00 gives Y-01-01 12:00. Type 2 posts null.
		int type = food.getFoodId() < 20 ? 1 : 2;
		String json = AbJsonUtil.toJson(new PostOrder(type, "", c.getUserId(), type == 1 ? now.substring(0, 11) + "12:00" : null,
				coupon, Arrays.asList(food)));
		// Only the success flag in the raw JSON is checked; the id comes from the server's record
		// of the last order, not from the response.
		assertTrue(http(Host.makeOrder(c.getTokenValue()), json).contains("\"IsSuccess\":true"));
		return server.lastOrderId();
	}

	/** The list of page 0 (today) or 1 (history) of the order fragment, once it holds `rows` rows. */
	private static ListView page(final Activity main, final int page, final int rows) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				ListView list = list(main, page);
				// Both counts must equal rows, because the adapter can hold data before the list
				// has laid out its rows, and the tests read rows through getChildAt.
				return list != null && list.getAdapter().getCount() == rows && list.getChildCount() == rows;
			}
		});
		return list(main, page);
	}

	/** The list of page 0 (today) or 1 (history) of the order fragment, null while it isn't built. */
	private static ListView list(Activity main, int page) {
		View p = main.findViewById(R.id.history_cb);
		// Climbs from the history checkbox until an ancestor contains the pager, so the lookup
		// doesn't depend on where the fragment sits in MainActivity.
		while (p.findViewById(R.id.pager) == null) {
			p = (View) p.getParent();
		}
		ViewGroup pager = (ViewGroup) p.findViewById(R.id.pager);
		ListView list = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			View v = pager.getChildAt(i);
			// Only the history page has a search_date button, so a child that has one is page 1
			// and any other child is page 0. If several children match, the last one wins; if none
			// match, the result stays null.
			if ((v.findViewById(R.id.search_date) != null) == (page == 1)) {
				list = (ListView) v.findViewById(R.id.mListView);
			}
		}
		return list;
	}

	/** OrderDetailActivity as the list row (or CommentActivity's caller) starts it, loaded. */
	private static Activity detail(Intent intent) throws Exception {
		final Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
		// The detail loads asynchronously; the tests take a first row in the state log as the sign
		// that the order has arrived.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((ListView) detail.findViewById(R.id.state_list)).getChildCount() > 0;
			}
		});
		return detail;
	}

	/** The detail of the only order of today, opened from the list. */
	private static Activity openTodaysOrder() throws Exception {
		MainActivity main = openMenuItem(R.id.item_order);
		// Requires exactly one order today. Clicking row 0 starts OrderDetailActivity, and detail
		// builds the activity from that intent.
		shadowOf(page(main, 0, 1)).performItemClick(0);
		return detail(waitForStarted(main));
	}

	@Test
	public void myOrdersShowTodayHistoryByDateAndDetail() throws Exception {
		login("13800138000");
		// The first order is type 1, with coupon C000001 and a taste note; its id is used for the
		// order-number check below.
		int id = order(Y + "-01-01 11:00:00", "C000001", new PostFood(2, 2, 1, "微辣"));
		order(Y + "-06-01 12:00:00", null, new PostFood(20, 1, 0, ""));
		order(Y + "-12-31 11:00:00", null, new PostFood(22, 2, 0, ""));
		final MainActivity main = openMenuItem(R.id.item_order);
		// Only the Y-12-31 order lands on the today page; the two earlier orders make up the two
		// history rows.
		assertEquals("2份可口可乐。", text(page(main, 0, 1).getChildAt(0), R.id.order_content));
		ListView history = page(main, 1, 2);
		// History lists the newest order first, so the June order is row 0 and the January order
		// is row 1.
		assertEquals(Y + "-06-01 12:00:00", text(history.getChildAt(0), R.id.order_time));

		shadowOf(history).performItemClick(1);
		View d = detail(waitForStarted(main)).getWindow().getDecorView();
		// The order number is the order time with its separators removed (Y, 0101, 110000),
		// followed by the id padded to four digits; for example, id 7 ends in 0007.
		assertEquals(Y + "0101110000" + String.format("%04d", id), text(d, R.id.order_num));
		// Two dishes at 18.0 give the original 36.0, and the coupon brings it to 28.8, which is
		// 36.0 × 0.8.
		assertEquals(Y + "-01-01 11:00:00|" + Y + "-01-01 12:00|13800138000|四川大学（江安校区）西园1舍302|￥28.8|(原价:￥36.0)",
				text(d, R.id.order_time) + "|" + text(d, R.id.arrived_time) + "|" + text(d, R.id.order_phone_number) + "|"
						+ text(d, R.id.order_addr) + "|" + text(d, R.id.dish_cost) + "|" + text(d, R.id.old_cost));
		View dish = ((ListView) d.findViewById(R.id.order_dish_list)).getChildAt(0);
		assertEquals("宫保鸡丁盖饭(微辣;大份) 2 份 ￥36.0", text(dish, R.id.item_dish_name) + " "
				+ text(dish, R.id.item_dish_price) + " " + text(dish, R.id.dish_num));
		View state = ((ListView) d.findViewById(R.id.state_list)).getChildAt(0);
		assertEquals("已下单 订单已提交，等待商家接单", text(state, R.id.log_desc));

		((View) history.getParent().getParent()).findViewById(R.id.search_date).performClick();
		// The search_date button sits in the history page two parents above the list. Its click
		// opens the date wheel, which is picked up here as the latest dialog.
		Dialog wheel = ShadowDialog.getLatestDialog();
		((AbWheelView) wheel.findViewById(R.id.wheelView1)).setCurrentItem(5);
		((AbWheelView) wheel.findViewById(R.id.wheelView2)).setCurrentItem(0);
		// Items 5 and 0 select the sixth month's first day, the date of the food 20 order. After
		// confirming, the history page holds only that order.
		wheel.findViewById(R.id.okBtn).performClick();
		// page waits for a single row; the outer wait keeps polling until that row shows the
		// filtered order rather than a leftover row.
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return text(page(main, 1, 1).getChildAt(0), R.id.order_content).equals("1份乐事薯片。");
			}
		});
	}

	@Test
	public void aFailedLoadOfMoreOrdersIsAskedForAgain() throws Exception {
		login("13800138000");
		// Eleven orders today is one more than the first load returns, so a second page must be
		// fetched.
		for (int i = 0; i < 11; i++) {
			order(Y + "-12-31 11:00:00", null, new PostFood(22, 1, 0, ""));
		}
		final MainActivity main = openMenuItem(R.id.item_order);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list(main, 0) != null && list(main, 0).getAdapter().getCount() == 10;
			}
		});
		final ListView today = list(main, 0);
		// Selecting row 9, the last row loaded, puts the list at its end, so a pull up asks for
		// the next page.
		today.setSelection(9);
		// Binding to port 0 and then closing the socket leaves a local port with nothing
		// listening, so the next request fails to connect.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		Host.setBaseUrl("http://127.0.0.1:" + closed.getLocalPort() + "/");
		pullUp(today);
		waitForToast("获取订单失败");
		// With the base URL restored, a second pull up must still fetch the missing eleventh
		// order; the failed page is requested again rather than skipped.
		Host.setBaseUrl(server.getBaseUrl());
		pullUp(today);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return today.getAdapter().getCount() == 11;
			}
		});
	}

	private static void pullUp(ListView list) {
		// ACTION_DOWN is 0, so only the down event starts at y 900; the move and up events are at
		// y 10. That makes an upward drag, sent to the list's parent.
		for (int a : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			((View) list.getParent()).dispatchTouchEvent(MotionEvent.obtain(0, 0, a, 10, a == 0 ? 900 : 10, 0));
		}
	}

	@Test
	public void rateFinishedOrder() throws Exception {
		login("13800138000");
		// Food 1 makes a type 1 order. Four advances bring it to the state where comment_btn
		// shows; the last test confirms that three are not enough.
		int id = order(Y + "-12-31 11:00:00", null, new PostFood(1, 1, 0, ""));
		for (int i = 0; i < 4; i++) {
			server.advanceOrder(id);
		}
		Activity detail = openTodaysOrder();
		detail.findViewById(R.id.comment_btn).performClick();
		// The detail starts CommentActivity for a result. Its intent is used both to build the
		// comment screen and to deliver the result back to the detail.
		Intent start = shadowOf(detail).getNextStartedActivityForResult().intent;
		final Activity comment = Robolectric.buildActivity(CommentActivity.class, start).setup().get();
		((RatingBar) comment.findViewById(R.id.comment_ratingbar)).setRating(4);
		type(comment.getWindow().getDecorView(), R.id.order_comment, "很好吃");
		comment.findViewById(R.id.ok_btn).performClick();
		// Submitting is asynchronous; the comment screen finishing marks that the server accepted
		// the rating.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return comment.isFinishing();
			}
		});
		// Robolectric does not pass results between activities built on their own, so the
		// comment's result intent is handed to the detail by hand.
		shadowOf(detail).receiveResult(start, Activity.RESULT_OK, shadowOf(comment).getResultIntent());
		assertEquals("4.0分 很好吃", text(detail.getWindow().getDecorView(), R.id.comment_ratingbar) + " "
				+ text(detail.getWindow().getDecorView(), R.id.comment_content));

		// A freshly opened detail shows that the rating comes back from the server, and that a
		// rated order no longer offers comment_btn.
		View again = openTodaysOrder().getWindow().getDecorView();
		assertEquals("4.0分 很好吃", text(again, R.id.comment_ratingbar) + " " + text(again, R.id.comment_content));
		assertEquals(View.GONE, again.findViewById(R.id.comment_btn).getVisibility());
	}

	@Test
	public void listAndDetailFollowOrderTypeStateAndCoupon() throws Exception {
		login("13800138000");
		// Food 21 makes a type 2 order with no coupon, advanced twice.
		int id = order(Y + "-12-31 11:00:00", null, new PostFood(21, 1, 0, ""));
		server.advanceOrder(id);
		server.advanceOrder(id);
		final MainActivity main = openMenuItem(R.id.item_order);
		View row = page(main, 0, 1).getChildAt(0);
		// Without a coupon there is no original price, so its view is GONE.
		assertEquals("派送中 ￥9.9 " + View.GONE, text(row, R.id.order_state) + " " + text(row, R.id.order_cost) + " "
				+ row.findViewById(R.id.order_old_cost).getVisibility());
		// page(main, 1, 0) waits for the history list to be empty. Two parents up is the history
		// page, which holds history_empty_text.
		final View history = (View) page(main, 1, 0).getParent().getParent();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return history.findViewById(R.id.history_empty_text).getVisibility() == View.VISIBLE;
			}
		});
		shadowOf(page(main, 0, 1)).performItemClick(0);
		View d = detail(waitForStarted(main)).getWindow().getDecorView();
		// A type 2 order has no arrival time, so a fixed text shows in its place; the order is not
		// finished, so comment_btn stays GONE.
		assertEquals("尽快送达 ￥9.9 " + View.GONE + " " + View.GONE, text(d, R.id.arrived_time) + " " + text(d, R.id.dish_cost)
				+ " " + d.findViewById(R.id.old_cost).getVisibility() + " " + d.findViewById(R.id.comment_btn).getVisibility());
	}

	@Test
	public void ratingNeedsAFinishedOrderAndAtLeastOneStar() throws Exception {
		login("13800138000");
		int id = order(Y + "-12-31 11:00:00", null, new PostFood(1, 1, 0, ""));
		// After three advances comment_btn is still hidden; the fourth advance below makes it
		// show.
		for (int i = 0; i < 3; i++) {
			server.advanceOrder(id);
		}
		assertEquals(View.GONE, openTodaysOrder().findViewById(R.id.comment_btn).getVisibility());
		server.advanceOrder(id);
		Activity detail = openTodaysOrder();
		detail.findViewById(R.id.comment_btn).performClick();
		final Activity comment = Robolectric.buildActivity(CommentActivity.class,
				shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
		RatingBar bar = (RatingBar) comment.findViewById(R.id.comment_ratingbar);
		// The app raises a zero rating back to one, as the assertion shows, so a sent rating
		// always has at least one star.
		bar.setRating(0);
		assertEquals(1f, bar.getRating(), 0);
		// No text is typed, so the detail shows the placeholder in place of the comment.
		comment.findViewById(R.id.ok_btn).performClick();
		waitForToast("评价成功");
		View d = openTodaysOrder().getWindow().getDecorView();
		assertEquals("1.0分 无", text(d, R.id.comment_ratingbar) + " " + text(d, R.id.comment_content));
	}
}
