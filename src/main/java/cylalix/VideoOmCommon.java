/*
 * Video form of the measurement wrapper: it builds a video session over the WebView, creates media
 * events next to ad events and maps player callbacks onto media events. setVideoConfig stores the
 * skip, offset, position and autoplay settings. onLoaded turns them into the VAST properties sent
 * with the loaded event, so configuration must come before onLoaded. Each playback callback is
 * skipped while videoEvents is null and sends an SDK exception to onSessionError as a generic
 * error. createAdSession builds a session only when verificationResources has at least one entry.
 */
package cylalix;

import android.content.Context;
import android.webkit.WebView;

import logging.Logger;
import com.iab.omid.library.stub.adsession.AdEvents;
import com.iab.omid.library.stub.adsession.AdSession;
import com.iab.omid.library.stub.adsession.AdSessionConfiguration;
import com.iab.omid.library.stub.adsession.AdSessionContext;
import com.iab.omid.library.stub.adsession.CreativeType;
import com.iab.omid.library.stub.adsession.ErrorType;
import com.iab.omid.library.stub.adsession.ImpressionType;
import com.iab.omid.library.stub.adsession.Owner;
import com.iab.omid.library.stub.adsession.Partner;
import com.iab.omid.library.stub.adsession.media.InteractionType;
import com.iab.omid.library.stub.adsession.media.MediaEvents;
import com.iab.omid.library.stub.adsession.media.PlayerState;
import com.iab.omid.library.stub.adsession.media.Position;
import com.iab.omid.library.stub.adsession.media.VastProperties;

public final class VideoOmCommon extends OmCommon {
  /**
   * Changed only by setVideoConfig; the defaults describe a non-skippable ad without autoplay or
   * position.
   */
  public boolean skippable = false;
  public boolean autoPlay = false;
  public float skipOffset = 0.0F;
  /**
   * While this is null, onLoaded logs no position and passes null into the VAST properties.
   */
  public Position position = null;

  public VideoOmCommon(Context context) {
    super(context);
    tag = "OMVideo_native";
  }

  @Override
  public final void createAdObjects(WebView webView) {
    Logger.log(tag + "  createMoatObject");

    // Unlike the base version, a media events object is also built from the same session; every
    // call rebuilds all three fields.
    adSession = createAdSession(webView);
    adEvents = AdEvents.createAdEvents(adSession);
    videoEvents = MediaEvents.createMediaEvents(adSession);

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

    registerAdView(webView);
  }

  @Override
  public final void setVideoConfig(boolean isSkip, float skipOffset, Position position, boolean isAutoPlay) {
    // Only stores the values; nothing is sent until onLoaded reads them.
    this.skippable = isSkip;
    this.skipOffset = skipOffset;
    this.position = position;
    this.autoPlay = isAutoPlay;
  }

  @Override
  public final void trackImpression(PlayerState playerState) {
    Logger.log("OMVideo impression");
    if (adEvents != null) {
      try {
        // The player state is reported before the impression; if adEvents is null neither is sent,
        // and an exception from either goes to onSessionError.
        onPlayerStateChange(playerState);
        adEvents.impressionOccurred();
      } catch (Exception ex) {
        if (Logger.debug) ex.printStackTrace();
        onSessionError(ErrorType.GENERIC, ex.getMessage());
      }
    }
  }

  @Override
  public final void onLoaded() {
    Logger.log("OMVideo isSkip : " + skippable);
    Logger.log("OMVideo isAutoPlay : " + autoPlay);
    Logger.log("OMVideo skipOffset : " + skipOffset);

    if (position == Position.MIDROLL) {
      Logger.log("OMVideo position : MIDROLL");
    } else if (position == Position.POSTROLL) {
      Logger.log("OMVideo position : POSTROLL");
    } else if (position == Position.PREROLL) {
      Logger.log("OMVideo position : PREROLL");
    } else if (position == Position.STANDALONE) {
      Logger.log("OMVideo position : STANDALONE");
    }

    // If adEvents is null, the resulting NullPointerException is caught below and printed only
    // when Logger.debug is set.
    try {
      if (skippable) {
        // Only skippable ads carry skipOffset; for non-skippable ads the stored offset is ignored.
        adEvents.loaded(VastProperties.createVastPropertiesForSkippableMedia(skipOffset, autoPlay, position));
      } else {
        adEvents.loaded(VastProperties.createVastPropertiesForNonSkippableMedia(autoPlay, position));
      }
    } catch (Exception ex) {
      if (Logger.debug) ex.printStackTrace();
    }
  }

  @Override
  public final void onStart(float volume, float duration) {
    Logger.log("OMVideo start");
    Logger.log("OMVideo volume : " + volume);
    Logger.log("OMVideo duration : " + duration);

    if (videoEvents != null) {
      try {
        // Non-positive or unknown durations are reported as -1
        if (!(duration > 0.0F)) {
          duration = -1.0F;
        }

        // For example, a duration of 0 or NaN fails the test above and is sent as -1, while 30.0
        // is sent unchanged; volume is passed as given.
        videoEvents.start(duration, volume);
      } catch (Exception ex) {
        if (Logger.debug) ex.printStackTrace();
        onSessionError(ErrorType.GENERIC, ex.getMessage());
      }
    }
  }

  @Override
  public final void onFirstQuartile() {
    Logger.log("OMVideo firstQuartile");

    if (videoEvents != null) {
      try {
        // No check is made that start came first; an SDK exception becomes a generic session
        // error.
        videoEvents.firstQuartile();
      } catch (Exception ex) {
        onSessionError(ErrorType.GENERIC, ex.getMessage());
        if (Logger.debug) ex.printStackTrace();
      }
    }
  }

  @Override
  public final void onMidpoint() {
    Logger.log("OMVideo midpoint");

    if (videoEvents != null) {
      try {
        videoEvents.midpoint();
      } catch (Exception ex) {
        onSessionError(ErrorType.GENERIC, ex.getMessage());
        if (Logger.debug) ex.printStackTrace();
      }
    }
  }

  @Override
  public final void onThirdQuartile() {
    Logger.log("OMVideo thirdQuartile");

    if (videoEvents != null) {
      try {
        videoEvents.thirdQuartile();
      } catch (Exception ex) {
        if (Logger.debug) ex.printStackTrace();
        onSessionError(ErrorType.GENERIC, ex.getMessage());
      }
    }
  }

  @Override
  public final void onComplete() {
    Logger.log("OMVideo complete");

    if (videoEvents != null) {
      try {
        // Completion does not finish the session; finishSession must still be called separately.
        videoEvents.complete();
      } catch (Exception ex) {
        if (Logger.debug) ex.printStackTrace();
        onSessionError(ErrorType.GENERIC, ex.getMessage());
      }
    }
  }

  @Override
  public final void onPause() {
    Logger.log("OMVideo pause");

    if (videoEvents != null) {
      try {
        videoEvents.pause();
      } catch (Exception ex) {
        if (Logger.debug) ex.printStackTrace();
        onSessionError(ErrorType.GENERIC, ex.getMessage());
      }
    }
  }

  @Override
  public final void onResume() {
    Logger.log("OMVideo resume");

    if (videoEvents != null) {
      try {
        videoEvents.resume();
      } catch (Exception ex) {
        if (Logger.debug) ex.printStackTrace();
        onSessionError(ErrorType.GENERIC, ex.getMessage());
      }
    }
  }

  @Override
  public final void onSkipped() {
    Logger.log("OMVideo skipped");

    if (videoEvents != null) {
      try {
        // Sent whatever the skippable flag says.
        videoEvents.skipped();
      } catch (Exception ex) {
        if (Logger.debug) ex.printStackTrace();
        onSessionError(ErrorType.GENERIC, ex.getMessage());
      }
    }
  }

  @Override
  public final void onClick() {
    Logger.log("OMVideo click");

    if (videoEvents != null) {
      try {
        // Clicks go out as a click-type user interaction on the media events object, not through
        // adEvents.
        videoEvents.adUserInteraction(InteractionType.CLICK);
      } catch (Exception ex) {
        if (Logger.debug) ex.printStackTrace();
        onSessionError(ErrorType.GENERIC, ex.getMessage());
      }
    }
  }

  @Override
  public final void onVolumeChange(float volume) {
    Logger.log("OMVideo volumeChange : " + volume);

    if (videoEvents != null) {
      try {
        // The volume is forwarded unchanged, with no range check.
        videoEvents.volumeChange(volume);
      } catch (Exception ex) {
        if (Logger.debug) ex.printStackTrace();
        onSessionError(ErrorType.GENERIC, ex.getMessage());
      }
    }
  }

  /**
   * Logs the name of any of the five known states and forwards every state, including an unmatched
   * one, when media events exist. There is no try block here, so SDK exceptions reach the caller;
   * trackImpression wraps its call.
   */
  public final void onPlayerStateChange(PlayerState playerState) {
    Logger.log("OMVideo playerStateChange");
    if (playerState == PlayerState.COLLAPSED) {
      Logger.log("OMVideo PlayerState : COLLAPSED");
    } else if (playerState == PlayerState.EXPANDED) {
      Logger.log("OMVideo PlayerState : EXPANDED");
    } else if (playerState == PlayerState.FULLSCREEN) {
      Logger.log("OMVideo PlayerState : FULLSCREEN");
    } else if (playerState == PlayerState.MINIMIZED) {
      Logger.log("OMVideo PlayerState : MINIMIZED");
    } else if (playerState == PlayerState.NORMAL) {
      Logger.log("OMVideo PlayerState : NORMAL");
    }
    if (videoEvents != null) {
      videoEvents.playerStateChange(playerState);
    }
  }

  @Override
  public final AdSession createAdSession(final WebView webView) {
    Logger.log(tag + " getAdSession");
    OmLogger.logMessage(new StringBuilder(), tag, "  getVerificationScriptResource");
    AdSession session = null;
    Partner partner;
    AdSessionContext context = null;
    AdSessionConfiguration conf = null;
    try {
      Logger.log(tag + "  verificationScriptResources.size() : " + verificationResources.size());
      // An empty list leaves session null, so createAdObjects goes on with a null session.
      if (verificationResources.size() <= 0) {
        Logger.log(tag + "  verificationScriptResources return false");
      } else {
        Logger.log(tag + "  verificationScriptResources return true");

        partner = Partner.createPartner("Acmeads", "3.0.0");
        if (webView instanceof WebView) {
          context = AdSessionContext.createHtmlAdSessionContext(partner, webView, "", "");
          // Counts impressions when rendering begins and gives native code ownership of both
          // impression and media events, unlike the banner, which has no media-event owner.
          conf = AdSessionConfiguration.createAdSessionConfiguration(
            CreativeType.VIDEO,
            ImpressionType.BEGIN_TO_RENDER,
            Owner.NATIVE,
            Owner.NATIVE,
            false);
        }

        if (context != null && conf != null) {
          session = AdSession.createAdSession(conf, context);
        }

        Logger.log(this.tag + "  adSessionContext: " + context);
        Logger.log(this.tag + "  adSessionConfiguration: " + conf);
        Logger.log(this.tag + "  session : " + session);
      }
    } catch (Exception ex) {
      // Any failure while building the session is swallowed and null is returned.
      if (Logger.debug) ex.printStackTrace();
    }
    return session;
  }
}
