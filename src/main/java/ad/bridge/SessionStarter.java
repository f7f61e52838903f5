/*
 * Prepares and starts the measurement session for the host's web controller, then tracks an
 * impression. Each MediaInfo in mediaList becomes a verification resource; once all are added, a
 * SessionListener is attached, ad objects are created for the WebView, the session is started at
 * most once, video settings are applied for API "4", and onLoaded is signalled. A resource that is
 * null or fails to build jumps past all of this, leaving only the impression step.
 */
package ad.bridge;

import java.net.URL;
import java.util.ArrayList;

import adsession.SessionHandle;
import adsession.VerificationResource;
import adstate.AdPosition;
import adstate.AdState;
import com.meverage.sdk.media.MediaInfo;
import logging.Logger;
import cylalix.OmCommon;
import cylalix.OmLogger;

public final class SessionStarter {

    public final AdSessionHost host;

    public SessionStarter(AdSessionHost host) {
        this.host = host;
    }

    public final void startSession() {
        AdWebController controller = host.holder.webController;
        // A verification resource that cannot be built skips the session start
        sessionSetup:
        {
            // Setup runs only with a non-empty mediaList and a measurement object; otherwise only
            // the impression is tracked.
            if (controller.mediaList != null && controller.mediaList.size() > 0 && controller.measurement != null) {
                OmCommon measurement = controller.measurement;
                ArrayList mediaList = controller.mediaList;

                // Resources added before a failing entry stay in the list even though setup is
                // abandoned.
                for (int i = 0; i < mediaList.size(); ++i) {
                    MediaInfo mediaInfo = (MediaInfo) mediaList.get(i);

                    try {
                        URL ex = new URL(mediaInfo.url);
                        VerificationResource verificationResource = VerificationResource.create(mediaInfo.vendorKey, ex, mediaInfo.params);
                        if (verificationResource == null) {
                            break sessionSetup;
                        }
                        measurement.verificationResources.add(verificationResource);
                    } catch (Exception ex) {
                        if (Logger.isDebug) {
                            ex.printStackTrace();
                        }
                        break sessionSetup;
                    }
                }

                controller.measurement.mediaEvents = new SessionListener();
                controller.measurement.createAdObjects(controller.webView);
                OmCommon omCommon = controller.measurement;
                OmLogger.logMessage(new StringBuilder(), omCommon.tag, "  sessionStart");
                // sessionStarted is set before start() so that repeated calls skip it, and it is
                // reset on failure so that a later call can retry; updateState gets 2 after
                // success and 3 after any failure.
                if (!omCommon.sessionStarted) {
                    SessionHandle sessionHandle = omCommon.session;
                    if (sessionHandle != null) {
                        try {
                            omCommon.sessionStarted = true;
                            sessionHandle.start();
                            omCommon.updateState(2);
                            Logger.d(omCommon.tag + "  sessionStart success");
                        } catch (Exception e) {
                            if (Logger.isDebug) {
                                e.printStackTrace();
                            }
                            OmLogger.logMessage(new StringBuilder(), omCommon.tag, "  sessionStart fail");
                            omCommon.sessionStarted = false;
                            omCommon.updateState(3);
                        }
                    } else {
                        OmLogger.logMessage(new StringBuilder(), omCommon.tag, "  sessionStart fail");
                        omCommon.sessionStarted = false;
                        omCommon.updateState(3);
                    }
                }
                if (controller.measurement != null) {
                    if ("4".equals(controller.adData.getApi())) {
                        boolean skippable = false;
                        // Skippable only when the skip button is shown and the ad is marked
                        // skippable, both exactly "1"; autoplay likewise needs exactly "1".
                        if (controller.adData.getSkipBtnShow().equals("1") && controller.adData.getSkippable().equals("1")) {
                            skippable = true;
                        }

                        controller.measurement.setVideoConfig(skippable, controller.adData.getVideoTime(), AdPosition.PREROLL, controller.adData.getAutoPlay().equals("1"));
                    }

                    controller.measurement.onLoaded();
                }
            }
        }

        // Reached on every path, including skipped setup, so an impression is tracked whenever a
        // measurement object exists.
        if (controller.measurement != null) {
            controller.measurement.trackImpression(AdState.NORMAL);
        }
    }
}
