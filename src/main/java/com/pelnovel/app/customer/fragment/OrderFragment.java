/*
 * Shows orders on two pages, today (0) and history (1), with two checkboxes acting as a pair of
 * tabs. initViewPager has to be called after onCreateView has bound mPager. Its first call builds
 * the adapter and listener; later calls only refresh the data. The checkbox listener and the page
 * listener keep the two in sync. The checked box is always disabled, so the user can only move by
 * checking the other box or swiping.
 */
package com.pelnovel.app.customer.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.activity.MainActivity;
import com.pelnovel.app.customer.adapter.OrderViewPagerAdapter;
import com.pelnovel.app.customer.base.BaseActivity;
import com.pelnovel.app.customer.base.BaseFragment;
import com.pelnovel.app.customer.utils.Loger;

public class OrderFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "===OrderFragment===";
    private ViewPager mPager;
    private OrderViewPagerAdapter mPagerAdapter;
    
    private CheckBox historyCb;
    private CheckBox todayCb;
    
    public static OrderFragment instantiation(){
		OrderFragment fragment = new OrderFragment();
		Bundle bundle = new Bundle();
		bundle.putString("TAG", "OrderFragment");
		fragment.setArguments(bundle);
		return fragment;
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_info, null);
        view.findViewById(R.id.back_btn).setOnClickListener(this);
        mPager = (ViewPager)view.findViewById(R.id.pager);
        historyCb = (CheckBox)view.findViewById(R.id.history_cb);
        todayCb = (CheckBox)view.findViewById(R.id.today_cb);
        todayCb.setOnCheckedChangeListener(this);
        historyCb.setOnCheckedChangeListener(this);
        return view;
    }
    
    /**
     * Builds the pager only once; each later call goes to refreshData instead.
     */
    public void initViewPager(){
    	if (mPagerAdapter == null) {
    		mPagerAdapter = new OrderViewPagerAdapter((BaseActivity)getActivity(),2);
    		mPager.setAdapter(mPagerAdapter);
    		mPager.setCurrentItem(0);
    		mPager.setPageMargin(1);
    		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				
				@Override
				public void onPageSelected(int position) {
					switch (position) {
					case 0:
						todayCb.setChecked(true);
						historyCb.setChecked(false);
						todayCb.setEnabled(false);
						historyCb.setEnabled(true);
						break;
					case 1:
						todayCb.setChecked(false);
						historyCb.setChecked(true);
						todayCb.setEnabled(true);
						historyCb.setEnabled(false);
						break;

					default:
						break;
					}
				}
				
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}
				
				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
			});
		}else{
			refreshData();
		}
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                ((MainActivity)getActivity()).toggle();
            break;
		default:
			break;
        }
    }

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.today_cb:
			// Only a box becoming checked does anything; the uncheck that it causes in the other
			// box arrives with isChecked false and is ignored.
			if (isChecked) {
				mPager.setCurrentItem(0);
				todayCb.setEnabled(false);
				historyCb.setEnabled(true);
				historyCb.setChecked(isChecked?false:true);
			}
			break;
		case R.id.history_cb:
			if (isChecked) {
				mPager.setCurrentItem(1);
				todayCb.setEnabled(true);
				historyCb.setEnabled(false);
				todayCb.setChecked(isChecked?false:true);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Needs mPagerAdapter, which exists only after the first initViewPager call.
	 */
	public void refreshData(){
		Loger.e(TAG+"refreshData");
		mPagerAdapter.notifyDataSetChanged();
	}
}
