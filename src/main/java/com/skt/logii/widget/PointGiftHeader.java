/*
 * Wraps a WebView used as the gift list's header and mirrors each loaded page's title into a
 * TextView owned by the activity. setup finds the WebView, installs the clients and keeps the
 * title view. It must run before setUrl, setHtml or reload, since they all use that WebView.
 */
package com.skt.logii.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import qj.AppWebViewClient;

public class PointGiftHeader extends RelativeLayout {

	private WebView	webView;
	private TextView titleView;
	
	/**
	 * Used by layout inflation; passes default style 0 to the three-argument constructor.
	 */
	public PointGiftHeader(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public PointGiftHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setup(Activity activity, TextView title) {

		
		webView = (WebView) findViewById(R.id.webview_header_pointgift);

		final AppWebViewClient wvClient = new AppWebViewClient((Activity)activity, "_");
		webView.setWebViewClient(wvClient);

		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		titleView = title;

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) { 
				super.onReceivedTitle(view, title);
				
				Log.d("YSLEE", "PointGiftHeader title : " + title);
				
				// A null or empty reported title falls back to the WebView's own current title.
				if (title != null && !title.equals("")) {
					titleView.setText(title);
				}
				else {
					titleView.setText(view.getTitle());
				}
				titleView.setSelected(true);
			}
			
		});
	}
	
	public void reload() {
		webView.reload();
	}

	public void setHtml(String html) {
		// Loads the markup with no base URL and no history URL, as UTF-8 HTML.
		webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
	}
	
	public void setUrl(String url) {
		webView.loadUrl(url);
		Log.d("YSLEE", "########## AdListHeader.setUrl : " + url);
	}
}
