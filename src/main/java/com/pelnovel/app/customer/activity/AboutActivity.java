/*
 * Shows the about page: the back button closes the activity, and the version label is filled from
 * the installed package's versionName.
 */
package com.pelnovel.app.customer.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.base.BaseActivity;

/**
 * 关于: app name, version and company.
 */
public class AboutActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AboutActivity.this.finish();
			}
		});
		TextView version = (TextView) findViewById(R.id.version_name);
		try {
			String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			// A null versionName leaves the label empty instead of showing "Vnull"; "1.2" shows as
			// "V1.2".
			version.setText(name == null ? "" : "V" + name);
		} catch (PackageManager.NameNotFoundException e) {
			// If the app's own package can't be found, the label stays empty.
			version.setText("");
		}
	}
}
