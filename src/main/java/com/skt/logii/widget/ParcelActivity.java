package com.skt.logii.widget;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ParcelListAdapter;
import base.BaseActivity;
import com.bumptech.glide.RequestManager;
import com.zenvitec.buzzad.benefit.presentation.nativead.BuzzAdNative;
import common.AppUtils;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import model.Invoice;
import network.ApiRequester;
import org.json.JSONObject;
import util.DialogHelper;
import util.PrefManager;

public class ParcelActivity extends BaseActivity implements AdapterView.OnItemLongClickListener {

	private static final long serialVersionUID = 1L;
	
	PrefManager pref = PrefManager.getInstance();

	private static final String TAG = "ParcelActivity";

	Context context = null;

	RequestManager mGlideRequestManager;

	private RecyclerView recyclerView = null;
	private ParcelListAdapter parcelAdapter = null;

	private Invoice curInvoice = null;

	private int curSelectedIndex = 0;

	private int curPosition = -1;
	private String curInv = null;

	// 택배코드
	private String courier_code = null;
	private String courierName = null;

	private Dialog progressDlg;
	private PopupWindow popupWindowInvs;
	private PopupWindow mPopupWindow = null;

	private DialogHelper dlgHelper = DialogHelper.getInstance();
	private ApiRequester requester = ApiRequester.getInstance(this);

	// ====================================
	// 고객센터
	// ====================================
	private boolean isQAShown = false;
	private EditText qa_title = null;
	private EditText qa_content = null;

	private LinearLayout ll_bt_close = null;
	private LinearLayout ll_bt_close2 = null;

	private Button bt_open_qa = null;
	private Button bt_send_qa = null;

	private Spinner spinnerCate1 = null;
	private Spinner spinnerCate2 = null;

	private Button btn_inv_no = null;

	private Dialog _replyStarDlg;

	ArrayAdapter<CharSequence> cate1Adapter = null;
	ArrayAdapter<CharSequence> cate2Adapter = null;
	ArrayAdapter<String> cate1Adapter2 = null;
	ArrayAdapter<String> cate2Adapter2 = null;
	ArrayAdapter<String> deliveryStateAdapter = null;

	private int curStar = 5;
	private boolean isShownSelectQA = false;
	private boolean isQAState = false;

	private String[] tb_cust_list = null;
	private String tb_terms_url = "";
	private Map<String, String> tb_cust_gubn1_list = null;
	private Map<String, String[][]> tb_cust_gubn2_list = null;
	private boolean isShowQNA = false;
	private String USE_LOGII_CUSTOMER = "";

	private String p_kind 		= "";
	private String p_name 		= "";
	private String p_inv_no		= "";

	private BuzzAdNative buzzNativeAd = null;

 	private JSONObject jsCustomer = null;
 	private Dialog cpeDlg = null;
 	private String sms_title = "";
 	private String sms_content = "";
 	private String kakao_title = "";
 	private String kakao_content = "";
 	private Dialog webDlg = null;
 	
	public static WebView  primaryWebView   = null;
	public static WebView  secondaryWebView = null;
	
	private String callback_funcName = "";
	private final Handler scrapingHandler = new Handler();
	public String currentUrl = "";
	public String lastTitle   = "";
	public String lastMessage = "";
	public String lastCode    = "";
	
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d("PUSH", "################ ParcelActivity.onReceive : "+ intent.getAction());
			if (intent.getAction() == null) return;

			switch (intent.getAction()) {
				case "com.skt.logii.action.GO_TRESERVE_GO_ACTION":
				case "com.skt.logii.action.GO_REGIST_LOTTO_ACTION":
				case "com.skt.logii.action.GO_SENDER_RATE_ACTION":
				case "com.skt.logii.action.GO_REQ_RETURN_ACTION":
				case "com.skt.logii.action.GO_TRESERVE_RETURN_GO_FORM_ACTION": {

					try {
						String url = intent.getStringExtra("LOAD_URL");
						openWebView("", url, true);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}	break;
				case "com.skt.logii.action.REFRESH_PARCEL_READ": {

					Log.d("PUSH", ">>>>>>>>>>> REFRESH_PARCEL_READ_ACTION : "+ pref.getReadCourierCode() +","+ courier_code);
					String code = pref.getReadCourierCode();
					if (code.isEmpty() || code.equals("-1")) {
						requester.requestMessageList(ParcelActivity.this, courier_code, pref, mHandler, 3);
					}
					else if (code.equals(courier_code)) {
						requester.requestMessageList(ParcelActivity.this, courier_code, pref, mHandler, 3);
					}
					else {
						finish();
					}
				}	break;

				case "com.skt.logii.action.GO_SFINDER_ACTION":
				case "com.skt.logii.action.GO_SFINDER_GOODS_ACTION":
				case "com.skt.logii.action.GO_MENU":
				case "com.skt.logii.action.CLICK_APPPANG_DLG": {
					finish();
				}	break;

				case "com.skt.logii.action.CLICK_UNKNOWN": {
					Dialog dlg = DialogHelper.getInstance().createAlertDialog(ParcelActivity.this, "알림",getString(R.string.need_latest_version));
					dlg.show();

					Button yes = dlg.findViewById(R.id.btn_ok);
					yes.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							dlg.dismiss();

							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse("market://details?id=com.skt.logii.widget"));
							ParcelActivity.this.startActivity(intent);
						}
					});
				}	break;

				case "com.skt.logii.action.CLICK_COURIER_CALL": {

					String number = intent.getStringExtra("code");

					clickCourierCall(number);
				}	break;

				case "com.skt.logii.action.CLICK_REWARD_ACTION": {

					String url = intent.getStringExtra("evt_url");
					if (url.contains("http://m.tracker.example")) {
						url = url.replace("http://m.tracker.example","https://m.tracker.example");
					}
					clickReward(url);
				}	break;

				case "com.skt.logii.action.CLICK_VIEWDETAIL_ACTION": {

					String msg_id 	  = intent.getStringExtra("msg_id");
					String courier 	  = intent.getStringExtra("code");
					String inv_number = intent.getStringExtra("invid");

					clickViewDetail(msg_id, courier, inv_number);
				}	break;

				case "com.skt.logii.action.CLICK_DELETE_ACTION":
				case "com.skt.logii.action.CLICK_DELETE_SFINDER_ACTION": {

					int position = intent.getIntExtra("position", -1);
					clickDelete(position);
				}	break;

				case "com.skt.logii.action.ACTION_CLICK_AD_CPE": {

					try {
						String msg_id = intent.getStringExtra("msg_id");
						clickAdCpe(msg_id);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}	break;

				case "com.skt.logii.action.CLICK_EVENTLINK_ACTION": {

					String url 	= intent.getStringExtra("evt_url");
					if (url.contains("http://m.tracker.example")) {
						url = url.replace("http://m.tracker.example","https://m.tracker.example");
					}
					int width 	= intent.getIntExtra("img_w", 0);
					int height 	= intent.getIntExtra("img_h", 0);
					String dstUrl = url.replace("[IMG_W]", Integer.toString(width));
					dstUrl = dstUrl.replace("[IMG_H]",Integer.toString(height));

					curPosition = intent.getIntExtra("pos",-1);
					curInv = intent.getStringExtra("inv");

					Log.d(TAG, "CLICK_EVENTLINK_ACTION evt_url : "+ dstUrl);
					Log.d(TAG, "CLICK_EVENTLINK_ACTION curInv : "+ curInv);

					clickEventUrl(dstUrl);
				}	break;

				case "com.skt.logii.action.CLICK_SEND_SMS": {
					String url = intent.getStringExtra("evt_url");
					sms_title = intent.getStringExtra("title");
					sms_content = intent.getStringExtra("msg");
					String comp = intent.getStringExtra("comp");
					String inv = intent.getStringExtra("inv");
					String scate = intent.getStringExtra("scate");

					if (url.contains("senderinv")) {
						url = url.replace("cmd=cancel","cmd=gettarget");
						clickEventServer(url, comp, inv, scate, mHandler, 7);
					}
					else {
						actionClickSendSms("", "", sms_title, sms_content, "", "");
					}
				}
				break;

				case "com.skt.logii.action.CLICK_SEND_KAKAO_ACTION": {
					String url = intent.getStringExtra("evt_url");
					kakao_title = intent.getStringExtra("title");
					kakao_content = intent.getStringExtra("msg");
					String comp = intent.getStringExtra("comp");
					String inv 	= intent.getStringExtra("inv");
					String img 	= intent.getStringExtra("img");
					String scate = intent.getStringExtra("scate");

					if (!img.isEmpty()) {
						actionClickSendKakaoFeed(kakao_title, kakao_content, comp, inv, img, scate, "", url);
					}
					else {
						if (url.contains("senderinv")) {
							url = url.replace("cmd=cancel","cmd=gettarget");
							clickEventServer(url, comp, inv, scate, mHandler, 8);
						}
						else {
							actionClickSendKakaoText("", kakao_title, kakao_content,"", comp, inv, img, scate, "", url);
						}
					}
				}
				break;

				case "com.skt.logii.action.CLICK_EXTERNAL_BROWSER_ACTION": {

					String url 	= intent.getStringExtra("evt_url");
					if (url.contains("http://m.tracker.example")) {
						url = url.replace("http://m.tracker.example","https://m.tracker.example");
					}

					Log.d("DEVLOG", "###### CLICK_EXTERNAL_BROWSER_ACTION : "+ url);
					clickExternalBrowser(url, null, 0);
				}	break;

				case "com.skt.logii.action.CLICK_EVENTSERVER_ACTION": {

					String url 	= intent.getStringExtra("evt_url");
					if (url.contains("http://m.tracker.example")) {
						url = url.replace("http://m.tracker.example","https://m.tracker.example");
					}

					Log.d("DEVLOG", "###### CLICK_EVENTSERVER_ACTION : "+ url);

					if (url != null) {
						if (url.startsWith("app://")) {
							// app 내에서 처리할 특수 명령
							String[] items = url.split("\\+",-1);
							if (items.length > 1) {
								if (items[1].equals("cmd")) {
									// cmd 형식
									if (items.length > 2) {
										if (items[2].equals("reply_star")) {
											if (items.length > 3 && !items[3].isEmpty()) {
												clickCustomAction("reply_star", items[3]);
											}
											else {
												DialogHelper.getInstance().createAlertDialog(ParcelActivity.this, getString(R.string.app_name), "해당 문의내용과 연결된 정보가 없습니다.").show();
											}
										}
									}
								}
								else {
									// 그 외에는 action으로 간주
									AppUtils.handleAppAction(ParcelActivity.this, url);
								}
							}
						}
						else {
							// 서버 요청
							clickEventServer(url, "", "", "", null, 0);
						}
					}
				}	break;

				case "com.skt.logii.action.CLICK_DELIVERY_CHECK_ACTION": {
					int position = intent.getIntExtra("position", -1);
					String code = intent.getStringExtra("code");
					String inv_no = intent.getStringExtra("invno");
					String content = intent.getStringExtra("content");

					// 배송완료 상태가 아니어야 배송조회 하도록 한다.
					if ( !content.contains("배송완료") && !code.equals("logii")) {
						clickCheckDeliveryStatus(position, code, inv_no);
					}
				}	break;
				case "com.skt.logii.action.ACTION_LISTVIEW_SCROLL_BOTTOM": {

					Log.d("DEVLOG", "##### ParcelActivity ACTION_LISTVIEW_SCROLL_BOTTOM");

					if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 1) {
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								int pos = recyclerView.getAdapter().getItemCount() - 1;
								recyclerView.s1(pos);
							}
						}, 200L);

						Handler handler2 = new Handler();
						handler2.postDelayed(new Runnable() {
							@Override
							public void run() {
								recyclerView.scrollBy(0, 500);
							}
						}, 300L);
					}

				}	break;

				case "com.skt.logii.action.ACTION_MSGLIST_REFRESH": {
					requester.requestMessageList(ParcelActivity.this, courier_code, pref, mHandler, 3);
				}	break;

				case "com.skt.logii.action.ACTION_WEB_DIALOG": {

					String cancelable	= intent.getStringExtra("cancelable");
					// [OS], [MOBILE], [NAME] 자리표시자를 채운다
					String url 			= intent.getStringExtra("url")
											.replace("[OS]","a")
											.replace("[MOBILE]", pref.getMobileNumber());
					try {
						url = url.replace("[NAME]", URLEncoder.encode(pref.getUserName(), "euc-kr"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					String yes_title 	= intent.getStringExtra("yes_title");
					final String yes_action	= intent.getStringExtra("yes_action");
					String no_title 	= intent.getStringExtra("no_title");
					final String no_action 	= intent.getStringExtra("no_action");

					webDlg = DialogHelper.getInstance().createWebDialog(ParcelActivity.this, url, webDlgHandler, 0);
					webDlg.setCancelable(cancelable.equals("Y"));

					if (!yes_title.isEmpty()) {
						Button yes = (Button) webDlg.findViewById(R.id.btn_yes);
						yes.setText(yes_title);
						yes.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								WebView wv = webDlg.findViewById(R.id.wv_content);
								wv.evaluateJavascript(yes_action, null);
							}
						});
					}
					else {
						Button yes = (Button) webDlg.findViewById(R.id.btn_yes);
						yes.setVisibility(View.GONE);
					}

					if (!no_title.isEmpty()) {
						Button no = (Button) webDlg.findViewById(R.id.btn_no);
						no.setText(no_title);
						no.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								WebView wv = webDlg.findViewById(R.id.wv_content);
								wv.evaluateJavascript(no_action, null);
							}
						});
					}
					else {
						Button no = (Button) webDlg.findViewById(R.id.btn_no);
						no.setVisibility(View.GONE);
					}

				}
				break;

				case "com.skt.logii.action.ACTION_ALERT_MESSAGE": {

					String web_msg = intent.getStringExtra("msg");

					Dialog dlg = DialogHelper.getInstance().createAlertDialog(ParcelActivity.this, getString(R.string.app_name), web_msg);
					dlg.show();
				}	break;
				case "com.skt.logii.action.ACTION_SCRAPING_URL": {

					String url 		= intent.getStringExtra("url");
					String  bg 		= intent.getStringExtra("bg");

					if (!url.isEmpty()) {
						if (bg.equals("Y")) {
							secondaryWebView.loadUrl(url+"&bg=Y");
						}
						else {
							openScrapingWebView("", url, true);
						}
					}
				}	break;

				case "com.skt.logii.action.ACTION_RETURN_TO_WEBVIEW_PARCEL": {
					final String msg = intent.getStringExtra("msg");
					
					Log.d(TAG, "ACTION_RETURN_TO_WEBVIEW_PARCEL : "+ callback_funcName +"("+ msg +");");
					
					Handler delay = new Handler();
					delay.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (!callback_funcName.isEmpty()) {

								secondaryWebView.evaluateJavascript(callback_funcName +"("+ msg +");", null);
							}
						};
					},10);
					
				}	break;

			}
		}
	};

}
