package com.pelnovel.app.customer.dialog;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.base.BaseActivity;
import com.pelnovel.app.customer.config.Constant;
import com.pelnovel.app.customer.utils.Loger;
import com.pelnovel.app.customer.utils.PackageUtils;

import java.io.File;

/**
 * Offers choosing a head image from the gallery or camera; results return to the activity by
 * request code.
 */
public class SelectHeadDialog extends BaseCenterDialog {
	private TextView gallerBtn, photoBtn;
	/* 头像名称 */
	private static final String IMAGE_FILE_NAME = "dg_head.jpg";
	/* 请求码 */
	private static final int IMAGE_REQUEST_CODE = 0;
	private static final int CAMERA_REQUEST_CODE = 1;
	private static final int SELECT_PIC_KITKAT = 6;
	private BaseActivity mContext;

	public SelectHeadDialog(BaseActivity context) {
		super(context);
		_setContentView(R.layout.dialog_select_head, true);
		mContext=context;
		gallerBtn = (TextView) findViewById(R.id.btn_from_galler);
		photoBtn = (TextView) findViewById(R.id.btn_take_photo);
		gallerBtn.setOnClickListener(new View.OnClickListener() {
			@TargetApi(Build.VERSION_CODES.KITKAT)
			@Override
			public void onClick(View v) {
				Loger.e("VERSION ==="+Build.VERSION.SDK_INT);
				Loger.e("ACTION_OPEN_DOCUMENT ==="+PackageUtils.isExistAction(mContext, Intent.ACTION_OPEN_DOCUMENT));
				
				// This model always uses ACTION_OPEN_DOCUMENT regardless of API level or whether
				// the action resolves.
				if(Build.MODEL.equals("PE-TL10")){
					useOpenDocumentAction();
					dismiss();
				}else{
					// 如果API 大于等于19(Android 4.4)
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT&&PackageUtils.isExistAction(mContext, Intent.ACTION_OPEN_DOCUMENT)) {
						useOpenDocumentAction();
					} else {
						useGetContentAction();
					}
					dismiss();
				}
			}
		});

		photoBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intentFromCapture = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// 判断存储卡是否可以用，可用进行存储
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					File headDir = new File(Constant.HEAD_IMG_PATH);
					if (!headDir.exists()) {
						// Directory must exist before the camera writes dg_head.jpg into it.
						headDir.mkdirs();
					}
				
					intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri
							.fromFile(new File(headDir, IMAGE_FILE_NAME)));
				}
				mContext.startActivityForResult(intentFromCapture,
						CAMERA_REQUEST_CODE);
				dismiss();
			}
		}); 
	}
	
	
	private void useOpenDocumentAction() {
		Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
		// Filter to only show results that can be "opened", such as a
		// file (as opposed to a list of contacts or timezones)
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		// Filter to show only images, using the image MIME data type.
		// If one wanted to search for ogg vorbis files, the type would be
		// "audio/ogg".
		// To search for all documents available via installed storage
		// providers,
		// it would be "*/*".

		intent.setType("image/*");
		mContext.startActivityForResult(intent, SELECT_PIC_KITKAT);
	}

	private void useGetContentAction() {
		Intent intentFromGallery = new Intent();
		// 设置文件类型
		intentFromGallery.setType("image/*");
		intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
		mContext.startActivityForResult(intentFromGallery,
				IMAGE_REQUEST_CODE);
	}
}
