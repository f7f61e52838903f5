package com.skt.logii.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.skt.logii.dao.DAOException;
import api.ApiRequester;
import base.BaseActivity;
import common.AdConfig;
import common.AppUtils;
import common.JsCallback;
import courier.CourierDao;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import model.CourierItem;
import util.DialogHelper;
import util.PrefManager;
import web.JsBridge2;
import web.ParcelWebViewClient;

public class ParcelActivity extends BaseActivity implements AdapterView.OnItemLongClickListener {			//택배 리스트 페이지
	public static WebView primaryWebView;	// Scraping WebView
	public static WebView secondaryWebView;	// Secondary WebView reference (main UI)
	RequestManager mGlideRequestManager;
	PrefManager pref = PrefManager.getInstance();
	Context context = null;
	private String courier_code = null;
	private String courierName = null;
	
	private PopupWindow mPopupWindow = null; 
	private ApiRequester requester = ApiRequester.getInstance(this);
	
	ArrayAdapter<CharSequence> cate1Adapter = null;
	ArrayAdapter<CharSequence> cate2Adapter = null;

	ArrayAdapter<String> cate1Adapter2 = null;
	ArrayAdapter<String> cate2Adapter2 = null;
	ArrayAdapter<String>  deliveryStateAdapter = null;

	private Map<String, String> tb_cust_gubn1_list = null;//대카테고리목록
	private Map<String, String[][]> tb_cust_gubn2_list = null;//소카테고리목록
	
	// Scraping logic state
	public String currentUrl = "";
	public String lastTitle = "";
	public String lastMessage = "";
	public String lastCode = "";
	private final Handler scrapingHandler = new Handler();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//방향 고정
		try {
			setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} catch (Exception e) {
			e.printStackTrace ();
		}
        Log.d("time1 - contectView Be", ""+System.currentTimeMillis());
		setContentView(R.layout.activity_parcel);
        Log.d("time1 - contectView Af", ""+System.currentTimeMillis());
		
		context = this;
		mGlideRequestManager = Glide.with(this);
		WebSettings settings;
		secondaryWebView = ((WebView)findViewById(R.id.parcel_webview_view));	//secondaryWebView_view
		settings = secondaryWebView.getSettings();
		settings.setSavePassword(false);
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setDomStorageEnabled(true);
		settings.setSupportMultipleWindows(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);

		settings.setMixedContentMode(0);
		android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(secondaryWebView, true);
		String ua = settings.getUserAgentString();
		if (!ua.contains("tbfinder-a/")) {
			settings.setUserAgentString(settings.getUserAgentString() + " tbfinder-a/"+AppUtils.getAppVersion(this) );
		}
		secondaryWebView.setWebViewClient(new ParcelWebViewClient(this, "_", null , false));
		secondaryWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				Log.d("ParcelActivity.mWebView_view", "onJsAlert : "+message);
				if (!isFinishing()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(ParcelActivity.this)
							.setTitle("택배파인더")
							.setMessage(message)
							.setPositiveButton("확인", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,	int which) {
									result.confirm();
									dialog.dismiss();
								}
							})
							.setCancelable(false);
					builder.create().show();
				}
				return true;
			}
			@Override
			public boolean onJsConfirm(WebView view, String url, String message,final JsResult result) {
				if (!isFinishing()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(ParcelActivity.this)
							.setTitle("택배파인더")
							.setMessage(message)
							.setPositiveButton("네", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									result.confirm();
									dialog.dismiss();
								}
							})
							.setNegativeButton("아니오", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									result.cancel();
									dialog.dismiss();
								}
							})
							.setCancelable(false);
					builder.create().show();
				}
				return true;
			}
		});

		// Shared by the JavaScript bridges of both WebViews
		JsCallback JsCallback2 = new JsCallback() {
			@Override
			public void getConfig(String get_Keylist, String get_Callback, String set_Callback) {
				Log.d("ParcelActivity", "get_Config");
				String getId = pref.getLoginId(get_Keylist);
				String getPwd = getScrapingLoginPwd(get_Keylist);
				boolean getAutoLogin = pref.isAutoLogin(get_Keylist);
				String js = get_Callback.replace("{ID}", getId).replace("{PWD}", getPwd).replace("{AL}", String.valueOf(getAutoLogin));
				Log.d("ParcelActivity", "get_Config : js : "+js);
				secondaryWebView.evaluateJavascript(js, new ValueCallback<String>() {
					@Override
					public void onReceiveValue(String value) {
						Log.d("ParcelActivity", "get_Config : onReceiveValue : "+value);
						if (!set_Callback.isEmpty()) callJsFunction(set_Callback, value);
					}
				});
			}

			@Override
			public void storeOrderList(String set_Keylist, String set_Callback, String json) {
				storeCoupangOrderList(set_Keylist, set_Callback, json);
			}

			@Override
			public void refreshAlimbang() {
				sendAlimbangRefresh();
			}

			@Override
			public void evalJsView(String js, String value, String s) {
				Log.d("ParcelActivity", "evalJS_V : " + js);
				lastMessage = value;
				lastCode = s;
				secondaryWebView.evaluateJavascript(js, null);
			}

			@Override
			public void evalJsResult(String js, String set_Callback) {
				Log.d("ParcelActivity", "evalJS_Result : " + js);
				primaryWebView.evaluateJavascript(js, new ValueCallback<String>() {
					@Override
					public void onReceiveValue(String value) {
						Log.d("ParcelActivity", "evalJS_Result : onReceiveValue : " + value);
						if (!set_Callback.isEmpty()) callJsFunction(set_Callback, value);
					}
				});
			}

			@Override
			public void loadUrlView(String js) {
				Log.d("ParcelActivity", "loadUrlView : " + js);
				secondaryWebView.loadUrl(js);
			}

			@Override
			public void evalJsScraping(String js, String value, String s) {
				Log.d("ParcelActivity", "evalJS_S : " + js);
				lastMessage = value;
				lastCode = s;
				primaryWebView.evaluateJavascript(js, null);
			}

			@Override
			public void setConfig(String get_Keylist, String get_Callback,String getValue, boolean getAutoLogin) {
				Log.d("ParcelActivity", String.format("set_Config : %s, %s, %b", get_Callback, getValue, getAutoLogin));
				saveLoginCredentials(get_Keylist, get_Callback, getValue, getAutoLogin);
			}

			@Override
			public void evalJsFormat(String js, String value) {
				Log.d("ParcelActivity", "evalJS_Format : " + js);
				primaryWebView.evaluateJavascript(js, new ValueCallback<String>() {
					@Override
					public void onReceiveValue(String value) {
						Log.d("ParcelActivity", "evalJS_Format : onReceiveValue : " + value);
					}
				});
			}

			@Override
			public void onBridgeAction() {
				handleBridgeAction();
			}

			@Override
			public void loadUrlScraping(String url, String title) {
				Log.d("ParcelActivity", "loadUrlScraping : "+url);
				currentUrl = url;
				lastTitle = title;
				primaryWebView.loadUrl(url);
			}

			@Override
			public void onScrapingShow() {
				secondaryWebView.setVisibility(View.GONE);
				primaryWebView.setVisibility(View.VISIBLE);
			}

			@Override
			public void getMd5(String set_Callback) {
				Log.d("ParcelActivity", "get_MD5");
				if (!set_Callback.isEmpty()) callJsWithEncryptedPwd(set_Callback);
			}

			@Override
			public void checkUrlScraping(String url, String js) {
				Log.d("ParcelActivity", String.format("checkUrlScraping : %s, %s", primaryWebView.getUrl(), url));
				if (primaryWebView.getUrl().equals(url)) {
					scrapingHandler.post(new Runnable() {
						@Override
						public void run() {
							Log.d("ParcelActivity", "evaluateJavascript : "  + js);
							secondaryWebView.evaluateJavascript( js+"('" + url + "');", null);
						}
					});
				} else {
					scrapingHandler.post(new Runnable() {
						@Override
						public void run() {
							Log.d("ParcelActivity", "evaluateJavascript : "  + js);
							secondaryWebView.evaluateJavascript( js+"('" + primaryWebView.getUrl() + "');", null);
						}
					});
				}

			}

			@Override
			public void onScrapingHide() {
				secondaryWebView.setVisibility(View.VISIBLE);
				primaryWebView.setVisibility(View.GONE);
			}

			@Override
			public void onScrapingCancel() {
				Log.d("ParcelActivity", String.format("set_Cancel JavascriptInterface"));
				cancelProgress();
			}
		};

		secondaryWebView.addJavascriptInterface(new JsBridge2(JsCallback2, scrapingHandler), "Android");


		primaryWebView = ((WebView)findViewById(R.id.parcel_webview_scraping));
		primaryWebView.clearHistory();
		primaryWebView.clearCache(true);
		settings = primaryWebView.getSettings();
		settings.setMixedContentMode(0);
		android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(primaryWebView, true);
		ua = settings.getUserAgentString();
		if (!ua.contains("tbfinder-a/")) {
			Random rgen = new Random();
			int idx = rgen.nextInt(AdConfig.userAgents.length);
			settings.setUserAgentString(AdConfig.userAgents[idx] + " tbfinder-a/"+AppUtils.getAppVersion(this) );
		}

		settings.setJavaScriptEnabled(true);
		settings.setLoadWithOverviewMode(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);

		primaryWebView.setWebViewClient(new ParcelWebViewClient(this, "_", null , true));
		primaryWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				Log.d("ParcelActivity.mWebView_scraping", "onJsAlert : "+message);
				if (!isFinishing()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(ParcelActivity.this)
							.setTitle("택배파인더")
							.setMessage(message)
							.setPositiveButton("확인", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,	int which) {
									result.confirm();
									dialog.dismiss();
								}
							})
							.setCancelable(false);
					builder.create().show();
				}
				return true;
			}
			@Override
			public boolean onJsConfirm(WebView view, String url, String message,final JsResult result) {
				if (!isFinishing()) {
					AlertDialog.Builder builder2 = new AlertDialog.Builder(ParcelActivity.this)
							.setTitle("택배파인더")
							.setMessage(message)
							.setPositiveButton("네", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									result.confirm();
								}
							})
							.setNegativeButton("아니오", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									result.cancel();
								}
							})
							.setCancelable(false);
					builder2.create().show();
				}
				return true;
			}
		});

		JsBridge2 jsBridge = new JsBridge2(JsCallback2, scrapingHandler);
		primaryWebView.addJavascriptInterface(jsBridge , "Android");


		IntentFilter filter = new IntentFilter();
		filter.addAction("com.skt.logii.action.CLICK_VIEWDETAIL_ACTION");
		filter.addAction("com.skt.logii.action.CLICK_REWARD_ACTION");
		filter.addAction("com.skt.logii.action.CLICK_EVENTLINK_ACTION");
		filter.addAction("com.skt.logii.action.CLICK_EVENTSERVER_ACTION");
		filter.addAction("com.skt.logii.action.CLICK_EXTERNAL_BROWSER_ACTION");
		filter.addAction("com.skt.logii.action.CLICK_DELETE_ACTION");
		filter.addAction("com.skt.logii.action.CLICK_DELETE_SFINDER_ACTION");
		filter.addAction("com.skt.logii.action.CLICK_DELIVERY_CHECK_ACTION");
		filter.addAction("com.skt.logii.action.CLICK_COURIER_CALL");
		filter.addAction("com.skt.logii.action.REFRESH_PARCEL_READ");
		filter.addAction("com.skt.logii.action.GO_SFINDER_ACTION");
		filter.addAction("com.skt.logii.action.GO_SFINDER_GOODS_ACTION");
		filter.addAction("com.skt.logii.action.GO_TRESERVE_RETURN_GO_FORM_ACTION");
		filter.addAction("com.skt.logii.action.GO_TRESERVE_GO_ACTION");
		filter.addAction("com.skt.logii.action.CLICK_APPPANG_DLG");
		filter.addAction("com.skt.logii.action.GO_MENU");
		filter.addAction("com.skt.logii.action.ACTION_CLICK_AD_CPE");
		filter.addAction("com.skt.logii.action.GO_REGIST_LOTTO_ACTION");
		filter.addAction("com.skt.logii.action.GO_REQ_RETURN_ACTION");
		filter.addAction("com.skt.logii.action.GO_SENDER_RATE_ACTION");
		filter.addAction("com.skt.logii.action.CLICK_SEND_KAKAO_ACTION");
		filter.addAction("com.skt.logii.action.CLICK_SEND_SMS");
		filter.addAction("com.skt.logii.action.ACTION_LISTVIEW_SCROLL_BOTTOM");
		filter.addAction("com.skt.logii.action.ACTION_ALERT_MESSAGE");
        filter.addAction("com.skt.logii.action.ACTION_MSGLIST_REFRESH");
		filter.addAction("com.skt.logii.action.ACTION_WEB_DIALOG");
		filter.addAction("com.skt.logii.action.ACTION_SCRAPING_URL");
		filter.addAction("com.skt.logii.action.ACTION_RETURN_TO_WEBVIEW_PARCEL");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			this.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			this.registerReceiver(mReceiver, filter);
		}

		IntentFilter scrapingFilter = new IntentFilter();
		scrapingFilter.addAction("com.skt.logii.action.ACTION_SCRAPING_CANCEL");//스크래핑 중지 액션
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			this.registerReceiver(scrapingReceiver, scrapingFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			this.registerReceiver(scrapingReceiver, scrapingFilter);
		}


		try{
			courier_code = getIntent().getStringExtra("CORIER_ID");
			courierName = CourierDao.getCourierName(this, courier_code);
			((TextView)findViewById(R.id.txt_title)).setText(courierName);
			findViewById(R.id.txt_title).refreshDrawableState();
		} catch(DAOException e){
			DialogHelper.getInstance().createAlertDialog(this, getString(R.string.app_name), "데이터를 읽어오는데 실패하였습니다.").show();
			e.printStackTrace();
		}

		((ImageView)findViewById(R.id.act_config)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPopupWindow != null && mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();
					Log.d("act_config", ">>> dismiss");
				} else {
					View popupView = getLayoutInflater().inflate(R.layout.popup_config, null);
					mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					mPopupWindow.setAnimationStyle(-1);
					int nOffset = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
					mPopupWindow.showAsDropDown(v, 0, nOffset);
					mPopupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
					if (AdConfig.scrapingMenus == null) return;
					ArrayList<CourierItem> items = AdConfig.scrapingMenus.get(courier_code);
					TextView[] textbtns = new TextView[items.size()];
					LinearLayout lineardropmenu = popupView.findViewById(R.id.ll_dropmenu);
					for (int i = 0; i < items.size(); i++) {
						textbtns[i] = (TextView) View.inflate(ParcelActivity.this, R.layout.textview_dropmenu, null);
						lineardropmenu.addView(textbtns[i]);
						textbtns[i].setTag(Integer.valueOf(i));
						textbtns[i].setVisibility(View.VISIBLE);
						textbtns[i].setText(items.get(i).title);
						textbtns[i].setOnClickListener(eventButtonClickListener);
					}
					Log.d("act_config", ">>> show");
				}
			}
		});
		((ImageView)findViewById(R.id.act_search)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPopupWindow != null && mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();
				}
				
				LinearLayout ll_keyword = (LinearLayout) findViewById(R.id.ll_keyword);
				if (ll_keyword.getVisibility() == View.VISIBLE) {
					ll_keyword.setVisibility(View.GONE);
					findViewById(R.id.txt_title).setVisibility(View.VISIBLE);
					findViewById(R.id.ll_search).setVisibility(View.VISIBLE);
				} else {
					ll_keyword.setVisibility(View.VISIBLE);
					findViewById(R.id.txt_title).setVisibility(View.GONE);
					findViewById(R.id.ll_search).setVisibility(View.GONE);
				}
			}
		});
		
		final EditText editKeyword = (EditText) findViewById(R.id.edit_keyword);

	/////////////////////////////////////////////////////
        //키패드 엔터처리방식1
	/////////////////////////////////////////////////////

		editKeyword.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
					if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
						String keyword = ((EditText) findViewById(R.id.edit_keyword)).getText().toString();
						initParcels(keyword);
						Log.d("ParcelActivity", "act_search Search(enter key) : " + keyword);
						return true;
					}
					return false;	
				}
			});

	/////////////////////////////////////////////////////
        //키패드 엔터처리방식2
	///////////////////////////////////////////////////// 
	
		editKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener()   {
				public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
					if (actionId == EditorInfo.IME_ACTION_SEARCH) {
						String keyword = ((EditText) findViewById(R.id.edit_keyword)).getText().toString();
						initParcels(keyword);
						Log.d("ParcelActivity", "act_search Search(enter key) : "+ keyword); 
						return true;
					}
					return false;
				}
			});

		editKeyword.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP ){
						// Left drawable resets the search, right drawable clears the text
						if (event.getRawX() <= (editKeyword.getLeft() + editKeyword.getCompoundDrawables()[0].getBounds().width() * 2) + 10  ) {
							initParcels("");
							((LinearLayout) findViewById(R.id.ll_keyword)).setVisibility(View.GONE);
							findViewById(R.id.txt_title).setVisibility(View.VISIBLE);
							findViewById(R.id.ll_search).setVisibility(View.VISIBLE);
							Log.d("ParcelActivity", "Search reset : ");
							return true;
						} else if(event.getRawX() >= (editKeyword.getRight() - editKeyword.getCompoundDrawables()[2].getBounds().width() * 2) + 10) {
							editKeyword.setText("");
							Log.d("ParcelActivity", "Search delete");
							return true;
						}
					}
					return false;
				}
			});
		

		tb_cust_gubn1_list = new HashMap<>();
		tb_cust_gubn2_list = new HashMap<>();
		//초기 데이터 가져오기
		requester.requestParcelList(this, courier_code, pref, mHandler, 3);
    }
}
