package cylalix;

import android.content.Context;
import android.webkit.WebView;

import logging.Logger;
import ng.h_2;
import ng.l_2;

/**
 * Needs a non-empty verificationResources to get a session. Each playback event is skipped while
 * videoEvents is null, and failures go to onSessionError.
 */
public final class VideoOmCommon extends OmCommon {
  public boolean skippable = false;
  public boolean autoPlay = false;
  public float skipOffset = 0.0F;
  public og.d_2 position = null;

  public VideoOmCommon(Context context) {
    super(context);
    tag = "OMVideo_native";
  }

  @Override
  public final void createAdObjects(WebView webView) {
    Logger.log(tag + "  createMoatObject");

    // Same order as the base class, and videoEvents is also built from the new session before
    // registerAdView reads adSession.
    adSession = createAdSession(webView);
    adEvents = ng.a_2.a(adSession);
    videoEvents = og.b_2.e(adSession);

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
  public final void setVideoConfig(boolean isSkip, float skipOffset, og.d_2 position, boolean isAutoPlay) {
    this.skippable = isSkip;
    this.skipOffset = skipOffset;
    this.position = position;
    this.autoPlay = isAutoPlay;
  }

  @Override
  public final void trackImpression(og.c_2 playerState) {
    Logger.log("OMVideo impression");
    if (adEvents != null) {
      try {
        // Player state is sent before the impression; if it throws, no impression is sent and a
        // generic error is reported.
        onPlayerStateChange(playerState);
        adEvents.b();
      } catch (Exception ex) {
        if (Logger.debug) ex.printStackTrace();
        onSessionError(h_2.GENERIC, ex.getMessage());
      }
    }
  }

  @Override
  public final void onLoaded() {
    Logger.log("OMVideo isSkip : " + skippable);
    Logger.log("OMVideo isAutoPlay : " + autoPlay);
    Logger.log("OMVideo skipOffset : " + skipOffset);

    // A null position logs nothing here but is still passed along below.
    if (position == og.d_2.MIDROLL) {
      Logger.log("OMVideo position : MIDROLL");
    } else if (position == og.d_2.POSTROLL) {
      Logger.log("OMVideo position : POSTROLL");
    } else if (position == og.d_2.PREROLL) {
      Logger.log("OMVideo position : PREROLL");
    } else if (position == og.d_2.STANDALONE) {
      Logger.log("OMVideo position : STANDALONE");
    }

    try {
      // skipOffset is sent only for skippable ads and ignored otherwise.
      if (skippable) {
        adEvents.d(og.e_2.c(skipOffset, autoPlay, position));
      } else {
        adEvents.d(og.e_2.b(autoPlay, position));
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

        // Arguments go duration first, then volume, the reverse of onStart's parameter order.
        videoEvents.l(duration, volume);
      } catch (Exception ex) {
        if (Logger.debug) ex.printStackTrace();
        onSessionError(h_2.GENERIC, ex.getMessage());
      }
    }
  }

  @Override
  public final void onFirstQuartile() {
    Logger.log("OMVideo firstQuartile");

    if (videoEvents != null) {
      try {
        videoEvents.f();
      } catch (Exception ex) {
        onSessionError(h_2.GENERIC, ex.getMessage());
        if (Logger.debug) ex.printStackTrace();
      }
    }
  }

  @Override
  public final void onMidpoint() {
    Logger.log("OMVideo midpoint");

    if (videoEvents != null) {
      try {
        videoEvents.g();
      } catch (Exception ex) {
        onSessionError(h_2.GENERIC, ex.getMessage());
        if (Logger.debug) ex.printStackTrace();
      }
    }
  }

  @Override
  public final void onThirdQuartile() {
    Logger.log("OMVideo thirdQuartile");

    if (videoEvents != null) {
      try {
        videoEvents.m();
      } catch (Exception ex) {
        if (Logger.debug) ex.printStackTrace();
        onSessionError(h_2.GENERIC, ex.getMessage());
      }
    }
  }

  @Override
  public final void onComplete() {
    Logger.log("OMVideo complete");

    if (videoEvents != null) {
      try {
        videoEvents.b();
      } catch (Exception ex) {
        if (Logger.debug) ex.printStackTrace();
        onSessionError(h_2.GENERIC, ex.getMessage());
      }
    }
  }

  @Override
  public final void onPause() {
    Logger.log("OMVideo pause");

    if (videoEvents != null) {
      try {
        videoEvents.h();
      } catch (Exception ex) {
        if (Logger.debug) ex.printStackTrace();
        onSessionError(h_2.GENERIC, ex.getMessage());
      }
    }
  }

  @Override
  public final void onResume() {
    Logger.log("OMVideo resume");

    if (videoEvents != null) {
      try {
        videoEvents.j();
      } catch (Exception ex) {
        if (Logger.debug) ex.printStackTrace();
        onSessionError(h_2.GENERIC, ex.getMessage());
      }
    }
  }

  @Override
  public final void onSkipped() {
    Logger.log("OMVideo skipped");

    if (videoEvents != null) {
      try {
        videoEvents.k();
      } catch (Exception ex) {
        if (Logger.debug) ex.printStackTrace();
        onSessionError(h_2.GENERIC, ex.getMessage());
      }
    }
  }

  @Override
  public final void onClick() {
    Logger.log("OMVideo click");

    if (videoEvents != null) {
      try {
        videoEvents.a(og.a_2.CLICK);
      } catch (Exception ex) {
        if (Logger.debug) ex.printStackTrace();
        onSessionError(h_2.GENERIC, ex.getMessage());
      }
    }
  }

  @Override
  public final void onVolumeChange(float volume) {
    Logger.log("OMVideo volumeChange : " + volume);

    if (videoEvents != null) {
      try {
        videoEvents.n(volume);
      } catch (Exception ex) {
        if (Logger.debug) ex.printStackTrace();
        onSessionError(h_2.GENERIC, ex.getMessage());
      }
    }
  }

  public final void onPlayerStateChange(og.c_2 playerState) {
    Logger.log("OMVideo playerStateChange");
    // The checks below only log the state. The call at the end is outside any try, so its
    // exceptions reach the caller; trackImpression catches them.
    if (playerState == og.c_2.COLLAPSED) {
      Logger.log("OMVideo PlayerState : COLLAPSED");
    } else if (playerState == og.c_2.EXPANDED) {
      Logger.log("OMVideo PlayerState : EXPANDED");
    } else if (playerState == og.c_2.FULLSCREEN) {
      Logger.log("OMVideo PlayerState : FULLSCREEN");
    } else if (playerState == og.c_2.MINIMIZED) {
      Logger.log("OMVideo PlayerState : MINIMIZED");
    } else if (playerState == og.c_2.NORMAL) {
      Logger.log("OMVideo PlayerState : NORMAL");
    }
    if (videoEvents != null) {
      videoEvents.i(playerState);
    }
  }

  @Override
  public final ng.b_2 createAdSession(final WebView webView) {
    Logger.log(tag + " getAdSession");
    OmLogger.logMessage(new StringBuilder(), tag, "  getVerificationScriptResource");
    ng.b_2 session = null;
    ng.m_2 partner;
    ng.d_2 context = null;
    ng.c_2 conf = null;
    try {
      Logger.log(tag + "  verificationScriptResources.size() : " + verificationResources.size());
      // size() is never negative, so this is the empty case, and it returns a null session.
      if (verificationResources.size() <= 0) {
        Logger.log(tag + "  verificationScriptResources return false");
      } else {
        Logger.log(tag + "  verificationScriptResources return true");

        partner = ng.m_2.a("Acmeads", "3.0.0");
        if (webView instanceof WebView) {
          context = ng.d_2.a(partner, webView, "", "");
          // Only the first and fourth arguments differ from BannerOmCommon's configuration.
          conf = ng.c_2.a(
            ng.f_2.VIDEO,
            ng.j_2.BEGIN_TO_RENDER,
            l_2.NATIVE,
            l_2.NATIVE,
            false);
        }

        if (context != null && conf != null) {
          session = ng.b_2.a(conf, context);
        }

        Logger.log(this.tag + "  adSessionContext: " + context);
        Logger.log(this.tag + "  adSessionConfiguration: " + conf);
        Logger.log(this.tag + "  session : " + session);
      }
    } catch (Exception ex) {
      if (Logger.debug) ex.printStackTrace();
    }
    return session;
  }
}
