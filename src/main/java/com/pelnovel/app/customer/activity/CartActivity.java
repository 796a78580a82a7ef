/*
 * Shows the cart kept in the local food database, split into normal foods and snacks (category
 * type 3), and places orders for it. onCreate starts the business-time request, builds the two
 * lists and shows the total, and onResume loads the user's phone and address or sends a logged-out
 * user to LoginActivity. The order button either posts a snack-only order (type 2) at once or
 * opens the arrive-time dialog, whose refreshArriveTime callback posts the normal order (type 1)
 * with any chosen coupon and then the snack order. Each successful order deletes its categories
 * from the database; once none remain the activity finishes with RESULT_OK.
 */
package com.pelnovel.app.customer.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.global.AbAppConfig;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.util.AbStrUtil;
import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.adapter.CartFoodListAdapter;
import com.pelnovel.app.customer.base.BaseActivity;
import com.pelnovel.app.customer.bean.BaseResult;
import com.pelnovel.app.customer.bean.BusinessTimeItem;
import com.pelnovel.app.customer.bean.BusinessTimeResult;
import com.pelnovel.app.customer.bean.CouponResult;
import com.pelnovel.app.customer.bean.PersonResult;
import com.pelnovel.app.customer.bean.PostFood;
import com.pelnovel.app.customer.bean.PostOrder;
import com.pelnovel.app.customer.config.Config;
import com.pelnovel.app.customer.config.Host;
import com.pelnovel.app.customer.db.DBFood;
import com.pelnovel.app.customer.db.DBFoodCategory;
import com.pelnovel.app.customer.dialog.SelectArriveTimeDialog;
import com.pelnovel.app.customer.listener.ArriveTimeDialogListener;
import com.pelnovel.app.customer.utils.Loger;
import com.pelnovel.app.customer.utils.ToastUtils;
import com.pelnovel.app.customer.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class CartActivity extends BaseActivity implements View.OnClickListener,ArriveTimeDialogListener{

	/**
     * Number for Dialog - SelectArriveTimeDialog.
     */
    public static final int DIALOG_SELECT_ARRIVE_TIME = 3;
    /**
     * Request code for CouponActivity, matched in onActivityResult to read the chosen coupon.
     */
    private static final int REQUEST_CODE_COUPEN = 11;
    private RelativeLayout normalFood;
    private ListViewForScrollView normalList;
    private LinearLayout snackLayout;
    private ListViewForScrollView snackList;
    private TextView addrText,phoneText,couponText;
    private RelativeLayout mEmptyLayout;
    private Button orderBtn;
    private EditText normalNote,snackNote;
    private TextView costText;
    private CartFoodListAdapter mCartNormalFoodListAdapter;
    private CartFoodListAdapter mCartSnackFoodListAdapter;
    /**
     * Filled asynchronously by getBusinessTime's success callback; the dialog only uses the entry
     * whose id is 1.
     */
    private List<BusinessTimeItem> businessTimes = new ArrayList<BusinessTimeItem>();
    /**
     * Stays null until the person request succeeds; the order button requires it with a non-empty
     * address list, and it is handed to AddressUpdateActivity.
     */
    private PersonResult mPersonResult=null;
    private SelectArriveTimeDialog mSelectArriveTimeDialog = null;
    /**
     * Selected coupon, or null for none; applied in refreshTotalCost and sent only with the normal
     * order.
     */
    private CouponResult mCouponResult=null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cart);
		orderBtn = (Button) findViewById(R.id.order_btn);
		findViewById(R.id.back_btn).setOnClickListener(this);
		normalNote = (EditText) findViewById(R.id.normal_food_note);
		snackNote = (EditText) findViewById(R.id.snack_note);
		costText = (TextView) findViewById(R.id.cost_text);
		addrText = (TextView) findViewById(R.id.addr_text);
		phoneText = (TextView) findViewById(R.id.phone_text);
		couponText = (TextView) findViewById(R.id.coupon_text);
		mEmptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
		normalFood = (RelativeLayout) findViewById(R.id.normal_food_layout);
		snackLayout = (LinearLayout) findViewById(R.id.snack_layout);

		addrText.setOnClickListener(this);
		// Stays unclickable until the person data arrives, so AddressUpdateActivity is not opened
		// with a null mPersonResult.
		addrText.setClickable(false);
		couponText.setOnClickListener(this);
		orderBtn.setOnClickListener(this);
		normalList = (ListViewForScrollView) findViewById(R.id.normal_food_list);
		snackList = (ListViewForScrollView) findViewById(R.id.snack_list);
		// Started early because the response arrives asynchronously and the arrive-time dialog
		// cannot open until businessTimes holds data.
		getBusinessTime();
		getCartFood();
		// Runs after getCartFood so that a zero total hides both sections and shows the empty
		// layout.
		refreshTotalCost();
	}
	
	@Override  
    protected void onResume() {  
        super.onResume();
        // Reloaded on every resume so that address changes made in AddressUpdateActivity show when
        // the user comes back.
        initAddrPhone();
    }
	
	/**
	 * 根据userId 获取电话和地址
	 */
	private void initAddrPhone(){
		String token=Config.getConfig(this).getTokenValue();
		// When not logged in, no request is sent: the user is sent to LoginActivity and this
		// screen closes.
		if( isLogin()){
			String url=Host.getPerson(Config.getConfig(this).getUserId(),token);
			mAbHttpUtil.get(url, new AbStringHttpResponseListener(){
				
				@Override
				public void onSuccess(int statusCode, String content) {
					Loger.i("getPerson onSuccess");
					mPersonResult=AbJsonUtil.fromJson(content, PersonResult.class);
					if(mPersonResult!=null){
						if(mPersonResult.isSuccess()){
							phoneText.setText("电话："+mPersonResult.getPhone());
							addrText.setText("地址："+getAddressStr(mPersonResult.getAddressList()));
							addrText.setClickable(true);
						}else{
							ToastUtils.showShort(CartActivity.this, mPersonResult.getErrorMessage());
						}
					}else{
						ToastUtils.showShort(CartActivity.this,"获取地址信息失败");
					}
				}
				
				@Override
				public void onFailure(int statusCode, String content, Throwable error) {
					Loger.e("getPerson onFailure  statusCode=="+statusCode+"***content=="+content);
					// A session timeout is recognised by the marker text in the error body;
					// overTime() clears the login before the login screen opens.
					if(content!=null&&content.contains(AbAppConfig.NOT_LOGIN_OR_OVERTIME)){
						ToastUtils.showShort(CartActivity.this, AbAppConfig.NOT_LOGIN_OR_OVERTIME);
						Config.getConfig(CartActivity.this).overTime();
						startActivity(new Intent(CartActivity.this,LoginActivity.class));
					}else{
						ToastUtils.showShort(CartActivity.this, "获取地址信息失败");
					}
					// Finishes on every failure, since orders cannot be placed without phone and
					// address.
					finish();
				}
				
				@Override
				public void onStart() {
					Loger.i("getPerson onStart");
				}
				
				@Override
				public void onFinish() {
					Loger.i("getPerson onFinish");
				}
			});
		}else{
			ToastUtils.showShort(this,AbAppConfig.NOT_LOGIN_OR_OVERTIME);
			startActivity(new Intent(this,LoginActivity.class));
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.addr_text:
			Intent addrIntent=new Intent(this,AddressUpdateActivity.class);
			addrIntent.putExtra("PersonResult", mPersonResult);
			startActivity(addrIntent);
			break;
		case R.id.coupon_text:
			Intent couponIntent=new Intent(this,CouponActivity.class);
			couponIntent.putExtra("IS_SELECT", true);
			startActivityForResult(couponIntent, REQUEST_CODE_COUPEN);
			break;
		case R.id.order_btn:
			// Checks run in order: address data loaded, then checkIsCurrSchool; when that returns
			// false nothing happens here.
			if(mPersonResult ==null || mPersonResult.getAddressList()==null ||mPersonResult.getAddressList().isEmpty()){
				ToastUtils.showShort(this, "电话或地址信息不正确");
			}else if(checkIsCurrSchool(mPersonResult)){
				if((mCartNormalFoodListAdapter!=null&&mCartNormalFoodListAdapter.getCount()!=0)||
					mCartSnackFoodListAdapter!=null&&mCartSnackFoodListAdapter.getCount()!=0){
					// A snack-only cart skips the dialog; any normal food forces the dialog, whose
					// callback also places the snack order. Example: two normal items and one
					// snack give one dialog and then two posts.
					if (mCartSnackFoodListAdapter!=null&&(mCartNormalFoodListAdapter ==null||mCartNormalFoodListAdapter.getCount()==0)) {
						makeSnackOrder();
					}else{
						showDialog();
					}
				}else{
					ToastUtils.showShort(this, "购物车空空的，快去点些东西吧");
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * One PostFood per snack row with id, count, weight and taste; order type 2 is sent with no
	 * arrive time and no coupon.
	 */
	private void makeSnackOrder(){
		List<PostFood> orderItemList=new ArrayList<PostFood>();
		List<DBFood> foods=mCartSnackFoodListAdapter.getData();
		for (DBFood dbfood : foods) {
			orderItemList.add(new PostFood(dbfood.getFoodId(), dbfood.getFoodCount(),dbfood.getFoodWeight(),dbfood.getFoodTaste()));
		}
		makeOrder(2, snackNote.getText().toString(), null,null,orderItemList);
	}
	
	@Override
    protected Dialog onCreateDialog(int id) {
        // Only the arrive-time dialog is built here; any other id goes to BaseActivity. The dialog is
        // built once and then reused by showDialog(int), so later opens go through
        // onPrepareDialog.
        Dialog dialog = null;
        switch (id) {
            case DIALOG_SELECT_ARRIVE_TIME:
            	// The business-time argument is null when no entry with id 1 exists.
            	mSelectArriveTimeDialog = new SelectArriveTimeDialog(this, CartActivity.this,getBusinessTime(businessTimes));
                dialog = mSelectArriveTimeDialog;
                break;
            default:
                return super.onCreateDialog(id);
        }
        return dialog;

    }
	
	@Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        switch (id) {
            case DIALOG_SELECT_ARRIVE_TIME:
            	if (mSelectArriveTimeDialog != null) {
            		// Runs before every open, clearing the last input and passing the current
            		// business time, since the dialog object is reused.
            		mSelectArriveTimeDialog.cleanInput();
            		mSelectArriveTimeDialog.setCategoryBusinessTimes(getBusinessTime(businessTimes));
                }
                break;
            default:
                break;
        }
        super.onPrepareDialog(id, dialog, args);
    }

	@Override
	public void refreshArriveTime(String arriveTime) {
		// An empty time sends nothing; otherwise the normal and snack orders go as two separate
		// requests, each handling its own success or failure.
		if(AbStrUtil.isEmpty(arriveTime)){
    		ToastUtils.showLong(this, "请为非零食订单选择送达时间");
    	}else{
    		if(mCartNormalFoodListAdapter!=null&&mCartNormalFoodListAdapter.getCount()!=0){
    			List<PostFood> orderItemList=new ArrayList<PostFood>();
    			List<DBFood> foods= mCartNormalFoodListAdapter.getData();
    			for (DBFood dbfood : foods) {
    				orderItemList.add(new PostFood(dbfood.getFoodId(), dbfood.getFoodCount(),dbfood.getFoodWeight(),dbfood.getFoodTaste()));
    			}
    			makeOrder(1, normalNote.getText().toString(), arriveTime,mCouponResult==null?null:mCouponResult.getCode(),orderItemList);
    		}
    		if(mCartSnackFoodListAdapter!=null&&mCartSnackFoodListAdapter.getCount()!=0){
    			makeSnackOrder();
    		}
    	}
	}
	
	/**
	 * 下单
	 */
	private void makeOrder(final int orderTypeValue,String note,String arriveTime,String couponCode,List<PostFood> orderItemList){
		// The token goes in the URL and the user id in the JSON body.
		String url=Host.makeOrder(Config.getConfig(this).getTokenValue());
		PostOrder postOrder=new PostOrder(orderTypeValue, note, Config.getConfig(this).getUserId(), arriveTime, couponCode, orderItemList);
		String json=AbJsonUtil.toJson(postOrder);
		Loger.e(url+"*****postOrder json*****"+json);
		mAbHttpUtil.post(url, json,new AbStringHttpResponseListener(){
			@Override
			public void onSuccess(int statusCode, String content) {
				Loger.i("makeOrder onSuccess == "+content);
				BaseResult result=AbJsonUtil.fromJson(content, BaseResult.class);
				if(result!=null){
					if(result.isSuccess()){
						// Snack success removes category 3; normal success removes categories 0, 1
						// and 2 and resets the coupon, leaving the other order's food in place.
						if (orderTypeValue==2) {
							mDBManipulater.deleteDBFoodCategory(3);
							mCartSnackFoodListAdapter.clear();
							setShowSnackFood(false);
						}else{
							mDBManipulater.deleteDBFoodCategory(0);
							mDBManipulater.deleteDBFoodCategory(1);
							mDBManipulater.deleteDBFoodCategory(2);
							mCartNormalFoodListAdapter.clear();
							setShowNormalFood(false);
							// the coupon went with this order
							mCouponResult = null;
							couponText.setText("选择优惠券");
						}
						// When no categories remain the activity ends with RESULT_OK;
						// refreshTotalCost still runs on the closing screen.
						if(mDBManipulater.getDBFoodCategory()==null||mDBManipulater.getDBFoodCategory().isEmpty()){
							ToastUtils.showShort(CartActivity.this, "全部下单成功");
							setResult(RESULT_OK);
							finish();
						}
						refreshTotalCost();
					}else{
						ToastUtils.showShort(CartActivity.this, result.getErrorMessage());
					}
				}else{
					ToastUtils.showShort(CartActivity.this, "下单失败");
				}
			}
			
			@Override
			public void onStart() {
				Loger.i("makeOrder onStart");
				// The order button stays disabled from onStart to onFinish, so a second tap cannot
				// post while a request runs.
				showLoading("下单中...");
				orderBtn.setEnabled(false);
			}
			
			@Override
			public void onFinish() {
				Loger.i("makeOrder onFinish");
				closeLoading();
				orderBtn.setEnabled(true);
			}
			
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				Loger.e("makeOrder onFailure  statusCode=="+statusCode+"***content=="+content);
				// Same timeout handling as the person request, but only the timeout case closes
				// the screen; other failures leave the cart for a retry.
				if(content!=null&&content.contains(AbAppConfig.NOT_LOGIN_OR_OVERTIME)){
					Config.getConfig(CartActivity.this).overTime();
					ToastUtils.showShort(CartActivity.this, AbAppConfig.NOT_LOGIN_OR_OVERTIME);
					startActivity(new Intent(CartActivity.this,LoginActivity.class));
					finish();
				}else{
					ToastUtils.showShort(CartActivity.this, "下单失败");
				}
			}	
		});
	}
	
	
	/**
	 * 获取普通食物和零食
	 */
	private void getCartFood(){
		// With no categories the method returns early and both adapters stay null, which the null
		// checks elsewhere allow for.
		List<DBFoodCategory> categoryList=mDBManipulater.getDBFoodCategory();
		List<DBFood> normalFoods=new ArrayList<DBFood>();
		List<DBFood> snackFoods=new ArrayList<DBFood>();
		if (categoryList==null||categoryList.isEmpty()) {
			return ;
		}
		Loger.e(categoryList.toString());
		for (DBFoodCategory category : categoryList) {
			// type 3 is the snack category
			if(category.getTypeId()==3){
				snackFoods.addAll(category.getFoods());
			}else{
				normalFoods.addAll(category.getFoods());
			}
		}
		// Each section is shown only when it has food; an empty side keeps its adapter null.
		if(!normalFoods.isEmpty()){
			setShowNormalFood(true);
			mCartNormalFoodListAdapter=new CartFoodListAdapter(this, normalFoods,false);
			normalList.setAdapter(mCartNormalFoodListAdapter);
		}else{
			setShowNormalFood(false);
		}
		if (!snackFoods.isEmpty()) {
			setShowSnackFood(true);
			mCartSnackFoodListAdapter=new CartFoodListAdapter(this,snackFoods,true);
			snackList.setAdapter(mCartSnackFoodListAdapter);
		}else{
			setShowSnackFood(false);
		}
	}
	
	private void showDialog(){
		// If business times have not arrived, the request is sent again and the user must tap once
		// more; the dialog is not opened.
		if (businessTimes==null||businessTimes.isEmpty()) {
			ToastUtils.showShort(this, "请稍后，正在获取营业时间");
			getBusinessTime();
		}else{
			showDialog(DIALOG_SELECT_ARRIVE_TIME);
		}
	}
	
	/**
     * 获取营业时间
     */
    private void getBusinessTime(){
    	String url=Host.getBusinessTime();
    	// Success appends to businessTimes without clearing it; an error result or a failure only
    	// shows a toast.
    	mAbHttpUtil.get(url, new AbStringHttpResponseListener(){
			@Override
			public void onSuccess(int statusCode, String content) {
				Loger.i("getBusinessTime onSuccess ***"+content);
				BusinessTimeResult result=AbJsonUtil.fromJson(content, BusinessTimeResult.class);
				if(result!=null){
					if(result.isSuccess()){
						businessTimes.addAll(result.getList());
					}else{
						ToastUtils.showShort(CartActivity.this, result.getErrorMessage());
					}
				}else{
					ToastUtils.showShort(CartActivity.this, "获取营业时间失败");
				}
			}
			
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				ToastUtils.showShort(CartActivity.this, "获取营业时间失败");
				Loger.i("getBusinessTime onFailure  statusCode=="+statusCode+"***content=="+content);
			}
			
			@Override
			public void onStart() {
				Loger.i("getBusinessTime onStart");
			}
			
			@Override
			public void onFinish() {
				Loger.i("getBusinessTime onFinish");
			}
    	});
    }
    
    public void refreshTotalCost(){
    	// Coupon type 0 multiplies the total, type 1 subtracts its face value with a floor of 0,
    	// and other types leave it unchanged. Example: total 50 with type 0 and face value 0.8
    	// shows 40.00; with type 1 and face value 60, max(0, -10) shows 0.00.
    	double total=mDBManipulater.getTotalCost();
    	double cost=total;
    	if(mCouponResult!=null){
    		switch (mCouponResult.getCouponTypeValue()) {
			case 0:
				cost=cost*mCouponResult.getFaceValue();
				break;
			case 1:
				cost=Math.max(0, cost-mCouponResult.getFaceValue());
				break;
			default:
				break;
			}
    	}
    	// Formatted to two decimal places.
    	costText.setText("订单总额：￥"+String.format("%.2f", cost));
    	// A cart total of exactly 0 (before the coupon) hides both food sections and shows the
    	// empty-cart layout.
    	if(total==0){
    		setShowNormalFood(false);
    		setShowSnackFood(false);
    		mEmptyLayout.setVisibility(View.VISIBLE);
    	}else{
    		mEmptyLayout.setVisibility(View.GONE);
    	}
    }
    
    
    public void setShowNormalFood(boolean isShow){
    	if (isShow) {
    		normalFood.setVisibility(View.VISIBLE);
		}else{
			normalFood.setVisibility(View.GONE);
		}
    }
    
    public void setShowSnackFood(boolean isShow){
    	if (isShow) {
    		snackLayout.setVisibility(View.VISIBLE);
		}else{
			snackLayout.setVisibility(View.GONE);
		}
    }
    
    /**
     * 获取营业时间id=1
     */
    private BusinessTimeItem getBusinessTime(List<BusinessTimeItem> businessTimes ){
    	// Linear search returning the first entry with id 1, or null when the list is empty or has
    	// no such entry.
    	BusinessTimeItem businessTimeItem=null ;
		for (BusinessTimeItem item : businessTimes) {
			if(item.getId()==1){
				businessTimeItem= item;
				Loger.e("businessTimeItem *****"+businessTimeItem.toString());
				break;
			}
		}
		return businessTimeItem;
    }
    
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Loger.e("requestCode ="+requestCode+" resultCode="+resultCode+" (data==null)="+(data==null));
		// Only RESULT_OK results are handled; a cancelled coupon pick keeps the current selection.
		if(resultCode==RESULT_OK){
			switch (requestCode) {
			case REQUEST_CODE_COUPEN:
				if(data!=null){
					CouponResult couponResult=(CouponResult)data.getSerializableExtra("CouponResult");
					if (couponResult!=null) {
						// A coupon is kept only when the cart has normal food; a null coupon extra
						// clears the selection and restores the default label.
						if(mCartNormalFoodListAdapter!=null&&mCartNormalFoodListAdapter.getCount()!=0){
							mCouponResult=couponResult;
							couponText.setText("当前优惠券："+mCouponResult.getName());
							refreshTotalCost();
							if(mCartSnackFoodListAdapter!=null&&mCartSnackFoodListAdapter.getCount()!=0){
								ToastUtils.showShort(this, "优惠券将用于非零食订单");
							}
						}else{
							ToastUtils.showShort(this, "当前没有能使用优惠券的订单");
						}
					}else{
						mCouponResult = null;
						couponText.setText("选择优惠券");
						refreshTotalCost();
					}
				}
				break;
			default:
				break;
			}
		}
		// super is called for every result, whichever request it answers.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
