/*
 * A WebView held weakly, so holding it does not prevent garbage collection.
 */
package ui.ref;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewRef extends WeakReference<WebView> {
    public WebViewRef(WebView referent) {
        super(referent);
    }
}
