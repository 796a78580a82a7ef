/*
 * Shows one dish, passed as the serializable "Food" extra, lets the user pick a taste and one
 * portion size, and adds the dish to the local cart database. onCreate fills the views and shows
 * the taste grid and the size check boxes only for values the dish has. It enables the two order
 * buttons only when the dish is on sale. onCheckedChanged makes the three size boxes act as a
 * single choice and keeps currPrice at the chosen size's price, or 0 when no size is checked.
 * checkContent requires a login, plus a taste and a size where the dish needs them, and writes
 * those choices into mFoodItemResult before orderDish stores it. CartActivity is opened for a
 * result, and a RESULT_OK from it finishes this screen as well.
 */
package com.pelnovel.app.customer.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.global.AbAppConfig;
import com.ab.util.AbAppUtil;
import com.ab.util.AbImageUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbWifiUtil;
import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.adapter.GridTasteAdapter;
import com.pelnovel.app.customer.base.BaseActivity;
import com.pelnovel.app.customer.bean.FoodItemResult;
import com.pelnovel.app.customer.utils.Loger;
import com.pelnovel.app.customer.utils.ToastUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

/**
 * 美食点餐
 * <p>
 */
public class FoodDetailActivity extends BaseActivity implements View.OnClickListener ,CompoundButton.OnCheckedChangeListener{
	private static final String TAG = "===FoodDetailActivity===";
	private GridView tasteGrid;
	private CheckBox cbBig;
	private CheckBox cbMiddle;
	private CheckBox cbSmall;
	private ImageButton cartBtn;
	private Button inCartBtn;
	private Button orderBtn;
	
	/**
	 * Request code for CartActivity; onActivityResult matches on it.
	 */
	private static final int REQUEST_CART =55;
	
	/**
	 * 0 means no portion size is chosen, and checkContent relies on that.
	 */
	private double currPrice = 0;
	
	private FoodItemResult mFoodItemResult;
	/**
	 * Stays null when the dish has no tastes.
	 */
	private GridTasteAdapter mGridTasteAdapter = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_food_detail);
		ImageView dishImg = (ImageView) findViewById(R.id.dish_img);
		TextView foodName = (TextView) findViewById(R.id.food_name);
		TextView foodPrice = (TextView) findViewById(R.id.food_price);
		TextView foodDesc = (TextView) findViewById(R.id.food_desc);
		tasteGrid = (GridView) findViewById(R.id.taste_grid);
		cbBig = (CheckBox) findViewById(R.id.cb_big);
		cbMiddle = (CheckBox) findViewById(R.id.cb_middle);
		cbSmall = (CheckBox) findViewById(R.id.cb_small);
		cbBig.setOnCheckedChangeListener(this);
		cbMiddle.setOnCheckedChangeListener(this);
		cbSmall.setOnCheckedChangeListener(this);
		cartBtn =(ImageButton)findViewById(R.id.btn_cart);
		cartBtn.setOnClickListener(this);
		dishImg.setOnClickListener(this);
		findViewById(R.id.back_btn).setOnClickListener(this);
		orderBtn = (Button)findViewById(R.id.btn_dish_order);
		inCartBtn = (Button)findViewById(R.id.btn_in_cart);
		orderBtn.setOnClickListener(this);
		inCartBtn.setOnClickListener(this);
		initImg(dishImg);
		
		Intent intent = getIntent();
		if(intent != null){
			mFoodItemResult = (FoodItemResult) intent.getSerializableExtra("Food");
			
			if(mFoodItemResult!=null){
				foodName.setText(mFoodItemResult.getName());
				foodPrice.setText("￥"+ mFoodItemResult.getPrice());
				foodDesc.setText((mFoodItemResult.getDescription()!=null && !mFoodItemResult.getDescription().equals(""))?mFoodItemResult.getDescription():"暂无描述信息");
				dishImg.setScaleType(ImageView.ScaleType.FIT_XY);
				int imgWidth = AbAppUtil.getDisplayMetrics(this).widthPixels;
				// The image height is 5/8 of the screen width, so 1080 pixels wide gives 675
				// pixels high. CropSquareTransformation uses the same ratio.
				int imgHeight = imgWidth*5/8;
				// The image is resized to the computed box and passed through
				// CropSquareTransformation. default_img_bg is shown while the image loads and if
				// loading fails.
				Picasso.with(this).load("http://images.example:6901"+ mFoodItemResult.getImageUrl())
				.placeholder(R.drawable.default_img_bg)
				.resize(imgWidth, imgHeight)
				.error(R.drawable.default_img_bg)
				.transform(new CropSquareTransformation())
				.into(dishImg);
				// Only a dish that is on sale can be added to the cart or ordered.
				if(mFoodItemResult.isInSale()){
					inCartBtn.setEnabled(true);
					inCartBtn.setBackgroundResource(R.drawable.btn_order_selector);
					orderBtn.setEnabled(true);
					orderBtn.setBackgroundResource(R.drawable.btn_back);
				}else{
					inCartBtn.setEnabled(false);
					inCartBtn.setBackgroundResource(R.drawable.btn_grey_disable);
					orderBtn.setEnabled(false);
					orderBtn.setBackgroundResource(R.drawable.btn_grey_disable);
				}
				
				List<String> tastes =  mFoodItemResult.getTasteList();
				double bigPrice = mFoodItemResult.getBigPrice();
				double middlePrice = mFoodItemResult.getMiddlePrice();
				double smallPrice = mFoodItemResult.getSmallPrice();
				if(tastes != null && !tastes.isEmpty()){
					tasteGrid.setVisibility(View.VISIBLE);
					mGridTasteAdapter = new GridTasteAdapter(this,tastes);
					tasteGrid.setAdapter(mGridTasteAdapter);
				}
				// A price of 0 marks a size the dish does not offer, so that box is not made
				// visible or given a label.
				if(bigPrice != 0){
					cbBig.setVisibility(View.VISIBLE);
					cbBig.setText("大份:￥"+bigPrice);
				}
				if(middlePrice != 0){
					cbMiddle.setVisibility(View.VISIBLE);
					cbMiddle.setText("中份:￥"+middlePrice);
				}
				if(smallPrice != 0){
					cbSmall.setVisibility(View.VISIBLE);
					cbSmall.setText("小份:￥"+smallPrice);
				}
			}else{
				// Without a dish, a fixed picture is shown and both order buttons are disabled.
				dishImg.setImageResource(R.drawable.dish_detail_pic);
				// no dish, so no pictures to open
				dishImg.setOnClickListener(null);
				inCartBtn.setEnabled(false);
				inCartBtn.setBackgroundResource(R.drawable.btn_grey_disable);
				orderBtn.setEnabled(false);
				orderBtn.setBackgroundResource(R.drawable.btn_grey_disable);
			}
		}
	}
	
	private void initImg(ImageView img) {
	}

	/**菜品图片等比例裁剪**/
	public class CropSquareTransformation implements Transformation {
		  /**
		   * Downsamples the loaded bitmap to the screen width by 5/8 of it. The source is recycled
		   * only when a different bitmap comes back, because recycling the bitmap being returned
		   * would make it unusable.
		   */
		  @Override
		  public Bitmap transform(Bitmap source) {
			int imgWidth = AbAppUtil.getDisplayMetrics(FoodDetailActivity.this).widthPixels;
		    int imgHeight = imgWidth*5/8;
		    Bitmap result = AbImageUtil.decodeSampledBitmapFromBitmap(source, imgWidth, imgHeight);
		    if (result != source) {
		      source.recycle();
		    }
		    return result;
		  }

		  /**
		   * Picasso uses this string in the cache key for the transformed images.
		   */
		  @Override public String key() {
		    return "square()";
		  }
		}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_cart:
			// Every cart and order action first checks for connectivity and stops with a toast
			// when there is none.
			if (!AbWifiUtil.isConnectivity(this)) {
				ToastUtils.showShort(this,"当前无网络连接");
				return;
			}
			Intent intent = new Intent(this, CartActivity.class);
			// Started for a result, so a RESULT_OK from the cart also closes this screen.
			startActivityForResult(intent,REQUEST_CART);
			break;
		case R.id.dish_img:
			Intent picsIntent = new Intent();
			picsIntent.putExtra("FoodId", mFoodItemResult.getId());
			picsIntent.setClass(this, FoodPicsActivity.class);
			startActivity(picsIntent);
			break;
		case R.id.btn_in_cart:
			if (!AbWifiUtil.isConnectivity(this)) {
				ToastUtils.showShort(this,"当前无网络连接");
				return;
			}
			// checkContent can also write the chosen taste and price into mFoodItemResult before
			// it is inserted.
			if(checkContent()){
				orderDish(mFoodItemResult);
			}
			
			break;
		case R.id.btn_dish_order:
			if (!AbWifiUtil.isConnectivity(this)) {
				ToastUtils.showShort(this,"当前无网络连接");
				return;
			}
			if(checkContent()){
				// The dish is stored before the cart opens, so the cart already lists it.
				orderDish(mFoodItemResult);
				Intent cartIntent = new Intent(this, CartActivity.class);
				startActivityForResult(cartIntent,REQUEST_CART);
			}
			break;
		case R.id.back_btn:
			finish();
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshing on resume keeps the badge in step with changes made on other screens, such as
		// the cart.
		refreshCartNum();
	}
	
	/**
	 * 添加到购物车
	 * @param foodItem
	 */
	private void orderDish(FoodItemResult foodItem) {
		// mDBManipulater comes from BaseActivity. The dish is stored with whatever taste and price
		// checkContent set, and the badge is updated straight away.
		mDBManipulater.insertDBFood(foodItem);
		refreshCartNum();
	}

	@Override
	public void refreshCartNum() {
		showCartNumBadge(cartBtn);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checking a box unchecks the other two. Those setChecked(false) calls re-enter this
		// method with isChecked false, but one box is still checked, so currPrice keeps the new
		// price. For example, checking big stores the big price, and the middle box's re-entry
		// sees big checked and changes nothing. Only unchecking the last checked box resets
		// currPrice to 0.
		switch (buttonView.getId()) {
		case R.id.cb_big:
			if(isChecked){
				currPrice = mFoodItemResult.getBigPrice();
				cbMiddle.setChecked(false);
				cbSmall.setChecked(false);
				
			}else if(!cbBig.isChecked() && !cbMiddle.isChecked() && !cbSmall.isChecked()){
				currPrice =0;
			}
			break;
		case R.id.cb_middle:
			if(isChecked){
				currPrice = mFoodItemResult.getMiddlePrice();
				cbBig.setChecked(false);
				cbSmall.setChecked(false);
			}else if(!cbBig.isChecked() && !cbMiddle.isChecked() && !cbSmall.isChecked()){
				currPrice =0;
			}
			break;
		case R.id.cb_small:
			if(isChecked){
				currPrice = mFoodItemResult.getSmallPrice();
				cbBig.setChecked(false);
				cbMiddle.setChecked(false);
			}else if(!cbBig.isChecked() && !cbMiddle.isChecked() && !cbSmall.isChecked()){
				currPrice =0;
			}
			break;
		}
	}
	
	private boolean checkContent(){
		if(!isLogin()){
			ToastUtils.showShort(this, AbAppConfig.NOT_LOGIN_OR_OVERTIME);
			return false;
		}else{
			// A dish with tastes needs one chosen in the grid, and the choice is copied onto the
			// dish.
			if(mFoodItemResult.isHasTaste()){
				if(AbStrUtil.isEmpty(mGridTasteAdapter.getCurrTaste())){
					ToastUtils.showShort(FoodDetailActivity.this, "请选择口味");
					return false;
				}else{
					mFoodItemResult.setTaste(mGridTasteAdapter.getCurrTaste());
				}
			}
			
			if(mFoodItemResult.isHasOtherPrice()){
				// A price of 0 here means no size box is checked.
				if(currPrice == 0){
					ToastUtils.showShort(FoodDetailActivity.this, "请选择份量");
					return false;
				}else{
					// The chosen size's price replaces the dish's own price for the cart entry.
					mFoodItemResult.setPrice(currPrice);
				}
			}
			
			Loger.e(TAG+mFoodItemResult.toString());
			return true;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK closes this screen; any other result from the cart leaves it open.
		if(resultCode == RESULT_OK){
			switch(requestCode){
			case REQUEST_CART:
				finish();
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
