/*
 * Shows coupons in a list, one row each, with face value, name, code, description and end of
 * validity. Callers fill it with addData and empty it with clearData; each change redraws the
 * list. The face value is shown as a discount for type 0 and as a money amount for type 1.
 * isNeedSelect is kept with a getter and setter and is not read when rows are drawn.
 */
package com.pelnovel.app.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.bean.CouponResult;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends BaseAdapter {

    /** 上下文对象 */
    private Context mContext;
    private LayoutInflater mInflater;

    private List<CouponResult> mData;
    private boolean isNeedSelect = false;

    public CouponAdapter(Context context, boolean isNeedSelect) {
        this.isNeedSelect = isNeedSelect;
        mContext = context;
        mData = new ArrayList<CouponResult>();
        mInflater = LayoutInflater.from(mContext);
    }


    /**
     * An empty list is ignored and causes no redraw.
     */
    public void addData(List<CouponResult> data) {
        if (!data.isEmpty()) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }


    public boolean isNeedSelect() {
        return isNeedSelect;
    }


    public void setNeedSelect(boolean isNeedSelect) {
        this.isNeedSelect = isNeedSelect;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public CouponResult getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_item_coupon, null);
            holder.faceValue = (TextView) convertView.findViewById(R.id.face_value);
            holder.discountName = (TextView) convertView.findViewById(R.id.discount_name);
            holder.discountNum = (TextView) convertView.findViewById(R.id.discount_num);
            holder.discountDesc = (TextView) convertView.findViewById(R.id.discount_desc);
            holder.discountEndDay = (TextView) convertView.findViewById(R.id.discount_end_day);

            convertView.setTag(holder);
        } else {
            // Reused rows already hold their view references in the tag, so findViewById runs only
            // once per inflated row.
            holder = (ViewHolder) convertView.getTag();
        }

        CouponResult item = mData.get(position);

        // 0 为折扣券，1 为金额券
        if (item.getCouponTypeValue() == 0) {
            // Rounded to one decimal, since 0.7 * 10.0 alone prints 7.000000000000001.
            holder.faceValue.setText(Math.round(item.getFaceValue() * 100) / 10.0 + "折");
        } else if (item.getCouponTypeValue() == 1) {
            // Amount coupons show the face value directly after the currency sign.
            holder.faceValue.setText("￥" + item.getFaceValue());
        }


        holder.discountName.setText(item.getName());
        holder.discountNum.setText("编号：" + item.getCode());
        holder.discountDesc.setText(item.getDescription());
        // The validity text is shown as the coupon returns it, with no formatting.
        holder.discountEndDay.setText("有效期至：" + item.getInValidTime());

        return convertView;
    }

    private class ViewHolder {
        TextView faceValue;
        TextView discountName;
        TextView discountNum;
        TextView discountDesc;
        TextView discountEndDay;
    }
}
