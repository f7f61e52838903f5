/*
 * Wraps a transparent, full-size WebView that loads an ad page and turns the events the page
 * reports into callbacks on the AdView, the measurement object and the AdListener. request stores
 * the caller's event handler, builds requestParams and the page URL from adData, then posts the
 * page load onto that handler. handleEvent drops an event whose type repeats the previous one,
 * sends status "mraid" events to handleMraid, and runs type-specific work for the rest before
 * notifyListener. Listener callbacks are delivered by posting to eventHandler from a new thread,
 * while sendSupports and setViewable push state into the page through jsBridge on mainHandler.
 */
package ad.bridge;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.mmc.man.data.AdData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import ads.view.AdView;
import ad.mraid.AdUtils;
import ad.mraid.ExceptionLogger;
import ad.mraid.MraidCommandHandler;
import listener.AdListener;
import logging.Logger;
import cylalix.OmCommon;

public final class AdWebController {
    public static int defaultTimeout = 10000;
    /**
     * Replaced by a new object on every buildRequestParams call, and null before the first one.
     */
    public JSONObject requestParams = null;
    /**
     * A task on taskHandler that both request and destroy cancel and clear.
     */
    public Runnable pendingTask;
    public WebView webView = null;
    public Context context = null;
    /**
     * Main-looper handler passed to jsBridge.javascriptCall, so scripts are loaded into the
     * WebView on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean active = true;
    /**
     * new Handler() binds to the looper of the thread that constructs the controller, so
     * construction needs a thread that has a Looper, or it throws.
     */
    public final Handler taskHandler = new Handler();
    public AdListener adListener;
    public AdView adView;
    public final AdData adData;
    public JsBridge jsBridge;
    /**
     * Set by request from its handler argument; while it is null, every listener notification in
     * this class only logs.
     */
    public Handler eventHandler;
    /**
     * Default page address; buildRequestParams overwrites it by service type and API before
     * request loads it.
     */
    public String url = "https://static.scripthost.example/sdk/js/ver/200/contents.html";

    public MraidCommandHandler mraidHelper = null;
    /**
     * Passed unchanged to adView.onImpression when an imp event arrives.
     */
    public int impressionFlag = 0;
    public OmCommon measurement;
    /**
     * Untyped list that SessionStarter reads as MediaInfo entries to build verification resources.
     */
    public ArrayList mediaList = new ArrayList();


    public AdWebController(Context context, AdData adData) {
        Logger.d("MZWebview");
        this.context = context;
        this.adData = adData;
        this.lastEvent = "";
        // Match-parent layout parameters make the WebView fill whatever parent it is added to.
        RelativeLayout.LayoutParams relayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);


        webView = new WebView(context);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setLayoutParams(relayoutParams);
        mraidHelper = new MraidCommandHandler(context);
        // Gives mraidHelper a listener that carries this controller and the ad data.
        mraidHelper.listener = new AdEventRelay(this, adData);
    }

    /**
     * Type of the last event that handleEvent passed to the listener; an empty string means none
     * yet.
     */
    public String lastEvent = "";
    /**
     * Compared against "1"; it starts as "0" and in this class changes only when an endcard_start
     * payload under API "4" carries used_mraid.
     */
    public String usedMraid = "0";


    /**
     * Static and given the controller explicitly; the state it reads and writes (lastEvent,
     * usedMraid, adView, measurement) all lives on that controller.
     */
    public static void handleEvent(AdWebController controller, final Object webview, final AdData adData, final String type, String status, String jsonDataString) {
        Logger.d("MZWebview : type " + type);
        String lastEvent = controller.lastEvent;
        // The same event type arriving twice in a row is only logged
        if (lastEvent != "" && lastEvent.equals(type)) {
            Logger.e("DU_" + type);
        } else {
            // volume is taken from the JSON payload only for API "4"; a missing or null key, or
            // malformed JSON, leaves it at 0. Example: {"volume":"0.5"} gives 0.5f, which firstQ
            // and volume_change then use.
            float volume;
            if ("4".equals(adData.getApi()) && jsonDataString != null && !"".equals(jsonDataString)) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonDataString);
                    if (jsonObject.has("volume") && !jsonObject.isNull("volume")) {
                        volume = Float.parseFloat(jsonObject.getString("volume"));
                    } else {
                        volume = 0.0F;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    volume = 0.0F;
                }
            } else {
                volume = 0.0F;
            }
            // MRAID commands return after handleMraid without updating lastEvent, so they never
            // count as a repeat and do not block a later event of the same type.
            if ("mraid".equals(status)) {
                controller.handleMraid(webview, adData, type, jsonDataString);
            } else {
                if ("imp".equals(type)) {
                    if (controller.adView != null) {
                        boolean mraidUsed = !"4".equals(adData.getApi()) && "1".equals(controller.usedMraid);
                        controller.adView.onImpression(controller.impressionFlag, mraidUsed);
                    }
                } else if (!"start".equals(type)) {
                    if ("firstQ".equals(type)) {
                        OmCommon measurement = controller.measurement;
                        if (measurement != null) {
                            // The measured media is started at the first quartile, with the parsed
                            // volume and the ad's video time, before the quartile itself is
                            // recorded.
                            measurement.startMedia(volume, adData.getVideoTime());
                            controller.measurement.onFirstQuartile();
                        }
                    } else if ("midQ".equals(type)) {
                        OmCommon measurement = controller.measurement;
                        if (measurement != null) {
                            measurement.onMidpoint();
                        }
                    } else if ("thirdQ".equals(type)) {
                        OmCommon measurement = controller.measurement;
                        if (measurement != null) {
                            measurement.onThirdQuartile();
                        }
                    } else if ("complete".equals(type)) {
                        // complete and skip both record the end of playback on the measurement
                        // object and then release the AdView's viewability tracking; close below
                        // only releases viewability.
                        OmCommon measurement = controller.measurement;
                        if (measurement != null) {
                            measurement.onComplete();
                        }
                        AdView adView = controller.adView;
                        if (adView != null) {
                            adView.destroyViewability();
                        }
                    } else if ("skip".equals(type)) {
                        OmCommon measurement = controller.measurement;
                        if (measurement != null) {
                            measurement.onSkipped();
                        }
                        AdView adView = controller.adView;
                        if (adView != null) {
                            adView.destroyViewability();
                        }
                    } else if ("adclick".equals(type)) {
                        OmCommon measurement = controller.measurement;
                        if (measurement != null) {
                            measurement.onClick();
                        }
                    } else if ("close".equals(type)) {
                        AdView adView = controller.adView;
                        if (adView != null) {
                            adView.destroyViewability();
                        }
                    } else if ("endcard_start".equals(type)) {
                        // Outside API "4", an endcard_start event does nothing here but is still
                        // forwarded. Example: the payload {"used_mraid":"1"} sets usedMraid,
                        // pushes the supports flags to the page and calls onEndcardStart(true).
                        if ("4".equals(adData.getApi())) {
                            if (jsonDataString != null && !"".equals(jsonDataString)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(jsonDataString);
                                    if (jsonObject.has("used_mraid") && !jsonObject.isNull("used_mraid")) {
                                        // The flag persists on the controller, so a later
                                        // endcard_start without used_mraid reuses the previous
                                        // value.
                                        controller.usedMraid = jsonObject.getString("used_mraid");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            if ("1".equals(controller.usedMraid)) {
                                controller.sendSupports();
                            }
                            AdView adView = controller.adView;
                            if (adView != null) {
                                adView.destroyViewability();
                                controller.adView.onEndcardStart("1".equals(controller.usedMraid));
                            }
                        }
                    } else if ("endcard_close".equals(type)) {
                        AdView adView = controller.adView;
                        if (adView != null) {
                            adView.onEndcardClose();
                        }
                    } else if ("ended".equals(type)) {
                        // ended is handled exactly like endcard_close.
                        AdView adView = controller.adView;
                        if (adView != null) {
                            adView.onEndcardClose();
                        }
                    } else if ("volume_change".equals(type)) {
                        OmCommon measurement = controller.measurement;
                        if (measurement != null) {
                            // Reports the volume parsed above, which is 0 when the payload had
                            // none.
                            measurement.onVolumeChange(volume);
                        }
                    } else if ("video_pause".equals(type)) {
                        OmCommon measurement = controller.measurement;
                        if (measurement != null) {
                            measurement.onPause();
                        }
                    } else if ("video_resume".equals(type)) {
                        OmCommon measurement = controller.measurement;
                        if (measurement != null) {
                            measurement.onResume();
                        }
                    }
                }
                // Every event that passed the repeat check and is not MRAID reaches this point,
                // unrecognised types included, and is then recorded so that an identical next
                // event is dropped.
                controller.notifyListener(webview, adData, type, status, jsonDataString);
                controller.lastEvent = type;
            }
        }
    }

    /**
     * Pushes five MRAID capability flags to the page, but only for API values "1" to "4" and once
     * webView and jsBridge exist; in other cases it returns silently. The work runs on a new
     * thread, and javascriptCall posts the script to mainHandler, so the WebView itself is touched
     * on the main thread.
     */
    public final void sendSupports() {
        if (adData == null) {
        } else if (!"2".equals(adData.getApi()) && !"1".equals(adData.getApi()) && !"3".equals(adData.getApi()) && !"4".equals(adData.getApi())) {
        } else if (webView == null || jsBridge == null || mainHandler == null) {
        } else {
            new Thread(() -> {
                // Only an exact "0" maps to false; any other value, null included, maps to true.
                // Example: sms "0" and tel "1" give setSupports('false', 'true', ...).
                String sms = "0".equals(adData.getSms()) ? "false" : "true";
                String tel = "0".equals(adData.getTel()) ? "false" : "true";
                String calendar = "0".equals(adData.getCalendar()) ? "false" : "true";
                String storePicture = "0".equals(adData.getStorePicture()) ? "false" : "true";
                String inlineVideo = "0".equals(adData.getInlineVideo()) ? "false" : "true";

                // This text is only logged; the page receives the separate arguments passed below.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("mraid Support = {");
                stringBuilder.append("sms : " + sms + ", ");
                stringBuilder.append("tel : " + tel + ", ");
                stringBuilder.append("calendar : " + calendar + ", ");
                stringBuilder.append("storePicture : " + storePicture + ", ");
                stringBuilder.append("inlineVideo : " + inlineVideo + " ");

                stringBuilder.append("}");
                Logger.d(stringBuilder.toString());
                jsBridge.javascriptCall(mainHandler, webView, "setSupports", sms, tel, calendar, storePicture, inlineVideo);
            }).start();
        }
    }

    /**
     * Reads an optional url from the JSON payload. open reports an adclick to the listener when an
     * adView exists and opens the url either way, as an empty string when it is absent; close
     * reports close; other types take no local action. A null, empty or malformed payload skips
     * this part, but the raw event is still forwarded below.
     */
    public final void handleMraid(final Object webview, final AdData adData, final String type, final String jsonDataString) {
        Logger.d("MZWebview : mAdMraid type : " + type + " status :  jsonDataString : " + jsonDataString);
        if (jsonDataString != null && !"".equals(jsonDataString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonDataString);
                String url = "";
                if (jsonObject.has("url") && !jsonObject.isNull("url")) {
                    url = jsonObject.getString("url");
                }
                if ("open".equals(type)) {
                    if (adView != null) {
                        adView.destroyViewability();
                        notifyListener(adView, adData, "adclick", "", "");
                    }
                    AdUtils.openClickUrl(context, url);
                } else if ("close".equals(type)) {
                    if (adView != null) {
                        adView.destroyViewability();
                        notifyListener(adView, adData, "close", "", "");
                    }
                } else if ("playVideo".equals(type)) {
                } else if ("storePicture".equals(type)) {
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Forwarded with an empty status code; the listener is checked only inside the posted
        // runnable, whereas notifyListener also checks it before posting.
        if (eventHandler != null) {
            new Thread(() -> eventHandler.post(() -> {
                if (adListener != null) {
                    adListener.onAdEvent(webview, adData != null ? adData.getId() : "", type, "", jsonDataString);
                }else{
                    Logger.d("MZWebview : adListener미적용");
                }
            })).start();
        } else {
            Logger.d("MZWebview : eventHandler is null");
        }
    }

    /**
     * Delivers onAdEvent on eventHandler's thread: the new thread only posts, so the callback runs
     * wherever that handler's looper runs. adListener is checked again inside the runnable because
     * it may be cleared before the post executes, and a null adData is sent as an empty id.
     */
    public final void notifyListener(final Object webview, final AdData adData, final String type, final String statusCode, final String message) {
        if (eventHandler == null) {
            Logger.d("MZWebview : eventHandler is null");
        } else {
            if (adListener == null) {
                Logger.d("MZWebview : adListener미적용");
            } else {
                new Thread(() -> eventHandler.post(() -> {
                    if (adListener != null) {
                        if (adData != null)
                            adListener.onAdEvent(webview, adData.getId(), type, statusCode, message);
                        else
                            adListener.onAdEvent(webview, "", type, statusCode, message);
                    }
                })).start();
            }
        }
    }

    /**
     * Tells the page whether the ad is visible through setIsViewable('true') or
     * setIsViewable('false'). Only APIs "1" to "3" are handled, so API "4" is just logged, unlike
     * sendSupports, which includes it.
     */
    public final void setViewable(boolean isViewable) {
        if (adData == null) {
            Logger.notice("bridgeMraidSetViewable : adData is null");
        } else {
            if ("2".equals(adData.getApi()) || "1".equals(adData.getApi()) || "3".equals(adData.getApi())) {
                if (this.webView == null || this.jsBridge == null || this.mainHandler == null) {
                    Logger.notice("bridgeMraidSetViewable : webviewArea is " + this.webView);
                    Logger.notice("bridgeMraidSetViewable : bridgeCall is " + this.jsBridge);
                } else {
                    this.jsBridge.javascriptCall(this.mainHandler, this.webView, "setIsViewable", isViewable ? "true" : "false");
                }
            } else {
                Logger.notice("bridgeMraidSetViewable : AdConfig.API is " + this.adData.getApi());
            }
        }
    }


    /**
     * params and extraParams are key/value pairs read at indexes 0 and 1, so each needs at least
     * two entries; a shorter array throws inside the try and is reported as a 499 failure.
     */
    public final void request(final String[] params, final String[] extraParams, final AdData adData, final String adid, final String installId, final Handler mAdHandler) {
        Logger.d("MZWebview" + ": request");
        try {
            // Stored before anything can fail, so that notifyFail below can reach the listener
            // through it.
            eventHandler = mAdHandler;
            // Cancelling here keeps a previously scheduled task from running against this request.
            if (pendingTask != null) {
                taskHandler.removeCallbacks(pendingTask);
                pendingTask = null;
            }

            buildRequestParams(params, extraParams, adid, installId);
            // Without a WebView the request ends silently, with no failure callback.
            if (webView == null) {
                return;
            }
            // The load is posted to the caller's handler and runs later, so the WebView is checked
            // again in case destroy has cleared it in the meantime.
            mAdHandler.post(() -> {
                try {
                    if (webView == null) {
                        Logger.notice("MZWebview request : webview is null");
                        this.notifyFail(adView, adData, "error", "499", "webview is null");
                        return;
                    }
                    webView.loadUrl(url);
                } catch (Exception e) {
                    ExceptionLogger.log(e, new StringBuilder("MZWebview request : "));
                    this.notifyFail(adView, adData, "error", "499", Log.getStackTraceString(e));
                }
            });
            Logger.d("⛤⛥⛦⛧☆★✩✫✬ webview version : " + webView.getSettings().getUserAgentString());
            webView.setBackgroundColor(0);
            // Returning true consumes every long press, so the WebView shows no default long-press
            // behaviour such as text selection.
            webView.setOnLongClickListener(v -> {
                Logger.d("On Long Press Web View");
                return true;
            });
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("MZWebview request : "));
            notifyFail(adView, adData, "error", "499", Log.getStackTraceString(e));
        }
    }

    /**
     * Fills requestParams from adData, the caller's ids and the two key/value pairs, and picks the
     * page URL; encoding and JSON exceptions are left for request to catch.
     */
    public final void buildRequestParams(String[] params, String[] extraParams, String adid, String installId) throws UnsupportedEncodingException, JSONException {
        // A showClose of "-1" means it is derived from the API: "2" gives "1", "1" or "3" gives
        // "0", and anything else gives "1". Example: API "3" with "-1" sends "0"; any other
        // showClose is sent as it is.
        String showClose = "-1".equals(adData.getShowClose()) ? ("2".equals(adData.getApi()) ? "1" : ("3".equals(adData.getApi()) || "1".equals(adData.getApi()) ? "0" : "1")) : adData.getShowClose();
        requestParams = new JSONObject();
        requestParams.put("requestmode", adData.getRequestMode());
        requestParams.put("apimodule", adData.getApiModule());
        requestParams.put("sdktype", adData.getSdkType());
        requestParams.put("bridgetype", "and");
        requestParams.put("adid", adid);
        requestParams.put("installID", installId);
        requestParams.put("w", adData.getWidth());
        requestParams.put("h", adData.getHeight());
        requestParams.put("sdk_v", "3.0.0");
        requestParams.put("appId", adData.getAppId());
        requestParams.put("showclose", showClose);
        // logtype follows the debug flag: "1" when Logger.isDebug is set, otherwise "0".
        requestParams.put("logtype", Logger.isDebug ? "1" : "0");
        // The ad_plus service type loads a different page; getServiceType is dereferenced
        // directly, so adData must supply one.
        url = adData.getServiceType().equals("ad_plus") ? "https://plus.contenthost.example/sdk/3.0.0/contents.html" : "https://static.scripthost.example/sdk/js/ver/200/contents.html";
        url = url.split("://").length > 1 ? "https://" + url.split("://")[1] : "https://" + url;

        // API "4" adds player options and switches to the movie page, or to the ad_plus page for
        // that service type; viewability is always sent as "0".
        if ("4".equals(adData.getApi())) {
            requestParams.put("auto_play", adData.getAutoPlay());
            requestParams.put("auto_replay", adData.getAutoReplay());
            requestParams.put("click_full_area", adData.getClickFullArea());
            requestParams.put("muted", adData.getMuted());
            requestParams.put("viewability", "0");
            requestParams.put("sound_btn_show", adData.getSoundBtnShow());
            requestParams.put("click_btn_show", adData.getClickBtnShow());
            requestParams.put("skip_btn_show", adData.getSkipBtnShow());
            requestParams.put("elementMode", adData.getElementMode());
            url = !adData.getServiceType().equals("ad_plus") ? "https://static.scripthost.example/sdk/js/ver/200/contents_movie.html" : "https://plus.contenthost.example/sdk/3.0.0/contents.html";
            url = url.split("://").length > 1 ? "https://" + url.split("://")[1] : "https://" + url;
        }

        // Index 0 of each array is the JSON key and index 1 is its value.
        String paramValue = params[1];
        String extraParamValue = extraParams[1];
        // ad_plus requests carry the values encoded twice
        if (paramValue != null && !"".equals(paramValue)) {
            // Example: "a b" encodes to "a+b", and for ad_plus a second pass turns that into
            // "a%2Bb".
            paramValue = URLEncoder.encode(paramValue, "UTF-8");
            if ("ad_plus".equals(adData.getServiceType())) {
                paramValue = URLEncoder.encode(paramValue, "UTF-8");
            }
        }

        if (extraParamValue != null && !"".equals(extraParamValue)) {
            extraParamValue = URLEncoder.encode(extraParamValue, "UTF-8");
            if ("ad_plus".equals(adData.getServiceType())) {
                extraParamValue = URLEncoder.encode(extraParamValue, "UTF-8");
            }
        }
        // Null or empty values go in unencoded; with org.json, putting a null value removes the
        // key instead of storing it.
        requestParams.put(params[0], paramValue);
        requestParams.put(extraParams[0], extraParamValue);
    }

    /**
     * Finishes the measurement session first, independently of the WebView. Then, only when both
     * webView and jsBridge exist, it cancels the pending task, detaches the WebView from its
     * parent and destroys it after a delay.
     */
    public final void destroy() {
        try {
            if (this.measurement != null) {
                Logger.notice("cylalix : cylalix is alive ");
                this.measurement.finishSession();
                Logger.notice("cylalix : cylalix is finish ");
                this.measurement = null;
            } else {
                Logger.notice("cylalix : cylalix is gone ");
            }
            if (this.webView != null && this.jsBridge != null) {
                Logger.d("MZWebview: onDestroy");
                if (this.pendingTask != null) {
                    this.taskHandler.removeCallbacks(this.pendingTask);
                    this.pendingTask = null;
                }

                if (this.webView.getParent() != null) {
                    ((ViewGroup) this.webView.getParent()).removeView(this.webView);
                }
                // Setting the layer type to none drops any rendering layer before the view is torn
                // down.
                this.webView.setLayerType(View.LAYER_TYPE_NONE, null);
                this.webView.removeAllViews();
                // destroy runs 300 ms later on the main looper; until then webView stays non-null,
                // so resume or a posted load may still reach the detached view.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    this.webView.destroy();
                    this.webView = null;
                }, 300L);

            }
        } catch (Exception e) {
        }
    }

    public final void resume() {
        if (this.webView != null) {
            this.webView.onResume();
            // resumeTimers resumes JavaScript timers for every WebView in the process, not only
            // this one.
            this.webView.resumeTimers();
        }
    }

    /**
     * Same delivery path as notifyListener, but it calls onAdFailCode with options before
     * statusCode; a null adData is sent as an empty id.
     */
    public final void notifyFail(final Object webview, final AdData adData, final String options, final String statusCode, final String message) {
        if (eventHandler == null) {
            Logger.d("MZWebview : eventHandler is null");
        } else {
            if (adListener == null) {
                Logger.d("MZWebview : adListener미적용");
            } else {
                new Thread(() -> eventHandler.post(() -> {
                    if (adListener != null) {
                        adListener.onAdFailCode(webview, adData != null ? adData.getId() : "", options, statusCode, message);
                    }
                })).start();
            }
        }
    }

    /**
     * Releases viewability and the WebView's layer before posting onAdSuccessCode. When the
     * WebView is gone, the success becomes a 499 "webview is null" failure, and only if both a
     * handler and a listener exist. Any exception is only logged.
     */
    public final void notifySuccess(final Object webview, final AdData adData, final String options, final String statusCode, final String message) {
        try {
            if (adView != null) {
                adView.destroyViewability();
            }
            if (webView != null) {
                webView.setLayerType(View.LAYER_TYPE_NONE, null);
                if (eventHandler != null) {
                    new Thread(() -> eventHandler.post(() -> {
                        if (adListener != null) {
                            adListener.onAdSuccessCode(webview, adData != null ? adData.getId() : "", options, statusCode, message);
                        }else{
                            Logger.d("MZWebview : adListener미적용");
                        }
                    })).start();
                } else {
                    Logger.d("MZWebview : eventHandler is null");
                }
            } else {
                Logger.d("MZWebview is null");
                if (eventHandler != null && adListener != null) {
                    this.notifyFail(this.adView, adData, "error", "499", "webview is null");
                }
            }
        } catch (Exception e) {
            Logger.d("MZWebview : mAdSuccessCode " + e.getMessage());
        }
    }
}
