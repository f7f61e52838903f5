/*
 * Hosts a WebView that shows a shop's login page, fills in stored credentials and saves new ones
 * when the page signals a login. onCreate reads shop_id and shop_name, registers a receiver for
 * toast and close actions, configures the WebView and loads the URL_SHOP_LOGIN preference with
 * both values as query parameters. Each finished page runs evalOnPageFinishedJS, which fills the
 * form from LoginDao. Each intercepted URL goes through evalOnPageLoadJS, which handles app:
 * commands and passes other URLs to openUrl. Browser popups are sent to an external viewer.
 */
package com.skt.logii.widget;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.skt.logii.dao.DAOException;
import com.skt.logii.widget.R.IdResources;

import base.BaseActivity;

import client.AppWebViewClient;

import common.AppUtils;

import db.LoginDao;

import helper.DialogHelper;
import helper.PrefManager;

import java.io.ByteArrayOutputStream;

import model.LoginInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopLoginActivity extends BaseActivity implements OnClickListener {

	private static final String TAG = "ShopLoginActivity";
	protected MyLogisApplication logisApp;

	private WebView mWebView;
	private PrefManager pref = PrefManager.getInstance();  
	private Boolean isOnActivityResult = false; 
	private ImageView ivBack = null;
	private ImageView ivForward = null;
	private boolean mFlag = false;

	Uri fileUri = null;
	ByteArrayOutputStream outputBuffer = null;

	private String mUrlHome =	"https://m.parcel.example";
	/**
	 * Never reassigned in this class, so finish and the back key always use the
	 * slide_left/slide_right transition.
	 */
	private boolean isPopup = true;
	private String shop_id = "";
	private String shop_name = "";

	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			// A switch on a null String throws, so intents without an action are dropped first.
			if (intent.getAction() == null) return;

			String action = intent.getAction();

			switch (action) {
			case "com.skt.logii.action.SHOW_TOAST":
				final String toastMessage = intent.getStringExtra("toast"); 
				// The toast is posted to the main looper with zero delay, so it is shown on the UI
				// thread after onReceive returns.
				Handler handler = new Handler(Looper.getMainLooper());
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(ShopLoginActivity.this, toastMessage, Toast.LENGTH_LONG).show();
					}
				}, 0);
				break;
			case "com.skt.logii.action.GO_TRESERVE_RETURN_CLOSE_ACTION":
				// Before closing, REFRESH_PARCEL_READ is broadcast, limited to this package.
				Intent intentBack = new Intent();
				intentBack.setPackage("com.skt.logii.widget");
				intentBack.setAction("com.skt.logii.action.REFRESH_PARCEL_READ");
				sendBroadcast(intentBack);

				finish();
				break; 
			case "com.skt.logii.action.GO_SFINDER_ACTION":
			case "com.skt.logii.action.GO_SFINDER_GOODS_ACTION":
			case "com.skt.logii.action.CLICK_APPPANG_DLG":
			case "com.skt.logii.action.GO_MENU": 
			case "com.skt.logii.action.CLOSE_WEBVIEW_POPUP":		
				finish();
				break; 
			}
		}
	};

	@Override
	public void finish() { 
		// Every finish path, including the receiver and the JS alert handlers, ends here;
		// overridePendingTransition has to follow super.finish for the chosen exit animation to
		// apply.
		super.finish(); 
		if(isPopup)
			overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
		else
			overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_in_from_top);
	}

	// 저장된 로그인 정보를 입력하고, 자동 로그인이면 처리 화면 실행
	private boolean evalOnPageFinishedJS(WebView view, String url) {
		
		// Runs after every finished page, so the stored credentials are written into #login_id and
		// #login_pwd on each load, and with autoLogin 1 ShopProcessActivity is started again on
		// each load.
		try {
			LoginInfo info = LoginDao.getLogin(this, shop_id);
			
			// A null record, or an empty id or password, skips filling entirely; DAO errors are
			// only logged, and the caller ignores the returned true.
			if(info != null && !info.loginId.isEmpty() && !info.password.isEmpty()){
				// JSONObject.quote turns each value into a valid JavaScript string literal, for
				// example ab"c becomes "ab\"c", so the text cannot end the script early.
				String js = "document.querySelector('#login_id').value=" + JSONObject.quote(info.loginId) + ";" +
							"document.querySelector('#login_pwd').value=" + JSONObject.quote(info.password) + ";";
				
				view.evaluateJavascript(js,null);
				
				if(info.autoLogin==1){
					Intent i = new Intent(this, ShopProcessActivity.class); 
					i.putExtra("shop_id", shop_id);
					i.putExtra("shop_name", shop_name);
					startActivity(i);
				}
			}
		} catch (DAOException e) {
			e.printStackTrace();
		} 
		
		return true;
	}

	// app:+js+함수 형태의 URL은 웹페이지 JavaScript 호출 및 팝업 처리, 그 외는 openUrl
	private boolean evalOnPageLoadJS(WebView view, String url) {
		boolean r = true;

		String[] splitStr = null;
		if(url.startsWith("app:")) { 
			// Limit -1 keeps trailing empty parts: app:+js+click_login gives app:, js,
			// click_login, and app:+popup+ gives a third part that is empty, which the popup check
			// rejects.
			splitStr = url.split("\\+", -1);	
			if(splitStr.length > 1) {
				if(splitStr[1].equals("js")) {
					// A missing function name becomes empty and matches nothing, so app:+js is
					// consumed without any effect.
					String functionName = splitStr.length > 2 ? splitStr[2] : "";

					if(functionName.equals("click_login")) {
						// click_login
						String js = "var login_id=document.querySelector('#login_id').value;\r" +
								"var login_pass=document.querySelector('#login_pwd').value;\r" +
								"var auto_login=document.querySelector('#c2').checked;\r" +

								"(function(){return {'login_id':login_id,'login_pass':login_pass,'auto_login':auto_login}})();";

						// The script ends in a function that returns an object, which
						// evaluateJavascript serializes to JSON and hands to the callback as
						// value.
						view.evaluateJavascript(js, new ValueCallback<String>() { 
							@Override
							public void onReceiveValue(String value) {

								try { 
									// A value that is not a JSON object makes this constructor
									// throw, and the catch at the end only logs it, so nothing
									// changes on screen.
									JSONObject obj = new JSONObject(value);									
									String login_id = (obj.isNull("login_id")?"":obj.getString("login_id"));
									String login_pass = (obj.isNull("login_pass")?"":obj.getString("login_pass"));
									boolean auto_login = (obj.isNull("auto_login")?false:(obj.getBoolean("auto_login")));

									// The id is checked before the password, so when both are
									// empty only the id alert is shown.
									if(login_id.isEmpty()) {
										AlertDialog dialog = DialogHelper.getInstance().createAlert(ShopLoginActivity.this, "확인", "아이디를 입력해 주세요.");
										dialog.show();
										
									}else if(login_pass.isEmpty()) {
										AlertDialog dialog = DialogHelper.getInstance().createAlert(ShopLoginActivity.this, "확인", "비밀번호를 입력해 주세요.");
										dialog.show();						
										
									} else {
										
										try {

											LoginInfo info = new LoginInfo();
											info.shopId = shop_id;
											info.loginId = login_id;
											info.password = login_pass;
											// loginType is fixed at 1, and the checkbox maps to
											// autoLogin 1 or 0, which is the value
											// evalOnPageFinishedJS tests.
											info.loginType = 1;
											info.autoLogin = auto_login?1:0;
											
											LoginDao.saveLogin(ShopLoginActivity.this, info);											
										} catch (DAOException e) {
											// A failed save is only logged; ShopProcessActivity
											// below is still started with the same shop extras.
											e.printStackTrace();
										} 

										Intent i = new Intent(ShopLoginActivity.this, ShopProcessActivity.class); 
										i.putExtra("shop_id", shop_id);
										i.putExtra("shop_name", shop_name);
										startActivity(i);
									}
								} catch (JSONException e) { 
									e.printStackTrace();
								} 
							}
						});
					}
				}else if(splitStr[1].equals("popup")){
					// url이 없는 경우 동작하지 않음
					if(splitStr.length > 2 && !splitStr[2].isEmpty()){
						// For app:+popup+URL, the third part is sent undecoded as the url extra of
						// ACTION_POPUP_URL, limited to this package.
						Intent popupIntent = new Intent();
						popupIntent.setPackage("com.skt.logii.widget");
						popupIntent.setAction("com.skt.logii.action.ACTION_POPUP_URL");
						popupIntent.putExtra("url", splitStr[2]);
						sendBroadcast(popupIntent);
					}
				}else if(splitStr[1].equals("popup2")){
					// 제목은 Uri decoding
					if(splitStr.length > 3 && !splitStr[2].isEmpty()){
						// For app:+popup2+TITLE+URL, the title is Uri-decoded, so My%20Shop
						// becomes My Shop, while the URL is sent as is; any + inside a part splits
						// it further, so only the text up to the next + is sent.
						Intent popupIntent = new Intent();
						popupIntent.setPackage("com.skt.logii.widget");
						popupIntent.setAction("com.skt.logii.action.ACTION_POPUP2_URL");
						popupIntent.putExtra("title", Uri.decode(splitStr[2]));
						popupIntent.putExtra("url", splitStr[3]);
						sendBroadcast(popupIntent);
					}
				}
			}
		}else { 
			// The method returns true in every case, so the WebView's own navigation is always
			// cancelled and only openUrl decides what happens to non-app: URLs.
			openUrl("", url, true);
		} 
		return r;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		isOnActivityResult = true; 

		// With request 10001 and RESULT_OK, the page reloads LOAD_URL taken from the intent that
		// started this activity, not from the result intent; any other result code closes the
		// screen.
		if(requestCode == 10001){
			if(resultCode == RESULT_OK) {
				String strUrl = getIntent().getStringExtra("LOAD_URL"); 
				mWebView.loadUrl(strUrl);
				Log.d("DEVLOG", "========== ShopLoginActivity : " + strUrl);
			} else { 
				finish();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try { 
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} catch(Exception e) {
			e.printStackTrace();
		}

		logisApp = (MyLogisApplication) getApplication();
		// Both values replace the empty defaults and are used later in the login URL, the saved
		// LoginInfo and every intent to ShopProcessActivity.
		shop_id   = getIntent().getStringExtra("shop_id");
		shop_name = getIntent().getStringExtra("shop_name");
		
		setContentView(R.layout.activity_shoplogin);
		
		// These seven actions match the receiver's switch; SHOW_TOAST shows a message, and the
		// other six close the screen.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.skt.logii.action.SHOW_TOAST");  
		filter.addAction("com.skt.logii.action.GO_SFINDER_ACTION");
		filter.addAction("com.skt.logii.action.GO_SFINDER_GOODS_ACTION");
		filter.addAction("com.skt.logii.action.GO_TRESERVE_RETURN_CLOSE_ACTION");
		filter.addAction("com.skt.logii.action.CLICK_APPPANG_DLG");
		filter.addAction("com.skt.logii.action.GO_MENU");  
		filter.addAction("com.skt.logii.action.CLOSE_WEBVIEW_POPUP"); 

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			ContextCompat.registerReceiver(this, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
		} 
		
		mWebView = (WebView) findViewById(IdResources.webview);
		// Cache and history are cleared on every creation, so the back key starts with no WebView
		// history to walk.
		mWebView.clearCache(true);
		mWebView.clearHistory();
		
		WebSettings ws = mWebView.getSettings();
		ws.setJavaScriptEnabled(true); 

		ws.setJavaScriptCanOpenWindowsAutomatically(true);			// window.open 활성화(javascript가 window.open 사용하기 위해)
		ws.setDomStorageEnabled(true);											// DOM Storage : localstorage 사용가능하도록
		ws.setSupportMultipleWindows(true);										// 멀티 윈도우 허용

		ws.setUseWideViewPort(false);
		ws.setDisplayZoomControls(false);

		// The contains check stops the tbfinder-a/ version tag from being appended twice when the
		// settings already carry it.
		if(!ws.getUserAgentString().contains("tbfinder-a/"))
			ws.setUserAgentString(ws.getUserAgentString() + " tbfinder-a/" + AppUtils.getAppVersion(this));

		mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);			// 스크롤바 스타일

		// mixedcontent 대응
		ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

		CookieManager cookieManager = CookieManager.getInstance();
		// Cookies set by other domains are accepted for this view, and onCreateWindow repeats the
		// same setting for each popup view.
		cookieManager.setAcceptThirdPartyCookies(mWebView, true);


		mWebView.setWebViewClient(new AppWebViewClient(this,"_") {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Form filling runs before the base client handles the finished page.
				evalOnPageFinishedJS(view, url);		

				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@SuppressWarnings("deprecation")
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) { 
				// Both overloads share this logic: a null URL or about:blank is consumed without
				// loading, and everything else goes through evalOnPageLoadJS.
				if(url != null && !url.equals("about:blank")) {
					return evalOnPageLoadJS(view, url);
				} else
					return true;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				String url = request.getUrl().toString();

				if(url != null && !url.equals("about:blank")) {
					return evalOnPageLoadJS(view, url);
				} else
					return true;
			}

		});

		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

				Log.d("ShopLoginActivity", "onJsAlert : " + message);
				try {
					if(view != null && view.getContext() != null) {
						// Title and button are fixed texts, and the dialog is built on the
						// WebView's own context, checked for null first.
						new AlertDialog.Builder(view.getContext()).setTitle("택배파인더").setMessage(message).setPositiveButton("확인", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) { 
								// Confirming unblocks the page's alert() call; alerts whose text
								// contains all three fragments 로그인, 하셔야 and 합니다 also close the
								// screen.
								result.confirm(); 

								// 쇼핑몰 로그인인 경우에 확인 후 로그인 페이지로 닫기
								if(message.contains("로그인") && message.contains("하셔야") && message.contains("합니다")) {
									finish();
								}


							}
						}).setOnCancelListener(new DialogInterface.OnCancelListener() { 
							@Override
							public void onCancel(DialogInterface arg0) { 

								// Dismissing by back or an outside tap cancels the alert and
								// applies the same three-fragment close check as the button.
								result.cancel();
								// 쇼핑몰 로그인인 경우에 확인 후 로그인 페이지로 닫기
								if(message.contains("로그인") && message.contains("하셔야") && message.contains("합니다")) {
									finish();
								}
							}
						}).create().show();
					}
				}catch(WindowManager.BadTokenException e) {
					// A dialog shown for a window that is gone throws BadTokenException; the
					// activity is then closed.
					e.printStackTrace();
					finish();
				}

				// Returning true tells the WebView this alert was handled here; once the activity
				// is finishing, the default handler is used instead.
				if(!ShopLoginActivity.this.isFinishing())
					return true;
				else 
					return super.onJsAlert(view, url, message, result);				
			}

			@Override
			public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
				try {
					if(view != null && view.getContext() != null) {
						// setCancelable(false) means the page's confirm() is resolved only by the
						// 네 button, which confirms, or the 아니오 button, which cancels.
						new AlertDialog.Builder(view.getContext()).setTitle("택배파인더").setMessage(message).setPositiveButton("네", new DialogInterface.OnClickListener() {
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
				}catch(WindowManager.BadTokenException e) {
					e.printStackTrace();
					finish();
				}
				return true;
			}

			@Override
			public void onCloseWindow(WebView window) {
				super.onCloseWindow(window);
				Log.d("DEVLOG", "####### WebScrapingActivity.WebChromeClient.onCloseWindow");

				// A window.close() from the page closes the whole activity, not only the web view.
				ShopLoginActivity.this.finish();

			}

			@Override
			public boolean onCreateWindow(WebView view, boolean isDialog,
					boolean isUserGesture, Message resultMsg) {

				// Each new window gets a temporary WebView with settings matching the main one, so
				// the page's window.open succeeds.
				final WebView popupView = new WebView(getApplicationContext());

				WebSettings ws = popupView.getSettings();
				ws.setJavaScriptEnabled(true);									
				ws.setJavaScriptCanOpenWindowsAutomatically(true);	
				ws.setSupportMultipleWindows(true);	

				if(!ws.getUserAgentString().contains("tbfinder-a/"))
					ws.setUserAgentString(ws.getUserAgentString() + " tbfinder-a/" + AppUtils.getAppVersion(ShopLoginActivity.this));

				ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

				CookieManager cookieManager = CookieManager.getInstance();
				cookieManager.setAcceptThirdPartyCookies(popupView, true);

				WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
				transport.setWebView(popupView);
				// sendToTarget must come after setWebView so that the WebView attaches the new
				// window to popupView.
				resultMsg.sendToTarget();

				popupView.setWebViewClient(new WebViewClient() {
					@Override
					public void onPageStarted(WebView view, String url, Bitmap favicon) {
						// 페이지가 시작되는 순간 외부에서 열고 webview 삭제
						Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url)); 
						// The popup's first page start opens its URL in an external ACTION_VIEW
						// handler and then destroys the view, so no popup stays inside the app.
						ShopLoginActivity.this.startActivity(intent);

						super.onPageStarted(view, url, favicon);
						popupView.destroy();
					}
				});

				return true;
			}

		});

		String shopLoginUrl = null; 
		shopLoginUrl = pref.getString("URL_SHOP_LOGIN"); 
		// Nothing loads when the preference is missing; shop_id and shop_name are appended without
		// encoding, so id 7 and name A give the URL followed by ?shop_id=7&shop_nm=A.
		if( shopLoginUrl != null ){
			mWebView.loadUrl(shopLoginUrl + "?shop_id="+shop_id+"&shop_nm="+shop_name); 
			Log.d("DEVLOG", "========== ShopLoginActivity : " + (shopLoginUrl + "?shop_id="+shop_id+"&shop_nm="+shop_name));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mReceiver != null) { 
			unregisterReceiver(mReceiver); 
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the WebView history first and leaves the activity, with the isPopup
		// transition, only when there is nothing to go back to; the key is consumed either way.
		if(mWebView != null) {
			if(event.getAction() == KeyEvent.ACTION_DOWN) {
				switch(keyCode) {
				case KeyEvent.KEYCODE_BACK:
					if(!mWebView.canGoBack()) {
						super.onBackPressed();	
						if(isPopup)
							overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
						else
							overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_in_from_top);
					} else
						mWebView.goBack();
					return true;
				}
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) { 
		int id = v.getId();
		switch(id) {
		default:
			break;
		}
	}

	@Override
	protected void onPause() { 
		super.onPause();
	}

	@Override
	protected void onResume() { 
		super.onResume();
	}
}
