/*
 * Dialog for choosing a delivery time within a business's opening hours. Tapping the time row
 * fetches the server time over HTTP. initTimeList then turns that hour and minute, plus the
 * BusinessTimeItem's begin and end strings, into 30-minute slots shown in a popup list. Picking a
 * slot writes it into timeText. Confirm prefixes the slot with the server's date and hands it to
 * the listener. timeText and mServerTime are the state shared across these steps; placeholder or
 * status text in timeText means no slot was chosen.
 */
package com.pelnovel.app.customer.dialog;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbAppUtil;
import com.ab.util.AbDateUtil;
import com.ab.util.AbJsonUtil;
import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.adapter.StringListAdapter;
import com.pelnovel.app.customer.base.BaseActivity;
import com.pelnovel.app.customer.bean.BusinessTimeItem;
import com.pelnovel.app.customer.bean.ServerTimeResult;
import com.pelnovel.app.customer.config.Host;
import com.pelnovel.app.customer.listener.ArriveTimeDialogListener;
import com.pelnovel.app.customer.utils.Loger;
import com.pelnovel.app.customer.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SelectArriveTimeDialog extends BaseCenterDialog implements View.OnClickListener {

	private Button cancelBtn;
	private TextView dateText, timeText;
	private Button confirmBtn;
	private BaseActivity context;

	private ArriveTimeDialogListener mListener;

	/**
	 * Built on the first successful fetch and reused afterwards; later fetches only swap the
	 * adapter's data.
	 */
	private PopupWindow mPop;
	
	private StringListAdapter mTimeListAdapter;
	/**
	 * Read without a null check when slots are built, so it must be set before the time row is
	 * tapped.
	 */
	private BusinessTimeItem mBusinessTime;
	
	/**
	 * Stays empty until a fetch succeeds; confirm adds a date only when it is non-empty.
	 */
	private String mServerTime="";

	public SelectArriveTimeDialog(BaseActivity context,ArriveTimeDialogListener listener,BusinessTimeItem businessTime) {
		super(context);
		_setContentView(R.layout.dialog_select_time, true);
		this.context=context;
		mListener=listener;
		mBusinessTime=businessTime;
		cancelBtn = (Button) findViewById(R.id.cancel_btn);
		confirmBtn = (Button) findViewById(R.id.confirm_btn);
		dateText = (TextView) findViewById(R.id.date_text);
		timeText = (TextView) findViewById(R.id.time_text);
		
		cancelBtn.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
		findViewById(R.id.date_select).setOnClickListener(this);
		findViewById(R.id.time_select).setOnClickListener(this);
	}
	
	/**
	 * Replaces the hours used the next time slots are built; a popup already showing keeps its
	 * current list.
	 */
	public void setCategoryBusinessTimes(BusinessTimeItem businessTime){
		mBusinessTime=businessTime;
	}

	private void getServerTime() {
		String urlString = Host.getServerTime();
		AbStringHttpResponseListener responseListener = new  AbStringHttpResponseListener () {
			
			@Override
			public void onSuccess(int statusCode, String content) {
				Loger.i("getServerTime onSuccess**"+content);
				ServerTimeResult result= AbJsonUtil.fromJson(content,ServerTimeResult.class);
				
				if(result!=null){
					if(result.isSuccess()){
						mServerTime=result.getServerTime();
						// Parsed with the pattern yyyy-MM-dd HH:mm:ss; only its hour and minute
						// feed the slot list.
						Date date= AbDateUtil.getDateByFormat(mServerTime, "yyyy-MM-dd HH:mm:ss");
						List<String> data=initTimeList(date.getHours(),date.getMinutes());
						// A null or empty list opens no popup. When the business is closed,
						// timeText already shows the status.
						if(data!=null&&!data.isEmpty()){
							initPopMenu(data);
							mPop.showAtLocation((View) findViewById(R.id.time_select),
									Gravity.LEFT, 0, 0);
						}
					}else{
						// A server-side error only shows its message; mServerTime keeps its
						// previous value.
						ToastUtils.showShort(context, result.getErrorMessage());
					}
				}else{
					ToastUtils.showShort(context,"获取服务器时间失败");
				}
			}
			
			@Override
			public void onStart() {
				Loger.i("getServerTime onStart");
			}
			
			@Override
			public void onFinish() {
				Loger.i("getServerTime onFinish");
			}
			
			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				ToastUtils.showShort(context,"获取服务器时间失败");
				Loger.i("getServerTime  statusCode=="+statusCode+"***content=="+content);
			}
		};
		
		// The request goes through the activity's shared mAbHttpUtil, and its outcome reaches this
		// dialog only through the callbacks above.
		context.mAbHttpUtil.get(urlString, responseListener);
	}
	
	/**
	 * Restores the placeholder that confirm treats as no choice, so a later confirm reports an
	 * empty string.
	 */
	public void cleanInput(){
		timeText.setText("送达时间");
	}
	
	// 初始化PopWindow
	private void initPopMenu(List<String> data) {
		// The first call builds the popup at half the screen width, with a list bound to data;
		// later calls only replace the adapter's contents.
		if (mPop == null) {
			View view = context.getLayoutInflater().inflate(
					R.layout.pop_select_option, null);
			mPop = new PopupWindow(view, AbAppUtil.getDisplayMetrics(context).widthPixels/2,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mPop.setTouchable(true);
			mPop.setFocusable(true);
			mPop.setOutsideTouchable(true);
			ListView listView = (ListView) view.findViewById(R.id.option_list);
			mTimeListAdapter = new StringListAdapter(context, data,true);
			listView.setAdapter(mTimeListAdapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					String time = (String) mTimeListAdapter.getItem(position);
					timeText.setText(time);
					closePop();
				}
			});

			// Releasing a touch anywhere on the popup content dismisses it. Returning false still
			// lets the list handle the tap.
			mPop.getContentView().setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (mPop != null) {
							mPop.dismiss();
						}
					}
					return false;
				}
			});
			closePop();
		} else {
			if (mTimeListAdapter != null) {
				mTimeListAdapter.clearData();
				mTimeListAdapter.addData(data);
			}
		}
	}
	
	
	/**
	 * 获取商家营业时间 去掉已经过去的时间
	 * **/
	private List<String> initTimeList(int serverHour,int serverMin){
		String beginTime=mBusinessTime.getBeginTime();
		String endTime= mBusinessTime.getEndTime();
		List<String> data=null;

		
		// Slots are spaced 30 minutes apart.
		data=getTimeList(30, beginTime, endTime,serverHour,serverMin);
		Loger.e("data ="+data);
		
		// A status word in place of a time is copied into timeText and turned into null, so the
		// caller opens no popup.
		if(data!=null&&!data.isEmpty()){
			if(data.get(0).equals("已停售")){
				timeText.setText("已停售");
				data=null;
			}else if(data.get(0).equals("未开售")){
				timeText.setText("未开售");
				data=null;
			}
		}
		return data;
	}

	protected void closePop() {
		if (mPop != null && mPop.isShowing()) {
			mPop.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		// date_select has no case here, so its clicks have no effect.
		switch (v.getId()) {
		case R.id.cancel_btn:
			dismiss();
			break;
		case R.id.time_select:
			getServerTime();
			break;
		case R.id.confirm_btn:
			String arriveTime = timeText.getText().toString();
			// Placeholder or status text means no valid slot, which is reported as an empty
			// string.
			if(arriveTime.equals("送达时间")||arriveTime.equals("已停售")||arriveTime.equals("未开售")){
				arriveTime="";
			}else if(!mServerTime.equals("")){
				// For example, slot 12:30 becomes the server's yyyy-MM-dd date, a space, then
				// 12:30.
				String dateString = AbDateUtil.getStringByFormat(mServerTime, "yyyy-MM-dd");
				arriveTime=dateString + " "+arriveTime;
			}
			if(mListener!=null){
				mListener.refreshArriveTime(arriveTime);
			}
			
			dismiss();
			break;
		}
	}

	/**
	 * @param space 间隔
	 * @param beginTime 营业开始时间
	 * @param endTime 营业结束时间
	 * **/
	private List<String> getTimeList(int space, String beginTime, String endTime,int serverHour,int serverMinute) {
		Loger.e("space ="+space);
		Loger.e("beginTime ="+beginTime);
		Loger.e("endTime ="+endTime);
		
		// Both times must be "H:mm" with a colon, or split or parseInt throws.
		int startHour=Integer.parseInt(beginTime.split(":")[0]);
		int startMinute=Integer.parseInt(beginTime.split(":")[1]);
		
		int endHour=Integer.parseInt(endTime.split(":")[0]);
		int endMinute=Integer.parseInt(endTime.split(":")[1]);
		
		List<String> times = new ArrayList<String>();
		// Before opening, counting starts from the opening time rather than the server time.
		if(serverHour<startHour || (startHour==serverHour&&serverMinute<startMinute)){
			Loger.e("还没到营业时间");
			serverHour=startHour;
			serverMinute=startMinute;
		}
		// After closing, the single entry "已停售" is returned in place of any times.
		if((serverHour>endHour) || (endHour==serverHour&&serverMinute>endMinute)){
			Loger.e("已经过了营业时间");
			times.add("已停售");
			return times;
		}else if(startHour<=serverHour && endHour>=serverHour){
			// Each pass adds 30 minutes before recording, so the current moment itself is never
			// listed. For example, server 10:10 and end 11:00 give 10:40 and then 11:10, because
			// the end check runs before the addition.
			while(serverHour<endHour || (serverHour==endHour&&serverMinute<endMinute)){
				serverMinute=serverMinute+space;
				if(serverMinute<60){
					// Minutes under 10 get a leading zero, for example 9:05.
					if(serverMinute<10)
						times.add(serverHour+":0"+serverMinute);
					else{
						
						// Hour 24 is shown as "00".
						times.add(((serverHour==24)?"00":serverHour)+":"+serverMinute);
					}
				}else{
					// Rollover example: 10:50 plus 30 gives hour 11, minute 20, recorded as 11:20,
					// while 23:50 plus 30 gives hour 24, shown as 00:20.
					serverHour=serverHour+1;
					serverMinute=serverMinute-60;
				
					if(serverMinute<10)
						times.add(((serverHour==24)?"00":serverHour)+":0"+serverMinute);
					else{
						
						times.add(((serverHour==24)?"00":serverHour)+":"+serverMinute);
					}
				}
			}
			return times;
		}else{
			// Returns an empty list when the hour lies outside the begin-to-end range.
			return times;
		}
		
	}
}
