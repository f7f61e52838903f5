/*
 * Loads a prepared javascript: URL into the WebView when run on the handler it was posted to,
 * skipping an empty script or a null view and logging any exception instead of throwing.
 */
package ad.bridge;

import android.webkit.WebView;

import ad.mraid.ExceptionLogger;
import logging.Logger;

public final class JsCallRunnable implements Runnable {
    public final StringBuilder script;
    public final WebView webView;

    public JsCallRunnable(StringBuilder script, WebView webView) {
        this.script = script;
        this.webView = webView;
    }

    @Override
    public final void run() {
        try {
            // The builder is read when the task runs, not when it is posted.
            if (!"".equals(script.toString())) {
                Logger.d("bridge javascriptCall : " + script.toString());
                if (webView != null) {
                    webView.loadUrl(script.toString());
                }
            }

        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("bridge javascriptCall : "));
        }

    }
}
