/*
 * Shows a swipeable, zoomable gallery of one food item's images. onCreate attaches an initially
 * empty adapter to a ViewPager, then fetches the food detail for the "FoodId" intent extra. On
 * success the image list is appended to the adapter and the position label starts at "1/total".
 * The page listener keeps that label current using the shared totalCount. Each page is a PhotoView
 * that Picasso fills, downsampled to screen width at a 5:8 height ratio, and tapping any photo
 * closes the screen.
 */
package com.pelnovel.app.customer.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbAppUtil;
import com.ab.util.AbImageUtil;
import com.ab.util.AbJsonUtil;
import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.base.BaseActivity;
import com.pelnovel.app.customer.bean.FoodDetailResult;
import com.pelnovel.app.customer.bean.FoodImageItemResult;
import com.pelnovel.app.customer.config.Host;
import com.pelnovel.app.customer.utils.Loger;
import com.pelnovel.app.customer.utils.ToastUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class FoodPicsActivity extends BaseActivity {

	private ViewPager viewPager;
	private TextView indexText;
	private RelativeLayout viewPagerContainer;
	
	/**
	 * Set from the size of the fetched image list. It stays 0 until a successful response arrives,
	 * and onPageSelected skips updating the label while it is 0.
	 */
	private int totalCount = 0;
	
	private MyPagerAdapter mPagerAdapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_food_pics);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		indexText = (TextView) findViewById(R.id.view_pager_index);
		viewPagerContainer = (RelativeLayout) findViewById(R.id.pager_layout);
		mPagerAdapter = new MyPagerAdapter();
		viewPager.setAdapter(mPagerAdapter);
		viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin));
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		//解决PhotoView问题  解决左右边缩放问题
		viewPagerContainer.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returns whatever the pager returns, so the container consumes a touch only when
				// the pager does.
				return viewPager.dispatchTouchEvent(event);
			}
		});
		initImgLoader();
		// A missing extra gives -1, and that value is still passed to Host.getFoodById and
		// requested.
		initData(getIntent().getIntExtra("FoodId", -1));
	}

	
	private void initImgLoader() {
	}

	
	private void initData(int foodId){
		String urlString = Host.getFoodById(foodId);
		
		mAbHttpUtil.get(urlString, new AbStringHttpResponseListener() {

			@Override
			public void onSuccess(int statusCode, String content) {
				Loger.i("onSuccess content****" + content);
				FoodDetailResult result = AbJsonUtil.fromJson(content,
						FoodDetailResult.class);
				
				if (result != null) {
					if (result.isSuccess()) {
						List<FoodImageItemResult> list = result.getFood().getFoodImageList();
						// A null or empty list shows a toast and finishes the activity, so the
						// gallery is never left open with zero pages.
						totalCount = list == null ? 0 : list.size();
						if (list == null || totalCount == 0) {
							ToastUtils.showShort(FoodPicsActivity.this, "暂无更多图片");
							finish();
						} else {
							mPagerAdapter.addData(list);
							// Starts at 1 because the pager first shows position 0 once data
							// arrives; onPageSelected updates the label after that.
							indexText.setText("1/" + totalCount);
						}
					} else {
						ToastUtils.showShort(FoodPicsActivity.this,
								result.getErrorMessage());
					}
				}else{
					// Content that does not parse into FoodDetailResult gets a generic failure
					// toast, but unlike the empty-list case the screen stays open.
					ToastUtils.showShort(FoodPicsActivity.this, "获取图片失败");
				}
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				ToastUtils.showShort(FoodPicsActivity.this, "获取图片失败");
				Loger.i("onFailure  statusCode==" + statusCode + "***content=="
						+ content);
			}

			@Override
			public void onStart() {
				Loger.i("onStart");
				showLoading("获取数据中...");
			}

			@Override
			public void onFinish() {
				Loger.i("onFinish");
				// Called after both success and failure, so it always closes the loading dialog
				// that onStart opened.
				closeLoading();
			}
		});
	}
	
	

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int index) {
			if(totalCount != 0){
				// Positions are zero-based, so index 2 with 5 images shows "3/5".
				indexText.setText((index + 1) + "/" + totalCount);
			}
		}

		@Override
		public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
			if(viewPagerContainer != null){
				viewPagerContainer.invalidate();
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {		
		}
	}
	

	class MyPagerAdapter extends PagerAdapter {

		List<FoodImageItemResult> mData = new ArrayList<FoodImageItemResult>();
		
		/**
		 * Appends rather than replaces, so each call adds pages after the existing ones. An empty
		 * list leaves the data as it is and sends no change notification.
		 */
		public void addData(List<FoodImageItemResult> list){
			if(!list.isEmpty()){
				mData.addAll(list);
				notifyDataSetChanged();
			}
		}
		
		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the PhotoView itself as the page key, so an identity
			// comparison is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			
			PhotoView photoView = new PhotoView(container.getContext());
			
			int imgWidth = AbAppUtil.getDisplayMetrics(container.getContext()).widthPixels;
			// Target height is 5/8 of the screen width; on a 1080-pixel-wide screen this is
			// 1080*5/8 = 675 pixels.
			int imgHeight = imgWidth * 5 / 8;
			
			// 这里进行图片加载
			Picasso.with(container.getContext())
					.load("http://images.example:6901" + mData.get(position).getImageUrl())
					.resize(imgWidth, imgHeight)
					.placeholder(R.drawable.default_img_bg)
					.error(R.drawable.default_img_bg)
					.transform(new CropSquareTransformation())
					.into(photoView);
			
			photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
				
				@Override
				public void onPhotoTap(View view, float x, float y) {
					// Closes the whole activity, not just the current page.
					finish();
				}
			});
			
			container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The pager passes back the PhotoView that instantiateItem added, so removing it
			// detaches exactly that page.
			container.removeView((View) object);
		}
	}
	
	/**
	 * 使用Picasso的图片处理类
	 *
	 */
	public class CropSquareTransformation implements Transformation {
		
        @Override
        public Bitmap transform(Bitmap source) {
        	
        	// Recomputes the same screen-based target size as instantiateItem and downsamples the
        	// loaded bitmap to that size.
        	int imgWidth = AbAppUtil.getDisplayMetrics(FoodPicsActivity.this).widthPixels;
			int imgHeight = imgWidth * 5 / 8;
			
			Bitmap result = AbImageUtil.decodeSampledBitmapFromBitmap(source, imgWidth, imgHeight);
            // Picasso expects the source to be recycled when a new bitmap is returned. When the
            // same bitmap comes back it must stay alive, because Picasso still uses it.
            if (result != source) {
                source.recycle();
            }
            return result;
        }

        @Override
        public String key() {
            // Picasso makes this string part of its cache key, so results of this transformation
            // are cached under it.
            return "square()";
        }
    }
}
