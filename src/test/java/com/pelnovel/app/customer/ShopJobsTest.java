/*
 * Walks a user through the shop screens against the test server: the home pager of food types with
 * paged grids, search, food detail with taste and size, the picture viewer, the cart with coupon
 * and arrival time, and the coupon list. Static helpers open activities and fetch foods from the
 * server. grid finds the home page at a pager position by its left edge, foods unwraps the
 * header-and-footer adapter to reach the food data, and count turns that into a wait condition.
 * DBManipulater reads the local cart database to check what the screens store.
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
import android.database.DataSetObserver;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.ab.util.AbJsonUtil;
import com.pelnovel.app.customer.activity.CartActivity;
import com.pelnovel.app.customer.activity.CouponActivity;
import com.pelnovel.app.customer.activity.FoodDetailActivity;
import com.pelnovel.app.customer.activity.FoodPicsActivity;
import com.pelnovel.app.customer.activity.MainActivity;
import com.pelnovel.app.customer.activity.SearchActivity;
import com.pelnovel.app.customer.bean.FoodDetailResult;
import com.pelnovel.app.customer.bean.FoodItemResult;
import com.pelnovel.app.customer.config.Host;
import com.pelnovel.app.customer.db.DBManipulater;
import com.pelnovel.app.customer.view.GridViewWithHeaderAndFooter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.Callable;

/** Home, search, food detail, pictures, cart and coupons, the way a user goes. */
public class ShopJobsTest extends AppTestBase {

	/**
	 * The application context, used to build intents and to open the cart database.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void homeShowsTypesFoodGridAdsMarqueeAndCartBadge() throws Exception {
		login("13800138000");
		Intent intent = new Intent(app, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		MainActivity main = open(MainActivity.class, intent);
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		// After the first load, the first type's grid holds ten foods.
		waitFor(count(pager, 0, 10));
		ViewGroup tabs = (ViewGroup) main.findViewById(R.id.fixed_tabs);
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < tabs.getChildCount(); i++) {
			names.append(((TextView) tabs.getChildAt(i)).getText()).append(' ');
		}
		assertEquals("盖饭 炒菜 面食 零食 饮料 ", names.toString());
		assertEquals(main.getString(R.string.open_time), text(main.getWindow().getDecorView(), R.id.notice_txt));
		GridViewWithHeaderAndFooter grid = grid(pager, 0);
		// The first type's grid carries one header; the third type's grid, checked below, has
		// none.
		assertEquals(1, grid.getHeaderViewCount());

		// Scrolling to the last item loads the next page, giving eleven foods.
		grid.setSelection(grid.getCount() - 1);
		waitFor(count(pager, 0, 11));
		assertEquals("鱼香肉丝盖饭", ((FoodItemResult) foods(pager, 0).getItem(0)).getName());
		assertEquals("卤肉饭", ((FoodItemResult) foods(pager, 0).getItem(10)).getName());
		grid.setSelection(0);
		// Back at the top, the main looper runs so the scroll settles before the drag.
		shadowOf(Looper.getMainLooper()).idle();
		// ACTION_DOWN is 0, so the drag goes from y 10 down to y 900. This pull down reloads the
		// first page, and the grid drops back to ten foods.
		for (int a : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			((View) grid.getParent()).dispatchTouchEvent(MotionEvent.obtain(0, 0, a, 10, a == 0 ? 10 : 900, 0));
		}
		waitFor(count(pager, 0, 10));

		// Clicking the second tab moves the pager to position 1; its neighbours load as well, so
		// positions 1 and 2 both fill.
		tabs.getChildAt(1).performClick();
		assertEquals(1, pager.getCurrentItem());
		waitFor(count(pager, 1, 2));
		waitFor(count(pager, 2, 3));
		assertEquals(1, grid(pager, 1).getHeaderViewCount());
		assertEquals(0, grid(pager, 2).getHeaderViewCount());

		// Two taps on the cell's add button put two of this food in the cart, and the count shows
		// in the badge beside the cart button.
		View cell = cell(grid(pager, 1), "清炒时蔬");
		cell.findViewById(R.id.get_food_btn).performClick();
		cell.findViewById(R.id.get_food_btn).performClick();
		assertEquals("2", badge(main.findViewById(R.id.btn_cart)));
		// A click on the cell itself opens the detail and passes the food in the Food extra.
		grid(pager, 1).performItemClick(cell, grid(pager, 1).getPositionForView(cell), 0);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(FoodDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("清炒时蔬", ((FoodItemResult) detail.getSerializableExtra("Food")).getName());

		grid.setSelection(grid.getCount() - 1); // page 1 of the first type, then that page is built anew
		waitFor(count(pager, 0, 11));
		// Moving to tab 4 and back rebuilds the first page. It must start again from ten foods and
		// still load its second page.
		tabs.getChildAt(4).performClick();
		tabs.getChildAt(0).performClick();
		waitFor(count(pager, 0, 10));
		grid(pager, 0).setSelection(grid(pager, 0).getCount() - 1);
		waitFor(count(pager, 0, 11));
	}

	@Test
	public void searchFindsTheSchoolsFoodsByKeyword() throws Exception {
		login("13800138000");
		SearchActivity search = open(SearchActivity.class, new Intent(app, SearchActivity.class));
		View root = search.getWindow().getDecorView();
		AdapterView<?> grid = (AdapterView<?>) root.findViewById(R.id.food_grid);
		// An empty keyword is refused with a toast.
		root.findViewById(R.id.start_search_btn).performClick();
		waitForToast("请输入关键字");
		type(root, R.id.search_key, "盖饭");
		root.findViewById(R.id.start_search_btn).performClick();
		// Nine foods of the user's school match the keyword.
		waitFor(() -> grid.getCount() == 9);
		type(root, R.id.search_key, "毛血旺"); // sold at school 2 only
		root.findViewById(R.id.start_search_btn).performClick();
		waitForToast("还没有这个商品");
	}

	@Test
	public void foodDetailAsksTasteAndSizeAndPutsTheDishInTheCart() throws Exception {
		login("13800138000");
		FoodDetailActivity detail = detail(food(2));
		View root = detail.getWindow().getDecorView();
		// Adding to the cart needs a taste first, then a size; each missing choice has its own
		// toast.
		root.findViewById(R.id.btn_in_cart).performClick();
		waitForToast("请选择口味");
		AbsListView tastes = (AbsListView) root.findViewById(R.id.taste_grid);
		tastes.getChildAt(1).performClick();
		// The observer counts adapter changes. Checking a taste must leave the adapter unchanged
		// over the next 100 ms of frames.
		int[] redraws = { 0 };
		tastes.getAdapter().registerDataSetObserver(new DataSetObserver() {
			public void onChanged() {
				redraws[0]++;
			}
		});
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // frames draw the checked row
		assertEquals(0, redraws[0]);
		root.findViewById(R.id.btn_in_cart).performClick();
		waitForToast("请选择份量");
		root.findViewById(R.id.cb_middle).performClick();
		root.findViewById(R.id.btn_in_cart).performClick();
		// Two adds with the same taste and size put two of the dish in the cart. btn_dish_order
		// then adds a third and opens CartActivity.
		root.findViewById(R.id.btn_in_cart).performClick();
		DBManipulater cart = new DBManipulater(app);
		assertEquals(2, cart.getDBFoodCount());
		assertEquals("(中辣;中份)", cart.getDBFoodList(1).get(0).getFoodNotes());
		assertEquals("2", badge(root.findViewById(R.id.btn_cart)));
		root.findViewById(R.id.btn_dish_order).performClick();
		assertEquals(3, cart.getDBFood(2, "中辣", 2).getFoodCount());
		assertEquals(CartActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void foodPicturesShowOnePagePerImage() throws Exception {
		FoodDetailActivity detail = detail(food(2));
		detail.findViewById(R.id.dish_img).performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		assertEquals(FoodPicsActivity.class.getName(), intent.getComponent().getClassName());
		FoodPicsActivity pics = open(FoodPicsActivity.class, intent);
		ViewPager pager = (ViewPager) pics.findViewById(R.id.view_pager);
		// Food 2 has three pictures. The index text counts from 1, so page 2 shows 3/3.
		waitFor(() -> pager.getAdapter().getCount() == 3);
		assertEquals("1/3", text(pics.getWindow().getDecorView(), R.id.view_pager_index));
		pager.setCurrentItem(2);
		assertEquals("3/3", text(pics.getWindow().getDecorView(), R.id.view_pager_index));

		// Food 17 has no pictures, so the viewer shows a toast and finishes at once.
		FoodPicsActivity none = open(FoodPicsActivity.class, new Intent(app, FoodPicsActivity.class)
				.putExtra("FoodId", 17));
		waitForToast("暂无更多图片");
		assertTrue(none.isFinishing());

		// Without a Food extra the detail has no dish, and tapping its image starts nothing.
		FoodDetailActivity noDish = open(FoodDetailActivity.class, new Intent(app, FoodDetailActivity.class));
		noDish.findViewById(R.id.dish_img).performClick();
		assertNull(shadowOf(noDish).getNextStartedActivity());
	}

	@Test
	public void cartCountsCouponAndOrdersWithArrivalTime() throws Exception {
		String token = login("13800138000").getTokenValue();
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// The server clock is set to 11:10 today; with that clock, the first arrival time offered
		// is 11:40.
		server.setNow(today + " 11:10:00");
		DBManipulater db = new DBManipulater(app);
		db.insertDBFood(food(1));
		db.insertDBFood(food(20));
		CartActivity cart = open(CartActivity.class, new Intent(app, CartActivity.class));
		View root = cart.getWindow().getDecorView();
		waitFor(() -> text(root, R.id.phone_text).equals("电话：13800138000"));
		assertEquals("地址：四川大学（江安校区）西园1舍302", text(root, R.id.addr_text));
		ViewGroup normal = (ViewGroup) root.findViewById(R.id.normal_food_list);
		ViewGroup snack = (ViewGroup) root.findViewById(R.id.snack_list);
		assertEquals("鱼香肉丝盖饭", text(normal.getChildAt(0), R.id.item_dish_name));
		assertEquals("乐事薯片", text(snack.getChildAt(0), R.id.item_dish_name));
		// Food 1 and food 20, one of each, total 18.50; one more of food 1 adds 12.00, giving
		// 30.50.
		assertEquals("订单总额：￥18.50", text(root, R.id.cost_text));
		normal.getChildAt(0).findViewById(R.id.add_dish).performClick();
		// The row count and total update only after the main looper runs.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2", text(normal.getChildAt(0), R.id.dish_num));
		assertEquals("订单总额：￥30.50", text(root, R.id.cost_text));
		// Adding a snack and then removing it leaves the total unchanged.
		snack.getChildAt(0).findViewById(R.id.add_dish).performClick();
		snack.getChildAt(0).findViewById(R.id.cut_dish).performClick();
		assertEquals("订单总额：￥30.50", text(root, R.id.cost_text));

		root.findViewById(R.id.coupon_text).performClick();
		// The coupon list is opened for a result; the chosen coupon is handed back to the cart by
		// hand below.
		Intent pick = shadowOf(cart).getNextStartedActivityForResult().intent;
		CouponActivity coupons = open(CouponActivity.class, pick);
		AdapterView<?> list = (AdapterView<?>) coupons.findViewById(R.id.mListView);
		waitFor(() -> list.getCount() == 2);
		list.performItemClick(list.getChildAt(0), 0, 0);
		shadowOf(cart).receiveResult(pick, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
		assertEquals("当前优惠券：新用户八折券", text(root, R.id.coupon_text));
		// The cart shows the whole total with the coupon applied: 30.50 × 0.8 = 24.40.
		assertEquals("订单总额：￥24.40", text(root, R.id.cost_text));

		root.findViewById(R.id.order_btn).performClick();
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// The time field shows a popup list of arrival times.
		dialog.findViewById(R.id.time_select).performClick();
		waitFor(() -> times() != null);
		AdapterView<?> times = times();
		assertEquals("11:40", times.getItemAtPosition(0));
		times.performItemClick(times.getChildAt(0), 0, 0);
		dialog.findViewById(R.id.confirm_btn).performClick();
		// A loading dialog shows while the order is posted. The cart then finishes with RESULT_OK
		// and an empty database.
		assertEquals("下单中...", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.loading_text));
		waitFor(() -> cart.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(cart).getResultCode());
		assertEquals(0, db.getDBFoodCount());
		// The two orderInfo replies are joined, so each check matches whichever order holds the
		// item.
		String normalOrder = http(Host.orderInfo(1, token), null) + http(Host.orderInfo(2, token), null);
		assertTrue(normalOrder, normalOrder.contains("\"ArriveTime\":\"" + today + " 11:40\""));
		// The dish order's discounted price covers its dishes alone: 24.00 × 0.8 = 19.20.
		assertTrue(normalOrder, normalOrder.contains("\"DiscountPrice\":19.2"));
		assertTrue(normalOrder, normalOrder.contains("\"FoodName\":\"鱼香肉丝盖饭\",\"Count\":2"));
		assertTrue(normalOrder, normalOrder.contains("\"FoodName\":\"乐事薯片\",\"Count\":1"));
	}

	@Test
	public void myCouponsComeFromTheServerAndTheCartMayTakeNone() throws Exception {
		login("13800138000");
		CouponActivity mine = open(CouponActivity.class, new Intent(app, CouponActivity.class));
		AdapterView<?> list = (AdapterView<?>) mine.findViewById(R.id.mListView);
		waitFor(() -> list.getCount() == 2);
		assertEquals("新用户八折券", text(list.getChildAt(0), R.id.discount_name));
		// A rate coupon shows its rate and a cash coupon its amount.
		assertEquals("8.0折", text(list.getChildAt(0), R.id.face_value));
		assertEquals("￥5.0", text(list.getChildAt(1), R.id.face_value));
		// Opened without IS_SELECT, the list only shows coupons: the no-coupon button is hidden
		// and a tap doesn't finish the activity.
		assertEquals(View.GONE, mine.findViewById(R.id.no_coupon_btn).getVisibility());
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertFalse(mine.isFinishing());
		server.setNow("2099-01-01 00:00:00"); // both coupons have run out; a pull down shows none
		// ACTION_DOWN is 0, so the drag goes from y 10 down to y 900 on the list's parent, a pull
		// down that reloads.
		for (int a : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			((View) list.getParent()).dispatchTouchEvent(MotionEvent.obtain(0, 0, a, 10, a == 0 ? 10 : 900, 0));
		}
		waitFor(() -> mine.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
		assertEquals(0, list.getCount());

		CouponActivity none = open(CouponActivity.class, new Intent(app, CouponActivity.class)
				.putExtra("IS_SELECT", true));
		// With IS_SELECT true, the no-coupon button ends the activity with RESULT_OK and no
		// CouponResult extra.
		none.findViewById(R.id.no_coupon_btn).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(none).getResultCode());
		assertNull(shadowOf(none).getResultIntent().getSerializableExtra("CouponResult"));
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup runs the activity up to resumed and visible, so its views exist and its first
		// loads have started.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The arrival-time list of the popup the time dialog shows, null while none shows. */
	static AdapterView<?> times() {
		// The latest popup is taken from the application; a popup that is no longer showing counts
		// as none.
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return pop == null || !pop.isShowing() ? null : (AdapterView<?>) pop.getContentView().findViewById(R.id.option_list);
	}

	static FoodItemResult food(int id) throws Exception {
		// Parses the server's reply for one food into the FoodItemResult that the detail and the
		// cart take.
		return AbJsonUtil.fromJson(http(Host.getFoodById(id), null), FoodDetailResult.class).getFood();
	}

	/** The detail screen as a grid cell opens it. */
	private FoodDetailActivity detail(FoodItemResult food) {
		return open(FoodDetailActivity.class, new Intent(app, FoodDetailActivity.class).putExtra("Food", food));
	}

	/** The text of the badge on the cart button, "" when none shows. */
	private static String badge(View cartBtn) {
		// The badge is the first visible sibling of the cart button in its parent.
		ViewGroup box = (ViewGroup) cartBtn.getParent();
		for (int i = 0; i < box.getChildCount(); i++) {
			if (box.getChildAt(i) != cartBtn && box.getChildAt(i).getVisibility() == View.VISIBLE) {
				return ((TextView) box.getChildAt(i)).getText().toString();
			}
		}
		return "";
	}

	/** The home pager's page of a position (pages lie side by side, one page width plus margin apart). */
	static GridViewWithHeaderAndFooter grid(ViewPager pager, int position) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			// ViewPager places position n at n × (width + page margin); for example, a width of
			// 480 and margin 0 puts position 2 at 960. A position that isn't built returns null.
			if (pager.getChildAt(i).getLeft() == position * (pager.getWidth() + pager.getPageMargin())) {
				return (GridViewWithHeaderAndFooter) pager.getChildAt(i).findViewById(R.id.food_grid);
			}
		}
		return null;
	}

	static ListAdapter foods(ViewPager pager, int position) {
		GridViewWithHeaderAndFooter grid = grid(pager, position);
		ListAdapter a = grid == null ? null : grid.getAdapter();
		// With headers or footers added, the grid's adapter is a wrapper; unwrapping it gives the
		// food adapter with the real count and items.
		return a instanceof WrapperListAdapter ? ((WrapperListAdapter) a).getWrappedAdapter() : a;
	}

	static Callable<Boolean> count(ViewPager pager, int position, int count) {
		// Stays false while the page isn't built, so the wait keeps polling instead of throwing.
		return () -> foods(pager, position) != null && foods(pager, position).getCount() == count;
	}

	private static View cell(ViewGroup grid, String name) {
		for (int i = 0; i < grid.getChildCount(); i++) {
			// getChildAt covers only laid-out cells, so the cell must be on screen; if it isn't
			// found, the test fails with an AssertionError.
			TextView t = (TextView) grid.getChildAt(i).findViewById(R.id.food_name_text);
			if (t != null && t.getText().toString().equals(name)) {
				return grid.getChildAt(i);
			}
		}
		throw new AssertionError("no cell " + name);
	}
}
