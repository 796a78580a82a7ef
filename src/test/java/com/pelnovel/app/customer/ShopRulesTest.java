package com.pelnovel.app.customer;

import static com.pelnovel.app.customer.ShopJobsTest.count;
import static com.pelnovel.app.customer.ShopJobsTest.food;
import static com.pelnovel.app.customer.ShopJobsTest.foods;
import static com.pelnovel.app.customer.ShopJobsTest.grid;
import static com.pelnovel.app.customer.ShopJobsTest.open;
import static com.pelnovel.app.customer.ShopJobsTest.times;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ab.global.AbAppConfig;
import com.ab.util.AbJsonUtil;
import com.pelnovel.app.customer.activity.CartActivity;
import com.pelnovel.app.customer.activity.FoodDetailActivity;
import com.pelnovel.app.customer.activity.LoginActivity;
import com.pelnovel.app.customer.activity.MainActivity;
import com.pelnovel.app.customer.activity.SearchActivity;
import com.pelnovel.app.customer.bean.CouponListResult;
import com.pelnovel.app.customer.bean.FoodItemResult;
import com.pelnovel.app.customer.bean.SchoolItemResult;
import com.pelnovel.app.customer.config.Config;
import com.pelnovel.app.customer.config.Host;
import com.pelnovel.app.customer.db.DBManipulater;
import com.pelnovel.app.customer.dialog.LoadingDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

/** The rules the shopping screens rest on: the cart database, totals with coupons, order kinds and times, refusals, cache. */
public class ShopRulesTest extends AppTestBase {

	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void cartRowsAreOnePerDishTasteAndSizeAndGoWithTheirLastPortion() throws Exception {
		DBManipulater db = new DBManipulater(app);
		FoodItemResult mild = food(2);
		mild.setTaste("中辣");
		db.insertDBFood(mild);
		db.insertDBFood(mild);
		mild.setTaste("特辣");
		db.insertDBFood(mild);
		mild.setPrice(mild.getBigPrice());
		db.insertDBFood(mild);
		db.insertDBFood(food(20));
		assertEquals(5, db.getDBFoodCount());
		assertEquals(3, db.getDBFoodList(1).size());
		assertEquals(2, db.getDBFoodCategory().size());
		assertEquals(15 * 3 + 18 + 6.5, db.getTotalCost(), 0.001);
		assertEquals(1, db.cutDBFoodCount(2, "中辣", 2));
		assertEquals(0, db.cutDBFoodCount(2, "中辣", 2));
		assertNull(db.getDBFood(2, "中辣", 2));
		assertEquals(2, db.getDBFood(2, "特辣", 2).getFoodCount() + db.getDBFood(2, "特辣", 1).getFoodCount());
		FoodItemResult plain = food(2);
		plain.setTaste(null);
		db.insertDBFood(plain); // no taste: a row of its own, beside the spicy one of that size
		assertEquals(1, db.getDBFood(2, "特辣", 2).getFoodCount());
		assertEquals(0, db.cutDBFoodCount(2, "", 2));
		assertEquals(1, db.getDBFood(2, "特辣", 2).getFoodCount());
		db.deleteDBFood(20, "", 0);
		assertEquals(1, db.getDBFoodCategory().size());
		assertEquals(2, db.getDBFoodCount());
	}

	@Test
	public void couponCountsOnlyWithNormalDishesAndNoCouponClearsIt() throws Exception {
		String token = login("13800138000").getTokenValue();
		DBManipulater db = new DBManipulater(app);
		db.insertDBFood(food(20));
		CartActivity cart = cart();
		View root = cart.getWindow().getDecorView();
		receiveCoupon(cart, token, 1);
		waitForToast("当前没有能使用优惠券的订单");
		assertEquals("选择优惠券", text(root, R.id.coupon_text));
		db.insertDBFood(food(1));
		cart = cart();
		root = cart.getWindow().getDecorView();
		receiveCoupon(cart, token, 1);
		assertEquals("当前优惠券：五元减免券", text(root, R.id.coupon_text));
		assertEquals("订单总额：￥13.50", text(root, R.id.cost_text));
		waitForToast("优惠券将用于非零食订单");
		cart.findViewById(R.id.coupon_text).performClick();
		shadowOf(cart).receiveResult(shadowOf(cart).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent());
		assertEquals("选择优惠券", text(root, R.id.coupon_text));
		assertEquals("订单总额：￥18.50", text(root, R.id.cost_text));
	}

	@Test
	public void snacksAloneOrderAtOnceWithoutArrivalTime() throws Exception {
		String token = login("13800138000").getTokenValue();
		new DBManipulater(app).insertDBFood(food(22));
		CartActivity cart = cart();
		cart.findViewById(R.id.order_btn).performClick();
		waitFor(() -> cart.isFinishing());
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
		String order = http(Host.orderInfo(1, token), null);
		assertTrue(order, order.contains("\"OrderTypeValue\":2") && order.contains("可口可乐"));
	}

	@Test
	public void arrivalTimesStartAtOpeningAndStopAfterClosing() throws Exception {
		login("13800138000");
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		server.setNow(today + " 08:05:00");
		new DBManipulater(app).insertDBFood(food(1));
		CartActivity cart = cart();
		waitFor(() -> { // the business hours may still be on their way
			cart.findViewById(R.id.order_btn).performClick();
			return ShadowDialog.getLatestDialog() != null;
		});
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		dialog.findViewById(R.id.time_select).performClick();
		waitFor(() -> times() != null);
		AdapterView<?> times = times();
		assertEquals("10:30", times.getItemAtPosition(0));
		assertEquals("21:30", times.getItemAtPosition(times.getCount() - 1));
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

		server.setNow(today + " 21:45:00");
		View time = dialog;
		dialog.findViewById(R.id.time_select).performClick();
		waitFor(() -> text(time, R.id.time_text).equals("已停售"));
		dialog.findViewById(R.id.confirm_btn).performClick();
		waitForToast("请为非零食订单选择送达时间");
		assertEquals(0, server.lastOrderId());
	}

	@Test
	public void orderIsRefusedWithoutAddressAtTheSchoolOrWithAnEmptyCart() throws Exception {
		login("13900139000");
		new DBManipulater(app).insertDBFood(food(1));
		cart().findViewById(R.id.order_btn).performClick();
		waitForToast("电话或地址信息不正确");
		new DBManipulater(app).deleteAll();

		login("13800138000");
		CartActivity cart = cart();
		assertEquals(View.VISIBLE, cart.findViewById(R.id.empty_layout).getVisibility());
		cart.findViewById(R.id.order_btn).performClick();
		waitForToast("购物车空空的，快去点些东西吧");
		Config.getConfig(app).setDefultSchool(AbJsonUtil.fromJson("{\"Id\":2,\"Name\":\"电子科技大学\"}",
				SchoolItemResult.class));
		cart().findViewById(R.id.order_btn).performClick();
		waitForToast("地址信息与当前学校不符，请重新设置地址");
		assertEquals(0, server.lastOrderId());
	}

	@Test
	public void guestsAndLapsedSessionsAreSentToLogin() throws Exception {
		Config.getConfig(app).setDefultSchool(AbJsonUtil.fromJson("{\"Id\":1,\"Name\":\"S\"}", SchoolItemResult.class));
		FoodDetailActivity detail = open(FoodDetailActivity.class, new Intent(app, FoodDetailActivity.class)
				.putExtra("Food", food(1)));
		detail.findViewById(R.id.btn_in_cart).performClick();
		assertEquals(AbAppConfig.NOT_LOGIN_OR_OVERTIME, ShadowToast.getTextOfLatestToast());
		FoodDetailActivity off = open(FoodDetailActivity.class, new Intent(app, FoodDetailActivity.class)
				.putExtra("Food", food(3)));
		assertFalse(off.findViewById(R.id.btn_in_cart).isEnabled());
		assertFalse(off.findViewById(R.id.btn_dish_order).isEnabled());
		assertEquals(0, new DBManipulater(app).getDBFoodCount());

		Config.getConfig(app).setTokenValue("lapsed");
		Config.getConfig(app).setUserId(1);
		CartActivity cart = cart();
		waitFor(() -> cart.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
		assertEquals(-1, Config.getConfig(app).getUserId());
	}

	@Test
	public void searchLoadsFurtherPagesUntilNoneAreLeft() throws Exception {
		login("13800138000");
		SearchActivity search = open(SearchActivity.class, new Intent(app, SearchActivity.class));
		View root = search.getWindow().getDecorView();
		AdapterView<?> grid = (AdapterView<?>) root.findViewById(R.id.food_grid);
		type(root, R.id.search_key, "饭");
		root.findViewById(R.id.start_search_btn).performClick();
		waitFor(() -> grid.getCount() == 10);
		grid.setSelection(9);
		waitFor(() -> grid.getCount() == 11);
		grid.setSelection(10);
		waitForToast("就这些了，别划啦~");
		assertEquals(11, grid.getCount());
	}

	@Test
	public void homeFallsBackToItsCacheOffline() throws Exception {
		login("13800138000");
		ViewPager online = (ViewPager) home().findViewById(R.id.pager);
		waitFor(count(online, 0, 10));
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MainActivity main = home();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5, ((ViewGroup) main.findViewById(R.id.fixed_tabs)).getChildCount());
		assertEquals(10, foods(pager, 0).getCount());
		assertEquals(1, grid(pager, 0).getHeaderViewCount());
		main.findViewById(R.id.btn_cart).performClick();
		assertEquals("当前无网络连接", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void foodTypesFailingAfterHomeIsClosedFallBackToTheCache() throws Exception {
		login("13800138000");
		CountDownLatch closed = new CountDownLatch(1);
		HttpServer silent = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		silent.createContext("/", ex -> { // answers nothing until home is closed
			try {
				closed.await();
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			ex.close();
		});
		silent.start();
		try {
			Host.setBaseUrl("http://127.0.0.1:" + silent.getAddress().getPort() + "/");
			Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
			closed.countDown();
			waitForToast("获取类型失败");
		} finally {
			silent.stop(0);
		}
	}

	/** The cart as the app opens it, once the person's phone and address have arrived (or it closed). */
	private CartActivity cart() throws Exception {
		CartActivity cart = open(CartActivity.class, new Intent(app, CartActivity.class));
		waitFor(() -> cart.isFinishing() || text(cart.getWindow().getDecorView(), R.id.phone_text).length() > 3);
		return cart;
	}

	/** The cart gets back coupon index i of the user's list, as CouponActivity returns it. */
	private static void receiveCoupon(CartActivity cart, String token, int i) throws Exception {
		CouponListResult list = AbJsonUtil.fromJson(
				http(Host.getCouponListByCustomerId(Config.getConfig(cart).getUserId(), true, 0, token), null),
				CouponListResult.class);
		cart.findViewById(R.id.coupon_text).performClick();
		shadowOf(cart).receiveResult(shadowOf(cart).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("CouponResult", list.getCouponList().get(i)));
	}

	private MainActivity home() {
		return open(MainActivity.class, new Intent(app, MainActivity.class));
	}
}
