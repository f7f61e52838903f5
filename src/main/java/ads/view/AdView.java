/*
 * Hosts one ad web view inside a RelativeLayout and drives its life cycle. bind stores the ad data
 * and listener and builds the request parameters. requestAd runs device checks, posts
 * createWebView to the main thread and starts an AdRequestTask whose callback, loadAd, reads
 * stored ids, ensures an installation id and sends the request through the controller. A
 * viewability checker and a scroll checker share visibleState, so the web view hears of each
 * visibility change once, and failures and destruction reach the listener through notifyFail and
 * notifyDestroy, posted on the main-looper handler.
 */
package ads.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import ad.bridge.AdWebController;
import ad.bridge.JsBridge;
import ad.bridge.WebViewInitTask;

import ad.mraid.AdStrings;
import ad.mraid.AdUtils;
import ad.mraid.ExceptionLogger;
import ad.mraid.ImpressionListener;
import ad.mraid.ScreenUtil;
import ad.mraid.ScrollVisibilityChecker;
import ad.mraid.ViewabilityChecker;
import ad.mraid.VisibilityListener;

import task.AdRequestTask;

import com.mmc.man.data.AdData;

import logging.Logger;

import event.AdListener;
import event.EventTracker2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.UUID;

import config.AdRequestParams;
import config.AdSharedManager;

public class AdView extends RelativeLayout {

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Set by bind and read by sizing, request building and every listener notification; when it is
     * null, notifications use a fixed fallback type name instead of adData.p().
     */
    public AdData adData;
    /**
     * The current controller, replaced by createWebView and cleared by destroy when the web view
     * is cleared, so every user checks it for null first.
     */
    public AdWebController webView = null;
    public Context context = null;
    /**
     * Created by setupViewability only for a positive time, and stopped and cleared by
     * destroyViewability; focus and resume handling skip it while it is null.
     */
    public ViewabilityChecker viewabilityChecker;
    /**
     * Created by setupMraidScroll only for MRAID ads, and cleared by destroyMraidScroll.
     */
    public ScrollVisibilityChecker mraidScrollCheck;
    /**
     * Built at the end of bind; loadAd needs it to build every request string.
     */
    public AdRequestParams requestParams = null;
    public AdListener listener;
    /**
     * Guards attachTo so the view is added to a container only once; destroy with clearWebview
     * resets it so the view can be attached again.
     */
    public boolean attached = false;
    /**
     * Bound to the main looper, so anything posted through it, including createWebView and
     * listener notifications, runs on the UI thread.
     */
    public Handler handler = null;
    /**
     * Its value is copied into each WebViewInitTask when the web view is created, so a later
     * setApiType affects only web views created afterwards.
     */
    public String apiType = "1";
    /**
     * When true, suppresses the diagnostic log lines here and in AdEventForwarder; delivery to the
     * listener is unaffected.
     */
    public boolean quiet = false;

    /**
     * -1 unknown, 0 hidden, 1 visible. Visibility callbacks call setViewable only when the state
     * changes, and destroy and requestAd reset it to -1 so the next report always reaches the web
     * view.
     */
    public int visibleState = -1;

    /**
     * Both shorter constructors delegate here. A null context is only logged and leaves the field
     * null, so a later requestAd reports 499 with "Context is null".
     */
    public AdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (context != null) {
            this.context = context;
        } else {
            Log.e("MZ_", "admanview context is null");
        }
        apiType = "1";

        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Callable from any thread; the work is posted because createWebView changes the view
     * hierarchy, which has to happen on the UI thread.
     */
    public final void postCreateWebView() {
        String MethodCurr = "createWebView";
        Logger.debug(MethodCurr);
        // create web view in UI thread
        handler.post(this::createWebView);
    }

    /**
     * The previous controller's area is removed from this layout and the controller destroyed
     * before a new one is built, so at most one web view is attached. The new controller gets a
     * forwarder to this view and a back reference, then its own initialisation is posted to its
     * handler with the apiType value read here. Any exception is reported to the listener as error
     * 499.
     */
    public final void createWebView() {
        try {
            // release the previous web view, if any
            if (webView != null) {
                removeView(webView.webviewArea);
                webView.destroy();
                webView = null;
            }
            // create web view
            AdWebController controller = new AdWebController(context, this.adData);
            webView = controller;
            String currentApiType = this.apiType;
            AdEventForwarder forwarder = new AdEventForwarder(this);
            Logger.debug("MZWebview: setting");
            controller.listener = forwarder;
            controller.adView = this;
            controller.handler.post(new WebViewInitTask(controller, this, currentApiType));
            AdWebController created = webView;
            Logger.debug("MZWebview: getWebviewArea");
            // The area is added right away, before the posted WebViewInitTask has run on the
            // controller's handler.
            addView(created.webviewArea);
        } catch (Exception e) {
            notifyFail(this, adData, "error", "499", Log.getStackTraceString(e));
            ExceptionLogger.log(e, new StringBuilder().append("createWebView : "));
        }
    }

    /**
     * Called back by the AdRequestTask that requestAd starts, with the advertising id and its
     * limit flag. It publishes the id and the stored sid through the shared AdStrings fields,
     * saves them back, then builds the request strings and calls webView.request. A missing web
     * view or a failing request is reported as 499.
     */
    public final void loadAd(AdSharedManager adSharedManager, String adid, boolean isLimit) {
        // With isLimit the passed adid is dropped and AdStrings.adid becomes empty.
        AdStrings.adid = (isLimit) ? "" : adid;

        String sid;
        try {
            // A failure while reading the stored sid is logged and treated as no stored sid, so
            // the load still goes on.
            SharedPreferences preferences = context.getSharedPreferences("AdManData", 0);
            if (preferences == null) {
                sid = "";
            } else {
                Logger.debug("getInitInfo : sid");
                sid = preferences.getString("sid", "");
            }
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder().append("AdSharedManager.getInitInfo : "));
            sid = "";
        }
        AdStrings.sid = sid;

        String file_adid;
        try {
            SharedPreferences preferences = context.getSharedPreferences("AdManData", 0);
            if (preferences == null) {
                file_adid = "";
            } else {
                Logger.debug("getInitInfo : did");
                file_adid = preferences.getString("did", "");
            }
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder().append("AdSharedManager.getInitInfo : "));
            file_adid = "";
        }
        //저장하려는 adid 가 파일에서 읽어온 것과 다른것이라면 reset flag 를 1로 준다. 아닐경우 false
        boolean reset = (!AdStrings.adid.equals(file_adid));

        Logger.debug("MzConfig.isLimit " + isLimit);
        Logger.debug("MzConfig.device.adid " + AdStrings.adid);
        Logger.debug("MzConfig.device.file.adid " + file_adid);
        Logger.debug("MzConfig.device.file.sid " + AdStrings.sid);

        AdSharedManager.saveInitInfo(context, AdStrings.adid, AdStrings.sid);

        if (webView == null) {
            //adlistener.fail 요청.
            notifyFail(this, adData, "error", "499", "webview is null");
            Logger.warn("adSharedManager.checkAdCall : " + "webview is null");
        } else {
            // get system uuid, created once in the INSTALLATION file and cached
            String uuid;
            // Locking on the AdSharedManager class means concurrent first loads create and read
            // the INSTALLATION file once; later calls reuse the static installationId.
            synchronized (AdSharedManager.class) {
                Logger.debug("context.getFilesDir()     " + context.getFilesDir());
                uuid = AdSharedManager.installationId;
                if (uuid == null) {
                    File file = new File(context.getFilesDir(), "INSTALLATION");
                    try {
                        // The file is written only when absent, so the same random UUID is reused
                        // across runs, and the whole file is then read back as the id. A file
                        // error is rethrown unchecked instead of being reported to the listener.
                        if (!file.exists()) {
                            FileOutputStream stream = new FileOutputStream(file);
                            stream.write(UUID.randomUUID().toString().getBytes());
                            stream.close();
                        }
                        RandomAccessFile installationFile = new RandomAccessFile(file, "r");
                        byte[] bytes = new byte[(int) installationFile.length()];
                        installationFile.readFully(bytes);
                        installationFile.close();
                        uuid = AdSharedManager.installationId = new String(bytes);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            try {
                String[] params;
                String[] extraParams;
                // When adData.O() is "ad_plus", the base parameters go out under "param" and a
                // body built with the reset flag under "body". Otherwise the base and ssp
                // parameter strings go out under "mparam" and "sspparam". A null adData or
                // requestParams ends in the catch below as 499.
                if (adData.O().equals("ad_plus")) {
                    params = new String[]{"param", requestParams.buildParams(AdStrings.adid, AdStrings.sid, uuid, "base")};
                    extraParams = new String[]{"body", requestParams.buildBody(AdStrings.adid, AdStrings.sid, uuid, reset)};
                } else {
                    params = new String[]{"mparam", requestParams.buildParams(AdStrings.adid, AdStrings.sid, uuid, "base")};
                    extraParams = new String[]{"sspparam", requestParams.buildParams(AdStrings.adid, AdStrings.sid, uuid, "ssp")};
                }

                // load ad
                webView.request(params, extraParams, adData, AdStrings.adid, uuid, handler);
            } catch (Exception ex) {
                // A request failure is logged and reported to the listener as 499.
                notifyFail(this, adData, "error", "499", Log.getStackTraceString(ex));
                ExceptionLogger.log(ex, new StringBuilder().append("AdManview requestAD: "));
            }
        }
    }

    /**
     * Does nothing once attached. A view that is still inside another parent is removed from it
     * first, because Android refuses to add a child that already has a parent.
     */
    public void attachTo(ViewGroup container) {
        if (!attached) {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            if (!quiet) {
                Logger.error("ADD " + this.toString() + " " + container.toString());
            }
            container.addView(this);
            attached = true;
        }
    }

    // VisibilityListener for mraid scroll
    public void setupMraidScroll(boolean isMRAID) {
        // release mraidScrollCheck object
        destroyMraidScroll();

        // Any earlier scroll checker has just been stopped. A new one is created and started on
        // this view only for MRAID ads; otherwise the view is left without one.
        if (isMRAID) {
            mraidScrollCheck = new ScrollVisibilityChecker(context);
            mraidScrollCheck.callback =
                    new VisibilityListener() {
                        @Override
                        public void onVisible(int percent) {
                            Logger.debug("AdManView : mraidScrollcheck visible");
                            if (webView != null) {
                                // Because of the visibleState guard, repeated visible reports call
                                // setViewable(true) only once after each hide or reset.
                                if (visibleState != 1) {
                                    visibleState = 1;
                                    webView.setViewable(true);
                                }
                            } else {
                                Logger.warn("MraidScrollListener : visible mzWebview is null");
                            }
                        }

                        @Override
                        public void onHidden() {
                            Logger.debug("AdManView : mraidScrollcheck hide");
                            if (webView != null) {
                                if (visibleState != 0) {
                                    visibleState = 0;
                                    webView.setViewable(false);
                                }
                            } else {
                                Logger.warn("MraidScrollListener : hide mzWebview is null");
                            }
                        }

                        //notify webview percent
                        @Override
                        public void onPercentChanged(int percent) {
                            // The percent reaches the page as bridgeExposureEvent only when
                            // adData.d() is "1", "2" or "3" and the area, bridge and handler all
                            // exist; each failed condition is only logged.
                            AdWebController controller = webView;
                            if (controller != null) {
                                AdData data = controller.adData;
                                if (data == null) {
                                    Logger.warn("bridgeExposureEvent : adData is null");
                                } else if (!"2".equals(data.d()) && !"1".equals(controller.adData.d()) && !"3".equals(controller.adData.d())) {
                                    Logger.warn("bridgeExposureEvent : AdConfig.API is " + controller.adData.d());
                                } else if (controller.webviewArea != null && controller.bridgeCall != null && controller.handler != null) {
                                    String[] args = {Integer.toString(percent)};
                                    controller.bridgeCall.javascriptCall(controller.handler, controller.webviewArea, "bridgeExposureEvent", args);
                                } else {
                                    Logger.warn("bridgeExposureEvent : webviewArea is " + controller.webviewArea);
                                    Logger.warn("bridgeExposureEvent : bridgeCall is " + controller.bridgeCall);
                                }
                            } else {
                                Logger.warn("MraidScrollListener : percent mzWebview is null");
                            }
                        }
                    };
            mraidScrollCheck.start(this);
        } else {
            Logger.warn("MraidScrollListener : isMraid is " + isMRAID);
        }
    }


    public void setupViewability(int viewability_time, boolean isMRAID) {
        // release va object
        destroyViewability();

        Logger.debug("AdManView : va viewability_time : " + viewability_time);
        // A time of zero or less creates no viewability checker, but the scroll checker is still
        // set up at the end in either case.
        if (viewability_time > 0) {
            viewabilityChecker = new ViewabilityChecker(context);
            viewabilityChecker.time = viewability_time;
            viewabilityChecker.listener =
                    new ImpressionListener() {
                        @Override
                        public void onVisible(int percent) {
                            Logger.debug("AdManView : va visible");
                            if (webView != null) {
                                // Only MRAID ads forward visibility from here, through the same
                                // visibleState the scroll checker uses, so a state already
                                // reported by one checker is not sent again by the other.
                                if (isMRAID && visibleState != 1) {
                                    visibleState = 1;
                                    webView.setViewable(true);
                                }
                            } else {
                                Logger.warn("viewability : visible mzWebview is null");
                            }
                        }

                        @Override
                        public void onHidden() {
                            Logger.debug("AdManView : va hide");
                            if (webView != null) {
                                if (isMRAID && visibleState != 0) {
                                    visibleState = 0;
                                    webView.setViewable(false);
                                }
                            } else {
                                Logger.warn("viewability : hide mzWebview is null");
                            }
                        }

                        @Override
                        public void onEnd() {
                            // The checker is destroyed first so the impression is reported once.
                            // bridgeViewabilityCall is then sent to the page only when the
                            // controller, area, bridge and handler all exist; otherwise nothing
                            // further happens.
                            Logger.debug("AdManView : va impression");
                            destroyViewability();
                            AdWebController controller = webView;
                            if (controller != null) {
                                WebView area = controller.webviewArea;
                                if (area != null) {
                                    JsBridge bridgeCall = controller.bridgeCall;
                                    if (bridgeCall != null) {
                                        Handler bridgeHandler = controller.handler;
                                        if (bridgeHandler != null) {
                                            // invoke bridgeViewabilityCall()
                                            bridgeCall.javascriptCall(bridgeHandler, area, "bridgeViewabilityCall");
                                            Logger.verbose("V " + controller.adView.toString());
                                        }
                                    }
                                }
                            }
                        }
                    };

            // Starts the checker just created on this view.
            requestViewability();
        }

        setupMraidScroll(isMRAID);
    }

    /**
     * With clearWebview false, only the two checkers stop and the web view stays. With true, the
     * controller is also destroyed, every child view is removed and attached is reset, so attachTo
     * can add the view again.
     */
    public void destroy(String msg, boolean clearWebview) {
        Logger.debug("admanview destroy -> " + msg);
        visibleState = -1;

        destroyViewability();
        destroyMraidScroll();

        if (clearWebview) {
            if (webView != null) {
                webView.destroy();
            }
            webView = null;

            removeAllViews();
            attached = false;
        }
    }

    public void destroyMraidScroll() {
        // Apart from logging, does nothing when no checker exists, so the setup methods call it
        // unconditionally.
        Logger.warn("destroyMraidScroll");
        if (mraidScrollCheck != null) {
            Logger.debug("MraidScrollcheck destroy");
            mraidScrollCheck.stop();
            mraidScrollCheck = null;
        }
    }

    public void destroyViewability() {
        Logger.warn("destroyViewability");
        if (viewabilityChecker != null) {
            Logger.debug("va destroy");
            // The checker is stopped before it is released and dropped.
            viewabilityChecker.stop();
            viewabilityChecker.release();
            viewabilityChecker = null;
        }
    }

    /**
     * Tells the listener the ad was destroyed, through onAdEvent with status and custom status
     * "destroy". Nothing is sent when the handler or listener is null. Otherwise a short-lived
     * thread posts the call to the main handler, and the listener is checked again when the call
     * runs, because the field may have changed in between.
     */
    public final void notifyDestroy(final Object sender, final AdData adData) {
        final String MethodCurr = "onAdEvent type destroy status destroy jsonDataString ";
        Logger.debug(MethodCurr);
        if (!quiet) {
            Logger.error("E_destroy " + this.toString());
        }

        if (handler == null) {
            Logger.error("ADMANVIEW_EVENTHANDLER_NULL");
            return;
        }

        if (listener == null) {
            Logger.error("ADMANVIEW_ADLISTENER_NULL");
            return;
        }

        Thread thread = new Thread(() -> {
            handler.post(() -> {

                if (listener != null) {
                    if (adData != null) {
                        listener.onAdEvent(sender, adData.p(), "destroy", "destroy", "");
                    } else {
                        listener.onAdEvent(sender, "mezzobanner", "destroy", "destroy", "");
                    }
                }
            });
        });

        thread.start();
    }

    /**
     * Reports a failure through onAdFailCode: the listener's type argument is adData.p() or the
     * fallback name, its status is type, its custom status is error_status and its data string is
     * error_message. For example, ("device_screen_off", "4000", "") arrives as (sender,
     * adData.p(), "device_screen_off", "4000", ""). The null checks and posting follow
     * notifyDestroy.
     */
    public final void notifyFail(final Object sender, final AdData adData, final String type, final String error_status, final String error_message) {
        if (!quiet) {
            Logger.error("F_" + type + " " + error_status + " " + this.toString());
        }

        if (handler == null) {
            Logger.error("ADMANVIEW_EVENTHANDLER_NULL");
            return;
        }

        if (listener == null) {
            Logger.error("ADMANVIEW_ADLISTENER_NULL");
            return;
        }

        Thread thread = new Thread(() -> {
            handler.post(() -> {

                if (listener != null) {
                    if (adData != null) {
                        listener.onAdFailCode(sender, adData.p(), type, error_status, error_message);
                    } else {
                        listener.onAdFailCode(sender, "mezzobanner", type, error_status, error_message);
                    }
                }
            });
        });

        thread.start();
    }

    @Override
    public void onDetachedFromWindow() {
        if (!quiet) {
            Logger.verbose("DETACHED " + this.toString());
        }

        Logger.debug("banner : ondetachedfromwindow");

        // The checkers and web view are torn down before the destroy notification is queued, and
        // the superclass runs last.
        destroy("ondetachedfromwindow()", true);
        notifyDestroy(this, this.adData);

        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        Logger.warn("onWindowFocusChanged hasWindowFocus : " + hasWindowFocus);
        if (!quiet) {
            Logger.verbose("OVERRIDE_ONWINDOWFOCUSCHANGED_" + hasWindowFocus + " " + this.toString());
        }

        // Each checker's status is reset and given the new focus before it re-evaluates, so the
        // next result uses the current focus rather than the last reported status.
        if (viewabilityChecker != null) {
            viewabilityChecker.status = "none";
            viewabilityChecker.hasFocus = hasWindowFocus;
            viewabilityChecker.refresh();
        }

        if (mraidScrollCheck != null) {
            mraidScrollCheck.status = "statusnone";
            mraidScrollCheck.hasFocus = hasWindowFocus;
            mraidScrollCheck.checkVisibility();
        }
    }

    public void setApiType(final String apiType) {
        this.apiType = apiType;
    }


    public void destroyAd() {
        // Records a "D" tracking event with the caller's information before the full teardown,
        // including the web view.
        EventTracker2.track(context, "D " + this.toString() + " ::: " + Logger.callerInfo(), this.adData, this.apiType, "-1");
        destroy("ONDESTROY", true);
    }

    /**
     * Re-evaluates whichever checkers exist, then resumes the web view's timer.
     */
    public void resumeViewChecks() {
        if (viewabilityChecker != null)
            viewabilityChecker.refresh();

        if (mraidScrollCheck != null)
            mraidScrollCheck.checkVisibility();

        // resume timer
        if (webView != null) {
            webView.resume();
        }
    }

    public void requestViewability() {
        Logger.debug("AdManView : reqeustViewability");

        // The viewability checker is started on this view. An existing scroll checker is
        // re-checked only while its view is set, and is stopped otherwise.
        if (viewabilityChecker != null) {
            Logger.debug("AdManView : Viewability reqeustViewability");
            viewabilityChecker.start(this);
        }

        if (mraidScrollCheck != null) {
            if (mraidScrollCheck.view != null) {
                mraidScrollCheck.checkVisibility();
            } else {
                Logger.warn("MraidScrollcheck visibleCheck if(checkView != null && checkView.getParent() != null){ else");
                mraidScrollCheck.stop();
            }
        }
    }

    /**
     * Entry point for a load. Checks run in a fixed order, and the first failure is reported and
     * ends the call: screen off 4000, app in background 5000, adData.d0() false 2000, offline
     * 1000. A missing context or adData, or any exception, is reported as 499.
     */
    public void requestAd(final Handler eventHandler) {
        Logger.warn("AdManView request");
        visibleState = -1;

        try {
            if (context != null && adData != null) {
                String apiTypeNew;
                // adData.d() values "1" to "4" keep the current apiType; any other value uses "1"
                // for tracking and the background check.
                if ("1".equals(adData.d())) {
                    apiTypeNew = this.apiType;
                } else if ("2".equals(adData.d())) {
                    apiTypeNew = this.apiType;
                } else if ("3".equals(adData.d())) {
                    apiTypeNew = this.apiType;
                } else if ("4".equals(adData.d())) {
                    apiTypeNew = this.apiType;
                } else {
                    apiTypeNew = "1";
                }

                // An "R" tracking event is sent for every adData.d() except "2"; for "2" it is
                // sent only when adData.y() is "1".
                if (!"2".equals(adData.d())) {
                    EventTracker2.track(context, "R " + this.toString() + " ::: " + Logger.callerInfo(), this.adData, apiTypeNew, "-1");
                } else if ("2".equals(adData.d()) && "1".equals(adData.y())) {
                    EventTracker2.track(context, "R " + this.toString() + " ::: " + Logger.callerInfo(), this.adData, apiTypeNew, "-1");
                }

                // check screen is on
                if (!AdUtils.isScreenOn(context)) {
                    Logger.debug("AdManView 화면 꺼짐상태");
                    notifyFail(this, adData, "device_screen_off", "4000", "");
                    return;
                }

                //check app is backgrounded
                boolean goesToBackground = AdUtils.isAppInBackground(context,apiTypeNew);
                Logger.warn("admanview 화면 켜짐상태");
                if (goesToBackground) {
                    Logger.debug("AdManView app background");
                    notifyFail(this, adData, "app_lifecycle_back", "5000", "");
                    return;
                }
                Logger.warn("AdManView app foreground");


                if (!adData.d0()) {
                    notifyFail(this, adData, "device_setting_error", "2000", "");
                    return;
                }
                Logger.debug("isonline : " + AdUtils.isOnline(context));
                if (!AdUtils.isOnline(context)) {
                    notifyFail(this, adData, "devicenetworkerror", "1000", "");
                    return;
                }


                try {
                    // request ad
                    final AdSharedManager adSharedManager = new AdSharedManager();
                    // Creation is only posted here; loadAd reports 499 if webView is still null
                    // when the task's callback runs.
                    postCreateWebView();
                    AdRequestTask adRequestTask = new AdRequestTask(context, (adid, isLimit) -> loadAd(adSharedManager, adid, isLimit));
                    adRequestTask.execute();
                } catch (Exception e) {
                    notifyFail(this, adData, "error", "499", Log.getStackTraceString(e));
                    Logger.warn("adSharedManager.checkAdCall : " + Log.getStackTraceString(e));
                }
            } else if (context == null) {
                notifyFail(this, adData, "error", "499", "Context is null");
            } else if (adData == null) {
                // Passing null makes the listener receive the fallback type name.
                notifyFail(this, null, "error", "499", "adData is null");
            }
        } catch (Exception ex) {
            notifyFail(this, adData, "error", "499", Log.getStackTraceString(ex));
            ExceptionLogger.log(ex, new StringBuilder().append("adSharedManager.checkAdCall : "));
        }

    }

    /**
     * The ad data and listener are stored before the context check, so both are kept even when the
     * rest is skipped. A null adData throws inside the try and is only logged, which leaves
     * requestParams unchanged.
     */
    public void bind(AdData adData, AdListener eventListener) {
        try {
            this.adData = adData;
            this.listener = eventListener;

            if (this.context == null) {
                Log.e("MZ_", "Context is null");
                return;
            }

            // The size is recalculated only when adData.y() is "0" and adData.d() is "2", and the
            // result is written back through adData.f0 and adData.e0.
            if ("0".equals(adData.y())) {
                float device_width = ScreenUtil.getWidth(this.context);
                float device_height = ScreenUtil.getHeight(this.context);

                Logger.debug(adData.toString());
                Logger.debug("device width : " + device_width);
                Logger.debug("device height : " + device_height);

                int inter_width = 0;
                int inter_height = 0;

                if (adData.d().equals("2")) {
                    Logger.debug("전면광고는 내부적으로 다시 계산한다. ");
                    // With adData.a0() "1", height is width times 1.5, so a width of 960 gives
                    // 1440. If that exceeds the device height, height is recomputed with
                    // largestMultiple(240, device_height) and width becomes height divided by 1.5.
                    if ("1".equals(adData.a0())) {
                        inter_width = AdUtils.largestMultiple(160, device_width);
                        inter_height = (int) (inter_width * 1.5);
                        if (inter_height > device_height) {
                            inter_height = AdUtils.largestMultiple(240, device_height);
                            inter_width = (int) (inter_height / 1.5);
                        }
                    } else {
                        // Otherwise height is the full device height and width is capped at height
                        // / 1.5. A 1080×1440 screen has a ratio of 1.33, so width becomes 1440 /
                        // 1.5 = 960, while 1080×1920 (ratio 1.78) keeps the full 1080.
                        if ((device_height / device_width) < 1.5) {
                            inter_width = (int) (device_height / 1.5);
                        } else {
                            inter_width = (int) device_width;
                        }
                        inter_height = (int) (device_height);
                    }
                    Logger.debug("inter width : " + inter_width);
                    Logger.debug("inter height : " + inter_height);

                    adData.f0(inter_width);
                    adData.e0(inter_height);
                }
            }

            Logger.debug(adData.toString());
            // Built last, from the possibly resized adData; loadAd uses it for every request
            // string.
            this.requestParams = new AdRequestParams(this.context, adData);
        } catch (Exception ex) {
            ExceptionLogger.log(ex, new StringBuilder().append("adSharedManager.checkAdCall : "));
        }
    }
}
