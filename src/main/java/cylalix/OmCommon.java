/*
 * Base for measurement tracking of an ad shown in a WebView: subclasses supply createAdSession and
 * override the playback callbacks, which do nothing here. initCylaLix creates the message handler,
 * activates the SDK and starts a script request. Its outcome, or a failed activation, becomes
 * message code 0 or 1, which OmMessageHandler turns into sessionListener.startSession.
 * createAdObjects then builds the session and ad events and registers the view, after which
 * onLoaded, trackImpression and finishSession report lifecycle events. The session, the event
 * objects and the active flag are public fields shared with subclasses and the handler.
 */
package cylalix;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import ad.bridge.SessionListener;
import ad.bridge.SessionStarter;
import logging.Logger;
import com.iab.omid.library.stub.Omid;
import com.iab.omid.library.stub.adsession.AdEvents;
import com.iab.omid.library.stub.adsession.AdSession;
import com.iab.omid.library.stub.adsession.ErrorType;
import com.iab.omid.library.stub.adsession.media.MediaEvents;
import com.iab.omid.library.stub.adsession.media.PlayerState;
import com.iab.omid.library.stub.adsession.media.Position;
import request.ScriptRequest;
import task.RequestTask;

import java.util.ArrayList;

public abstract class OmCommon {
  public AdEvents adEvents = null;
  public MediaEvents videoEvents = null;
  public String tag = "MZ_OMCommon";
  public Context context = null;
  public AdSession adSession = null;
  public SessionStarter sessionListener;
  public SessionListener mediaEvents;
  /**
   * Gates finishSession, which clears it before finishing, so a second finish call does nothing.
   */
  public boolean sessionActive = false;
  /**
   * Replaced with a fresh empty list by each initCylaLix; VideoOmCommon builds no session while
   * this list is empty.
   */
  public ArrayList verificationResources = new ArrayList();
  public OmMessageHandler messageHandler = null;

  public OmCommon(Context context) {
    Logger.log("OMCommon init");
    this.context = context;
    this.sessionActive = false;
    final String appVersion = Omid.getVersion();
    Logger.log(tag + " appVersion : " + appVersion);
  }

  public void onLoaded() {
    OmLogger.logMessage(new StringBuilder(), tag, "  loaded");
    // With no ad events, or when the SDK throws, the loaded signal is not sent and only a failure
    // is logged.
    if (adEvents != null) {
      try {
        Logger.log(tag + "  loaded");
        adEvents.loaded();
        Logger.log(tag + "  loaded success");
      } catch (Exception ex) {
        if (Logger.debug) ex.printStackTrace();
        OmLogger.logMessage(new StringBuilder(), tag, "  loaded fail");
      }
    } else {
      OmLogger.logMessage(new StringBuilder(), tag, "  loaded fail");
    }
  }

  public void onVolumeChange(float volume) {
  }

  public void onPause() {
  }

  public void onStart(float volume, float duration) {
  }

  public void onResume() {
  }

  public void onSkipped() {
  }

  public void onFirstQuartile() {
  }

  public void onComplete() {
  }

  public void onClick() {
  }

  public void onMidpoint() {
  }

  public void onThirdQuartile() {
  }

  /**
   * May return null when no session can be built; registerAdView and finishSession both check
   * adSession for null.
   */
  public abstract AdSession createAdSession(WebView webView);

  public void setVideoConfig(boolean isSkip, float skipOffset,
                             Position position, boolean isAutoPlay) {
  }

  /**
   * The player state is unused here; VideoOmCommon reports it before the impression.
   */
  public void trackImpression(PlayerState state) {
    OmLogger.logMessage(new StringBuilder(), tag, "  impression");
    if (adEvents != null) {
      try {
        adEvents.impressionOccurred();
        Logger.log("OMimpression success");
      } catch (Exception ex) {
        if (Logger.debug) ex.printStackTrace();
        Logger.log("OMimpression fail ");
      }
    } else {
      Logger.log("OMimpression fail ");
    }
  }

  /**
   * Messages are dropped silently before initCylaLix creates the handler. Codes used: 0 and 1 start
   * the session, 4 and 5 follow finishing.
   */
  public final void sendMessage(int msg) {
    if (messageHandler != null) {
      Message message = new Message();
      message.what = msg;
      messageHandler.sendMessage(message);
    }
  }

  public final void initCylaLix() {
    // The no-argument Handler binds to the calling thread's Looper, so this must run on a thread
    // that has one, and startSession calls are delivered there. The handler is created before
    // activation so the failure path below can post its code.
    messageHandler = new OmMessageHandler(this);

    Logger.log(tag + " request");
    Logger.log(tag + " Version : " + Omid.getVersion());
    Logger.log(tag + " isActive : " + Omid.isActive());

    verificationResources = new ArrayList();
    try {
      Omid.activate(context);
      this.requestCylaLix(context);
    } catch (IllegalArgumentException e) {
      sendMessage(1);
      if (Logger.debug) e.printStackTrace();
    }
  }

  public final void requestCylaLix(final Context context) {
    Logger.log(this.tag + "  requestCYLALIX");
    ScriptRequest cylaLixJSLoader = new ScriptRequest(context, new Message());
    // The callback converts the request outcome into message code 0 or 1.
    cylaLixJSLoader.callback = new OmResultCallback(this);
    RequestTask gADSignals = new RequestTask(context, new Handler());
    gADSignals.execute(new ScriptRequest[] { cylaLixJSLoader });
  }

  public void createAdObjects(WebView webView) {
    Logger.log(tag + "  createMoatObject");

    final AdSession session = createAdSession(webView);
    // Stored before registerAdView, which reads the field rather than the local variable.
    adSession = session;
    adEvents = AdEvents.createAdEvents(session);
    if (adEvents == null) {
      OmLogger.logMessage(new StringBuilder(), tag, "  createOmObject adEvents fail");
    } else {
      OmLogger.logMessage(new StringBuilder(), tag, "  createOmObject adEvents success");
    }

    if (adSession == null) {
      OmLogger.logMessage(new StringBuilder(), tag, "  createOmObject adSession fail");
    } else {
      OmLogger.logMessage(new StringBuilder(), tag, "  createOmObject adSession success");
    }

    // Must come after adSession is assigned; with a null session it only logs a failure.
    registerAdView(webView);
  }

  public final void registerAdView(WebView webView) {
    OmLogger.logMessage(new StringBuilder(), tag, "  registerAdView");
    if (adSession != null) {
      try {
        adSession.registerAdView(webView);
        Logger.log(tag + "  registerAdView success");
      } catch (Exception ex) {
        if (Logger.debug) ex.printStackTrace();
        OmLogger.logMessage(new StringBuilder(), tag, "  registerAdView fail");
      }
    } else {
      OmLogger.logMessage(new StringBuilder(), tag, "  registerAdView fail");
    }
  }

  public final void finishSession() {
    OmLogger.logMessage(new StringBuilder(), tag, "  sessionFinish");
    if (sessionActive) {
      sessionActive = false;
      if (adSession != null) {
        try {
          adSession.finish();
          adSession = null;
          // On success the session reference is dropped and code 4 is posted.
          sendMessage(4);
          Logger.log(tag + "  sessionFinish success");
        } catch (Exception ex) {
          if (Logger.debug) ex.printStackTrace();
          // On an exception adSession keeps its value, but sessionActive is already false, so
          // finishing is not retried.
          sendMessage(5);
          OmLogger.logMessage(new StringBuilder(), tag, "  sessionFinish fail");
        }
      } else {
        // With no session, finishing still counts as done and posts 4, although a failure is
        // logged.
        adSession = null;
        sendMessage(4);
        OmLogger.logMessage(new StringBuilder(), tag, "  sessionFinish fail");
      }
    }
  }

  /**
   * The error goes to the session only if one exists; the message is logged either way.
   */
  public final void onSessionError(ErrorType errType, String message) {
    if (adSession != null) {
      adSession.error(errType, message);
    }
    Logger.log(tag + "  sessionError : " + message);
  }
}
