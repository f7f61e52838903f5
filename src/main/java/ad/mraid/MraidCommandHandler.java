/*
 * Handles commands encoded as URLs, taking the text between "://" and the first "?" as the action.
 * The open action passes the url query parameter to AdUtils.openClickUrl, close forwards a close
 * event to the web controller, and playVideo views the url as video. storePicture and unknown
 * actions have no effect. Each action does nothing while listener is null; open and close cast the
 * listener to AdEventRelay, so it must be one.
 */
package ad.mraid;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ad.bridge.AdEventRelay;
import ad.bridge.AdWebController;

import ad.log.Logger;

public final class MraidCommandHandler {
    public AdEventCallback listener;
    public final Context context;

    public MraidCommandHandler(Context context) {
        this.context = context;
    }

    public final void handleUrlCommand(String navUrl) {
        // A URL with no "://" or nothing after it is ignored. If the url parameter itself contains
        // "://", segments[1] stops there, but the action before "?" is unaffected and the
        // parameter is later read whole from the parsed URI.
        String[] segments = navUrl.split("://");
        if (segments.length <= 1 || segments[1] == null || "".equals(segments[1])) {
            return;
        }
        String[] paramPart = segments[1].split("\\?");
        if (paramPart.length <= 0 || paramPart[0] == null || "".equals(paramPart[0])) {
            return;
        }

        String action = paramPart[0];
        if ("open".equals(action)) {
            Uri parsedUri = Uri.parse(navUrl);
            String targetUrl = parsedUri.getQueryParameter("url");
            Logger.debug("resultUrl ::::: " + targetUrl);
            if (listener != null && targetUrl != null) {
                AdEventCallback cb = listener;
                AdEventRelay relay = (AdEventRelay) cb;
                // The click opens with the controller's context, not this handler's own.
                AdUtils.openClickUrl(relay.controller.context, targetUrl);
            }
        } else if ("close".equals(action)) {
            if (listener != null) {
                AdEventRelay relay = (AdEventRelay) listener;
                AdWebController controller = relay.controller;
                AdWebController.handleEvent(controller, controller.overlay, relay.adData, "close", "", "");
            }
        } else if ("storePicture".equals(action)) {
            if (listener != null) {
                Uri parsedUri = Uri.parse(navUrl);
                parsedUri.getQueryParameter("url");
            }

        } else if ("playVideo".equals(action)) {
            if (listener != null) {
                Uri parsedUri = Uri.parse(navUrl);
                String videoUrl = parsedUri.getQueryParameter("url");
                // A command without a url parameter launches nothing.
                if (videoUrl == null) {
                    return;
                }

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(videoUrl), "video/*");
                try {
                    // A missing video player is only logged.
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Logger.debug("No activity for video: " + videoUrl);
                }
            }
        }
    }
}
