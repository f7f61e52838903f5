/*
 * Builds the measurement session for HTML display banners shown in a WebView, supplying the
 * session that OmCommon.createAdObjects then turns into ad events and a registered view. The
 * session counts impressions when rendering begins, gives impression ownership to native code and
 * assigns no owner to media events.
 */
package cylalix;

import android.content.Context;
import android.webkit.WebView;

import logging.Logger;
import com.iab.omid.library.stub.adsession.AdSession;
import com.iab.omid.library.stub.adsession.AdSessionConfiguration;
import com.iab.omid.library.stub.adsession.AdSessionContext;
import com.iab.omid.library.stub.adsession.CreativeType;
import com.iab.omid.library.stub.adsession.ImpressionType;
import com.iab.omid.library.stub.adsession.Owner;
import com.iab.omid.library.stub.adsession.Partner;

public final class BannerOmCommon extends OmCommon {
  public BannerOmCommon(Context context) {
    super(context);
    tag = "MZ_OMBanner_Webview";
  }

  @Override
  public final AdSession createAdSession(final WebView webView) {
    OmLogger.logMessage(new StringBuilder(), tag, " getAdSession");
    AdSession session = null;
    Partner partner;
    AdSessionContext context = null;
    AdSessionConfiguration conf = null;
    try {
      partner = Partner.createPartner("Acmeads", "3.0.0");
      // A null webView fails this instanceof test, so context and configuration stay null, no
      // session is built and null is returned.
      if (webView instanceof WebView) {
        context = AdSessionContext.createHtmlAdSessionContext(partner, webView, "", "");
        conf = AdSessionConfiguration.createAdSessionConfiguration(
          CreativeType.HTML_DISPLAY,
          ImpressionType.BEGIN_TO_RENDER,
          Owner.NATIVE,
          Owner.NONE,
          false);
      }

      if (context != null && conf != null) {
        session = AdSession.createAdSession(conf, context);
      }

      Logger.log(this.tag + "  adSessionContext: " + context);
      Logger.log(this.tag + "  adSessionConfiguration: " + conf);
      Logger.log(this.tag + "  session : " + session);
    } catch (Exception ex) {
      // Any failure while building the session is swallowed, so the caller gets null and its own
      // null checks log the failure.
      if (Logger.debug) ex.printStackTrace();
    }
    return session;
  }
}
