/*
 * Shows one of four web-hosted agreement pages in a WebView, picked by the TERMS_INDEX int extra
 * of the launching intent. onCreate only inflates the layout. onStart then finds the WebView,
 * turns on JavaScript, DOM storage and multiple windows, attaches an AppWebViewClient and loads
 * the page for the index. Because the load is issued in onStart, the page is requested again each
 * time the activity becomes visible.
 */
package com.skt.logii.widget;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import base.BaseActivity;
import web.AppWebViewClient;

public class TermsActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_term2);
	}
	
	@Override
	protected void onStart() {
		WebView webView = (WebView)findViewById(R.id.wv_terms);		
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);        
        webSettings.setSupportMultipleWindows(true);
        
        // With wide viewport off, the page is laid out at the WebView's own width instead of
        // following a viewport meta tag.
        webSettings.setUseWideViewPort(false);
        webSettings.setDisplayZoomControls(false);			
		webView.setWebViewClient(new AppWebViewClient(this, "_"));

		// Other indexes load nothing.
		switch (getIntent().getIntExtra("TERMS_INDEX", 0)) {
			case 1:
				webView.loadUrl("https://m.app-service.example/Member/Agreement/Agreement_View7.asp?show=app");
				Log.d("DEVLOG", "========== TermsActivity : " + "https://m.app-service.example/Member/Agreement/Agreement_View7.asp?show=app");
				break;
			case 2:
				webView.loadUrl("https://m.app-service.example/Member/Agreement/Agreement_View4.asp?show=app");
				Log.d("DEVLOG", "========== TermsActivity : " + "https://m.app-service.example/Member/Agreement/Agreement_View4.asp?show=app");
				break;	
			case 3:
				webView.loadUrl("https://m.app-service.example/Member/Agreement/Agreement_View3.asp?show=app");
				Log.d("DEVLOG", "========== TermsActivity : " + "https://m.app-service.example/Member/Agreement/Agreement_View3.asp?show=app");
				break;
			// An intent without the extra reads as 0, so it shows the same page as an explicit
			// index 0.
			case 0:
				webView.loadUrl("https://m.app-service.example/Member/Agreement/Agreement_View1.asp?show=app");
				Log.d("DEVLOG", "========== TermsActivity : " + "https://m.app-service.example/Member/Agreement/Agreement_View1.asp?show=app");
				break;
		}
		
		super.onStart();
	}
}
