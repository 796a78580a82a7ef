/*
 * Centered list dialog for picking one address item. initData fills the list through a
 * StringListAdapter. A tap reports the chosen item to the listener, with a level derived from
 * dialogType, and then closes the dialog.
 */
package com.pelnovel.app.customer.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.adapter.StringListAdapter;
import com.pelnovel.app.customer.base.BaseActivity;
import com.pelnovel.app.customer.bean.AddressItemResult;
import com.pelnovel.app.customer.listener.SelectItemDialogListener;

import java.util.List;

public class SelectAddrItemDialog extends BaseCenterDialog {
	
	protected static final String TAG = "===SelectAddrItemDialog===";
	private ListView mListView;
	private BaseActivity context;
	private SelectItemDialogListener mListener;

	public SelectAddrItemDialog(BaseActivity context,SelectItemDialogListener listener) {
		super(context);
		_setContentView(R.layout.dialog_addr_list,true);
		this.context=context;
		this.mListener=listener;
		mListView=(ListView)findViewById(R.id.item_listview);
	}
	
	/**
	 * Must be called after construction, or the list stays empty. The click handler reads items
	 * from the same adapter installed below.
	 */
	public void initData(final int dialogType,List<AddressItemResult> addrList){
		final StringListAdapter adapter=new StringListAdapter(context, addrList,false);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				AddressItemResult addr= ((AddressItemResult)adapter.getItem(position));
				// A null listener, or a dialogType other than 14 or 15, skips the callback, but
				// every tap still closes the dialog.
				if(mListener!=null){
					// dialog types 14/15 map to address levels 4/5
					switch(dialogType){
					case 14:
						mListener.refreshSelectAddr(addr, 4);
						break;
					case 15:
						mListener.refreshSelectAddr(addr, 5);
						break;
					}
				}
				dismiss();
			}
		});
		mListView.setAdapter(adapter);
	}

}
