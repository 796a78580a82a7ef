/*
 * Shows one order's details (number, times, phone, address, price, note, dish list, status
 * timeline and any review) and lets a finished order that has no review yet be reviewed. onCreate
 * reads either an OrderId string or a serialized OrderItem from the launching intent. With the
 * item it fills the header at once. In both cases loadData then fetches the full order, fills the
 * header again through initView and feeds the dish and timeline adapters. mOrderId is the shared
 * state: onCreate sets it, the fetch uses it, and the comment button passes it on. The review
 * screen's result updates the review block in onActivityResult without fetching again.
 */
package com.pelnovel.app.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.global.AbAppConfig;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.util.AbStrUtil;
import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.adapter.OrderDishListAdapter;
import com.pelnovel.app.customer.adapter.TimelineAdapter;
import com.pelnovel.app.customer.base.BaseActivity;
import com.pelnovel.app.customer.bean.OrderItem;
import com.pelnovel.app.customer.bean.OrderItemDetailResult;
import com.pelnovel.app.customer.bean.OrderItemResult;
import com.pelnovel.app.customer.bean.OrderLogItemResult;
import com.pelnovel.app.customer.config.Config;
import com.pelnovel.app.customer.config.Host;
import com.pelnovel.app.customer.utils.Loger;
import com.pelnovel.app.customer.utils.ToastUtils;
import com.pelnovel.app.customer.view.Marquee;

import java.util.List;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
	protected static final String TAG = "====OrderDetailActivity===";
	private TextView orderNum;
	private TextView orderTime;
	private TextView arrivedTime;
	private TextView orderPhone;
	private TextView orderAddr;
	private TextView orderPrice;

	private Marquee orderNotes;
	private ImageButton commentBtn;

	private ListView mDishListView;
	private ListView mStateListView;

	private OrderDishListAdapter mOrderDishListAdapter;
	private TimelineAdapter mTimelineAdapter;

	private RelativeLayout commentLayout;
	private TextView orderComment;
	private TextView commentRatingbar;
	/**
	 * Request code for CommentActivity, matched again in onActivityResult.
	 */
	private static final int COMMENT_REQUEST = 77;

	/**
	 * Stays -1 when the intent carries neither extra; then no fetch happens and the comment button
	 * would pass -1.
	 */
	private int mOrderId = -1;
	/**
	 * Label for the pre-discount price, made visible only for orders that carry a coupon.
	 */
	private TextView oldCost;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		orderNum = (TextView) findViewById(R.id.order_num);
		orderTime = (TextView) findViewById(R.id.order_time);
		arrivedTime = (TextView) findViewById(R.id.arrived_time);
		orderPhone = (TextView) findViewById(R.id.order_phone_number);
		orderAddr = (TextView) findViewById(R.id.order_addr);
		orderPrice = (TextView) findViewById(R.id.dish_cost);
		oldCost = (TextView) findViewById(R.id.old_cost);
		orderNotes = (Marquee) findViewById(R.id.order_note);
		orderComment = (TextView) findViewById(R.id.comment_content);
		commentRatingbar = (TextView) findViewById(R.id.comment_ratingbar);
		commentLayout = (RelativeLayout) findViewById(R.id.comment_layout);
		commentBtn = (ImageButton) findViewById(R.id.comment_btn);

		findViewById(R.id.back_btn).setOnClickListener(this);
		commentBtn.setOnClickListener(this);

		mDishListView = (ListView) findViewById(R.id.order_dish_list);
		mStateListView = (ListView) findViewById(R.id.state_list);
		// Zero height removes the divider lines between timeline rows.
		mStateListView.setDividerHeight(0);

		mOrderDishListAdapter = new OrderDishListAdapter(this);
		mTimelineAdapter = new TimelineAdapter(this);
		mStateListView.setAdapter(mTimelineAdapter);
		mDishListView.setAdapter(mOrderDishListAdapter);

		Intent intent = getIntent();
		if (intent != null) {
			// Expected to be a decimal integer string, because parseInt below throws
			// NumberFormatException on any other non-empty text.
			String orderId = intent.getStringExtra("OrderId");
			Loger.e(TAG + "#####orderId######" + orderId);
			OrderItem orderItem = (OrderItem) intent
					.getSerializableExtra("OrderItem");
			// A non-empty OrderId wins over a passed OrderItem, and the header stays blank until
			// the request returns.
			if (!AbStrUtil.isEmpty(orderId)) {
				mOrderId = Integer.parseInt(orderId);
				loadData(mOrderId);
			} else if (orderItem != null) {
				mOrderId = orderItem.getId();
				initView(orderItem);
				loadData(mOrderId);
			}
		}

	}

	/**
	 * Writes one order's fields into the header, price and review views; called with the intent's
	 * item and again with the fetched one, so each call must set every view it touches.
	 */
	private void initView(OrderItem orderItem) {

		orderNum.setText(orderItem.getOrderNo());
		orderTime.setText(orderItem.getOrderTime());
		// Order type 2 shows a fixed "deliver as soon as possible" text in place of the arrival
		// time.
		arrivedTime
				.setText(orderItem.getOrderTypeValue() == 2 ? "尽快送达" : orderItem
						.getArriveTime());
		orderPhone.setText(orderItem.getCustomerPhone());
		orderAddr.setText(orderItem.getDisplayAddress());
		// With no coupon the plain amount is the price; with one, the amount moves to the struck
		// label and the discount price is shown, e.g. amount 30 and discount price 25 give "￥25"
		// and "(原价:￥30)".
		if(orderItem.getCouponId()==null){
			orderPrice.setText("￥" + orderItem.getAmount());
		}else{
			oldCost.setVisibility(View.VISIBLE);
			oldCost.setText("(原价:￥" + orderItem.getAmount() + ")");
			orderPrice.setText("￥" + orderItem.getDiscountPrice());
		} 
		orderNotes.setText(orderItem.getNote());

		// State values above 4 with a score below 1 show the button, e.g. state 5 and score 0 show
		// it, state 5 and score 4 hide it.
		if (orderItem.getOrderStateValue() > 4 && orderItem.getScore() < 1) {
			// 订单已完成且未评价，显示评价按钮
			commentBtn.setVisibility(View.VISIBLE);
		} else {
			commentBtn.setVisibility(View.GONE);
		}
		// A score below 1 is treated as "not reviewed" and hides the whole review block.
		if (orderItem.getScore() < 1) {
			commentLayout.setVisibility(View.GONE);
		} else {
			commentLayout.setVisibility(View.VISIBLE);
			orderComment
					.setText(AbStrUtil.isEmpty(orderItem.getEvaluation()) ? "无"
							: orderItem.getEvaluation());
			commentRatingbar.setText(orderItem.getScore() + "分");
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.comment_btn:
			Intent intent = new Intent(this, CommentActivity.class);
			// The id goes out as an int extra, although this screen reads its own OrderId as a
			// string.
			intent.putExtra("OrderId", mOrderId);
			startActivityForResult(intent, COMMENT_REQUEST);
			break;
		default:
			break;
		}
	}

	/**
	 * GETs the order using the stored token; onStart shows the loading dialog and onFinish closes
	 * it, around either outcome.
	 */
	private void loadData(int orderId) {
		String urlString = Host.orderInfo(orderId, Config.getConfig(this)
				.getTokenValue());
		mAbHttpUtil.get(urlString, new AbStringHttpResponseListener() {

			@Override
			public void onSuccess(int statusCode, String content) {
				Loger.i("orderInfo onSuccess");
				OrderItemResult result = AbJsonUtil.fromJson(content,
						OrderItemResult.class);
				// A null parse result and a server-side failure are told apart: the first gets a
				// generic toast, the second the server's message.
				if (result != null) {
					if (result.isSuccess()) {
						OrderItem orderItem = result.getOrder();
						if (orderItem != null) {
							initView(orderItem);
							List<OrderItemDetailResult> itemList = orderItem
									.getOrderItemList();
							List<OrderLogItemResult> logList = orderItem
									.getOrderLogList();
							// Dish items and log entries are passed to the adapters, which render
							// the two lists.
							mOrderDishListAdapter.addList(itemList);
							mTimelineAdapter.addData(logList);
						}

					} else {
						ToastUtils.showShort(OrderDetailActivity.this,
								result.getErrorMessage());
					}
				} else {
					ToastUtils.showShort(OrderDetailActivity.this, "订单信息获取失败");
				}
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				Loger.e("orderInfo onFailure  statusCode==" + statusCode
						+ "***content==" + content);
				// A body that contains the not-logged-in marker expires the session through
				// overTime, opens LoginActivity and closes this screen; any other failure only
				// shows a toast.
				if (content != null
						&& content.contains(AbAppConfig.NOT_LOGIN_OR_OVERTIME)) {
					Config.getConfig(OrderDetailActivity.this).overTime();
					ToastUtils.showShort(OrderDetailActivity.this,
							AbAppConfig.NOT_LOGIN_OR_OVERTIME);
					startActivity(new Intent(OrderDetailActivity.this,
							LoginActivity.class));
					OrderDetailActivity.this.finish();

				} else {
					ToastUtils.showShort(OrderDetailActivity.this, "订单信息获取失败");
				}
			}

			@Override
			public void onStart() {
				Loger.i("onStart");
				showLoading("订单获取中...");
			}

			@Override
			public void onFinish() {
				Loger.i("onFinish");
				closeLoading();
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Loger.e("requestCode =" + requestCode + " resultCode=" + resultCode
				+ " (data==null)=" + (data == null));
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case COMMENT_REQUEST:
				if (data != null) {
					String commentcontent = data
							.getStringExtra("COMMENT_CONTENT");
					float commentScore = data.getFloatExtra(
							"COMMENT_SCORE", -1);
					Loger.e("****onActivityResult****** " + commentScore + "**"
							+ commentcontent);
					if (commentScore < 1) {
						commentLayout.setVisibility(View.GONE);
					} else {
						commentLayout.setVisibility(View.VISIBLE);
						orderComment
								.setText(AbStrUtil.isEmpty(commentcontent) ? "无"
										: commentcontent);
						// Float concatenation prints a decimal, e.g. 4f shows "4.0分".
						commentRatingbar.setText(commentScore + "分");
						// Hiding the button stops the same order from being reviewed again from
						// this screen.
						commentBtn.setVisibility(View.GONE);
					}
				}
				break;
			default:
				break;
			}
		}
		// The superclass still receives every result, including those ignored above.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
