/*
 * Shows food items in a grid, each cell with an image, name, price, an optional state tag and an
 * order button. Image cells are sized once at construction to half the screen width less a margin,
 * at a 16:10 ratio, and images are loaded by Picasso at that size. Pressing the order button
 * checks the network, then login, then either opens FoodDetailActivity when the item needs a taste
 * or price choice or inserts it into the cart database and refreshes the cart count. The button is
 * disabled for items not on sale.
 */
package com.pelnovel.app.customer.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.global.AbAppConfig;
import com.ab.util.AbAppUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbViewUtil;
import com.ab.util.AbWifiUtil;
import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.activity.FoodDetailActivity;
import com.pelnovel.app.customer.base.BaseActivity;
import com.pelnovel.app.customer.bean.FoodItemResult;
import com.pelnovel.app.customer.utils.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 显示商品列表
 */

public class GridFoodListAdapter extends BaseAdapter {


    private BaseActivity mContext;
    private LayoutInflater mInflater;
    /**
     * Cell image width in pixels, set once by initImgSize.
     */
    private int imgWidth;
    /**
     * Cell image height in pixels, always 10/16 of imgWidth.
     */
    private int imgHeight;


    private List<FoodItemResult> mData;

    public GridFoodListAdapter(BaseActivity context) {

        mContext = context;
        mData = new ArrayList<FoodItemResult>();
        mInflater = LayoutInflater.from(mContext);

        initImgSize();
    }


    // 计算图片显示尺寸
    private void initImgSize() {
        // With 1080 px of screen width and 12dp at 36 px, the width is 540 - 36 = 504 and the
        // height 504 * 10 / 16 = 315; integer division drops any fraction.
        imgWidth = (AbAppUtil.getDisplayMetrics(mContext).widthPixels / 2) - (int) AbViewUtil.dip2px(mContext, 12.0F);
        imgHeight = imgWidth * 10 / 16;
    }


    /**
     * An empty list is ignored and causes no redraw.
     */
    public void addData(List<FoodItemResult> data) {
        if (!data.isEmpty()) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Skips the redraw when there is nothing to clear.
     */
    public void clear() {
        if (!mData.isEmpty()) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public FoodItemResult getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.grid_item_food, null);

            holder.foodImg = (ImageView) convertView.findViewById(R.id.food_img);
            holder.foodName = (TextView) convertView.findViewById(R.id.food_name_text);
            holder.foodPrice = (TextView) convertView.findViewById(R.id.food_price);
            holder.foodTag = (TextView) convertView.findViewById(R.id.tag_text);
            holder.getFoodBtn = (Button) convertView.findViewById(R.id.get_food_btn);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set on each bind so the cell keeps its size before the image arrives.
        holder.foodImg.setMinimumWidth(imgWidth);
        holder.foodImg.setMinimumHeight(imgHeight);


        final FoodItemResult food = mData.get(position);

        holder.foodName.setText(food.getName());
        holder.foodPrice.setText("￥" + food.getPrice());


        // The image path is appended to a fixed host, resized to the cell size, and the default
        // background is shown while loading and on failure.
        Picasso.with(mContext)
                .load("http://images.example:6901" + food.getMiniImageUrl())
                .placeholder(R.drawable.default_img_bg)
                .resize(imgWidth, imgHeight)
                .error(R.drawable.default_img_bg)
                .into(holder.foodImg);

        // The enabled state and background are set on both branches because a recycled cell may
        // carry the other state.
        if (food.isInSale()) {
            holder.getFoodBtn.setEnabled(true);
            holder.getFoodBtn.setBackgroundResource(R.drawable.btn_order_circle);
        } else {
            holder.getFoodBtn.setEnabled(false);
            holder.getFoodBtn.setBackgroundResource(R.drawable.btn_order_circle_disable);
        }

        String state = food.getStateTagName();
        if (AbStrUtil.isEmpty(state)) {
            //标签
            holder.foodTag.setVisibility(View.GONE);
        } else {
            // Made visible again explicitly because a recycled cell may have been hidden for an
            // earlier item.
            holder.foodTag.setVisibility(View.VISIBLE);
            holder.foodTag.setText(state);
        }


        // 点击事件
        holder.getFoodBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 判断有无网络
                if (!AbWifiUtil.isConnectivity(mContext)) {
                    ToastUtils.showShort(mContext, "当前无网络连接");
                    return;
                }

                if (mContext.isLogin()) {

                    // 判断是否还有其他价格
                    if (food.isHasOtherPrice() || food.isHasTaste()) {//如果还有其他的价格，跳转到商品详情
                        ToastUtils.showShort(mContext, "请选择口味或份量");
                        Intent intent = new Intent(mContext, FoodDetailActivity.class);
                        intent.putExtra("Food", food);
                        mContext.startActivity(intent);
                    } else {// 没有价格和口味，直接添加到购物车
                        // Only items without choices are inserted straight into the cart database,
                        // after which the cart count shown by the activity is refreshed.
                        mContext.mDBManipulater.insertDBFood(food);
                        mContext.refreshCartNum();
                    }

                } else {
                    // Without a login nothing is added and only a message is shown.
                    ToastUtils.showShort(mContext, AbAppConfig.NOT_LOGIN_OR_OVERTIME);
                }
            }
        });

        return convertView;
    }

    private class ViewHolder {
        ImageView foodImg;
        TextView foodName;
        TextView foodPrice;
        TextView foodTag;
        Button getFoodBtn;

    }
}
