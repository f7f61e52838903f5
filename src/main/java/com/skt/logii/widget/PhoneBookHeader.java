/*
 * Wraps a single WebView that fills the layout's width and wraps its height; setHtml renders an
 * HTML string in it and setUrl loads a page, each replacing whatever it showed before.
 */
package com.skt.logii.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;
import android.widget.RelativeLayout;

public class PhoneBookHeader extends RelativeLayout {
    private WebView webView;

    public void setHtml(String html){
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    public void setUrl(String url){
        webView.loadUrl(url);
        Log.d("DEVLOG", "########## AdListHeader.setUrl : " + url);
    }

    public PhoneBookHeader(Context context, AttributeSet attr){
        this(context, attr, 0);
    }
    /**
     * Both constructors end here, so the WebView exists before setHtml or setUrl can be called.
     */
    public PhoneBookHeader(Context context, AttributeSet attr, int defStyle){
        super(context, attr, defStyle);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
