/*
 * Shows one in-app browser screen. onCreate locks the screen to portrait, reads the title, popup
 * flag and URLs from the intent, and sets up the WebView. It then attaches a bottom banner ad,
 * installs the page and chrome clients, and loads the requested URL. After every page load the
 * page is asked for a native ad unit id through js_BuzzUnit(), and ShowZenvitec binds or hides a
 * native ad block. The WebView's margins are rebuilt in many places: 42dp on top, and at the
 * bottom the space for the navigation bar, the banner or the native ad. A JavaScript bridge,
 * activity-result launchers and a broadcast receiver let the page and other screens drive this
 * one.
 */
package com.skt.logii.widget;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zenvitec.buzzad.benefit.BuzzAdBenefit;
import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2;
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2StateChangedListener;
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2View;
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2ViewBinder;
import com.zenvitec.buzzad.benefit.presentation.media.CtaView;
import com.zenvitec.buzzad.benefit.presentation.media.MediaView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.io.ByteArrayOutputStream;

import dj.TmapKeyChecker;
import fj.BaseActivity;
import lj.PrefManager;
import mj.AdConfig;
import mj.AppUtils;
import mj.BridgeHelper;
import mj.WebBridgeListener;
import qj.AppWebViewClient;
import qj.JsBridge;

public class WebviewActivity extends BaseActivity implements View.OnClickListener
{
    private static final String TAG = "WebviewActivity";
    private TextView text_title;
    private WebView mWebView;
    /**
     * Shared preference store. It is read repeatedly, not cached, for "bot_navi", so each layout
     * callback sees the current value of the flag.
     */
    private PrefManager pref = PrefManager.getInstance();
    protected MyLogisApplication logisApp;
    private Boolean isOnActivityResult = false;
    private ImageView ivBack = null;
    private ImageView ivForward = null;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread. It is handed to JsBridge, whose callbacks arrive from JavaScript.
     */
    private final Handler handler = new Handler();

    private boolean mFlag = false;
    Uri fileUri = null;
    ByteArrayOutputStream byteStream = null;
    /**
     * Target of the home button. onCreate replaces it with HOME_URL, the loaded LOAD_URL or
     * LOAD_WEB. The initial value only survives when none of those extras is present.
     */
    private String mUrlHome = "https://m.parcel.example";
    /**
     * Defaults to true when the IS_POPUP extra is absent. It selects the exit animation pair in
     * both finish and the back-key path.
     */
    private boolean isPopup = true;
    /**
     * Starts as the TITLE extra and is overwritten by onReceivedTitle for each page. The alert and
     * confirm dialogs use it as their title, so after a page loads they show that page's title.
     */
    private String textTitle = "";
    private AdView adViewBanner = null;
    /**
     * Banner height in dp, taken from the adaptive AdSize once an ad loads. It stays 0 until then,
     * and a 0 height adds no bottom margin for the banner.
     */
    private int adViewBannerHeight = 0;
    /**
     * "Y" means the 45dp bottom navigation bar is shown. Every bottom margin below adds 45dp for
     * it when the flag is "Y".
     */
    private String bot_navi;
    /**
     * Built once on the first page that returns a usable native ad id. Later page loads only call
     * bind() on it again.
     */
    private NativeAd2ViewBinder buzzAdNativePoint = null;
    /**
     * Created once per activity and exposed to page scripts under the name "Android".
     */
    private JsBridge bridgePopup;

    /**
     * All four launchers are registered in onCreate. Registration must happen before the activity
     * is started. The bridge callbacks that launch phoneBookLauncher and cardScanLauncher are
     * created earlier in onCreate, but they only read these fields when a page calls them, and
     * they guard against null.
     */
    public ActivityResultLauncher<Intent> loadUrlLauncher;
    public ActivityResultLauncher<Intent> unseResultLauncher;
    public ActivityResultLauncher<Intent> phoneBookLauncher;
    public ActivityResultLauncher<Intent> cardScanLauncher;

    /**
     * Setup order matters here. The layout must be set before any findViewById call. The WebView
     * settings and clients are applied before the first loadUrl so the first page already uses
     * them. The navigation icons are looked up before any page can finish, because update()
     * dereferences them.
     */
    @SuppressLint("JavascriptInterface")
    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure to lock the orientation is printed and ignored, so setup continues in the
        // default orientation.
        try {
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        logisApp = (MyLogisApplication) getApplication();

        // The IS_POPUP and TITLE extras are read before the layout is built. TITLE may be null,
        // which the later check on textTitle handles.
        isPopup = getIntent().getBooleanExtra("IS_POPUP", true);
        textTitle = getIntent().getStringExtra("TITLE");

        setContentView(R.layout.activity_browser);

        RelativeLayout header = findViewById(R.id.rl_include_titlebar_navi);
        // On API 23 and lower the header gets the line colour as its background. Newer versions
        // keep the header transparent.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            header.setBackgroundColor (getResources().getColor(R.color.line));
        } else {
            header.setBackgroundColor(Color.TRANSPARENT);
        }

        LinearLayout ll_bottom_navi = findViewById(R.id.ll_bottom_navi);
        // The visibility of the bottom navigation bar follows the stored flag. Any value other
        // than "Y" hides it.
        bot_navi = pref.getString ("bot_navi");
        if (bot_navi.equals("Y")) {
            ll_bottom_navi.setVisibility(View.VISIBLE);
        } else {
            ll_bottom_navi.setVisibility(View.GONE);
        }

        // These seven actions are all handled by mReceiver. Each one except SHOW_TOAST finishes
        // this screen.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.skt.logii.action.SHOW_TOAST");
        filter.addAction("com.skt.logii.action.GO_SFINDER_ACTION");
        filter.addAction("com.skt.logii.action.GO_SFINDER_GOODS_ACTION");
        filter.addAction("com.skt.logii.action.GO_TRESERVE_RETURN_CLOSE_ACTION");
        filter.addAction("com.skt.logii.action.CLICK_APPPANG_DLG");
        filter.addAction("com.skt.logii.action.GO_MENU");
        filter.addAction("com.skt.logii.action.CLOSE_WEBVIEW_POPUP");

        // On API 33 and later the platform call takes the not-exported flag directly. Older
        // versions go through ContextCompat with the same flag, so in both paths only broadcasts
        // the app itself sends reach the receiver. The matching unregister is in onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        else {
            ContextCompat.registerReceiver(this, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        mWebView = (WebView) findViewById(R.id.webview);
        text_title = findViewById(R.id.txt_title);
        Button bt_close = findViewById(R.id.bt_close);
        // Both close buttons are optional in the layout. Each one only finishes the activity when
        // present.
        if (bt_close != null) {
            bt_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        Button bt_close_top = findViewById(R.id.bt_close_top);
        if (bt_close_top != null) {
            bt_close_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // A null or empty TITLE extra keeps the layout's default title text until onReceivedTitle
        // sets one.
        if (textTitle != null && !textTitle.isEmpty()) {
            text_title.setText(textTitle);
        }
        // Passing true also deletes the disk cache, so every instance of this screen starts by
        // fetching pages fresh.
        mWebView.clearCache(true);

        mWebView.clearHistory();
        // JavaScript, DOM storage and multiple windows are enabled here. Multiple windows must be
        // on for onCreateWindow below to be called.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  //멀티 윈도우 사용 여부
        webSettings.setDomStorageEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(true);   // new 멀티가능 여부
        webSettings.setUseWideViewPort(false);

        webSettings.setDisplayZoomControls(false);
        // The "tbfinder-a/<app version>" marker is appended to the user agent only when it is
        // missing, so reusing the settings never appends it twice.
        String userAgent = webSettings.getUserAgentString();
        if (! userAgent.contains("tbfinder-a/")) {
            webSettings.setUserAgentString(userAgent + " tbfinder-a/" + AppUtils.getAppVersion(this));
        }

        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Text zoom is pinned at 100 percent, so the system font-size setting does not rescale
        // page text.
        mWebView.getSettings().setTextZoom(100);

        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // Compatibility mode lets some insecure subresources load inside secure pages. Popup
        // WebViews created in onCreateWindow use the looser always-allow mode instead.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptThirdPartyCookies(mWebView, true);

        // LOAD_URL is the main page. HOME_URL, when non-empty, overrides what the home button
        // loads.
        Intent intent = getIntent();
        final String url = intent.getStringExtra("LOAD_URL");
        String homeUrl = intent.getStringExtra("HOME_URL");

        Log.d(TAG, ">>>>>> : " + url + " , " + pref.getString("URL_ParcelPoint2"));

        // Ads:Banner
        LinearLayout ad_banner = findViewById(R.id.ad_banner);
        // An empty ad unit id turns the banner off entirely. The else branch then sets margins for
        // the title bar and, if enabled, the bottom navigation only.
        if (!AdConfig.adUnitId.isEmpty()) {
            // adViewBanner is a fresh instance field here, so onCreate always takes this branch
            // and builds a new AdView.
            if (adViewBanner == null) {
                adViewBanner = new AdView(this);
                // The adaptive banner size is computed from the screen width before the ad loads.
                // Its height is known only after loading succeeds.
                final AdSize adSize = getAdSize();
                adViewBanner.setAdSize(adSize);
                adViewBanner.setAdUnitId(AdConfig.adUnitId);

                adViewBanner.setAdListener(new AdListener() {
                    // The AdView is added to the container only after an ad has loaded, and the
                    // WebView's bottom margin then grows by the banner height. For example, a 50dp
                    // banner with bottom navigation gives a bottom margin of 50 + 45 = 95dp.
                    // Without bottom navigation it gives 50dp.
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // A height of 0 or less leaves adViewBannerHeight at its previous value,
                        // which starts at 0.
                        if (adSize.getHeight() > 0) {
                            adViewBannerHeight = adSize.getHeight();
                        }
                        Log.d(TAG, "adViewBannerHeight : " + adViewBannerHeight);
                        // The flag is read again from preferences rather than from bot_navi,
                        // because this callback runs some time after onCreate.
                        if (pref.getString("bot_navi").equals("Y")) {
                            if (mWebView != null) {
                                RelativeLayout.LayoutParams paramsBanner = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                if (adViewBannerHeight > 0) {
                                    paramsBanner.setMargins(0, AppUtils.dpToPx(WebviewActivity.this, 42), 0, AppUtils.dpToPx(WebviewActivity.this, (adViewBannerHeight + 45)));

                                } else {
                                    paramsBanner.setMargins(0, AppUtils.dpToPx(WebviewActivity.this, 42), 0, AppUtils.dpToPx(WebviewActivity.this, 45));
                                }
                                mWebView.setLayoutParams(paramsBanner);

                                ad_banner.addView(adViewBanner);
                                ad_banner.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (mWebView != null) {
                                RelativeLayout.LayoutParams paramsBanner = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                if (adViewBannerHeight > 0) {
                                    paramsBanner.setMargins(0, AppUtils.dpToPx(WebviewActivity.this, 42), 0, AppUtils.dpToPx(WebviewActivity.this, (adViewBannerHeight + 0)));

                                } else {
                                    paramsBanner.setMargins(0, AppUtils.dpToPx(WebviewActivity.this, 42), 0, AppUtils.dpToPx(WebviewActivity.this, 0));
                                }
                                mWebView.setLayoutParams(paramsBanner);

                                ad_banner.addView(adViewBanner);
                                ad_banner.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // On failure the banner container is hidden and the margins fall back to the
                    // title bar plus, if enabled, the 45dp navigation bar.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        if (pref.getString("bot_navi").equals("Y")) {
                            if (mWebView != null) {
                                RelativeLayout.LayoutParams paramsBanner = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                paramsBanner.setMargins(0, AppUtils.dpToPx(WebviewActivity.this, 42), 0, AppUtils.dpToPx(WebviewActivity.this, 45));
                                mWebView.setLayoutParams(paramsBanner);
                                ad_banner.setVisibility(View.GONE);
                            }
                        } else {
                            if (mWebView != null) {
                                RelativeLayout.LayoutParams paramsBanner = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                paramsBanner.setMargins(0, AppUtils.dpToPx(WebviewActivity.this, 42), 0, AppUtils.dpToPx(WebviewActivity.this, 0));
                                mWebView.setLayoutParams(paramsBanner);
                                ad_banner.setVisibility(View.GONE);
                            }
                        }
                    }

                });

                // A default request with no extra targeting. The result arrives through the
                // listener above.
                AdRequest adRequest = new AdRequest.Builder().build();

                adViewBanner.loadAd(adRequest);
                Log.d("GOOGLEAD", "##### adViewBanner.loadAd");
            } else {
                long elapsedTime = System.currentTimeMillis() - AdConfig.lastAdLoadTime;
                Log.d("GOOGLEAD", "##### elapsedTime(2) : " + elapsedTime);
                if (elapsedTime > AdConfig.adRefreshInterval) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adViewBanner.loadAd(adRequest);
                    Log.d("GOOGLEAD", "##### adViewBanner.loadAd");
                    AdConfig.lastAdLoadTime = System.currentTimeMillis();
                }
            }
        } else {
            // Without banner ads the container is hidden right away. The margins are set once
            // here, with a 45dp bottom margin when navigation is on and 0 otherwise.
            ad_banner.setVisibility(View.GONE);
            if (bot_navi.equals("Y")) {
                if (mWebView != null) {
                    RelativeLayout.LayoutParams paramsBanner = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    paramsBanner.setMargins(0, AppUtils.dpToPx(WebviewActivity.this, 42), 0, AppUtils.dpToPx(WebviewActivity.this, 45));
                    mWebView.setLayoutParams(paramsBanner);
                }
            } else {
                if (mWebView != null) {
                    RelativeLayout.LayoutParams paramsBanner = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    paramsBanner.setMargins(0, AppUtils.dpToPx(WebviewActivity.this, 42), 0, AppUtils.dpToPx(WebviewActivity.this, 0));
                    mWebView.setLayoutParams(paramsBanner);
                }
            }
        }

        // AppWebViewClient, created here with the activity and "_", is extended so that every
        // finished page also refreshes the navigation icons and asks the page for a native ad id.
        mWebView.setWebViewClient(new AppWebViewClient(this, "_") {

            @Override
            public void onPageFinished(WebView view, String url) {
                // 페이지 로딩이 종료될 때 호출
                Log.d("WEBDBG", "WebviewActivity onPageFinished");
                // canGoBack and canGoForward reflect the new history only once the page has
                // finished, so the arrow icons are updated here.
                update();
                // Writes the cookie store to persistent storage after each page, so a session
                // survives process death.
                CookieManager.getInstance().flush();

                // evaluateJavascript delivers the result as a JSON value, so a string comes back
                // wrapped in double quotes. A missing or undefined function yields the text null.
                // ShowZenvitec strips the quotes and rejects short values such as null.
                mWebView.evaluateJavascript("js_BuzzUnit();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        Log.d(TAG, String.format("Zenvitec onPageFinished : %s", s));
                        ShowZenvitec(s);
                    }
                });

                super.onPageFinished(view, url);
            }

            // The body is empty apart from delegating to AppWebViewClient.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // 페이지 로딩이 시작될 때 호출
                if (isPopup) {
                }
                super.onPageStarted(view, url, favicon);
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            // A page calling window.close() closes this whole activity through the overridden
            // finish, including its exit animation.
            @Override
            public void onCloseWindow(WebView window)
            {
                super.onCloseWindow(window);
                Log.d("WEBDBG", "####### WebviewActivity.WebChromeClient.onCloseWindow");
                finish();
            }

            /**
             * 멀티 윈도우를 사용하도록 설정하면 페이지에서 윈도우가 열릴 때, 오버라이드 할 수 있다.
             * 그렇지 않으면 이 메소드의 결과값은 반영되지 않는다.
             */
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, final Message resultMsg)
            {
                // The popup WebView is built on the application context and is never added to a
                // layout. It exists only to capture the URL the page tries to open.
                WebView newWebView = new WebView(getApplicationContext());
                WebSettings webSettings = newWebView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  //멀티 윈도우 사용 여부
                webSettings.setSupportMultipleWindows(true);   // new 멀티가능 여부

                String userAgent = webSettings.getUserAgentString();
                if (! userAgent.contains("tbfinder-a/")) {
                    webSettings.setUserAgentString(userAgent + " tbfinder-a/" + AppUtils.getAppVersion(WebviewActivity.this));
                }

                // Third-party cookies are accepted for the popup as well, so a page opened in it
                // can see the same cookies as in the main view.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptThirdPartyCookies(newWebView, true);

                // The new WebView must be handed back through the message's WebViewTransport and
                // the message sent. Only then does the engine load the requested window content
                // into it.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();

                // The first page start in the popup is turned into an ACTION_VIEW intent for an
                // external app, and the popup WebView is then destroyed. The net effect is that
                // new windows open outside this screen.
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        // If no app can handle the URL, the exception is printed and nothing
                        // opens.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (ActivityNotFoundException e){
                            e.printStackTrace();
                        }
                        super.onPageStarted(view, url, favicon);
                        newWebView.destroy();
                    }
                });
                return true;
            }

            // Shows alert() text in a native dialog whose only button confirms the JsResult, while
            // back-cancel cancels it. Either way, a message that contains all three Korean
            // fragments also finishes this screen. It returns true while the activity is not
            // finishing, which tells the WebView the alert was handled here.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.d(TAG, "onJsAlert : " + message);

                // Removes every "[back]" marker before the text is shown or checked. For example,
                // "Saved[back]" is displayed as "Saved".
                if (message != null && !message.isEmpty()) {
                    message = message.replace("[back]", "");
                }

                // The default dialog title is a fixed Korean string. A non-empty textTitle
                // replaces it.
                String title = "택배파인더";
                if (textTitle != null && !textTitle.isEmpty()) {
                    title = textTitle;
                }


                // A BadTokenException means the window is no longer valid for a dialog. In that
                // case the screen is finished instead of showing anything.
                if (view != null) {
                    try {
                        if (view.getContext() != null) {
                            // The message is copied into a final local so the button listeners can
                            // test it after the method has returned.
                            final String text = message;
                            new AlertDialog.Builder(view.getContext())
                                    .setTitle(title)
                                    .setMessage(message)
                                    .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            result.confirm();
                                            if (text.contains("로그인") && text.contains("하셔야") && text.contains("합니다")) {
                                                finish();
                                            }
                                        }
                                    })
                                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            result.cancel();
                                            if (text.contains("로그인") && text.contains("하셔야") && text.contains("합니다")) {
                                                finish();
                                            }
                                        }
                                    })
                                    .create()
                                    .show();
                        }
                    } catch (WindowManager.BadTokenException e) {
                        e.printStackTrace();
                        finish();
                    }
                }
                // Once the activity is finishing, the call is passed to the default handling
                // instead of returning true.
                if (!isFinishing()) {
                    return true;
                }
                return super.onJsAlert(view, url, message, result);
            }

            // Maps confirm() to a yes/no dialog that cannot be cancelled by back or outside touch.
            // The user must press a button, which confirms or cancels the JsResult. It always
            // returns true so the WebView waits for that button.
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                String title = "택배파인더";
                if (textTitle != null && !textTitle.isEmpty()) {
                    title = textTitle;
                }

                if (view != null) {
                    try {
                        if (view.getContext() != null) {
                            new AlertDialog.Builder(view.getContext()).setTitle(title).setMessage(message)
                                    .setPositiveButton("네", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            result.confirm();
                                        }
                                    }).setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    result.cancel();
                                }
                            }).setCancelable(false).create().show();
                        }
                    } catch (WindowManager.BadTokenException e) {
                        e.printStackTrace();
                        finish();
                    }
                }

                return true;
            }

            // Each page title becomes textTitle and the header text. When the title is empty the
            // header falls back to view.getTitle(). The selected state is set on the header text
            // every time.
            @Override
            public void onReceivedTitle (WebView view,  String title) {
                super.onReceivedTitle(view, title);
                textTitle = title;
                if (textTitle != null && !textTitle.isEmpty()) {
                    text_title.setText(textTitle);
                } else {
                    text_title.setText(view.getTitle());
                }
                text_title.setSelected(true);
            }

        });

        // LOAD_URL and LOAD_WEB are independent. If both are present, LOAD_WEB is loaded second,
        // so it is the page shown and also becomes the home URL.
        if(url != null) {
            String urlLoad = url;
            if (urlLoad.contains("[version]")) {
                urlLoad = urlLoad.replace("[version]", AppUtils.getAppVersion(this));
            }
            else if (urlLoad.toUpperCase().contains("T_RESERVE_CVSSTOREPOPSEARCH")) {
                // The key check runs at most until one check succeeds. Success is stored in the
                // static AdConfig.tmapApiKeyValid, so later screens skip it, while a failure only
                // logs and leaves it false for the next attempt.
                if (! AdConfig.tmapApiKeyValid) {
                    TmapKeyChecker tmapKeyChecker = new TmapKeyChecker(getApplicationContext());
                    tmapKeyChecker.setCallback(new TmapKeyChecker.Callback() {
                        @Override
                        public void onSuccess() {
                            AdConfig.tmapApiKeyValid = true;
                            Log.d("WEBDBG", "IS_TMAP_APIKEY : true");
                        }
                        @Override
                        public void onFailure(String error) {
                            Log.d("WEBDBG", "IS_TMAP_APIKEY : false");
                        }
                    });
                    tmapKeyChecker.checkKey("YOUR_TMAP_API_KEY");
                }
            }
            mWebView.loadUrl(urlLoad);
            Log.d("WEBDBG", "========== WebviewActivity2 : " + urlLoad);
            // The home button returns to HOME_URL when it is given. Otherwise it returns to the
            // URL actually loaded, after the version substitution.
            if (homeUrl != null && !homeUrl.isEmpty()) {
                mUrlHome = homeUrl;
            } else {
                mUrlHome = urlLoad;
            }
        }
        // A second entry point. When present, LOAD_WEB is loaded as is, with no substitution, and
        // always becomes the home URL.
        String url1 = intent.getStringExtra("LOAD_WEB");
        if(url1 != null){
            mWebView.loadUrl(url1);
            mUrlHome = url1;
            Log.d("WEBDBG", "========== WebviewActivity3 : " + url1);
        }


        ivBack = findViewById(R.id.navi_back);
        // Back and forward only move within the WebView history. Leaving the screen is left to the
        // back key and the close buttons.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(final View v) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
            }
        });
        ivForward = findViewById(R.id.navi_forward);
        ivForward.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(final View v) {
                if (mWebView.canGoForward()) {
                    mWebView.goForward();
                }
            }
        });

        // Reloads the current page. onPageFinished then runs again and re-asks the page for its
        // native ad id.
        ImageView ivRefresh = findViewById(R.id.navi_refresh);
        ivRefresh.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(final View v) {
                mWebView.reload();
            }
        });


        ImageView iv_home = findViewById(R.id.navi_home);
        // Loads mUrlHome, as resolved from the intent extras above.
        iv_home.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(final View v) {
                goHome();
            }
        });


        // Support Bridge
        if (bridgePopup == null) {
            // Each callback comes from page script through the "Android" object, and every one
            // that touches the WebView calls evaluateJavascript, which runs in this activity's
            // WebView.
            WebBridgeListener listener = new WebBridgeListener() {
                @Override
                public void closePopup() {
                    // Delegates to BridgeHelper with the listener itself as the argument.
                    BridgeHelper.close(this);
                }
                @Override
                public void evalJavascript(final String jsCode) {
                    Log.d(TAG, "AndroidBridge evalJS : " + jsCode);
                    // Runs arbitrary script text supplied by the page in the current page, with no
                    // result callback.
                    mWebView.evaluateJavascript(jsCode, null);
                }
                @Override
                public void showPhoneBook(final String jsCode, final String js, final String wv) {
                    Log.d(TAG, "AndroidBridge showPhoneBook");
                    mWebView.evaluateJavascript(jsCode, null);
                    final Intent intent = new Intent(WebviewActivity.this, PhoneBookListActivity.class);
                    intent.setPackage("com.skt.logii.widget");
                    intent.putExtra("js", js);
                    intent.putExtra("wv", wv);
                    try {
                        if (phoneBookLauncher != null) {
                            phoneBookLauncher.launch(intent);
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void showOcrCard(final String jsCode, final String js, final String wv) {
                    Log.d(TAG, "AndroidBridge showOcrCard");
                    mWebView.evaluateJavascript(jsCode, null);
                    final Intent intent = new Intent(WebviewActivity.this, CardScanActivity.class);
                    intent.setPackage("com.skt.logii.widget");
                    intent.putExtra("js", js);
                    intent.putExtra("wv", wv);

                    try {
                        if (cardScanLauncher != null) {
                            cardScanLauncher.launch(intent);
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            };
            // Created after the listener so the bridge can call back into it. The same handler is
            // shared with the activity.
            bridgePopup = new JsBridge(listener, handler);
            // Page scripts reach the listener through window.Android. The interface only applies
            // to pages loaded after this call, which happens before any page has finished loading.
            mWebView.addJavascriptInterface(bridgePopup, "Android");
        }

        // A RESULT_OK result reloads the LOAD_URL extra of this activity's own intent. Any other
        // result closes the screen.
        loadUrlLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                Intent resultIntent = getIntent();
                String urlLoad = resultIntent.getStringExtra("LOAD_URL");
                mWebView.loadUrl(urlLoad);
                Log.d("WEBDBG", "========== WebViewActivity(4) : " + urlLoad);
            } else {
                finish();
            }
        });


        // Builds the result page URL from values another screen saved in preferences. It clears
        // them first, so a later result does not reuse stale input.
        unseResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                String urlResult = pref.getString("UNSE_URL");
                String gyoncode = pref.getString("UNSE_LUNAR");
                String sex = pref.getString("UNSE_SEX");
                String birth = pref.getString("UNSE_BIRTH");
                String time = pref.getString("UNSE_TIME");
                // Any value other than the exact Korean male marker maps to "F", including an
                // empty value.
                if (sex.equals("남")) {
                    sex = "M";
                } else {
                    sex = "F";
                }
                pref.clearUnseInfo();
                // Only the two exact Korean calendar labels map to 1 and 2. Every other value,
                // including an empty string, maps to 3.
                if(gyoncode.equals("양력")) gyoncode = "1";
                else if(gyoncode.equals("음력(평달)")) gyoncode = "2";
                else gyoncode = "3";
                // For example, with a male marker and the first calendar label, the URL becomes
                // UNSE_URL + "?gender=M&b_c=1&b_ymd=" + birth + "&b_hi=" + time. The birth and
                // time values are appended unencoded.
                String afUrl = urlResult + "?gender="+sex+"&b_c="+gyoncode+"&b_ymd="+birth+"&b_hi="+time;
                mWebView.loadUrl(afUrl);
                Log.d("WEBDBG", "========== WebViewActivity(5) : " + afUrl);
            }
        });



        // Receives the picked contact and the js template and wv target that showPhoneBook sent
        // out, then injects the contact into the page.
        phoneBookLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if(result.getResultCode() == RESULT_OK) {
                String user_name = result.getData().getStringExtra("user_name");
                String mobile = result.getData().getStringExtra("mobile");
                String js = result.getData().getStringExtra("js");
                String wv = result.getData().getStringExtra("wv");
                String param = user_name + "|" + mobile;
                // Every "[RESULT]" in the template is replaced with "name|mobile". For example, a
                // name "N" and a number "123" give "N|123".
                String jsCode = js.replace("[RESULT]", param);
                // Only a result tagged "pop" is evaluated here. Any other target is dropped.
                if (wv.equals("pop")) {
                    mWebView.evaluateJavascript(jsCode, null);
                }
            }

        });


        // Same round trip as the contacts picker. The "result" extra alone replaces "[RESULT]" in
        // the template.
        cardScanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if(result.getResultCode() == RESULT_OK) {
                String user_name = result.getData().getStringExtra("result");
                String mobile = result.getData().getStringExtra("mobile");
                String js = result.getData().getStringExtra("js");
                String wv = result.getData().getStringExtra("wv");
                String param = user_name ;
                String jsCode = js.replace("[RESULT]", param);
                if (wv.equals("pop")) {
                    mWebView.evaluateJavascript(jsCode, null);
                }
            }
        });

    }


    /**
     * Called with the raw value that js_BuzzUnit() returned. It hides the ad block and shrinks the
     * margins when no usable id came back. Otherwise it binds the native ad, and its listener
     * resizes the WebView once an ad is shown or fails.
     */
    private void ShowZenvitec(final String nativeAdId) {
        final LinearLayout ll_buzz_ad = findViewById(R.id.ll_buzz_ad);
        // Removes every double and single quote from the JSON-encoded result. For example,
        // "\"abcdefghijk\"" becomes abcdefghijk.
        final String cleaned = nativeAdId.replaceAll("\"", "").replaceAll("'", "");
        // An id must be longer than 10 characters after cleaning. The text null, which is 4
        // characters, or an empty string "" cleaned to nothing, both take the hide branch.
        if (cleaned != null && cleaned.length() > 10) {
            try {
                // The binder, the inquiry-button listener and the state listener are set up only
                // on the first valid id. The id from that first call stays in the binder and in
                // the inquiry listener, even if later pages return a different one.
                if (buzzAdNativePoint == null) {

                    Log.d(TAG, String.format("Zenvitec ShowZenvitec : %s", cleaned));

                    CtaView ctaView = findViewById(R.id.ctaView);
                    ImageView imageIcon = findViewById(R.id.imageIcon);
                    MediaView mediaView = findViewById(R.id.mediaView);
                    TextView textTitle = findViewById(R.id.textTitle);
                    TextView textDescription = findViewById(R.id.textDescription);
                    NativeAd2View nativeAd2View = findViewById(R.id.native_ad_view);

                    ImageView img_buzz_voc = findViewById(R.id.img_buzz_voc);
                    img_buzz_voc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BuzzAdBenefit.getInstance().showInquiryPage(WebviewActivity.this, cleaned);
                        }
                    });

                    // 그 외의 뷰들을 가져와 viewBinder에 세팅..
                    buzzAdNativePoint = new NativeAd2ViewBinder.Builder()
                            .nativeAd2View(nativeAd2View)
                            .mediaView(mediaView)
                            .titleTextView(textTitle)
                            .descriptionTextView(textDescription)
                            .iconImageView(imageIcon)
                            .ctaView(ctaView)
                            .build(cleaned);
                    // When an ad is shown, onNext and onComplete both reserve 70dp, or 115dp with
                    // navigation (70 + 45), above the bottom for the ad block. onError drops back
                    // to 45dp or 0dp.
                    buzzAdNativePoint.addNativeAd2StateChangedListener(new NativeAd2StateChangedListener() {
                        @Override
                        public void onRequested() {
                            Log.d(TAG, "Zenvitec ShowZenvitec onRequested");
                        }

                        // Besides showing the ad block, this sends an in-app broadcast that asks a
                        // list screen elsewhere in the app to scroll to its bottom.
                        @Override
                        public void onNext(@NonNull NativeAd2 nativeAd) {
                            Log.d(TAG, "Zenvitec ShowZenvitec onNext");

                            ll_buzz_ad.setVisibility(View.VISIBLE);
                            Intent intent = new Intent();
                            intent.setPackage("com.skt.logii.widget");
                            intent.setAction("com.skt.logii.action.ACTION_LISTVIEW_SCROLL_BOTTOM");
                            sendBroadcast(intent);

                            if (pref.getString("bot_navi").equals("Y")) {
                                if (mWebView != null) {
                                    RelativeLayout.LayoutParams paramsBuzz = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                    paramsBuzz.setMargins(0, AppUtils.dpToPx(WebviewActivity.this, 42), 0, AppUtils.dpToPx(WebviewActivity.this, 115));
                                    mWebView.setLayoutParams(paramsBuzz);
                                }
                            } else {
                                if (mWebView != null) {
                                    RelativeLayout.LayoutParams paramsBuzz = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                    paramsBuzz.setMargins(0, AppUtils.dpToPx(WebviewActivity.this, 42), 0, AppUtils.dpToPx(WebviewActivity.this, 70));
                                    mWebView.setLayoutParams(paramsBuzz);
                                }
                            }
                        }

                        // Repeats the onNext layout, so the block stays visible and correctly
                        // spaced when the ad stream completes.
                        @Override
                        public void onComplete() {
                            Log.d(TAG, "Zenvitec ShowZenvitec onComplete");

                            ll_buzz_ad.setVisibility(View.VISIBLE);
                            Intent intent = new Intent();
                            intent.setPackage("com.skt.logii.widget");
                            intent.setAction("com.skt.logii.action.ACTION_LISTVIEW_SCROLL_BOTTOM");
                            sendBroadcast(intent);

                            if (pref.getString("bot_navi").equals("Y")) {
                                if (mWebView != null) {
                                    RelativeLayout.LayoutParams paramsBuzz = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                    paramsBuzz.setMargins(0, AppUtils.dpToPx(WebviewActivity.this, 42), 0, AppUtils.dpToPx(WebviewActivity.this, 115));
                                    mWebView.setLayoutParams(paramsBuzz);
                                }
                            } else {
                                if (mWebView != null) {
                                    RelativeLayout.LayoutParams paramsBuzz = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                    paramsBuzz.setMargins(0, AppUtils.dpToPx(WebviewActivity.this, 42), 0, AppUtils.dpToPx(WebviewActivity.this, 70));
                                    mWebView.setLayoutParams(paramsBuzz);
                                }
                            }
                        }

                        // Hides the ad block and removes its reserved space. A banner margin set
                        // earlier is also overwritten here, because this sets only 45dp or 0dp.
                        @Override
                        public void onError(@NonNull AdError adError) {
                            Log.d(TAG, "Zenvitec ShowZenvitec onError : " + adError.toString());

                            ll_buzz_ad.setVisibility(View.GONE);

                            if (pref.getString("bot_navi").equals("Y")) {
                                if (mWebView != null) {
                                    RelativeLayout.LayoutParams paramsBuzz = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                    paramsBuzz.setMargins(0, AppUtils.dpToPx(WebviewActivity.this, 42), 0, AppUtils.dpToPx(WebviewActivity.this, 45));
                                    mWebView.setLayoutParams(paramsBuzz);
                                }
                            } else {
                                if (mWebView != null) {
                                    RelativeLayout.LayoutParams paramsBuzz = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                    paramsBuzz.setMargins(0, AppUtils.dpToPx(WebviewActivity.this, 42), 0, AppUtils.dpToPx(WebviewActivity.this, 0));
                                    mWebView.setLayoutParams(paramsBuzz);
                                }
                            }
                        }
                    });
                }
                // Runs on every valid page load, so each page can request a fresh native ad
                // through the same binder.
                buzzAdNativePoint.bind();
            } catch (IllegalStateException e) {
                e.printStackTrace();

                ll_buzz_ad.setVisibility(View.GONE);

                if (pref.getString("bot_navi").equals("Y")) {
                    if (mWebView != null) {
                        RelativeLayout.LayoutParams paramsBuzz = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        paramsBuzz.setMargins(0, AppUtils.dpToPx(WebviewActivity.this, 42), 0, AppUtils.dpToPx(WebviewActivity.this, 45));
                        mWebView.setLayoutParams(paramsBuzz);
                    }
                } else {
                    if (mWebView != null) {
                        RelativeLayout.LayoutParams paramsBuzz = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        paramsBuzz.setMargins(0, AppUtils.dpToPx(WebviewActivity.this, 42), 0, AppUtils.dpToPx(WebviewActivity.this, 0));
                        mWebView.setLayoutParams(paramsBuzz);
                    }
                }
            }

        } else {
            // Uses the bot_navi value read in onCreate, unlike the ad callbacks, which read the
            // preference again.
            Log.d(TAG, "Zenvitec ShowZenvitec GONE");
            ll_buzz_ad.setVisibility(View.GONE);
            if (bot_navi.equals("Y")) {
                if (mWebView != null) {
                    RelativeLayout.LayoutParams paramsBuzz = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    paramsBuzz.setMargins(0, AppUtils.dpToPx(WebviewActivity.this, 42), 0, AppUtils.dpToPx(WebviewActivity.this, 45));
                    mWebView.setLayoutParams(paramsBuzz);
                }
            } else {
                if (mWebView != null) {
                    RelativeLayout.LayoutParams paramsBuzz = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    paramsBuzz.setMargins(0, AppUtils.dpToPx(WebviewActivity.this, 42), 0, AppUtils.dpToPx(WebviewActivity.this, 0));
                    mWebView.setLayoutParams(paramsBuzz);
                }
            }
        }
    }


    /**
     * Converts the screen width in pixels to dp for the adaptive banner. For example, 1080px at
     * density 3.0 gives 360dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The cast truncates toward zero. For example, 1080 / 2.625 = 411.4 gives 411dp.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



    /**
     * Public, so callers outside the home button can also reset the view to mUrlHome.
     */
    public void goHome() {
        mWebView.loadUrl(mUrlHome);
        Log.d("WEBDBG", "========== WebviewActivity.goHome : " + mUrlHome);
    }

    /**
     * Stops any load in progress and clears history before the activity goes away. The exit
     * animation must be applied right after super.finish() to take effect: a slide sideways for
     * popups and a vertical slide otherwise. Broadcasts, dialogs and close buttons all end here.
     */
    @Override
    public void finish() {
        mWebView.stopLoading();
        mWebView.clearHistory();

        super.finish();
        if (isPopup) {
            overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
        } else {
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_in_from_top);
        }
    }

    @Override
    public void onClick (View v) {
        v.getId();
    }

    /**
     * Registered in onCreate for exactly the seven actions listed there. Each case below handles
     * one or more of them, and any other action falls through without effect.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "com.skt.logii.action.GO_SFINDER_ACTION" :
                    case "com.skt.logii.action.CLICK_APPPANG_DLG" :
                    case "com.skt.logii.action.GO_SFINDER_GOODS_ACTION" :
                    // These navigation actions all simply close this screen.
                    case "com.skt.logii.action.GO_MENU": {
                        finish();
                        break;
                    }

                    case "com.skt.logii.action.SHOW_TOAST" : {
                        final String toastMessage = intent.getStringExtra("toast");
                        // Posts the toast to the main looper with no delay, so it is shown on the
                        // UI thread. A missing "toast" extra gives a null message.
                        Handler postHandler = new Handler(Looper.getMainLooper());
                        postHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(WebviewActivity.this, toastMessage, Toast.LENGTH_LONG).show();
                            }
                        }, 0);
                        break;
                    }

                    // First tells the app to refresh its read parcel state, through a
                    // package-scoped broadcast, then closes this screen.
                    case "com.skt.logii.action.GO_TRESERVE_RETURN_CLOSE_ACTION" : {
                        Intent intent1 = new Intent();
                        intent1.setPackage("com.skt.logii.widget");
                        intent1.setAction("com.skt.logii.action.REFRESH_PARCEL_READ");
                        WebviewActivity.this.sendBroadcast(intent1);

                        finish();
                        break;
                    }
                    // Lets any other part of the app close this screen through a broadcast.
                    case "com.skt.logii.action.CLOSE_WEBVIEW_POPUP" : {
                        finish();
                        break;
                    }
                }
            }
        }
    };


    /**
     * Undoes the registration made in onCreate. mReceiver is assigned when the activity is
     * constructed, so it is set at this point.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }


    /**
     * Back walks the WebView history first. Only when no history is left does the key leave the
     * screen, with the same animation choice as finish. Returning true consumes the key, and all
     * other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event) {
        if (mWebView != null) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (!mWebView.canGoBack()) {
                            super.onBackPressed();
                            if (isPopup) {
                                overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                            } else {
                                overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_in_from_top);
                            }

                        } else {
                            mWebView.goBack();
                        }
                        return true;


                }
            }
        }
        return super.onKeyDown (keyCode, event);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Refreshes the arrow icons whenever the screen returns, before the superclass runs its resume
     * work.
     */
    @Override
    protected void onResume() {
        if (isOnActivityResult) {
        }
        update();
        super.onResume();
    }

    /**
     * Swaps each arrow between its active and disabled drawable according to the WebView history.
     * It depends on ivBack and ivForward being set in onCreate before any page finishes.
     */
    void update(){
        if(mWebView.canGoForward()) {
            ivForward.setImageResource(R.drawable.nav_next);
        } else {
            ivForward.setImageResource(R.drawable.nav_next_d);
        }
        if(mWebView.canGoBack()) {
            ivBack.setImageResource(R.drawable.nav_prev);
        } else {
            ivBack.setImageResource(R.drawable.nav_prev_d);
        }
    }

}
