/*
 * Shows one web page or local file, taking its address from the launching intent's URL extra, and
 * lets the back key step through the page history before the screen closes.
 */
package com.pelnovel.app.customer.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.base.BaseActivity;
import com.pelnovel.app.customer.utils.Loger;

/**
 * 显示网页内容
 */
public class WebDetailsActivity extends BaseActivity {
	
	private String url = "";
	private WebView mWebView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webinfo);
		
		findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebDetailsActivity.this.finish();
			}
		});
		initWebView();
	}
	
	private void initWebView() {
		url = (String) this.getIntent().getExtras().get("URL");

		mWebView = (WebView) findViewById(R.id.webinfo);
		WebSettings wSet = mWebView.getSettings();
		// Addresses starting with "file" get single-column layout; other pages use their wide
		// viewport, scaled out to fit the screen.
		if (url.startsWith("file")) {
			wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		} else {
			wSet.setUseWideViewPort(true);
			wSet.setLoadWithOverviewMode(true);
		}
		wSet.setJavaScriptEnabled(true);
		
		mWebView.setWebViewClient(new WebViewClient() {
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false keeps every followed link inside this WebView rather than
				// passing it to another app.
				return false;
			}
		});
		
		Loger.e("webView load url:"+url);
		mWebView.loadUrl(url);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a first back press (not a repeat) with history to return to goes back a page;
		// otherwise the normal back handling runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0 && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
