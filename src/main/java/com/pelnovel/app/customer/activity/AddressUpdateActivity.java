/*
 * Lets the user pick an area and building under the configured default school, enter a room
 * number, and post that room as the person's address. onCreate wires the views, fills the form
 * from a PersonResult passed in the intent if there is one, and then initOption fetches the
 * school's address tree. The tree is split into areas, which are direct children of the school,
 * and buildings, which are all other nodes. Both pickers use a SelectAddrItemDialog that
 * onPrepareDialog fills before it is shown, and the choices come back through refreshSelectAddr.
 * Confirm validates the input, then saveAddress either creates or updates the address.
 */
package com.pelnovel.app.customer.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.global.AbAppConfig;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.base.BaseActivity;
import com.pelnovel.app.customer.bean.AddressItemResult;
import com.pelnovel.app.customer.bean.AddressTreeResult;
import com.pelnovel.app.customer.bean.BaseResult;
import com.pelnovel.app.customer.bean.PersonResult;
import com.pelnovel.app.customer.bean.PostAddress;
import com.pelnovel.app.customer.bean.SchoolItemResult;
import com.pelnovel.app.customer.config.Config;
import com.pelnovel.app.customer.config.Host;
import com.pelnovel.app.customer.dialog.SelectAddrItemDialog;
import com.pelnovel.app.customer.listener.SelectItemDialogListener;
import com.pelnovel.app.customer.utils.Loger;
import com.pelnovel.app.customer.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressUpdateActivity extends BaseActivity implements View.OnClickListener, SelectItemDialogListener{

	/**
	 * Holds the picker dialog that onCreateDialog built most recently; onPrepareDialog loads area
	 * or building items into it.
	 */
	private SelectAddrItemDialog mSelectDialog;
	private RelativeLayout 	schoolSelect;
	private RelativeLayout 	areaSelect;
	private RelativeLayout 	buildingSelect;
	private TextView schoolText;
	private TextView areaText;
	private TextView buildingText;
	private EditText doorNumText;
	/**
	 * Parent node for the room being saved: a building, or an area that has no buildings.
	 * checkInput refuses to save while it is null.
	 */
	private AddressItemResult currBuildingAddress = null;
	/**
	 * Area filled in by initView; when the tree response arrives, its id decides which buildings
	 * go into currAreaBuildingList.
	 */
	private AddressItemResult currAreaAddress = null;
	/**
	 * allAreaList holds tree nodes whose parent is the school, allBuildingList holds every other
	 * node, and currAreaBuildingList holds the buildings under the chosen area, which dialog 15
	 * shows.
	 */
	List<AddressItemResult> allAreaList = new ArrayList<AddressItemResult>();
	List<AddressItemResult> allBuildingList = new ArrayList<AddressItemResult>();
	List<AddressItemResult> currAreaBuildingList = new ArrayList<AddressItemResult>();
	
	//是否新建
	private PersonResult mPersonResult;
	//如果是修改，代表本条记录的id
	AddressItemResult roomAddress = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addr_add);
		
		ImageButton backBtn = (ImageButton) this.findViewById(R.id.back_btn);
		Button confirmBtn =   (Button) this.findViewById(R.id.ok_btn);
		Button cancelBtn =     (Button) this.findViewById(R.id.cancel_btn);
		schoolSelect =      (RelativeLayout) this.findViewById(R.id.school_select);
		areaSelect =      (RelativeLayout) this.findViewById(R.id.area_select);
		buildingSelect =      (RelativeLayout) this.findViewById(R.id.building_select);
		// The area and building rows and their option buttons all route to onClick, which opens
		// the matching picker.
		schoolSelect.setOnClickListener(this);
		findViewById(R.id.get_area_options).setOnClickListener(this);
		findViewById(R.id.get_building_options).setOnClickListener(this);
		findViewById(R.id.area_select).setOnClickListener(this);
		findViewById(R.id.building_select).setOnClickListener(this);
		backBtn.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		
		schoolText = (TextView) this.findViewById(R.id.school_text);
		areaText = (TextView) this.findViewById(R.id.area_text);
		buildingText = (TextView) this.findViewById(R.id.building_text);
		doorNumText = (EditText) this.findViewById(R.id.door_num_text);
		//此处是编辑地址
		Intent intent =  this.getIntent();
		if(intent != null){
			// The form is filled in only when the intent carries a PersonResult under this key.
			mPersonResult = (PersonResult) intent.getSerializableExtra("PersonResult");
			if(mPersonResult != null){
				initView(mPersonResult.getAddressList());
			}
		}
		
		// Runs after initView, so a prefilled currAreaAddress is already set when the tree
		// callback reads it.
		initOption();
	}
	/**
	 * Matches the saved address chain against the default school. When checkIsCurrSchool accepts
	 * the person, the school item sets schoolText, a child of the school is the area, any other
	 * type-5 item is the building, and type 6 is the room. In the other branch only the building
	 * and room are kept, and no text is shown.
	 */
	private void initView(List<AddressItemResult>  addressList) {
		
		SchoolItemResult school = Config.getConfig(this).getDefultSchool();
		if(checkIsCurrSchool(mPersonResult)) {
			if(addressList == null || addressList.isEmpty()) {
				return;
			}
			for (AddressItemResult item : addressList) {
				int addressTypeValue = item.getAddressTypeValue();
				String addressName = item.getName();
				// The order of the tests matters: an item whose parent is the school is taken as
				// the area even if its type is 5.
				if(item.getId() == school.getId()) {
					schoolText.setText(addressName);
				}else if(item.getParentId() == school.getId()) {
					areaSelect.setVisibility(View.VISIBLE);
					areaText.setText(addressName);
					currAreaAddress = item;
				}else if(item.getParentId() != school.getId()  && addressTypeValue == 5) {
					buildingSelect.setVisibility(View.VISIBLE);
					buildingText.setText(addressName);
					currBuildingAddress = item;
				} else if(addressTypeValue == 6) {
					doorNumText.setText(addressName);
					roomAddress = item;
				}
			}
			// A room right under an area without buildings has the area as its parent.
			if(roomAddress != null && currAreaAddress != null && roomAddress.getParentId() == currAreaAddress.getId()) {
				currBuildingAddress = currAreaAddress;
			}
			
		}else{
			
			// Other-school branch: nothing is displayed, but roomAddress is still set, so an
			// update can reuse its id.
			if(addressList == null || addressList.isEmpty()) {
				return;
			}
			for (AddressItemResult item : addressList) {
				int addressTypeValue = item.getAddressTypeValue();
				if(addressTypeValue == 5) {
					currBuildingAddress = item;
				} else if(addressTypeValue == 6) {
					roomAddress = item;
				}
			}
				
		}
	
	}
	
	private void initOption(){
		
		// The default school from Config chooses which tree is fetched and is what separates areas
		// from buildings.
		final SchoolItemResult school = Config.getConfig(this).getDefultSchool();
		schoolText.setText(school.getName());
		
		
		String urlString = Host.getAddressTree(school.getId());
		// The request is asynchronous and the lists are filled only in onSuccess, so a picker
		// opened before then shows the loading toast instead.
		mAbHttpUtil.get(urlString, new AbStringHttpResponseListener() {

					@Override
					public void onSuccess(int statusCode, String content) {
						Loger.i("getAddressTree onSuccess***" + content);
						AddressTreeResult result = AbJsonUtil.fromJson(content,
								AddressTreeResult.class);
						if (result != null) {
							if (result.isSuccess()) {
								List<AddressItemResult> resultList = result.getAddressList();
								if (resultList != null && !resultList.isEmpty()) {
									// Example: with school id 10, a node whose parent is 10 goes
									// to areas, and a node whose parent is 42 goes to buildings,
									// whatever its type.
									for (AddressItemResult addressItemResult : resultList) {
										if(addressItemResult.getParentId() == school.getId()){
											allAreaList.add(addressItemResult);
										}else{
											allBuildingList.add(addressItemResult);
										}
									}
								}
								// Restores the building choices for a prefilled area; without this
								// the building picker would not open until another area is picked.
								if(currAreaAddress != null){
									currAreaBuildingList.clear();
									currAreaBuildingList.addAll(getBuildingsByArea(currAreaAddress.getId()));
								}

								// The area row becomes visible only once it has something to
								// offer.
								if(!allAreaList.isEmpty()){
									areaSelect.setVisibility(View.VISIBLE);
								}
							} else {
								ToastUtils.showShort(AddressUpdateActivity.this,result.getErrorMessage() );
							}
						} else {
							ToastUtils.showShort(AddressUpdateActivity.this, "获取选项失败");
						}
					}

					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {
						ToastUtils.showShort(AddressUpdateActivity.this, "获取选项失败");
						Loger.i("getAddressTree onFailure  statusCode=="
								+ statusCode + "***content==" + content);
					}

					@Override
					public void onStart() {
						Loger.i("getAddressTree onStart");
						showLoading("获取选项中...");
					}

					@Override
					public void onFinish() {
						Loger.i("getAddressTree onFinish");
						closeLoading();
					}
				});
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.get_area_options:
			showAreaOption();
			break;
		case R.id.area_select:
			showAreaOption();
			break;
		case R.id.get_building_options:
			showBuildingOption();
			break;
		case R.id.building_select:
			showBuildingOption();
			break;
		case R.id.cancel_btn:
			finish();
			break;
		case R.id.ok_btn:
			String room = doorNumText.getText().toString().trim();
			// checkInput requires a parent node and a room that is not blank after trimming.
			if (checkInput(currBuildingAddress, room)) {
				// An existing address list means update, which reuses roomAddress's id; a null or
				// empty list means create.
				if(mPersonResult.getAddressList() != null && !mPersonResult.getAddressList().isEmpty()){
					saveAddress(currBuildingAddress, room, false);
				}else{
					saveAddress(currBuildingAddress, room, true);
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Opens only after an area that has buildings has been chosen or prefilled.
	 */
	private void showBuildingOption() {
		if (currAreaBuildingList != null && !currAreaBuildingList.isEmpty()){
			// showDialog goes through onCreateDialog on first use and through onPrepareDialog
			// every time.
			showDialog(15);
		} else {
			ToastUtils.showShort(this, "请先选择上一级");
		}
	}

	/**
	 * The area list stays empty until the tree request succeeds, which is why the message says
	 * options are loading.
	 */
	private void showAreaOption() {
		if (allAreaList != null && !allAreaList.isEmpty()){
			showDialog(14);
		} else {
			ToastUtils.showShort(this, "加载选项中...");
		}
	}
	
	/**
	 * Builds a type-6 room node whose parent is the chosen building or area and posts it as JSON.
	 * Create sends id -1, and update sends roomAddress's id. The parameter shadows the field of
	 * the same name.
	 */
	private void saveAddress(AddressItemResult currBuildingAddress, String room,boolean isCreatAddress){	
		PostAddress postAddress = null;
		String url = "";
		if(isCreatAddress){
			postAddress = new PostAddress(Config.getConfig(this).getUserId(), new AddressItemResult(-1, currBuildingAddress.getId(), 6, room));
			url = Host.createPersonAddress(Config.getConfig(this).getTokenValue());
		}else{
			url = Host.updatePersonAddress(Config.getConfig(this).getTokenValue());
			postAddress = new PostAddress( Config.getConfig(this).getUserId(), new AddressItemResult(roomAddress.getId(), currBuildingAddress.getId(), 6, room));
		}
		
		String json = AbJsonUtil.toJson(postAddress);
		// the url carries the token, so it is left out of the log
		Loger.e("*****postAddress json*****" + json);
		
		// On a successful result the activity returns RESULT_OK to its caller and closes; an
		// unsuccessful result keeps the form open and shows the server's message.
		mAbHttpUtil.post(url, json, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				Loger.i("PersonAddress onSuccess == " + content);
				BaseResult result = AbJsonUtil.fromJson(content, BaseResult.class);
				if (result != null) {
					if (result.isSuccess()) {
						ToastUtils.showShort(AddressUpdateActivity.this, "地址上传成功");
						AddressUpdateActivity.this.setResult(RESULT_OK);
						AddressUpdateActivity.this.finish();
					} else {
						ToastUtils.showShort(AddressUpdateActivity.this, result.getErrorMessage());
					}
				} else {
					ToastUtils.showShort(AddressUpdateActivity.this, "地址上传失败");
				}
			}

			@Override
			public void onStart() {
				Loger.i("PersonAddress onStart");
				showLoading("正在上传...");
			}

			@Override
			public void onFinish() {
				Loger.i("PersonAddress onFinish");
				closeLoading();
			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				Loger.e("PersonAddress onFailure  statusCode==" + statusCode	+ "***content==" + content);
				// A failure body containing the not-logged-in marker ends the session through
				// Config.overTime and opens the login screen instead of showing the generic error.
				if(content != null && content.contains(AbAppConfig.NOT_LOGIN_OR_OVERTIME)){
					ToastUtils.showShort(AddressUpdateActivity.this,AbAppConfig.NOT_LOGIN_OR_OVERTIME);
					Config.getConfig(AddressUpdateActivity.this).overTime();
					startActivity(new Intent(AddressUpdateActivity.this,LoginActivity.class));
					finish();
				}else{
					ToastUtils.showShort(AddressUpdateActivity.this, "地址上传失败");
				}
			}
		});
	
	}
	/**
	 * Runs before every showing, so the dialog is refilled with the current lists each time: 14
	 * gets the areas, and 15 gets the buildings of the chosen area.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
			
			case 14:
				// The field is set in onCreateDialog, which the framework runs before the first
				// prepare for a given id.
				if(mSelectDialog != null){
					mSelectDialog.initData(14, allAreaList);
					}
				break;
			case 15:
				if(mSelectDialog != null){
					mSelectDialog.initData(15, currAreaBuildingList);
					}
				break;
	
			default:
					break;
				}
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The field keeps the new dialog too, for onPrepareDialog.
		Dialog  dialog = null;
		switch (id) {
			// Both ids build the same kind of dialog; which list it shows is decided in
			// onPrepareDialog.
			case 14:
				this.mSelectDialog = new SelectAddrItemDialog(this,this);
				dialog = this.mSelectDialog;
				break;
			case 15:
				this.mSelectDialog = new SelectAddrItemDialog(this,this);
				dialog = this.mSelectDialog;
				break;
			default:
					return super.onCreateDialog(id);
				}
			return dialog;
		}
	/**
	 * A linear filter over allBuildingList by parent id; it returns a new list, which is empty if
	 * the area has no buildings or the tree has not loaded.
	 */
	private List<AddressItemResult> getBuildingsByArea(int parentId) {
		List<AddressItemResult> list = new ArrayList<AddressItemResult>();
		for (AddressItemResult itemResult : allBuildingList) {
			if(itemResult.getParentId() == parentId){
				list.add(itemResult);
			}
		}
		return list;
	}
	@Override
	public void refreshSelectAddr(AddressItemResult address,int addrType) {

		
		switch (addrType) {
		
		case 4:
			areaText.setText(address.getName());
			buildingText.setText("");
			// Choosing an area clears the building text and rebuilds the building list for the new
			// area.
			currAreaBuildingList.clear();
			currAreaBuildingList.addAll(getBuildingsByArea(address.getId()));
			// An area with no buildings hides the building row and becomes the room's parent
			// itself, which matches the case initView handles. Otherwise the user still has to
			// pick a building, so the building choice is cleared.
			if(currAreaBuildingList.isEmpty()){
				buildingSelect.setVisibility(View.GONE);
				currBuildingAddress = address;
			}else{
				buildingSelect.setVisibility(View.VISIBLE);
				currBuildingAddress = null;
			}
			break;
		case 5:
			buildingText.setText(address.getName());
			currBuildingAddress = address;
			break;
		}

	}
	
	/**
	 * Example: a room of "  " fails even with a building chosen, and a null building fails
	 * whatever the room is; both cases show the incomplete-address toast.
	 */
	protected boolean checkInput(AddressItemResult buildingAddress, String room) {
		Loger.e( room + "###" + (buildingAddress != null ? buildingAddress.toString() : "****"));
		if (buildingAddress != null && !room.trim().equals("")) {
			return true;
		}
		ToastUtils.showShort(this, "地址录入不完整");
		return false;
	}
	
}
