package cylalix;

import android.content.Context;
import android.webkit.WebView;

import logging.Logger;
import ng.l_2;

public final class BannerOmCommon extends OmCommon {
  public BannerOmCommon(Context context) {
    super(context);
    tag = "MZ_OMBanner_Webview";
  }

  @Override
  public final ng.b_2 createAdSession(final WebView webView) {
    OmLogger.logMessage(new StringBuilder(), tag, " getAdSession");
    ng.b_2 session = null;
    ng.m_2 partner;
    ng.d_2 context = null;
    ng.c_2 conf = null;
    try {
      partner = ng.m_2.a("Acmeads", "3.0.0");
      // The parameter is already typed WebView, so this test only rules out null.
      if (webView instanceof WebView) {
        context = ng.d_2.a(partner, webView, "", "");
        conf = ng.c_2.a(
          ng.f_2.HTML_DISPLAY,
          ng.j_2.BEGIN_TO_RENDER,
          l_2.NATIVE,
          l_2.NONE,
          false);
      }

      if (context != null && conf != null) {
        session = ng.b_2.a(conf, context);
      }

      Logger.log(this.tag + "  adSessionContext: " + context);
      Logger.log(this.tag + "  adSessionConfiguration: " + conf);
      Logger.log(this.tag + "  session : " + session);
    } catch (Exception ex) {
      // Failures are swallowed; stack traces print only when debug logging is on.
      if (Logger.debug) ex.printStackTrace();
    }
    return session;
  }
}
