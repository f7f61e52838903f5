/*
 * Relative layout header that loads a given URL into a child WebView, which it finds by id when
 * setUrl is called.
 */
package com.skt.logii.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;
import android.widget.RelativeLayout;

public class AdListHeader extends RelativeLayout {
    public AdListHeader(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }
    public AdListHeader(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }
    public void setUrl(String url) {
        // The lookup runs on each call, so the adlist_header_webview child must already be inside
        // this layout, or the result is null.
        WebView webView = (WebView)findViewById(R.id.adlist_header_webview);
        webView.loadUrl(url);
        Log.d("YSLEE", "========== AdListHeader.loadUrl : " + url);
    }
}
