/*
 * Runs the settings screen: back toggle, update check, feedback, about, share and cache clearing.
 * initCacheSize adds up two cache subdirectories of the app cache directory and shows the total.
 * Clearing captures the cache directory on the main thread, deletes files in a background task,
 * then goes through a Handler that shows a toast and resets the size label. Each update tap
 * registers a listener on the global update agent, and onDestroy removes it.
 */
package com.pelnovel.app.customer.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ab.util.AbFileUtil;
import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.activity.AboutActivity;
import com.pelnovel.app.customer.activity.MainActivity;
import com.pelnovel.app.customer.base.BaseActivity;
import com.pelnovel.app.customer.base.BaseFragment;
import com.pelnovel.app.customer.utils.ToastUtils;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.io.File;

public class SettingFragment extends BaseFragment implements View.OnClickListener{

	/**
	 * Subdirectories of getCacheDir that initCacheSize measures and clearCache empties.
	 */
	private static final String ACACHE_CACHE = "ACache";
	private static final String PICASSO_CACHE = "picasso-cache";
	private static final String TAG = "===SettingFragment===";
	private TextView cacheSize;
	/** Read on the main thread when clearing starts; the clearing task runs without an activity. */
	private File mCacheDir;
	public static SettingFragment instantiation() {
		SettingFragment fragment = new SettingFragment();
		Bundle b = new Bundle();
		b.putString("TAG", "SettingFragment");
		fragment.setArguments(b);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_setting, null);
		view.findViewById(R.id.back_btn).setOnClickListener(this);
		view.findViewById(R.id.btn_update).setOnClickListener(this);
		view.findViewById(R.id.btn_suggest).setOnClickListener(this);
		view.findViewById(R.id.btn_about).setOnClickListener(this);
		view.findViewById(R.id.btn_clear_cache).setOnClickListener(this);
		view.findViewById(R.id.btn_share).setOnClickListener(this);
		cacheSize = (TextView)view.findViewById(R.id.cache_size);
		return view;
	}
	
	/**
	 * Does nothing before onCreateView has found the label. The two sizes are summed before
	 * formatting, so 1 MB plus 512 KB shows as one total.
	 */
	public void initCacheSize(){
		if(cacheSize != null){
			File file = new File(getActivity().getCacheDir(), ACACHE_CACHE);
			File fileP = new File(getActivity().getCacheDir(),
					PICASSO_CACHE);
			long acacheSize = AbFileUtil.geFilesSize(file.getPath());
			long picassoSize = AbFileUtil.geFilesSize(fileP.getPath());
			cacheSize.setText(AbFileUtil.FormetFileSize(acacheSize + picassoSize));
		}
	}
	
	// 当Activity正在被回收时要调用的
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		// The update agent is global; it lets go of this fragment's listener.
		UmengUpdateAgent.setUpdateListener(null);
		super.onDestroy();
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			((MainActivity)getActivity()).toggle();
			break;
		
		case R.id.btn_update:
			// Lifts the Wi-Fi-only limit before checking, so the check runs on any connection.
			UmengUpdateAgent.setUpdateOnlyWifi(false);  
			// Replaces any listener set by an earlier tap; the status codes are handled as the
			// inline notes label them.
			UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
				@Override
				public void onUpdateReturned(
						int updateStatus, UpdateResponse updateInfo) {
					switch (updateStatus) {
					case 0: // has update
						UmengUpdateAgent.showUpdateDialog(getActivity(), updateInfo);
						break;
					case 1: // has no update
						ToastUtils.showShort(getActivity(), "\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c");
						break;
					case 2: // none wifi
						ToastUtils.showShort(getActivity(), "\u6ca1\u6709wifi\u8fde\u63a5\uff0c \u53ea\u5728wifi\u4e0b\u66f4\u65b0");
						break;
					case 3: // time out
						ToastUtils.showShort(getActivity(), "\u8bf7\u6c42\u8d85\u65f6,\u8bf7\u91cd\u8bd5");
						break;
					}
				}
			});
			UmengUpdateAgent.update(getActivity());
			break;
		case R.id.btn_suggest:
			FeedbackAgent agent = new FeedbackAgent(getActivity());
			agent.startFeedbackActivity();
			break;
		case R.id.btn_about:
			startActivity(new Intent(getActivity(), AboutActivity.class));
			break;
		case R.id.btn_share:
			((BaseActivity)getActivity()).share(getResources().getString(R.string.share_text));
			break;
		case R.id.btn_clear_cache:
			// Taken on the main thread so the background task never has to reach the activity.
			mCacheDir = getActivity().getCacheDir();
			new CleanCacheTask().execute(0);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Deletes only the direct children of each directory. listFiles returns null when a directory
	 * is missing, and that case is skipped. File.delete removes only files and empty directories,
	 * so nested directories that still hold files remain.
	 */
	private void clearCache(){
		File file = new File(mCacheDir, ACACHE_CACHE);
		File fileP = new File(mCacheDir,
				PICASSO_CACHE);
		File[] files = file.listFiles();
		if(files!=null){
			for (File file2 : files) {
				file2.delete();
			}
		}
		
		File[] filesP = fileP.listFiles();
		if(filesP!=null){
			for (File file2 : filesP) {
				file2.delete();
			}
		}
	}
	
	class CleanCacheTask extends AsyncTask<Integer, Integer, Boolean> {
		@Override  
        protected Boolean doInBackground(Integer... params) {  
			clearCache();
            return true;  
        }  

        @Override  
        protected void onPostExecute(Boolean result) {  
            // onPostExecute runs on the main thread and forwards the outcome as a message code to
            // mHandler.
            if(result){
            	mHandler.sendEmptyMessage(CLEAR_SUCCESS);
            }else{
            	mHandler.sendEmptyMessage(CLEAR_FAILED);
            }
        }  
	}
	
	private static final int CLEAR_SUCCESS = 0;
	private static final int CLEAR_FAILED = 1;
	/**
	 * Bound to the looper of the thread that constructs the fragment; it turns the clearing
	 * outcome into a toast and a label update.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CLEAR_SUCCESS:
				ToastUtils.showShort(getActivity(), "\u6e05\u9664\u6210\u529f");
				if (cacheSize != null){
					// Sets the label to "0B" directly instead of measuring the directories again.
					cacheSize.setText("0B");
				}
				break;
			case CLEAR_FAILED:
				ToastUtils.showShort(getActivity(), "\u6e05\u9664\u5931\u8d25");
				break;

			default:
				break;
			}
		};
	};
}
