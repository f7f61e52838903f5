/*
 * Runs a visible main web view for the page logic and a hidden scraping web view for pages whose
 * URLs that page supplies, both wired to native code through a bridge named "Android". The main
 * view's callbacks read and save per-invoice login IDs, passwords and auto-login flags, run script
 * in either view, swap which view is shown, and pass scraped order JSON on by broadcast. The
 * scraping view's bridge reaches the same callbacks except credential reading and main-view
 * script. Script results return to the main page as calls to a named JS function, posted through
 * the shared handler. A receiver registered in onCreate and unregistered in onDestroy closes the
 * screen or relays a message to the function name that sendInvoiceList stored.
 */
package com.skt.logii.widget;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Random;

import base.BaseActivity;
import storage.PrefManager;
import util.AdConfig;
import util.AppUtils;
import util.JsCallback;
import web.AppWebChromeClient;
import web.AppWebViewClient;
import web.JsBridge2;

public class ScrapingWebviewActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = ScrapingWebviewActivity.class.getSimpleName();
    private PrefManager pref = PrefManager.getInstance();

    public String pendingText = "";
    /**
     * The last URL given to onLoadUrlScraping; reloadScraping loads it again.
     */
    public String scrapingUrl = "";
    public String scrapingArg = "";
    public WebView webView;
    public WebView scrapingWebView;
    /**
     * Handler() binds to the looper of the thread building this activity, the main thread, so
     * runnables posted here run where WebView calls are allowed.
     */
    private final Handler handler = new Handler();
    /**
     * Set by onEvalJsView and onEvalJsScraping before their script runs, and reset to empty by
     * reloadScraping.
     */
    public String jsArgFirst = "";
    public String jsArgSecond = "";

    protected MyLogisApplication application;
    private Boolean isOnActivityResult = false;
    private ImageView ivBack = null;
    private ImageView ivForward = null;
    private TextView text_title;
    private boolean mFlag = false;
    Uri fileUri = null;
    ByteArrayOutputStream byteBuffer = null;
    /**
     * Replaced in onCreate by the LOAD_URL extra and then by LOAD_WEB, so when both are present
     * LOAD_WEB wins.
     */
    private String mUrlHome = "https://m.service.example";

    /**
     * Read from the IS_POPUP extra, defaulting to true; it picks the exit animation in finish and
     * on the back key.
     */
    private boolean isPopup = true;
    private String textTitle = "";
    /**
     * JS function name stored by sendInvoiceList; the ACTION_RETURN_TO_WEBVIEW_SCRAPING broadcast
     * calls it, and while it is empty that message is dropped.
     */
    private String callback_funcName = "";

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition must follow finish directly so that the chosen pair animates
        // this closing.
        if(isPopup) {
            overridePendingTransition(
                    R.anim.slide_left,
                    R.anim.slide_right);
        } else {
            overridePendingTransition(
                    R.anim.slide_in_from_bottom,
                    R.anim.slide_in_from_top);
        }
    }

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        isOnActivityResult = true;
        switch (reqCode) {
            case 10001:
                // -1 is Activity.RESULT_OK; any other result for 10001 closes the screen instead
                // of loading the page.
                if (resCode == -1) {
                    String load_url = getIntent().getStringExtra("LOAD_URL");
                    webView.loadUrl(load_url);
                } else {
                    finish();
                }
                break;
            case 10005:
                if (resCode == -1) {
                    // Example: base U, sex "남", lunar "양력", birth 19900101, time 1230 gives
                    // U?gender=M&b_c=1&b_ymd=19900101&b_hi=1230.
                    String url_base = pref.getString("UNSE_URL");
                    String lunar = pref.getString("UNSE_LUNAR");
                    String sex = pref.getString("UNSE_SEX");
                    String b_ymd = pref.getString("UNSE_BIRTH");
                    String b_h = pref.getString("UNSE_TIME");

                    // Any value other than "남", an empty string included, maps to F.
                    String gender = sex.equals("남") ? "M" : "F"; // 성별 (M : 남, F : 여)
                    int b_c = 1;

                    // 양음달 정보 (1:양력, 2:음력, 3:음력(윤달))
                    if (lunar.equals("양력"))
                        b_c = 1;
                    else if (lunar.equals("음력(평달)"))
                        b_c = 2;
                    else
                        b_c = 3;

                    // All five values are already held in locals, so clearing the stored copies
                    // here does not change the URL built below.
                    pref.clearUnseInfo();

                    String url;
                    url = url_base + "?gender=" + gender + "&b_c=" + b_c + "&b_ymd=" + b_ymd + "&b_hi=" + b_h;
                    webView.loadUrl(url);
                    Log.d(TAG, url);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from locking the orientation is only printed, so setup goes on.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        application = (MyLogisApplication) getApplication();
        isPopup = getIntent().getBooleanExtra("IS_POPUP", true);
        textTitle = getIntent().getStringExtra("TITLE");
        // Both branches inflate the same layout; isPopup changes only the transition animations.
        if(isPopup) {
            setContentView(R.layout.activity_browser_scraping);
        } else {
            setContentView(R.layout.activity_browser_scraping);
        }
        RelativeLayout rl_title_layout = (RelativeLayout)findViewById(R.id.rl_include_titlebar_navi);
        // API 23 and below get the line color behind the title bar; newer versions get 0, which is
        // fully transparent.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.M) {
            rl_title_layout.setBackgroundColor(getResources().getColor(R.color.line));
        } else {
            rl_title_layout.setBackgroundColor(0);
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.skt.logii.action.SHOW_TOAST");
        intentFilter.addAction("com.skt.logii.action.GO_SFINDER_ACTION");
        intentFilter.addAction("com.skt.logii.action.GO_SFINDER_GOODS_ACTION");
        intentFilter.addAction("com.skt.logii.action.GO_TRESERVE_RETURN_CLOSE_ACTION");
        intentFilter.addAction("com.skt.logii.action.CLICK_APPPANG_DLG");
        intentFilter.addAction("com.skt.logii.action.GO_MENU");
        intentFilter.addAction("com.skt.logii.action.CLOSE_WEBVIEW_POPUP");
        intentFilter.addAction("com.skt.logii.action.ACTION_RETURN_TO_WEBVIEW_SCRAPING");
        
        // The receiver is registered as not exported, so broadcasts sent by other apps are not
        // delivered to it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(this, mReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }


        text_title = (TextView)findViewById(R.id.txt_title);
        // A null or empty TITLE extra leaves the layout's own title text in place.
        if(textTitle != null && !textTitle.isEmpty()) {
            text_title.setText(textTitle);
        }

        Button closeButton   = (Button) findViewById(R.id.bt_close);
        // The layout may lack bt_close, so the listener is attached only when the view exists.
        if ( closeButton != null ) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        webView = (WebView)findViewById(R.id.webview_view);
        WebSettings setting = webView.getSettings();
        setting.setSavePassword(false);
        setting.setJavaScriptEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setDomStorageEnabled(true);
        setting.setSupportMultipleWindows(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        // HTTPS pages in this view may not load HTTP subresources.
        setting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        String ua = setting.getUserAgentString();
        // The check avoids appending the app tag when the user agent already carries it.
        if (!ua.contains("tbfinder-a/"))
        {
            String agent = ua + " tbfinder-a/" + AppUtils.getVersionName(this);
            setting.setUserAgentString(agent);
        }
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // The 42dp top margin keeps the view below the title bar.
        RelativeLayout.LayoutParams lpTitle = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lpTitle.setMargins(0, AppUtils.dpToPx(this,42), 0, 0);
        webView.setLayoutParams(lpTitle);

        webView.setWebChromeClient(new AppWebChromeClient(this, true, text_title));
        webView.setWebViewClient(new AppWebViewClient(this, "_", false));

        // Callbacks invoked by the main web view's bridge; the scraping view's bridge passes on all
        // but onGetConfig and onEvalJsView
        JsCallback jsCallback = new JsCallback() {
            @Override
            public void onGetConfig(String invoice, String callback, String callbackError) {
                Log.d(TAG, "get_Config");
                // Id, password and auto-login flag are read per invoice; getScrapingPassword may
                // also move a legacy shared password to this invoice's key.
                String id = pref.getScrapingId(invoice);
                String password = null;
                password = getScrapingPassword(invoice);
                boolean autologin = pref.getScrapingAutoLogin(invoice);

                // Example: template login('{ID}','{PWD}',{AL}) with id o'k, password pw and
                // auto-login on becomes login('o\'k','pw',true); escapeJs keeps quotes in values
                // from ending the string literals.
                String replaced = callback.replace("{ID}", escapeJs(id)).replace("{PWD}", escapeJs(password)).replace("{AL}", String.valueOf(autologin));
                Log.d(TAG, "get_Config : js : " + callback);
                webView.evaluateJavascript(replaced, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.d(TAG, "get_Config : onReceiveValue : " + value);
                        // evaluateJavascript reports the script's result JSON-encoded, and that
                        // text is passed unchanged as the argument of the error callback.
                        if (!callbackError.isEmpty())
                            invokeJsCallback(callbackError, value);
                    }
                });
            }

            @Override
            public void onEvalJsView(String js, String first, String second) {
                Log.d(TAG, "evalJS_V : " + js);
                jsArgFirst = first;
                jsArgSecond = second;
                // Runs in the main view, unlike the callbacks below that target the scraping view.
                webView.evaluateJavascript(js, null);
            }

            @Override
            public void onEvalJsScraping(String js, String first, String second) {
                Log.d(TAG, "evalJS_S : " + js);
                jsArgFirst = first;
                jsArgSecond = second;
                scrapingWebView.evaluateJavascript(js, null);
            }

            @Override
            public void onEvalJsResult(String js, String callback) {
                Log.d(TAG, "evalJS_Result : " + js);
                // Bridges the two views: script runs in the scraping view and its JSON result is
                // delivered to a function on the main page.
                scrapingWebView.evaluateJavascript(js, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.d(TAG, "evalJS_Result : onReceiveValue : " + value);
                        if (!callback.isEmpty()) {
                            invokeJsCallback(callback, value);
                        }
                    }
                });
            }

            @Override
            public void onEvalJsFormat(String js, String format) {
                Log.d(TAG, "evalJS_Format : " + js);
                // The format argument is not used here; the result is only logged.
                scrapingWebView.evaluateJavascript(js, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.d(TAG, "evalJS_Format : onReceiveValue : " + value);
                    }
                });
            }

            @Override
            public void onSetConfig(String invoice, String id, String password, boolean autologin) {
                // The password is masked in the log line; the real value goes to saveConfig.
                Log.d(TAG, String.format("set_Config : %s, %s, %s, %b", invoice, id, "****", autologin));
                saveConfig(invoice, id, password, autologin);
            }

            @Override
            public void onSetCancel() {
                Log.d(TAG, String.format("set_Cancel JavascriptInterface"));
                cancelSetConfig();
            }

            @Override
            public void onSetInvoiceList(String json, String callback, String str) {
                sendInvoiceList(json, callback, str);
            }

            @Override
            public void onLoadUrlView(String url) {
                Log.d(TAG, "loadUrlView : " + url);
                webView.loadUrl(url);
            }

            @Override
            public void onCheckUrlScraping(String search, String replace) {
                Log.d(TAG, String.format("checkUrlScraping : %s, %s", scrapingWebView.getUrl(), search));
                // The comparison is exact; either way the main page's function receives the
                // scraping view's current URL, e.g. search A with the view at B yields f('B').
                if (scrapingWebView.getUrl().equals(search)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "evaluateJavascript : " + replace);
                            webView.evaluateJavascript(replace + "('" + search + "');", null);
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "evaluateJavascript : " + replace);
                            webView.evaluateJavascript(replace + "('" + scrapingWebView.getUrl() + "');", null);
                        }
                    });
                }
            }

            @Override
            public void onReloadScraping() {
                reloadScraping();
            }

            @Override
            public void onGetMd5(String replace) {
                Log.d(TAG, "get_MD5");
                // An empty function name means no result is sent.
                if (!replace.isEmpty()) {
                    sendMd5Result(replace);
                }
            }

            @Override
            public void onLoadUrlScraping(String url, String search) {
                Log.d(TAG, "loadUrlScraping : " + url);
                // Storing the URL first lets reloadScraping repeat this load later.
                scrapingUrl = url;
                scrapingArg = search;
                scrapingWebView.loadUrl(url);
            }

            @Override
            public void onShowScraping() {
                // This and onShowView swap the two views so exactly one is visible.
                webView.setVisibility(View.GONE);
                scrapingWebView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onGoAlimbang() {
                goAlimbang();
            }

            @Override
            public void onShowView() {
                webView.setVisibility(View.VISIBLE);
                scrapingWebView.setVisibility(View.GONE);
            }
        };

        // Pages in the main view reach jsCallback through the global object Android.
        webView.addJavascriptInterface(new JsBridge2(jsCallback, handler), "Android");

        scrapingWebView = (WebView)findViewById(R.id.webview_scraping);
        // The scraping view starts with no back history, and clearCache(true) also removes
        // disk-cached files.
        scrapingWebView.clearHistory();
        scrapingWebView.clearCache(true);
        WebSettings mSettings_scraping = scrapingWebView.getSettings();
        mSettings_scraping.setJavaScriptEnabled(true);
        mSettings_scraping.setLoadWithOverviewMode(true);
        mSettings_scraping.setDomStorageEnabled(true);
        mSettings_scraping.setUseWideViewPort(true);
        mSettings_scraping.setBuiltInZoomControls(true);
        mSettings_scraping.setDisplayZoomControls(false);
        mSettings_scraping.setAllowContentAccess(true);
        Log.d(TAG, "mWebView_scraping Agent : " + scrapingWebView.getSettings().getUserAgentString());
        scrapingWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        mSettings_scraping.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        CookieManager.getInstance().setAcceptThirdPartyCookies(scrapingWebView, true);

        String ua_scraping = mSettings_scraping.getUserAgentString();
        if (!ua_scraping.contains("tbfinder-a/"))
        {
            // Pick a random user agent for the scraping view
            Random rand = new Random();
            // The index falls in 0 to length-1, e.g. 0 to 3 for four entries; the app tag is added
            // after the chosen agent.
            int i = rand.nextInt(AdConfig.userAgents.length);
            String  agent = AdConfig.userAgents[i] + " tbfinder-a/" + AppUtils.getVersionName(this);
            mSettings_scraping.setUserAgentString(agent);
        }

        scrapingWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        RelativeLayout.LayoutParams lpTitle2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lpTitle2.setMargins(0, AppUtils.dpToPx(this,42), 0, 0);
        scrapingWebView.setLayoutParams(lpTitle2);

        scrapingWebView.setWebViewClient( new AppWebViewClient( this, "_", true) );
        scrapingWebView.setWebChromeClient(new AppWebChromeClient(this, false, null));
        // The scraping view gets no access to stored credentials or to the main view's script
        JsCallback scrapingJsCallback = new JsCallback() {
            @Override
            public void onGetConfig(String invoice, String callback, String callbackError) { }

            @Override
            public void onEvalJsView(String js, String first, String second) { }

            @Override
            public void onEvalJsScraping(String js, String first, String second) { jsCallback.onEvalJsScraping(js, first, second); }

            @Override
            public void onEvalJsResult(String js, String callback) { jsCallback.onEvalJsResult(js, callback); }

            @Override
            public void onEvalJsFormat(String js, String format) { jsCallback.onEvalJsFormat(js, format); }

            @Override
            public void onSetConfig(String invoice, String id, String password, boolean autologin) { jsCallback.onSetConfig(invoice, id, password, autologin); }

            @Override
            public void onSetCancel() { jsCallback.onSetCancel(); }

            @Override
            public void onSetInvoiceList(String json, String callback, String str) { jsCallback.onSetInvoiceList(json, callback, str); }

            @Override
            public void onLoadUrlView(String url) { jsCallback.onLoadUrlView(url); }

            @Override
            public void onCheckUrlScraping(String search, String replace) { jsCallback.onCheckUrlScraping(search, replace); }

            @Override
            public void onReloadScraping() { jsCallback.onReloadScraping(); }

            @Override
            public void onGetMd5(String replace) { jsCallback.onGetMd5(replace); }

            @Override
            public void onLoadUrlScraping(String url, String search) { jsCallback.onLoadUrlScraping(url, search); }

            @Override
            public void onShowScraping() { jsCallback.onShowScraping(); }

            @Override
            public void onGoAlimbang() { jsCallback.onGoAlimbang(); }

            @Override
            public void onShowView() { jsCallback.onShowView(); }
        };
        // Uses the same name, Android, so scraping pages call the same methods, filtered by
        // scrapingJsCallback.
        scrapingWebView.addJavascriptInterface(new JsBridge2(scrapingJsCallback, handler), "Android");

        String load_url = getIntent().getStringExtra("LOAD_URL");
        if(load_url != null) {
            // Example: a LOAD_URL ending v=[version] with version name 2.1 loads as v=2.1.
            if (load_url.contains("[version]")) {
                load_url = load_url.replace("[version]", AppUtils.getVersionName(this));
            }
            webView.loadUrl(load_url);
            Log.d(TAG, "========== ScrapingWebview : " + load_url);
            mUrlHome = load_url;
        }
        String load_web = getIntent().getStringExtra("LOAD_WEB");
        // When both extras are present both loads are issued, and the LOAD_WEB load comes last.
        if (load_web != null) {
            webView.loadUrl(load_web);
            mUrlHome = load_web;
            Log.d(TAG, "========== ScrapingWebview : " + load_web);
        }
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            // Intents without an action are ignored.
            if (arg1.getAction() != null) {
                switch (arg1.getAction()) {
                    case "com.skt.logii.action.SHOW_TOAST": {
                        String toast = arg1.getStringExtra("toast");
                        // Posting with zero delay shows the toast on the main looper after
                        // onReceive returns.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ScrapingWebviewActivity.this, toast, Toast.LENGTH_LONG).show();
                            }
                        }, 0);
                        break;
                    }

                    // Each of these actions just closes the screen with its exit animation.
                    case "com.skt.logii.action.GO_SFINDER_GOODS_ACTION":
                    case "com.skt.logii.action.GO_SFINDER_ACTION":
                    case "com.skt.logii.action.GO_MENU":
                    case "com.skt.logii.action.CLICK_APPPANG_DLG":
                    case "com.skt.logii.action.CLOSE_WEBVIEW_POPUP":
                        finish();
                        break;

                    case "com.skt.logii.action.GO_TRESERVE_RETURN_CLOSE_ACTION":
                        // Asks this package to refresh its parcel data before closing.
                        Intent intent = new Intent();
                        intent.setPackage("com.skt.logii.widget");
                        intent.setAction("com.skt.logii.action.REFRESH_PARCEL_READ");
                        sendBroadcast(intent);
                        finish();
                        break;

                    case "com.skt.logii.action.ACTION_RETURN_TO_WEBVIEW_SCRAPING": {
                        // msg is inserted unquoted, so it must be a JS expression; callback done
                        // with msg {"a":1} runs done({"a":1}).
                        final String msg = arg1.getStringExtra("msg");
                        Log.d(TAG, "ACTION_RETURN_TO_WEBVIEW_SCRAPING : " + callback_funcName + "(" + msg + ");");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!callback_funcName.isEmpty()) {
                                    webView.evaluateJavascript(callback_funcName + "(" + msg + ");", null);
                                }
                            }
                        });
                        break;
                    }

                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mReceiver is a final field and is never null; this undoes the registration made in
        // onCreate.
        if(mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event) {
        if (webView != null) {
            // 0 is KeyEvent.ACTION_DOWN. Back steps through the main view's history and closes the
            // screen only when none is left; the key is consumed either way.
            if (event.getAction() == 0) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (!webView.canGoBack()) {
                            super.onBackPressed();
                            if (isPopup) {
                                overridePendingTransition(
                                        R.anim.slide_left,
                                        R.anim.slide_right);
                            } else {
                                overridePendingTransition(
                                        R.anim.slide_in_from_bottom,
                                        R.anim.slide_in_from_top);
                            }
                        } else {
                            webView.goBack();
                        }
                        return true;
                }
            }
        }
        return super.onKeyDown( keyCode, event );
    }

    @Override
    protected void onResume() {
        if(isOnActivityResult) {

        }
        super.onResume();
    }

    @Override
    protected void onPause() { super.onPause(); }

    /**
     * Opens the encrypted store with a master key made on first use and reads the invoice's
     * password, falling back to a legacy shared key. On a security or IO error the stack trace is
     * printed and the value read so far is returned, "" if none.
     */
    public String getScrapingPassword(String invoice) {
        SharedPreferences sharedPreferences;
        String password = "";
        try
        {
            sharedPreferences = EncryptedSharedPreferences.create("secret_shared_prefs",
                        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                        this,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            password = sharedPreferences.getString(invoice + "_SCRAPING_LOGIN_PWD_ENC", "");

            if (password.isEmpty()) {
                password = sharedPreferences.getString("SCRAPING_LOGIN_PWD_ENC", "");
                // The legacy value moves to whichever invoice asks first: with legacy pw, invoice
                // A gets A's key set to pw, the legacy key is emptied, and invoice B then reads
                // "".
                if (!password.isEmpty()) {
                    // Move the shared legacy password to the per-invoice key
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("SCRAPING_LOGIN_PWD_ENC", "");
                    editor.putString(invoice + "_SCRAPING_LOGIN_PWD_ENC", password);
                    // commit writes synchronously, so the move is stored before the password is
                    // returned.
                    editor.commit();
                }
            }
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return password;
    }

    /**
     * Broadcasts a refresh request to this package and then closes the screen.
     */
    public void goAlimbang() {
        Log.d(TAG, "go_Alimbang");
        Intent intent = new Intent();
        intent.setPackage("com.skt.logii.widget");
        intent.setAction("com.skt.logii.action.ACTION_GO_ALIMBANG_JUST_REFRESH");
        sendBroadcast(intent);
        finish();
    }

    public void reloadScraping() {
        // Posted to the handler so the WebView is touched on the main thread; the stored arguments
        // are cleared before the reload.
        handler.post(new Runnable() {
            @Override
            public void run() {
                jsArgFirst = "";
                jsArgSecond = "";
                scrapingWebView.loadUrl(scrapingUrl);
                Log.d(TAG, "reloadScraping");
            }
        });
    }

    /**
     * Hashes pref.getHashSource() and passes the text to the main page's function; if hashing
     * throws, an empty string is sent instead, e.g. onMd5('').
     */
    public void sendMd5Result(String replace) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!replace.isEmpty()) {
                    String result;
                    try {
                        result = AppUtils.md5(pref.getHashSource());
                    } catch (Exception e) {
                        e.printStackTrace();
                        result = "";
                    }
                    final String js = replace + "('" + result + "');";
                    webView.evaluateJavascript(js, null);
                }
            }
        });
    }

    /**
     * value is inserted as raw JS, so it must be a valid expression such as the JSON text from
     * evaluateJavascript: "ok" gives f("ok"), and null gives f().
     */
    public void invokeJsCallback(String callback, String value) {
        Log.d(TAG, callback + "(" + value + ");");
        final String finalCallback = callback;
        final String finalValue = value;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // An empty function name means nothing is run.
                if (!finalCallback.isEmpty()) {
                    String value = finalValue;
                    if (value == null) value = "";
                    final String js = finalCallback + "(" + value + ");";
                    webView.evaluateJavascript(js, null);
                }
            }
        });
    }

    /**
     * A cancel only logs; no stored setting changes.
     */
    public void cancelSetConfig() {
        Log.d(TAG, String.format("set_Cancel"));
    }

    /**
     * Backslashes are escaped first so the escapes added afterwards are not doubled: a'b\c becomes
     * a\'b\\c.
     */
    static String escapeJs(String s) {
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Id and auto-login go to PrefManager, and the password goes to the encrypted store under the
     * invoice's own key. If the store fails, the id and flag remain saved without the password.
     */
    public void saveConfig(String invoice, String id, String password, boolean autologin) {
        pref.setScrapingId(invoice, id);
        pref.setScrapingAutoLogin(invoice, autologin);

        SharedPreferences sharedPreferences;
        try
        {
            sharedPreferences = EncryptedSharedPreferences.create("secret_shared_prefs",
                        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                        this,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(invoice + "_SCRAPING_LOGIN_PWD_ENC", password);

            editor.commit();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void sendInvoiceList(String json, String callback, String callback_error) {
        Log.d(TAG, "set_InvoiceList : " + json);

        // Stored so that a later ACTION_RETURN_TO_WEBVIEW_SCRAPING broadcast can answer through
        // this function; each call replaces the previous name.
        callback_funcName = callback;

        Intent intent = new Intent();
        intent.setPackage("com.skt.logii.widget");
        intent.setAction("com.skt.logii.action.ACTION_STORE_COUPANG_ORDER_LIST");
        intent.putExtra("from", "ScrapingWebviewActivity");
        intent.putExtra("json", json);
        // The error callback name is passed on under the extra key str.
        intent.putExtra("str", callback_error);
        sendBroadcast(intent);
    }
}
