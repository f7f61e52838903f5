/*
 * Exposes methods to the page's JavaScript and hands each call off as a task posted to the given
 * handler, so the handling runs on that handler's thread instead of the WebView's JavaScript
 * thread. adMraid, adEvent, adSuccuss, adFail and adLog only post tasks, while adForegroundCheck
 * first checks the app's lifecycle using lifecycleFlag. javascriptCall goes the other way, turning
 * a method name and its arguments into a javascript: URL that JsCallRunnable loads.
 */
package ad.bridge;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.mmc.man.data.AdData;

import ads.view.AdView;
import ad.mraid.AdUtils;
import listener.AdListener;
import logging.Logger;

public final class JsBridge {

    public final Context context;
    public final AdListener adListener;
    public final AdView overlay;
    public final AdData adData;
    public final Handler handler;
    public final WebView webView;
    public String lifecycleFlag;
    public int count;

    /**
     * host is stored as the listener, so background notices from adForegroundCheck reach it
     * directly.
     */
    public JsBridge(Context context, Handler hander, AdData adData, AdView overlay, WebView webView, AdSessionHost host) {
        this.context = context;
        this.adListener = host;
        this.overlay = overlay;
        this.adData = adData;
        this.handler = hander;
        this.webView = webView;
        this.lifecycleFlag = "1";
        this.count = 0;
    }

    @JavascriptInterface
    public void adMraid(final String optionText, final String statusCode, final String jsonDataString) {
        handler.post(new MraidTask(this, optionText, statusCode, jsonDataString));
    }

    @JavascriptInterface
    public void adEvent(final String optionText, final String statusCode, final String jsonDataString) {
        handler.post(new AdEventTask(this, optionText, statusCode, jsonDataString));
    }

    @JavascriptInterface
    public void adSuccuss(final String optionText, final String statusCode, final String jsonDataString) {
        handler.post(new SuccessTask(this, optionText, statusCode, jsonDataString));
    }

    @JavascriptInterface
    public void adFail(final String optionText, final String statusCode, final String jsonDataString) {
        // FailTask is given statusCode before optionText, the reverse of the order the other tasks
        // receive.
        handler.post(new FailTask(this, statusCode, optionText, jsonDataString));
    }

    @JavascriptInterface
    public void adForegroundCheck(final String optionText, final String statusCode, final String jsonDataString) {
        // In the background case the listener is called directly on the calling JavaScript thread,
        // with type app_lifecycle_back and code 5000, rather than posted to handler.
        boolean isAppInBackground = AdUtils.isAppInBackground(this.context, this.lifecycleFlag);
        Logger.d("bridge adForegroundCheck : type " + optionText + " status " + statusCode + " jsonDataString : " + jsonDataString);
        if (!isAppInBackground) {
            Logger.d("bridge adForegroundCheck : foreground ");
            handler.post(new ForegroundTask(this));
        } else {
            Logger.d("bridge adForegroundCheck : background ");
            if (adListener != null) {
                adListener.onAdEvent(overlay, this.adData.getId(), "app_lifecycle_back", "5000", jsonDataString);
            }
        }
    }

    @JavascriptInterface
    public void adLog(final String t, final String s, final String jsonDataString) {
        this.handler.post(new LogTask(jsonDataString));
    }

    /**
     * Builds javascript:method('a', 'b', ...) with each value wrapped in single quotes. Example:
     * method f with values a, b and c appends f('a', ' then b', ' then c'), giving f('a', 'b',
     * 'c'); no values gives f().
     */
    @JavascriptInterface
    public void javascriptCall(Handler handler, WebView webView, String method, String... data) {
        int length = data.length;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("javascript:");

        if (length == 0) {
            stringBuilder.append(method + "()");
        } else if (length == 1) {
            stringBuilder.append(method + "('" + data[0] + "')");
        } else {
            for (int i = 0; i < length; i++) {
                if (i == 0)
                    stringBuilder.append(method + "('" + data[i] + "', '");
                else if (i == length - 1)
                    stringBuilder.append(data[i] + "')");
                else
                    stringBuilder.append(data[i] + "', '");
            }
        }

        // With a null WebView the built script is dropped without any callback.
        if (webView != null)
            handler.post(new JsCallRunnable(stringBuilder, webView));

    }

}
