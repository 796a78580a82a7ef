/*
 * Centered list dialog offering overlapping 30-minute delivery windows from the device's current
 * time up to midnight. initData builds the list. A tap reports the chosen window string to the
 * listener and closes the dialog.
 */
package com.pelnovel.app.customer.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.adapter.StringListAdapter;
import com.pelnovel.app.customer.base.BaseActivity;
import com.pelnovel.app.customer.listener.SelectTimeDialogListener;

import java.util.ArrayList;
import java.util.Calendar;

public class SelectTimeDialog extends BaseCenterDialog {
	private ListView mListView;
	private BaseActivity context;
	private SelectTimeDialogListener mListener;

	public SelectTimeDialog(BaseActivity context,SelectTimeDialogListener listener) {
		super(context);
		_setContentView(R.layout.dialog_addr_list,true);
		this.context=context;
		this.mListener=listener;
		mListView=(ListView)findViewById(R.id.item_listview);
	}
	
	/**
	 * 9:00-9:30<br/>
	 * 9:15-9:45<br/>
	 * 9:30-10:00<br/>
	 * 9:45-10:15<br/>
	 * **/
	public void initData(){
		ArrayList<String> data=new ArrayList<String>();
		
		Calendar calendar = Calendar.getInstance();
		int hour=calendar.get(Calendar.HOUR_OF_DAY);
		int minute=calendar.get(Calendar.MINUTE);
		
		// Windows in the current hour start only at quarter marks still ahead. At 14:20 this gives
		// 14:30-15:00 and 14:45-15:15, then 15:00-15:30 onward.
		if(minute<15){
			data.add(hour+":15-"+hour+":45");
		}
		if(minute<30){
			data.add(hour+":30-"+(hour+1)+":00");
		}
		if(minute<45){
			data.add(hour+":45-"+(hour+1)+(hour==23?":00":":15"));
		}else if((hour==23)){
			data.add(hour+":45-"+(hour+1)+":00");
		}
		
		// Each later hour up to 23 adds four windows at :00, :15, :30 and :45. The 23:45 window
		// ends at 24:00 rather than 24:15.
		while(hour<23){
			hour=hour+1;
			data.add(hour+":00-"+(hour)+":30");
			data.add(hour+":15-"+(hour)+":45");
			data.add(hour+":30-"+(hour+1)+":00");
			if(hour==23){
				data.add(hour+":45-"+(hour+1)+":00");
			}else{
				data.add(hour+":45-"+(hour+1)+":15");
			}
		}
		
		final StringListAdapter adapter=new StringListAdapter(context, data,false);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				String time= ((String)adapter.getItem(position));
				// A null listener still lets a tap close the dialog.
				if(mListener!=null){
					mListener.refreshArrivedTime(time);
				}
				dismiss();
			}
		});
		mListView.setAdapter(adapter);
	}

}
