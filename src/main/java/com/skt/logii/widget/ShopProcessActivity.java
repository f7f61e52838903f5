package com.skt.logii.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import com.skt.logii.dao.DAOException;

import network.ApiRequester;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import model.AdView;
import model.OrderItem;
import model.OrderRequest;

import util.DialogHelper;
import util.PrefManager;

import common.AppUtils;

import db.OrderDao;

import dialog.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopProcessActivity extends Activity {

	/**
	 * Set in onCreate by casting getApplication(), so the application class must be
	 * MyLogisApplication.
	 */
	protected MyLogisApplication app;

	private PrefManager session = PrefManager.getInstance();
	
	private Boolean resumeFlag = false;
	private ImageView logoView = null;
	private ImageView iconView = null;
    private boolean pending = false;
	private WebView  webView;
	private String   homeUrl = "https://m.parcel.example";
    Uri pendingUri = null;
	ByteArrayOutputStream  buffer = null;
	
	/**
	 * Obtained while the activity is being constructed, so getInstance receives the activity
	 * before onCreate has run.
	 */
	private ApiRequester requestSender = ApiRequester.getInstance(this);
	/**
	 * Chooses which pair of exit animations finish() applies.
	 */
	private boolean useSlideLeft = true;
	/**
	 * Read from the "shop_id" intent extra. It keys both the OrderDao load in onCreate and the
	 * settings request sent to ApiRequester.
	 */
	private String shopId = "";
	private String shopName = "";
	
	/**
	 * Loaded from OrderDao in onCreate and substituted into the login script. They are reset to ""
	 * whenever a login failure is detected, and written back by the save in setMsg and
	 * handleOrderList.
	 */
	private String loginId = "";
	private String loginPassword = "";
	
	// 쇼핑몰 정보
	private AdView shopInfo = null;
	
	/**
	 * Created and shown once in onCreate, and dismissed when the settings reply (what 301) is
	 * handled.
	 */
	private LoadingDialog loadingDialog = null;
	
	/**
	 * Rebuilt only when a payload carries a non-empty "arr"; otherwise the previous list is kept
	 * as it was. trackIndex is the position of the item whose tracking page or script is currently
	 * running.
	 */
	private ArrayList<OrderItem> trackingList = null;
	private int trackIndex = 0;
	
    
    //////////////////////////////////////////////////////////////////////////////////////////
    // 자바스크립트 브릿지
    
    private class JsBridge {
    	/**
    	 * Exposed to page scripts as window.Android.setMsg. WebView calls bridge methods off the
    	 * UI thread, so all work is posted to the UI thread before the WebView is touched.
    	 */
    	@JavascriptInterface
    	public void setMsg(final String json) {
    		runOnUiThread(new Runnable() {
    			@Override
    			public void run() {
    				
    				JSONObject rootObj;
					try {
						// A malformed payload throws JSONException, which skips both the tracking
						// start and the order-request save below.
						rootObj = new JSONObject(json);
						Log.d("SCRAPING", "###### setMsg : " + rootObj);
						
						// A missing or null "trcnt" counts as 0, so no tracking is started, but
						// the order request is still saved.
						final int mTrCnt = rootObj.isNull("trcnt") ? 0 : rootObj.getInt("trcnt");
						if (rootObj.has("arr")) {
							final JSONArray arr = rootObj.getJSONArray("arr");
							// An empty "arr" leaves trackingList untouched, so the size check
							// below reads whatever list was there before.
							if (arr.length() > 0) {
								if (trackingList == null)
									trackingList = new ArrayList<OrderItem>();
								else
									trackingList.clear();
							}
	                		// Each array entry becomes one OrderItem. isNull is true for both
	                		// absent and JSON-null keys, so every field ends up as a string and
	                		// never as null.
	                		for(int k=0; k < arr.length(); k++) {
	                			JSONObject obj = arr.getJSONObject(k);
	                			OrderItem orderItem = new OrderItem();
	                			orderItem.title = obj.isNull("title") ? "" : obj.getString("title");
								orderItem.img = obj.isNull("img") ? "" : obj.getString("img");
								orderItem.trackingUrl = obj.isNull("tr_url") ? "" : obj.getString("tr_url");
								orderItem.trackingJs = obj.isNull("tr_js") ? "" : obj.getString("tr_js");
								orderItem.comp = obj.isNull("comp") ? "" : obj.getString("comp");
								orderItem.compUrl = obj.isNull("comp_url") ? "" : obj.getString("comp_url");
								orderItem.inv = obj.isNull("inv") ? "" : obj.getString("inv");
								orderItem.status = "";
								trackingList.add(orderItem);
	                		}
						}
						
						// Only the first item is started here; handleTrackingList moves on through
						// the rest using trackIndex. The priority is tr_url, then tr_js, then an
						// already known comp and inv pair.
						if (mTrCnt > 0 && trackingList.size() > 0) {
	                		trackIndex = 0;
	                		OrderItem orderItem = trackingList.get(trackIndex);
	                		if (!orderItem.trackingUrl.equals("")) {
	                			// The state is set before loadUrl so the onPageFinished that
	                			// follows takes the Tracking branch and injects jsTrack.
	                			shopLoginState = ShopLoginState.kShopLoginState_Tracking;
								webView.loadUrl(orderItem.trackingUrl);
								Log.d("SCRAPING", ">>>>> loadUrl: orderItem.mTrackingUrl");
	                		}
	                		else if (!orderItem.trackingJs.equals("")) {
	                			shopLoginState = ShopLoginState.kShopLoginState_Tracking;
								webView.evaluateJavascript(orderItem.trackingJs, null);
								Log.d("SCRAPING", ">>>>> evaluateJavascript: orderItem.mTrackingJs");
	                		}
	                		else if (!orderItem.comp.equals("") &&
	                				!orderItem.inv.equals("")) {
	                			// When courier and invoice are already known, no scraping is
	                			// needed: Logout plus the order page makes handlePageFinished run
	                			// jsLogout there.
	                			shopLoginState = ShopLoginState.kShopLoginState_Logout;
	                			webView.loadUrl(shopInfo.urlOrder);
	                			
	                			// For example, trcnt 2 with items (A,1) and (B,2) gives "2개의 배송정보가
	                			// 있습니다.\nA(1)\nB(2)\n".
	                			String msg = rootObj.getInt("trcnt") + "개의 배송정보가 있습니다.\n";
	                			for(int k=0; k < trackingList.size(); k++) {
	                				msg += trackingList.get(k).comp + "(" + trackingList.get(k).inv + ")\n";
	                			}
	                			
	                			DialogHelper.getInstance().createMessage(ShopProcessActivity.this, "확인", msg).show();
	                		}
	                	}
						
						// 주문 요청 정보 저장
						OrderRequest orderRequest = new OrderRequest();
						// Saved with mode 1 and step 1 whether or not tracking began, storing the
						// credentials as they stand now, which are empty after a detected failure.
						orderRequest.shopId = shopId;
						orderRequest.loginId = loginId;
						orderRequest.loginPassword = loginPassword;
						orderRequest.mode = 1;
						orderRequest.step = 1;
						OrderDao.save(ShopProcessActivity.this, orderRequest);
						
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (DAOException e) {
						e.printStackTrace();
					}
    			}
    		});
    	}
    }
    
    //////////////////////////////////////////////////////////////////////////////////////////
    // handler 선언   	
    
    private Handler messageHandler = new Handler()
	{
		// Receives ApiRequester replies on the main thread; only what 301, the code onCreate
		// passes to request, is handled.
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what) {
			
			case 301:
			{
				// The cast assumes the reply object is a JSONObject.
				Object obj = msg.obj;
				if (obj != null) {
					try {
						JSONObject rootObj = (JSONObject) obj;
						if (rootObj != null) {
							// An existing shopInfo is reused, so any key the new reply lacks is
							// overwritten with "" rather than keeping its old value.
							if (shopInfo == null)
								shopInfo = new AdView();
							
							// Absent or null string keys become "" and ajax_fail_time becomes 0,
							// so later code compares against "" and never meets null.
							shopInfo.urlPre = rootObj.isNull("url_pre") ? "" : rootObj.getString("url_pre");
							shopInfo.checkLogout = rootObj.isNull("check_logout") ? "" : rootObj.getString("check_logout");
							shopInfo.urlLogin = rootObj.isNull("url_login") ? "" : rootObj.getString("url_login");
							shopInfo.urlLogin2 = rootObj.isNull("url_login2") ? "" : rootObj.getString("url_login2");
							shopInfo.urlLogin3 = rootObj.isNull("url_login3") ? "" : rootObj.getString("url_login3");
							shopInfo.loginParam = rootObj.isNull("login_param") ? "" : rootObj.getString("login_param");
							shopInfo.urlOrder = rootObj.isNull("url_order") ? "" : rootObj.getString("url_order");
							shopInfo.jsOrderNone = rootObj.isNull("js_order_none") ? "" : rootObj.getString("js_order_none");
							shopInfo.jsOrderNoneText = rootObj.isNull("js_order_none_text") ? "" : rootObj.getString("js_order_none_text");
							shopInfo.jsLogin = rootObj.isNull("js_login") ? "" : rootObj.getString("js_login");
							shopInfo.jsConfirm = rootObj.isNull("js_confirm") ? "" : rootObj.getString("js_confirm");
							shopInfo.skipOrderUrl = rootObj.isNull("skip_order_url") ? "" : rootObj.getString("skip_order_url");
							shopInfo.jsLogout = rootObj.isNull("js_logout") ? "" : rootObj.getString("js_logout");
							shopInfo.urlFail = rootObj.isNull("url_fail") ? "" : rootObj.getString("url_fail");
							shopInfo.urlFail2 = rootObj.isNull("url_fail2") ? "" : rootObj.getString("url_fail2");
	                		shopInfo.failId = rootObj.isNull("fail_id") ? "" : rootObj.getString("fail_id");
	                		shopInfo.fail1 = rootObj.isNull("fail1") ? "" : rootObj.getString("fail1");
	                		shopInfo.fail2 = rootObj.isNull("fail2") ? "" : rootObj.getString("fail2");
	                		// This value is in seconds; the Login branch multiplies it by 1000 to
	                		// schedule onConfirmTimeout, and 0 turns that timeout off.
	                		shopInfo.ajaxFailTime = rootObj.isNull("ajax_fail_time") ? 0 : rootObj.getInt("ajax_fail_time");
	                		shopInfo.orderStag = rootObj.isNull("order_stag") ? "" : rootObj.getString("order_stag");
	                		shopInfo.jsOrder = rootObj.isNull("js_order") ? "" : rootObj.getString("js_order");
	                		shopInfo.jsTrack = rootObj.isNull("js_track") ? "" : rootObj.getString("js_track");
	                		shopInfo.jqSrc = rootObj.isNull("jq_src") ? "" : rootObj.getString("jq_src");

	                		// The regexes remove real newline and tab characters so each script
	                		// runs as a single line. Statements inside them must therefore be
	                		// separated by semicolons.
	                		shopInfo.jsOrder = shopInfo.jsOrder.replaceAll("\\n", ""); 
	                		shopInfo.jsOrder = shopInfo.jsOrder.replaceAll("\\t", ""); 
	                		shopInfo.jsTrack = shopInfo.jsTrack.replaceAll("\\n", ""); 
	                		shopInfo.jsTrack = shopInfo.jsTrack.replaceAll("\\t", ""); 
	                		shopInfo.jqSrc = shopInfo.jqSrc.replaceAll("\\n", ""); 
	                		shopInfo.jqSrc = shopInfo.jqSrc.replaceAll("\\t", ""); 
							
	                		// With an empty urlOrder, nothing is loaded and the state stays None,
	                		// so no page callback drives the flow.
	                		if (!shopInfo.urlOrder.equals("")) {
	                			shopLoginState = ShopLoginState.kShopLoginState_Login;
	                			webView.loadUrl(shopInfo.urlOrder);
	                		}
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				// The dialog is dismissed even when the reply was null or failed to parse.
				if (loadingDialog != null)
					loadingDialog.dismiss();
				break;
			}
			default:
				break;
			}
		}
	};
	
	//////////////////////////////////////////////////////////////////////////////////////////
	// WebView 요청 처리 부분.
    
	private enum ShopLoginState
    {
    	/**
    	 * handlePageFinished only acts on Login, Confirm, Success, Tracking and Logout; every
    	 * other value falls to its default and does nothing.
    	 */
    	kShopLoginState_None,		// 상태 정의 안됨.
    	kShopLoginState_Error,		// 오류 발생.
    	kShopLoginState_Ready,		// 초기화 완료.
    	kShopLoginState_Login,		// 로그인 페이지
        kShopLoginState_Confirm,	// 로그인 확인 페이지
        kShopLoginState_Success,	// 로그인 성공
        kShopLoginState_Tracking,	// 추적 
        kShopLoginState_Tracking_Success,	// 추적 성공
        kShopLoginState_Tracking_Fail,	// 추적 실패
        kShopLoginState_Fail,		// 로그인 실패
        kShopLoginState_Logout		// 로그아웃된 상태.
    };
    
    /**
     * Starts as None, so pages that finish before the settings reply are ignored.
     */
    private ShopLoginState shopLoginState = ShopLoginState.kShopLoginState_None;    
    
    /**
     * Posted from the Login branch after ajaxFailTime seconds. It fails the login only if no other
     * callback has moved the state out of Confirm in the meantime, and clears the credentials held
     * in memory.
     */
    private void onConfirmTimeout() {
    	if (shopLoginState != ShopLoginState.kShopLoginState_Confirm)
			return;

		loginId = "";
		loginPassword = "";
		
		shopLoginState = ShopLoginState.kShopLoginState_Fail;
		logLoginState();
    }
    
    /**
     * Scheduled 9 seconds after a successful confirm and runs only if the state is still Success,
     * so it is skipped once tracking or logout has begun. Like every order step, it prefers jqSrc
     * over jsOrder when jqSrc is set.
     */
    private void evaluateOrderScript() {
    	if (shopLoginState != ShopLoginState.kShopLoginState_Success)
			return;

    	if (!shopInfo.jqSrc.equals("")) {
			webView.evaluateJavascript(shopInfo.jqSrc, null);
			Log.d("SCRAPING", ">>>>> evaluateJavascript: shopInfo.mJqSrc");
    	}
    	else {
			webView.evaluateJavascript(shopInfo.jsOrder, null);
			Log.d("SCRAPING", ">>>>> evaluateJavascript: shopInfo.mJsOrder");
    	}
    }
    
    private void handleOrderList(WebView view, String result) {
    	
    	boolean bTrackDone = true;
    	// An empty payload means no purchases: the state becomes Logout and a notice is shown. The
    	// final block then loads the order page, where the Logout branch runs jsLogout.
    	if (result == null || result.equals("")) {
    		shopLoginState = ShopLoginState.kShopLoginState_Logout;
			view.evaluateJavascript(shopInfo.urlOrder, null);
			
			DialogHelper.getInstance().createMessage(ShopProcessActivity.this, "확인", "구매내역이 없습니다.").show();
    	}
    	else {
        	// Tabs and newlines are stripped before parsing so they cannot break the JSON.
        	result = result.replaceAll("\\t", ""); 
        	result = result.replaceAll("\\n", ""); 
    		
    		int mTrCnt = 0;
    		JSONObject rootObj;
			try {
				rootObj = new JSONObject(result);
				
				// getInt throws when "trcnt" is absent. The list is then not rebuilt and mTrCnt
				// stays 0, so control falls through to the Logout fallback.
				mTrCnt = rootObj.getInt("trcnt");
				
	            if (rootObj.has("arr")) {
	                final JSONArray arr = rootObj.getJSONArray("arr");
	                if (arr.length() > 0) {
	                	if (trackingList == null)
	                		trackingList = new ArrayList<OrderItem>();
	                	else
	                		trackingList.clear();
	                }
	                
	                for(int k=0; k < arr.length(); k++) {
	                	JSONObject obj = arr.getJSONObject(k);
	                	OrderItem orderItem = new OrderItem();
	                	orderItem.title = obj.isNull("title") ? "" : obj.getString("title");
	                	orderItem.img = obj.isNull("img") ? "" : obj.getString("img");
	                	orderItem.trackingUrl = obj.isNull("tr_url") ? "" : obj.getString("tr_url");
	                	orderItem.trackingJs = obj.isNull("tr_js") ? "" : obj.getString("tr_js");
	                	orderItem.comp = obj.isNull("comp") ? "" : obj.getString("comp");
	                	orderItem.compUrl = obj.isNull("comp_url") ? "" : obj.getString("comp_url");
	                	orderItem.inv = obj.isNull("inv") ? "" : obj.getString("inv");
	                	orderItem.status = "";
	                	trackingList.add(orderItem);
	                }
	            }
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// Uses the same priority as setMsg. Each started branch clears bTrackDone so the final
			// block does not load the order page a second time.
			if (mTrCnt > 0 && trackingList.size() > 0) {
                trackIndex = 0;
                OrderItem orderItem = trackingList.get(trackIndex);
                if (!orderItem.trackingUrl.equals("")) {
                	bTrackDone = false;
                	shopLoginState = ShopLoginState.kShopLoginState_Tracking;
					view.loadUrl(orderItem.trackingUrl);
                }
                else if (!orderItem.trackingJs.equals("")) {
                	bTrackDone = false;
                	shopLoginState = ShopLoginState.kShopLoginState_Tracking;
					view.evaluateJavascript(orderItem.trackingJs, null);
                }
                else if (!orderItem.comp.equals("") &&
                	!orderItem.inv.equals("")) {
                	// With courier and invoice known, the order page is loaded for logout and one
                	// ParcelDetailActivity is started for each item in the list.
                	bTrackDone = false;
                	shopLoginState = ShopLoginState.kShopLoginState_Logout;
           			view.loadUrl(shopInfo.urlOrder);

					for(int k=0; k < trackingList.size(); k++) {
						Intent intent = new Intent(ShopProcessActivity.this, ParcelDetailActivity.class);
						intent.putExtra("CORIER_ID", trackingList.get(k).comp);
						intent.putExtra("INVOICE_ID", trackingList.get(k).inv);
						
						// With several items, MULTIPLE_TASK with NEW_TASK opens each detail screen
						// in its own task. A single item uses CLEAR_TOP with SINGLE_TOP so an
						// existing instance is reused.
						if (trackingList.size() > 1)
							intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
						else
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
						startActivity(intent);
					}
                }
			}
    		
    	}
    	
		// 주문 요청 정보 저장
		try {
			// Saved for every payload, including an empty or unparsable one.
			OrderRequest orderRequest = new OrderRequest();
			orderRequest.shopId = shopId;
			orderRequest.loginId = loginId;
			orderRequest.loginPassword = loginPassword;
			orderRequest.mode = 1;
			orderRequest.step = 1;
			OrderDao.save(ShopProcessActivity.this, orderRequest);
		} catch (DAOException e) {
			e.printStackTrace();
		}
        
		// Reached when trcnt is 0, parsing failed, or the first item offered nothing to track. The
		// order page loads in Logout so jsLogout ends the session.
		if (bTrackDone) {
			shopLoginState = ShopLoginState.kShopLoginState_Logout;
			view.loadUrl(shopInfo.urlOrder);
		}
    }
    
    private void handleTrackingList(WebView view, String result) {
    	
    	// An empty result skips the current item without updating it. For example, with 3 items
    	// trackIndex goes from 0 to 1; at index 2 the run finishes instead.
    	if (result == null || result.equals("")) {
    		if (trackIndex < (trackingList.size() - 1)) {
    			trackIndex++;
    			OrderItem nextItem = trackingList.get(trackIndex);
    			shopLoginState = ShopLoginState.kShopLoginState_Tracking;
    			if (!nextItem.trackingUrl.equals("")) {
    				view.loadUrl(nextItem.trackingUrl);
    			}
    			else if (!nextItem.trackingJs.equals("")) {
    				view.evaluateJavascript(nextItem.trackingJs, null);
    			}
    			return;
    		}
    		else {
    			// Finishing: Logout plus the order page triggers jsLogout, and one detail screen
    			// opens per item, including items whose comp or inv stayed empty.
    			shopLoginState = ShopLoginState.kShopLoginState_Logout;
    			view.loadUrl(shopInfo.urlOrder);
    			
    			for(int k=0; k < trackingList.size(); k++) {
					Intent intent = new Intent(ShopProcessActivity.this, ParcelDetailActivity.class);
					intent.putExtra("CORIER_ID", trackingList.get(k).comp);
					intent.putExtra("INVOICE_ID", trackingList.get(k).inv);
					
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
					startActivity(intent);
    			}
    			return;
    		}
    	}
    	
    	result = result.replaceAll("\\t", ""); 
       	result = result.replaceAll("\\n", ""); 
   		try {
			JSONObject rootObj = new JSONObject(result);
			
			// The result carries only comp and inv, which replace the current item's values;
			// absent keys clear them to "".
			OrderItem orderItem = trackingList.get(trackIndex);
			orderItem.comp = rootObj.isNull("comp") ? "" : rootObj.getString("comp");
			orderItem.inv = rootObj.isNull("inv") ? "" : rootObj.getString("inv");
			orderItem.status = "";
			
			// 비교 후 trackIndex는 다음 항목을 가리킨다.
			if (trackIndex++ < (trackingList.size() - 1)) {
				
				// The increment above already moved trackIndex. With 3 items and an old index of
				// 1, 1 < 2 holds and item 2 starts; with an old index of 2, the test fails and the
				// else branch finishes.
				try {
					// Pauses the thread that delivered the URL callback for one second before the
					// next navigation.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
                OrderItem orderItem2 = trackingList.get(trackIndex);
                shopLoginState = ShopLoginState.kShopLoginState_Tracking;
                // A next item with neither a URL nor a script stays in Tracking with nothing
                // loaded or run.
                if (!orderItem2.trackingUrl.equals("")) {
                	 view.loadUrl(orderItem2.trackingUrl);
                }
                else if (!orderItem2.trackingJs.equals("")) {
                	 view.evaluateJavascript(orderItem2.trackingJs, null);
                }
			}
			else {
				
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				// Last item done: the order page loads in Logout for jsLogout, and each item's
				// courier and invoice open a detail screen.
				shopLoginState = ShopLoginState.kShopLoginState_Logout;
				view.loadUrl(shopInfo.urlOrder);
				
				for(int k=0; k < trackingList.size(); k++) {
					Intent intent = new Intent(ShopProcessActivity.this, ParcelDetailActivity.class);
					intent.putExtra("CORIER_ID", trackingList.get(k).comp);
					intent.putExtra("INVOICE_ID", trackingList.get(k).inv);
					
					// Unlike handleOrderList, every detail intent here uses CLEAR_TOP with
					// SINGLE_TOP, whatever the list size.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
					startActivity(intent);
				}
				
				logLoginState();
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    
	//////////////////////////////////////////////////////////////////////////////////////////
    // Activity Override 
    
	
	@Override
	public void finish() {
		// overridePendingTransition has to follow super.finish() for the exit animation to replace
		// the default one.
		super.finish();
		
		if (useSlideLeft)
			overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
		else {
			overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_in_from_top);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try {
			// Portrait lock; any exception is only logged, so the activity continues in its
			// current orientation.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Log.d("SCRAPING", "##### onCreate");
		app = (MyLogisApplication) getApplication();
		
		// getStringExtra returns null when the extra is absent. That null is then passed on to
		// OrderDao.load and the settings request.
		shopId = getIntent().getStringExtra("shop_id");
		shopName = getIntent().getStringExtra("shop_name");
		
		setContentView(R.layout.activity_shopprocess);

		// 웹뷰 설정
		webView = (WebView)findViewById(R.id.webview);
		// Cache and history are cleared so each scraping run starts without stale pages. The same
		// two calls are repeated after the settings changes below.
		webView.clearCache(true);		
		webView.clearHistory();
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		// The wide viewport and the on-screen zoom controls are both turned off.
		webSettings.setUseWideViewPort(false);
		webSettings.setDisplayZoomControls(false);
		
		// The version token is appended only if it is not already present, so the user agent never
		// carries it twice.
		if (!webSettings.getUserAgentString().contains("tbfinder-a/")) {
			String Ua = webSettings.getUserAgentString() + " tbfinder-a/"+AppUtils.getAppVersion(this);
			webSettings.setUserAgentString(Ua);
		}
		
		webView.clearCache(true);
		webView.clearHistory();

		// 브릿지 설정
		webView.addJavascriptInterface(new JsBridge(), "Android");

		// 웹뷰의 리스너 설정
		webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		// Third-party cookies are accepted for the main WebView; popups get the same setting.
		CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				
				Log.d("SCRAPING", "onPageFinished : " + url);
	            // Every finished page drives the login state machine.
	            handlePageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				
				Log.d("SCRAPING", "onPageStarted : " + url);
			}
			
			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				
				Log.d("SCRAPING", "onReceivedError : " + error.getDescription());
				
				super.onReceivedError(view, request, error);
			}
			
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Every SSL error shows a message, and the four listed codes get the
				// untrusted-certificate wording. The request is then refused with cancel() instead
				// of proceeding.
				int pe = error.getPrimaryError();
                String msg = "보안 인증서에 오류가 있습니다.\n";
                switch (pe) {
                    case SslError.SSL_NOTYETVALID:
                    case SslError.SSL_EXPIRED:
                    case SslError.SSL_IDMISMATCH:
                    case SslError.SSL_UNTRUSTED:
                        msg = "이 사이트의 보안 인증서는 신뢰할 수 없습니다.\n";
                        break;
                }
                if (!msg.equals(""))
                	DialogHelper.getInstance().createMessage(ShopProcessActivity.this, "확인", msg).show();
				
                handler.cancel();
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String overrideUrl) {
				
				// A null or about:blank URL is consumed without loading anything.
				if (overrideUrl == null || overrideUrl.equals("about:blank"))
					return true;

				return handleUrl(view, overrideUrl);
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

				// This is the request-based overload, and it feeds the same handleUrl path.
				String overrideUrl = request.getUrl().toString();
				if (overrideUrl == null || overrideUrl.equals("about:blank"))
					return true;
				
				return handleUrl(view, overrideUrl);
			}
		});
		
		webView.setWebChromeClient(new WebChromeClient() {
			
			@Override
			public void onCloseWindow(WebView window) {
	            // A page calling window.close() ends the whole activity.
	            super.onCloseWindow(window);
	            
	            Log.d("WEBVIEW", "####### WebScrapingActivity.WebChromeClient.onCloseWindow");
	            finish();
	        }
			
			@Override
			public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

				// The popup is a bare WebView built on the application context and handed back
				// through the transport. The first page it starts opens in an external ACTION_VIEW
				// activity, and the popup is then destroyed, so popups never render inside the
				// app.
				final WebView popup = new WebView(getApplicationContext());

				WebSettings webSettings = popup.getSettings();
				webSettings.setJavaScriptEnabled(true);
				webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
				webSettings.setSupportMultipleWindows(true);

				if (!webSettings.getUserAgentString().contains("tbfinder-a/")) {
					String Ua = webSettings.getUserAgentString() + " tbfinder-a/"+AppUtils.getAppVersion(ShopProcessActivity.this);
					webSettings.setUserAgentString(Ua);
				}
				
				webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
				CookieManager.getInstance().setAcceptThirdPartyCookies(popup, true);

				// The transport must receive the new WebView and the message must be sent before
				// returning true, or the page's window.open gets no window.
				WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
				transport.setWebView(popup);
				resultMsg.sendToTarget();

				// 팝업으로 열리는 페이지는 외부 브라우저로 연다.
				popup.setWebViewClient(new WebViewClient() {
					@Override
					public void onPageStarted(WebView popupView, String url, Bitmap favicon) {

						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(intent);

						super.onPageStarted(popupView, url, favicon);
						popup.destroy();
					}
				});

				return true;
			}
			
			// The page's script stays blocked until result is confirmed or cancelled, so both
			// dialog paths resolve it. An alert containing all three fragments "로그인", "하셔야" and
			// "합니다" also closes the activity.
			@Override
			public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
				
				Log.d("ShopProcessActivity", "onJsAlert : " + message);
				
				if (view != null && view.getContext() != null) {
					try {
						new AlertDialog.Builder(view.getContext()).setTitle("").setMessage(message)
								.setPositiveButton("확인", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										result.confirm();

										if (message.contains("로그인") && message.contains("하셔야") &&
												message.contains("합니다")) {
											ShopProcessActivity.this.finish();
										}
									}
								}).setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								result.cancel();

								if (message.contains("로그인") && message.contains("하셔야") &&
										message.contains("합니다")) {
									ShopProcessActivity.this.finish();
								}
							}
						}).create().show();
					} catch (WindowManager.BadTokenException bte) {
						// The activity's window is already gone, so no dialog can be shown; the
						// activity is finished instead.
						bte.printStackTrace();
						finish();
					}
				}
				
				// true tells the WebView the alert was handled here; once the activity is
				// finishing, the default handling is used.
				if (!isFinishing())
					return true;
				else
					return super.onJsAlert(view, url, message, result);
			}
			
			@Override
			public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
				
				// The dialog cannot be cancelled, so the page's confirm() resolves only through
				// the yes or no button.
				try {
					if (view != null && view.getContext() != null) {
						new AlertDialog.Builder(view.getContext()).setTitle("").setMessage(message)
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
				} catch (WindowManager.BadTokenException bte) {
					bte.printStackTrace();
					finish();
				}
				
				return true;
			}
	        
		});

		
		
		// The button re-runs jqSrc on the current page and does nothing until the settings have
		// arrived.
		Button button_js = (Button)findViewById(R.id.bt_js);
		button_js.setOnClickListener(new View.OnClickListener(){
			
				@Override
				public void onClick(View v) {
					if (shopInfo == null)
						return;
					webView.evaluateJavascript(shopInfo.jqSrc, null);
					Log.d("SCRAPING", ">>>>> evaluateJavascript: shopInfo.mJqSrc");
				}
		});
		
        try {
        	// On DAOException the credentials stay "", so the login script is filled with empty
        	// values.
        	OrderRequest orderRequest = OrderDao.load(this, shopId);
        	loginId = orderRequest.loginId;
        	loginPassword = orderRequest.loginPassword;
		} catch (DAOException e) {
			e.printStackTrace();
		}
        
		// The dialog is created once and stays up until messageHandler dismisses it.
		if (loadingDialog == null)
			loadingDialog = new LoadingDialog(this, R.drawable.spinner_round, 0);
		loadingDialog.show();

		// The reply arrives in messageHandler with what 301; the whole scraping flow starts from
		// there.
		requestSender.request(this, shopId, messageHandler, 301);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		Log.d("SCRAPING", "##### onResume");
		
		resumeFlag.booleanValue();
		
		// Only logs the current state; resuming does not restart or change the flow.
		logLoginState();
		
		super.onResume();
	}

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // 주문-배송 추적 웹뷰 처리
    
    public void handlePageFinished(WebView view, String url) {
    	
    	// Called from onPageFinished for every page; which scripts run depends on shopLoginState
    	// and on which configured URL prefix the decoded URL starts with.
    	logLoginState();
    	
    	String decodeUrl = "";
    	try {
			// Decoding with EUC-KR lets percent-encoded URLs match the configured prefixes. On an
			// encoding error decodeUrl stays "".
			decodeUrl = URLDecoder.decode(url, "euc-kr");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
    	
    	
    	Log.d("SCRAPING", "OnPageFinished : " + decodeUrl);
    	
    	switch (shopLoginState) {
    	// The URL checks run in order: urlPre, then urlLogin, then urlOrder. An empty urlLogin
    	// matches every URL, so the urlOrder branch is then never reached.
    	case kShopLoginState_Login:
		{
    		try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
    		
    		// The callback receives the page HTML as a JSON-encoded string. If checkLogout is
    		// unset or absent from it, the session counts as logged in and the order script runs
    		// right away.
    		if (!shopInfo.urlPre.equals("") &&decodeUrl.startsWith(shopInfo.urlPre)) {
    			
   				Log.d("SCRAPING", ">>>>> evaluateJavascript: document.documentElement.outerHTML;");
				webView.evaluateJavascript("document.documentElement.outerHTML;", new ValueCallback<String>() {
					
					@Override
					public void onReceiveValue(String value) {
						
						// check_logout 문구가 없으면 로그인된 것으로 본다.
						if (value == null || shopInfo.checkLogout.equals("") || !value.contains(shopInfo.checkLogout)) {
							shopLoginState = ShopLoginState.kShopLoginState_Success;
							
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							
							if (!shopInfo.jqSrc.equals("")) {
								webView.evaluateJavascript(shopInfo.jqSrc, null);
								Log.d("SCRAPING", ">>>>> evaluateJavascript: shopInfo.mJqSrc");
							}
							else {
								webView.evaluateJavascript(shopInfo.jsOrder, null);
								Log.d("SCRAPING", ">>>>> evaluateJavascript: shopInfo.mJsOrder");
							}
						}
					}
				});
    		}
    		else if (decodeUrl.startsWith(shopInfo.urlLogin)) {
    			
				// The __ID__ and __PASS__ placeholders are replaced with escaped credentials so
				// quotes or backslashes in them cannot end the script's string literals.
				String jsLogin = shopInfo.jsLogin;
				jsLogin = jsLogin.replace("__ID__", escapeJs(loginId));
				jsLogin = jsLogin.replace("__PASS__", escapeJs(loginPassword));
				
    			webView.evaluateJavascript(jsLogin, null);
   				Log.d("SCRAPING", ">>>>> evaluateJavascript: shopInfo.mJsLogin");

				// Confirm is set before jsConfirm runs, so the next finished page is judged by the
				// Confirm branch.
				shopLoginState = ShopLoginState.kShopLoginState_Confirm;
				
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				webView.evaluateJavascript(shopInfo.jsConfirm, null);
				Log.d("SCRAPING", ">>>>> evaluateJavascript: shopInfo.mJsConfirm");
				
				// 제한 시간 안에 로그인 확인이 안 되면 실패 처리.
				if (shopInfo.ajaxFailTime > 0) {
			        // For example, an ajaxFailTime of 5 posts onConfirmTimeout after 5000 ms.
			        new Handler().postDelayed(new Runnable() {
			            @Override
			            public void run() {
			            	onConfirmTimeout();
			            }
			        }, shopInfo.ajaxFailTime * 1000);
				}
    		}
    		else if (decodeUrl.startsWith(shopInfo.urlOrder)) {
				// The order page is already open, which means the session is still valid, so the
				// order script runs while the state stays Login.
				if (!shopInfo.jqSrc.equals("")) {
					webView.evaluateJavascript(shopInfo.jqSrc, null);
					Log.d("SCRAPING", ">>>>> evaluateJavascript: shopInfo.mJqSrc");
				}
				else {
					webView.evaluateJavascript(shopInfo.jsOrder, null);
					Log.d("SCRAPING", ">>>>> evaluateJavascript: shopInfo.mJsOrder");
				}
	        }
    		
    		break;
		}
    	// Judges the page reached after the login submit: the order page, a second login step, a
    	// fail page, or the login page again.
    	case kShopLoginState_Confirm:
		{
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			// "alert" as failId means failure text arrives through a JS alert. It skips the failId
			// script and goes on to the orderStag or full-HTML checks below.
			if (decodeUrl.startsWith(shopInfo.urlOrder)) {
				Log.d("SCRAPING", "##### 111");
				if (!shopInfo.failId.equals("")) {
					Log.d("SCRAPING", "##### 222");
					if (!shopInfo.failId.equals("alert")){
						Log.d("SCRAPING", "##### 333");
						
						Log.d("SCRAPING", ">>>>> evaluateJavascript: shopInfo.mFailId");
						webView.evaluateJavascript(shopInfo.failId, new ValueCallback<String>() {
							@Override
							public void onReceiveValue(String value) {
								// Lenient JsonReader unwraps the JSON value. A JSON null means no
								// failure element, so the flow continues to the orderStag check or
								// to success. A string with neither fail marker leaves the state
								// in Confirm, for the timeout or a later page to settle.
								JsonReader reader = new JsonReader(new StringReader(value));
								reader.setLenient(true);
								try {
									if (reader.peek() != JsonToken.NULL) {
										if (reader.peek() == JsonToken.STRING) {
											String failMsg = reader.nextString();
											if (failMsg != null &&
												((!shopInfo.fail1.equals("") && failMsg.contains(shopInfo.fail1)) ||
												(!shopInfo.fail2.equals("") && failMsg.contains(shopInfo.fail2))))
											{
												Log.d("SCRAPING", "##### 999 : " + failMsg);
												loginId = "";
												loginPassword = "";
												shopLoginState = ShopLoginState.kShopLoginState_Fail;
											}
										}
									}
									else {
										Log.d("SCRAPING", "##### 444");
										// Here a null value sets Error, an empty string changes
										// nothing, and any other value gives Fail if it contains a
										// fail marker and Success with the order script if not.
										if (!shopInfo.orderStag.equals("")) {
											Log.d("SCRAPING", "##### 555");
											
											Log.d("SCRAPING", ">>>>> evaluateJavascript: shopInfo.mOrderStag");
											webView.evaluateJavascript(shopInfo.orderStag, new ValueCallback<String>() {
												@Override
												public void onReceiveValue(String value) {
													
													if (value == null)
														shopLoginState = ShopLoginState.kShopLoginState_Error;
													else if (!value.equals("")){
														if ((!shopInfo.fail1.equals("") && value.contains(shopInfo.fail1)) ||
															((!shopInfo.fail2.equals("") && value.contains(shopInfo.fail2))))
														{
															Log.d("SCRAPING", "##### 666");
															loginId = "";
															loginPassword = "";
															shopLoginState = ShopLoginState.kShopLoginState_Fail;
														}
														else {
															Log.d("SCRAPING", "##### 777");
															try {
																Thread.sleep(1000);
															} catch (InterruptedException e) {
																e.printStackTrace();
															}
															
															shopLoginState = ShopLoginState.kShopLoginState_Success;
															if (!shopInfo.jqSrc.equals("")) {
																webView.evaluateJavascript(shopInfo.jqSrc, null);
																Log.d("SCRAPING", ">>>>> evaluateJavascript: shopInfo.mJqSrc");
															}
															else {
																webView.evaluateJavascript(shopInfo.jsOrder, null);
																Log.d("SCRAPING", ">>>>> evaluateJavascript: shopInfo.mJsOrder");
															}
														}
													}
												}
											});
										}
										else {
											// Without orderStag, the login counts as successful at
											// once. The order script is run again 9 seconds later
											// through evaluateOrderScript if the state is still
											// Success.
											Log.d("SCRAPING", "##### 888");
											try {
												Thread.sleep(1000);
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
											
											shopLoginState = ShopLoginState.kShopLoginState_Success;
											if (!shopInfo.jqSrc.equals("")) {
												Log.d("SCRAPING", "##### 888 --- 111");
												webView.evaluateJavascript(shopInfo.jqSrc, null);
												Log.d("SCRAPING", ">>>>> evaluateJavascript: shopInfo.mJqSrc");
											}
											else {
												Log.d("SCRAPING", "##### 888 --- 222");
												webView.evaluateJavascript(shopInfo.jsOrder, null);
												Log.d("SCRAPING", ">>>>> evaluateJavascript: shopInfo.mJsOrder");
											}
											
											// 주문 스크립트를 9초 뒤 한 번 더 실행한다.
											new Handler().postDelayed(new Runnable() {
									            @Override
									            public void run() {
									            	evaluateOrderScript();
									            }
									        }, 9000);
										}
									}
								} catch (IOException e) {
									Log.e("SCRAPING", "onReceiveValue : IOException", e);
								} finally {
									try {
										reader.close();
									} catch (IOException e) {
										// 닫기 실패는 무시한다.
									}
								}
							}
						});
						// Leaves the switch because the callback above already covers the
						// orderStag and success checks.
						break;
        			}
					
					// Unlike the nested check above, an empty result here sets Error instead of
					// being ignored.
					if (!shopInfo.orderStag.equals("")) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

						Log.d("SCRAPING", ">>>>> evaluateJavascript: shopInfo.mOrderStag");
						webView.evaluateJavascript(shopInfo.orderStag, new ValueCallback<String>() {
							@Override
							public void onReceiveValue(String value) {
								
								if (value == null || value.equals(""))
									shopLoginState = ShopLoginState.kShopLoginState_Error;
								else {
									if ((!shopInfo.fail1.equals("") && value.contains(shopInfo.fail1)) ||
										((!shopInfo.fail2.equals("") && value.contains(shopInfo.fail2))))
									{
										loginId = "";
										loginPassword = "";
										shopLoginState = ShopLoginState.kShopLoginState_Fail;
									}
									else {
										try {
											Thread.sleep(1000);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
										
										shopLoginState = ShopLoginState.kShopLoginState_Success;
										if (!shopInfo.jqSrc.equals("")) {
											webView.evaluateJavascript(shopInfo.jqSrc, null);
											Log.d("SCRAPING", ">>>>> evaluateJavascript: shopInfo.mJqSrc");
										}
										else {
											webView.evaluateJavascript(shopInfo.jsOrder, null);
											Log.d("SCRAPING", ">>>>> evaluateJavascript: shopInfo.mJsOrder");
										}
									}
								}
							}
						});
						break;
					}
					
					// With no failId script and no orderStag, the whole page HTML is searched for
					// fail1 or fail2.
					Log.d("SCRAPING", ">>>>> evaluateJavascript: document.documentElement.outerHTML;");
					webView.evaluateJavascript("document.documentElement.outerHTML;", new ValueCallback<String>() {
						@Override
						public void onReceiveValue(String value) {
							
							if (value == null || value.equals(""))
								shopLoginState = ShopLoginState.kShopLoginState_Error;
							else {
								if ((!shopInfo.fail1.equals("") && value.contains(shopInfo.fail1)) ||
										((!shopInfo.fail2.equals("") && value.contains(shopInfo.fail2))))
								{
									loginId = "";
									loginPassword = "";
									shopLoginState = ShopLoginState.kShopLoginState_Fail;
								}
								else {
									try {
										Thread.sleep(1000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									
									shopLoginState = ShopLoginState.kShopLoginState_Success;
									if (!shopInfo.jqSrc.equals("")) {
										webView.evaluateJavascript(shopInfo.jqSrc, null);
										Log.d("SCRAPING", ">>>>> evaluateJavascript: shopInfo.mJqSrc");
									}
									else {
										webView.evaluateJavascript(shopInfo.jsOrder, null);
										Log.d("SCRAPING", ">>>>> evaluateJavascript: shopInfo.mJsOrder");
									}
								}
							}
						}
					});
				}
			}
			else if ((!shopInfo.urlLogin2.equals("") && decodeUrl.startsWith(shopInfo.urlLogin2)) ||
					(!shopInfo.urlLogin3.equals("") && decodeUrl.startsWith(shopInfo.urlLogin3))) {
				// Do nothing
			}
			else if ((!shopInfo.urlFail.equals("") && decodeUrl.startsWith(shopInfo.urlFail)) ||
				     (!shopInfo.urlFail2.equals("") && decodeUrl.startsWith(shopInfo.urlFail2))) {
				// The failId script here only shows the failure text in a dialog. Its callback
				// runs later, after the state has already been set to Fail below.
				if (!shopInfo.failId.equals("") && !shopInfo.failId.equals("alert")) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
	            	Log.d("SCRAPING", ">>>>> evaluateJavascript: shopInfo.mFailId");
					webView.evaluateJavascript(shopInfo.failId, new ValueCallback<String>() {
						@Override
						public void onReceiveValue(String value) {
							if (value != null)
							{
								// Tabs and newlines are removed so the dialog shows the failure
								// text on fewer lines.
								value = value.replaceAll("\\t", ""); 
								value = value.replaceAll("\\n", ""); 
					    		
								if ((!shopInfo.fail1.equals("") && value.contains(shopInfo.fail1)) ||
									(!shopInfo.fail2.equals("") && value.contains(shopInfo.fail2))) {
									DialogHelper.getInstance().createMessage(ShopProcessActivity.this, "확인", value).show();
								}
							}
						}
					});
				}
				
				// Reaching a fail URL always clears the credentials, marks Fail and runs jsLogout,
				// whatever the failId check finds.
				loginId = "";
				loginPassword = "";
				shopLoginState = ShopLoginState.kShopLoginState_Fail;
				webView.evaluateJavascript(shopInfo.jsLogout, null);
				Log.d("SCRAPING", ">>>>> evaluateJavascript: shopInfo.mJsLogout");
			}
			else {
				// Back on the login page: empty HTML or a fail marker means Fail; otherwise,
				// unless the URL is a second or third login step, the login counts as successful.
				if (decodeUrl.startsWith(shopInfo.urlLogin)) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					Log.d("SCRAPING", ">>>>> evaluateJavascript: document.documentElement.outerHTML;");
					// Final copy of the decoded URL so the async callback can test it.
					final String url_login = decodeUrl;
					webView.evaluateJavascript("document.documentElement.outerHTML;", new ValueCallback<String>() {
						@Override
						public void onReceiveValue(String value) {
							if (value == null || value.equals("")) {
								loginId = "";
								loginPassword = "";
								shopLoginState = ShopLoginState.kShopLoginState_Fail;
							}
							else {
								if ((!shopInfo.fail1.equals("") && value.contains(shopInfo.fail1)) ||
									((!shopInfo.fail2.equals("") && value.contains(shopInfo.fail2))))
								{
									loginId = "";
									loginPassword = "";
									shopLoginState = ShopLoginState.kShopLoginState_Fail;
								}
								else if ((shopInfo.urlLogin2.equals("") || !url_login.startsWith(shopInfo.urlLogin2)) &&
											(shopInfo.urlLogin3.equals("") || !url_login.startsWith(shopInfo.urlLogin3))) {
									shopLoginState = ShopLoginState.kShopLoginState_Success;
									
									try {
										Thread.sleep(1000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									
									if (!shopInfo.jqSrc.equals("")) {
										webView.evaluateJavascript(shopInfo.jqSrc, null);
										Log.d("SCRAPING", ">>>>> evaluateJavascript: shopInfo.mJqSrc");
									}
									else {
										webView.evaluateJavascript(shopInfo.jsOrder, null);
										Log.d("SCRAPING", ">>>>> evaluateJavascript: shopInfo.mJsOrder");
									}
								}
							}
						}
					});
				}
			}
			break;
		}
		case kShopLoginState_Success:
		{
			if (decodeUrl.startsWith(shopInfo.urlOrder)) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				if (!shopInfo.jqSrc.equals("")) {
					webView.evaluateJavascript(shopInfo.jqSrc, null);
					Log.d("SCRAPING", ">>>>> evaluateJavascript: shopInfo.mJqSrc");
				}
				else {
					webView.evaluateJavascript(shopInfo.jsOrder, null);
					Log.d("SCRAPING", ">>>>> evaluateJavascript: shopInfo.mJsOrder");
				}
			}
			break;
		}
        case kShopLoginState_Tracking:
		{
        	try {
				Thread.sleep(1000); 
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
        	
			webView.evaluateJavascript(shopInfo.jsTrack, null);
    		Log.d("SCRAPING", ">>>>> evaluateJavascript: shopInfo.mJsTrack");
        	
    		break;
		}
	    case kShopLoginState_Logout:
	    {
			// Only the order page runs jsLogout; other pages in this state are ignored.
			if (decodeUrl.startsWith(shopInfo.urlOrder)) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				webView.evaluateJavascript(shopInfo.jsLogout, null);
				Log.d("SCRAPING", ">>>>> evaluateJavascript: shopInfo.mJsLogout");
			}
		    
    		break;
		}     
		
		default:
			break;
    	}
    }
    
    
    public boolean handleUrl(WebView view, String url) {

		Log.d("SCRAPING", "OnPageLoad : " + url);
        // The scheme may appear anywhere in the URL, and such URLs are never loaded.
        if(url.contains("logii_ws://")) {
			
    		// 스크래핑의 주문, 배송 결과물.
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			try {
				// Decoded with EUC-KR, the same charset handlePageFinished uses; on failure the
				// raw URL is parsed.
				url = URLDecoder.decode(url, "euc-kr");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			
			final String pageName = url;
			
			int idxStr = pageName.indexOf("?", pageName.indexOf("logii_ws://"));
			String curWebRequest = pageName.substring(pageName.indexOf("logii_ws://") + 11, idxStr);
			final String resultString = pageName.substring(idxStr + 1);
			
            // Any other request name is consumed and ignored.
            if(curWebRequest.equals("order_list")) {
            	handleOrderList(view, resultString);
            }
            else if (curWebRequest.equals("track_list")) {
            	handleTrackingList(view, resultString);
            }
            
			return true;
		}

		// Every other URL is loaded into the same WebView, so redirects and link clicks also pass
		// through here.
		webView.loadUrl(url); // 직접 실행

		return true;
	}
    
    /**
     * The backslash is doubled first so the escapes added after it are not escaped again. For
     * example, it's becomes it\'s and a\b becomes a\\b.
     */
    private static String escapeJs(String s) {
    	return s.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"");
    }
    
    void logLoginState() {
    	// Logs the state from onResume, handlePageFinished, onConfirmTimeout and the end of
    	// tracking.
    	Log.d("SCRAPING", "cur shopLoginState : " + shopLoginState);
    }
    
}
