/*
 * Shows the saved parcel and notice messages for one courier code, taken from the CORIER_ID extra,
 * and acts on the taps made inside that list. onCreate sets up two WebViews, one for the main page
 * and one for scraping, registers the broadcast receivers, and asks the server for the room's
 * data; the reply reaches mHandler as code 3, which runs parseMsg and then initParcels. Row
 * actions return as app broadcasts to mReceiver, which hands them to the click helpers; server and
 * share results come back through mHandler codes 4 to 8. courier_code, curInvoice and
 * curSelectedIndex, p_kind, p_name and p_inv_no, and the three panel flags are shared by most
 * methods. parseMsg must run before initQAPanel, because the panel reads the values that parseMsg
 * sets.
 */
package com.skt.logii.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View.OnClickListener;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;
import adapter.ParcelListAdapter;
import base.BaseActivity;
import callback.ResponseCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.kakao.sdk.share.model.SharingResult;
import com.kakao.sdk.template.model.Link;
import com.kakao.sdk.template.model.TextTemplate;
import com.loopj.android.http.RequestParams;
import com.skt.logii.dao.DAOException;
import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.buzzad.benefit.presentation.nativead.BuzzAdNative;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdRequest;
import common.AppUtils;
import common.JsCallback;
import db.CourierDao;
import db.ParcelDao;
import com.kakao.sdk.common.util.KakaoCustomTabsClient;
import com.kakao.sdk.share.ShareClient;
import com.kakao.sdk.share.WebSharerClient;
import gj.AdView;
import gj.DeleteInvoiceRequest;
import ij.AlimbangDao;
import kj.AdTarget;
import kj.CourierItem;
import mj.AdConfig;
import model.AdInfo;
import model.BannerItem;
import model.Invoice;
import network.ApiRequester;
import network.EventRequest;
import oj.ResultCallback;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import util.DialogHelper;
import util.PrefManager;
import web.JsBridge2;
import web.ParcelWebViewClient;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import kotlin.Unit;

/**
 * Activity that shares parcel delivery info by SMS or KakaoTalk and shows Q&A results. Server
 * replies arrive on mHandler, keyed by the message codes 3 to 8.
 *
 * Screen listing the user's parcels. Long presses on list items arrive through the
 * OnItemLongClickListener this class implements.
 *
 * Message list for one courier. Items can be deleted, ads are shown near the end, and a Q&A panel
 * can be opened.
 *
 * Screen with a question panel whose two category spinners and text fields build a "regist"
 * request; the panel and a selection layer are toggled by courier_code.
 *
 * Parcel screen with the customer Q&A panel and the CPE ad popup.
 */
public class ParcelActivity extends BaseActivity implements AdapterView.OnItemLongClickListener {			//택배 리스트 페이지

	private static final long serialVersionUID = 1L;

	/**
	 * Shared preference store for the user's name, phone, e-mail and push flags. parseMsg also
	 * writes server-sent banner and link values here so that other screens can read them.
	 */
	PrefManager pref = PrefManager.getInstance();

	private static final String TAG = "ParcelActivity";

	/**
	 * Set to this in onCreate. It is null before that, so DAO calls and sendBroadcast calls that
	 * use it must not run earlier.
	 */
	Context context = null;

	/**
	 * Created in onCreate and handed to ParcelListAdapter. showCpeAdPopup posts its icon load only
	 * when this is non-null.
	 */
	RequestManager mGlideRequestManager;

	/**
	 * Looked up again on each initParcels call, so it stays null until the first list load. The
	 * panel methods replace its LayoutParams to change its bottom margin.
	 */
	private RecyclerView recyclerView = null;
	/**
	 * Built once, on the first non-empty load, and refilled with setItems after that.
	 * updateQAPanel, showSelectQACenter and initQAPanel call getItemCount on it, so they depend on
	 * that first load.
	 */
	private ParcelListAdapter parcelAdapter = null;

	/**
	 * The invoice targeted by a delete or by a delivery-status refresh. clickDelete,
	 * onItemLongClick and the "delivery" reply set it, and doDelete reads its msgId and invoiceNo
	 * when the server answers.
	 */
	private Invoice curInvoice = null;

	/**
	 * Adapter position that doDelete removes from the list once the delete is accepted.
	 */
	private int curSelectedIndex = 0;

	/**
	 * Row position and invoice number recorded by CLICK_EVENTLINK_ACTION. onStart reloads that one
	 * row from the database when the screen comes back; -1 means no row is pending.
	 */
	private int curPosition =-1;
	private String curInv = null;

	// 택배코드
	private String courier_code = null;
	/**
	 * Display name looked up in onCreate from courier_code. Used in titles, menu headers and the
	 * Q&A button labels.
	 */
	private String courierName = null;

	/**
	 * Wait dialog opened by the bottom event button. It is closed by its own button or by
	 * cancelProgress, which the JS bridge calls.
	 */
	private Dialog progressDlg;
	/**
	 * Invoice picker built by setTaekbaeQAPanelSpinner and opened from btn_inv_no.
	 */
	private PopupWindow popupWindowInvs;
	/**
	 * Drop menu under the config icon. The config click toggles it, and eventButtonClickListener
	 * closes it after a choice.
	 */
	private PopupWindow mPopupWindow = null;

	private DialogHelper dlgHelper = DialogHelper.getInstance();
	/**
	 * Sends the list, refresh and Q&A requests. Each reply is posted to mHandler with the what
	 * code passed in.
	 */
	private ApiRequester requester = ApiRequester.getInstance(this);

	// ====================================
	// 고객센터
	// ====================================
	private boolean isQAShown = false;

	// QA Panel
	private EditText qa_title = null;
	private EditText qa_content = null;
	/**
	 * Kept so that each panel setup can remove the previous watcher before adding a new one.
	 * Without this, repeated setups would stack watchers on qa_content.
	 */
	private TextWatcher qaContentWatcher = null;

	/**
	 * Toggle bar of the Q&A panel; ll_bt_close2 closes the layer for choosing a service center.
	 */
	private LinearLayout ll_bt_close = null;
	private LinearLayout ll_bt_close2 = null;

	private Button bt_open_qa = null;
	private Button bt_send_qa = null;

	private Spinner spinnerCate1 = null;
	private Spinner spinnerCate2 = null;

	/**
	 * Shows the chosen invoice number and opens popupWindowInvs when tapped.
	 */
	private Button btn_inv_no = null;

	/**
	 * Star rating dialog. mHandler code 5 dismisses it once the rating is saved.
	 */
	private Dialog _replyStarDlg;

	ArrayAdapter<CharSequence> cate1Adapter = null;
	ArrayAdapter<CharSequence> cate2Adapter = null;
	ArrayAdapter<String> cate1Adapter2 = null;
	ArrayAdapter<String> cate2Adapter2 = null;
	ArrayAdapter<String> deliveryStateAdapter = null;

	/**
	 * Rating from 1 to 5, sent as "star". It is reset to 5 each time the rating dialog opens,
	 * matching the five lit stars.
	 */
	private int curStar = 5;
	/**
	 * True while the layer for choosing a service center is visible. showSelectQACenter sets it,
	 * and updateQAPanel clears it.
	 */
	private boolean isShownSelectQA = false;
	/**
	 * Mirrors whether the form is open. The close bar uses it to decide between toggling the
	 * selection layer and toggling the form.
	 */
	private boolean isQAState = false;

	/**
	 * Courier codes from the comma list in TB_CUST_USE. The Q&A panel for couriers that are not
	 * in-house is offered only when courier_code is in this list.
	 */
	private String[] tb_cust_list = null;
	/**
	 * Terms page URL from TB_CUST_GUBN for this courier, opened by text_agreement.
	 */
	private String tb_terms_url = "";

	// category key -> category label
	private Map<String, String> tb_cust_gubn1_list = null;
	// category key -> { detail codes, detail labels }
	private Map<String, String[][]> tb_cust_gubn2_list = null;
	/**
	 * Set by parseMsg when courier_code appears in tb_cust_list. It gates the panel for other
	 * couriers in initQAPanel and showSelectQACenter.
	 */
	private boolean isShowQNA = false;
	/**
	 * "Y" makes initQAPanel show the panel for the codes "logii" and "logiitekbe". Any other value
	 * keeps it hidden.
	 */
	private String USE_LOGII_CUSTOMER = "";

	/**
	 * First-level category code, sent as p_kind or as gubn. An empty value means nothing has been
	 * chosen, and both send buttons refuse to send.
	 */
	private String p_kind = "";
	/**
	 * Second-level category code, sent as p_name or as gubn_kind. It is cleared each time a new
	 * first-level category is picked.
	 */
	private String p_name 		= "";
	/**
	 * Invoice number picked for a question. The courier form requires it for any code other than
	 * the two in-house ones.
	 */
	private String p_inv_no		= "";

	/**
	 * Loaded at most once per activity. The null check in initParcels keeps later list reloads
	 * from requesting another ad.
	 */
	private BuzzAdNative buzzNativeAd = null;

 	/**
 	 * Latest JSON from a code-3 reply, the same object that parseMsg reads.
 	 */
 	private JSONObject jsCustomer = null;

	/**
	 * Created on the first CPE popup and reused afterwards, so its views are refilled for each new
	 * ad.
	 */
	private Dialog cpeDlg = null;
 	/**
 	 * The SMS and KakaoTalk titles and bodies come from the broadcast extras. They are kept here
 	 * because the later server reply, handled in mHandler 7 or 8, carries only target fields and
 	 * not the text.
 	 */
 	private String sms_title = "";
 	private String sms_content = "";
 	private String kakao_title = "";
 	private String kakao_content = "";
 	/**
 	 * Built by ACTION_WEB_DIALOG but not shown there. webDlgHandler shows it on message 0.
 	 */
 	private Dialog webDlg = null;

	/**
	 * Static, so each field holds the views of the most recently created ParcelActivity. The
	 * bridge callbacks and the receivers reach the views through these fields.
	 */
	public static WebView primaryWebView;	// Scraping WebView
	public static WebView secondaryWebView;	// Secondary WebView reference (main UI)

	/**
	 * JS function named by storeCoupangOrderList. ACTION_RETURN_TO_WEBVIEW_PARCEL later calls it
	 * in the main view with the returned message.
	 */
	private String callback_funcName = "";

	/**
	 * Created while the activity is constructed, so its Looper is the UI thread's. Runnables
	 * posted here may therefore touch the WebViews.
	 */
	private final Handler scrapingHandler = new Handler();

	// Scraping logic state
	public String currentUrl = "";
	public String lastTitle   = "";
	public String lastMessage = "";
	public String lastCode    = "";

    /**
     * Registered in the constructor, because registerForActivityResult must run before the
     * activity reaches STARTED.
     */
    public ActivityResultLauncher<Intent> activityResultLauncher;
    public static WebView mainWebView;
    public static WebView subWebView;
    ArrayAdapter<String> cate3Adapter2 = null;

    public String selectedCate1 = "";
    public String selectedCate2 = "";
    public String selectedCate3 = "";
    public String selectedCate4 = "";
	ArrayAdapter<CharSequence> firstTextAdapter = null;
	ArrayAdapter<CharSequence> secondTextAdapter = null;
	ArrayAdapter<String> firstStringAdapter = null;
	ArrayAdapter<String> secondStringAdapter = null;

	ArrayAdapter<CharSequence> cate1Adapter_bk = null;
	ArrayAdapter<CharSequence> cate2Adapter_bk = null;
	ArrayAdapter<String> invoiceAdapter = null;

	/**
	 * Receives the app's own action broadcasts, most of them sent with setPackage by rows, menus
	 * and this class. onCreate registers it as not exported, and onDestroy unregisters it.
	 */
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d("PUSH", "################ ParcelActivity.onReceive : "+ intent.getAction());
			// A broadcast without an action cannot match any case below, so it is ignored.
			if (intent.getAction() == null) return;

			switch (intent.getAction()) {
				case "com.skt.logii.action.GO_TRESERVE_GO_ACTION":
				case "com.skt.logii.action.GO_REGIST_LOTTO_ACTION":
				case "com.skt.logii.action.GO_SENDER_RATE_ACTION":
				case "com.skt.logii.action.GO_REQ_RETURN_ACTION":
				case "com.skt.logii.action.GO_TRESERVE_RETURN_GO_FORM_ACTION": {

					// The five GO actions all open LOAD_URL in an in-app web view. Any exception
					// is only logged, so a bad extra does not stop the receiver.
					try {
						String url = intent.getStringExtra("LOAD_URL");
						openWebView("", url, true);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}	break;
				case "com.skt.logii.action.REFRESH_PARCEL_READ": {

					Log.d("PUSH", ">>>>>>>>>>> REFRESH_PARCEL_READ_ACTION : "+ pref.getReadCourierCode() +","+ courier_code);
					// An empty read code or "-1" means no particular room; a matching code means
					// this room. Both reload the list with code 3. Any other code closes this
					// screen.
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
					// These four actions lead elsewhere, so this screen closes.
					finish();
				}	break;

				case "com.skt.logii.action.CLICK_UNKNOWN": {
					// The sender did not know the link type. The user is told a newer version is
					// needed, and OK opens this app's store listing.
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

					// The "code" extra carries a courier code, which clickCourierCall resolves to
					// a name and a phone number.
					clickCourierCall(number);
				}	break;

				case "com.skt.logii.action.CLICK_REWARD_ACTION": {

					String url = intent.getStringExtra("evt_url");
					// Rewrites the tracker host from http to https before use; all other URLs pass
					// through unchanged.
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

					// Defaults to -1 when the extra is missing, and clickDelete returns at once on
					// -1.
					int position = intent.getIntExtra("position", -1);
					clickDelete(position);
				}	break;

				case "com.skt.logii.action.ACTION_CLICK_AD_CPE": {

					try {
						// A missing msg_id or a failed CPE request is only logged.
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
					// Fills the size placeholders from img_w and img_h, which default to 0. For
					// example, "a?w=[IMG_W]&h=[IMG_H]" with 100 and 100 becomes "a?w=100&h=100".
					String dstUrl = url.replace("[IMG_W]", Integer.toString(width));
					dstUrl = dstUrl.replace("[IMG_H]",Integer.toString(height));

					// Remembered so that onStart can reload this row after the opened link returns
					// to this screen.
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

					// Links that contain "senderinv" need the receiver's phone first. cmd=cancel
					// is rewritten to cmd=gettarget, and the reply comes back on mHandler code 7.
					// Other links open the SMS dialog at once, with no recipient.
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

					// A non-empty image picks the feed share. Note the argument order: kakao_title
					// becomes the button title, kakao_content the body, and the event URL is
					// passed last as the product value.
					if (!img.isEmpty()) {
						actionClickSendKakaoFeed(kakao_title, kakao_content, comp, inv, img, scate, "", url);
					}
					else {
						// As with SMS, senderinv links first fetch the target from the server. The
						// reply arrives on mHandler code 8.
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
						// A status check runs only while the row text lacks the delivered marker
						// and the code is not "logii".
						clickCheckDeliveryStatus(position, code, inv_no);
					}
				}	break;
				case "com.skt.logii.action.ACTION_LISTVIEW_SCROLL_BOTTOM": {

					Log.d("DEVLOG", "##### ParcelActivity ACTION_LISTVIEW_SCROLL_BOTTOM");

					// Needs more than the trailing empty item. After 200 ms s1 is called with the
					// last position, and after 300 ms the list scrolls 500 px further down to
					// leave some space at the bottom.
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
					// Reloads this room's list; the reply runs parseMsg and initParcels through
					// code 3.
					requester.requestMessageList(ParcelActivity.this, courier_code, pref, mHandler, 3);
				}	break;

				case "com.skt.logii.action.ACTION_WEB_DIALOG": {

					String cancelable	= intent.getStringExtra("cancelable");
					// [OS], [MOBILE], [NAME] 자리표시자를 채운다
					String url 			= intent.getStringExtra("url")
											.replace("[OS]","a")
											.replace("[MOBILE]", pref.getMobileNumber());
					// The name is URL-encoded as EUC-KR bytes before it replaces [NAME]. If the
					// encoding is unsupported, the placeholder stays in the URL.
					try {
						url = url.replace("[NAME]", URLEncoder.encode(pref.getUserName(), "euc-kr"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					String yes_title 	= intent.getStringExtra("yes_title");
					final String yes_action	= intent.getStringExtra("yes_action");
					String no_title 	= intent.getStringExtra("no_title");
					final String no_action 	= intent.getStringExtra("no_action");

					// Passing webDlgHandler with code 0 ties the showing of the dialog to that
					// handler's message 0.
					webDlg = DialogHelper.getInstance().createWebDialog(ParcelActivity.this, url, webDlgHandler, 0);
					// Only the exact value "Y" lets back or an outside touch close the dialog.
					webDlg.setCancelable(cancelable.equals("Y"));

					// An empty button title hides that button. Otherwise a tap runs the given
					// script inside the dialog's own WebView and does not close the dialog.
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

					// "bg" = "Y" loads the URL into the main view with "&bg=Y" added, so the URL
					// must already contain a query. Any other value opens a separate scraping web
					// view.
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
					
					// After 10 ms the stored callback runs in the main view. msg is pasted into
					// the call unquoted, so it must already be a valid JS expression, such as a
					// JSON literal.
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

    private final BroadcastReceiver scrapingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("PUSH", "################ ParcelActivity.onReceive : " + intent.getAction());
            // On cancel, the scraping view stops loading and the main page's js_setCancel() runs,
            // so both sides drop the task.
            if(intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "com.skt.logii.action.ACTION_SCRAPING_CANCEL":
                        primaryWebView.stopLoading();
                        callJsFunction("js_setCancel","");
                        break;
                }
            }
        }
    };

    View.OnClickListener eventButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The list for this courier is read at tap time. The tag set on each menu TextView is
            // its index in that list.
            ArrayList<CourierItem> evtCouriers = AdConfig.eventsByCourier.get(courier_code);
            int idx = (int) ((TextView) v).getTag();

            Intent intent = new Intent();
            intent.setPackage("com.skt.logii.widget");

            // The item type picks the action that mReceiver will handle. _blank opens an event
            // link with size 0×0, _hidden calls the event server, _extbrowse opens an external
            // browser, and any other type shows the update notice.
            if(evtCouriers.get(idx).type.equals("_blank")){
                intent.setAction("com.skt.logii.action.CLICK_EVENTLINK_ACTION");
                intent.putExtra("img_w", 0);
                intent.putExtra("img_h", 0);
                Log.d("dropButton","Const.CLICK_EVENTLINK_ACTION : " + evtCouriers.get(idx).type + " : " + evtCouriers.get(idx).url);
            }
            else if(evtCouriers.get(idx).type.equals("_hidden")){
                intent.setAction("com.skt.logii.action.CLICK_EVENTSERVER_ACTION");
                Log.d("dropButton","Const.CLICK_EVENTSERVER_ACTION : " + evtCouriers.get(idx).type + " : " + evtCouriers.get(idx).url);
            }
            else if(evtCouriers.get(idx).type.equals("_extbrowse")){
                intent.setAction("com.skt.logii.action.CLICK_EXTERNAL_BROWSER_ACTION");
                Log.d("dropButton","Const.CLICK_EXTERNAL_BROWSER_ACTION : " + evtCouriers.get(idx).type + " : " + evtCouriers.get(idx).url);
            }
            else{
                intent.setAction("com.skt.logii.action.CLICK_UNKNOWN");
                Log.d("dropButton","Const.CLICK_UNKNOWN : " + evtCouriers.get(idx).type + " : " + evtCouriers.get(idx).url);
            }
            intent.putExtra("evt_url", evtCouriers.get(idx).url);   // event url
            sendBroadcast(intent);
            mPopupWindow.dismiss();
        }
    };

    private Handler webDlgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 carries a boolean in obj and shows webDlg if one has been built. The
            // boolean is only logged.
            if (msg.what == 0) {
                boolean isPopupQA = (boolean) msg.obj;

                if (webDlg != null ) {
                    webDlg.show();

                }

                Log.d("YSLEE", "webDlgHandler : " + isPopupQA);
            }
        }
    };

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes: 3 brings room data; 4 and 6 mean a question was registered; 5 means a rating
            // was saved; 7 and 8 carry the '|' target strings built by clickEventServer.
            switch (msg.what) {
                case 3: {
                    // parseMsg runs before initParcels because initParcels calls initQAPanel,
                    // which reads USE_LOGII_CUSTOMER and isShowQNA as parseMsg left them.
                    jsCustomer = (JSONObject) msg.obj;
                    parseMsg(jsCustomer);
                    initParcels(null);
                    break;
                }
                // Reply to the in-house question form. OK collapses the panel, rebuilds the
                // spinners that fit the code, which also clears the fields, and asks for the
                // customer info again with code 3.
                case 4: {
                    Dialog dlg = DialogHelper.getInstance().createMessageDialog(ParcelActivity.this, getString(R.string.app_name),
                            "\ubb38\uc758\ub0b4\uc6a9\uc774 \uc815\uc0c1\uc801\uc73c\ub85c \ub4f1\ub85d\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
                    dlg.show();
                    ((Button) dlg.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dlg.dismiss();
                            updateQAPanel(false);
                            if (!courier_code.equals("logii") && !courier_code.equals("logiitekbe")) {
                                setTaekbaeQAPanelSpinner();
                            } else {
                                setLogiiQAPanelSpinner();
                            }
                            requester.requestCustomerInfo(ParcelActivity.this, courier_code, pref, mHandler, 3);
                        }
                    });
                    break;
                }
                case 5: {
                    Dialog dlg = DialogHelper.getInstance().createMessageDialog(ParcelActivity.this, getString(R.string.app_name),
                            "\ubcc4\uc810\uc774 \uc815\uc0c1\uc801\uc73c\ub85c \ub4f1\ub85d\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
                    dlg.show();
                    ((Button) dlg.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dlg.dismiss();
                            // The rating dialog stays open until this OK, so a failed send leaves
                            // it up for another try.
                            if (_replyStarDlg != null) {
                                _replyStarDlg.dismiss();
                            }
                        }
                    });
                    break;
                }
                case 6: {
                    String received = (String) msg.obj;
                    // A reply with text shows that text; a null or empty reply shows the fixed
                    // message.
                    String message = received == null || received.isEmpty()
                            ? "\ubb38\uc758\ub0b4\uc6a9\uc774 \uc815\uc0c1\uc801\uc73c\ub85c \ub4f1\ub85d\ub418\uc5c8\uc2b5\ub2c8\ub2e4."
                            : received;
                    Dialog dlg = DialogHelper.getInstance().createMessageDialog(ParcelActivity.this, getString(R.string.app_name), message);
                    dlg.show();
                    ((Button) dlg.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dlg.dismiss();
                            updateQAPanel(false);
                            if (!courier_code.equals("logii") && !courier_code.equals("logiitekbe")) {
                                setTaekbaeQAPanelSpinner();
                            } else {
                                setLogiiQAPanelSpinner();
                            }
                        }
                    });
                    break;
                }
                case 7: {
                    // fields are separated by '|'
                    String[] fields = ((String) msg.obj).split("\\|");
                    String type = fields[0];
                    // split drops empty trailing fields, so each later field is read only when the
                    // array is long enough. "gettarget|P|c1|123|M01001|||" gives 5 fields:
                    // methodCode is "M01001", and receiver, title and customContent fall back to
                    // "".
                    String phone = fields.length > 1 && fields[1] != null ? fields[1] : "";
                    String courier = fields.length > 2 ? fields[2] : "";
                    String invoice = fields.length > 3 ? fields[3] : "";
                    String methodCode = fields.length > 4 && fields[4] != null ? fields[4] : "";
                    String append = fields.length > 5 && fields[5] != null ? fields[5] : "";
                    String receiver = fields.length > 6 && fields[6] != null ? fields[6] : "";
                    String title = fields.length > 7 ? fields[7] : "";
                    String customContent = fields.length > 8 && fields[8] != null ? fields[8] : "";

                    // Non-empty customContent wins over the stored template. Escaped "\n" becomes
                    // a newline, "&lt" and "&gt" become angle brackets, and only then are <b> tags
                    // stripped and <br> turned into a newline. So "&ltb&gtHi&lt/b&gt" becomes
                    // "Hi". The result also overwrites sms_content for later sends.
                    if (!customContent.isEmpty()) {
                        sms_content = customContent.replace("\\n", "\n").replace("&lt", "<").replace("&gt", ">")
                                .replace("<b>", "").replace("</b>", "").replace("<br>", "\n");
                        actionClickSendSmsCustom(phone, sms_content);
                        break;
                    }
                    // With a phone number, methodCode and append go to the SMS builder, which may
                    // add append to the body.
                    if (!phone.isEmpty()) {
                        actionClickSendSms(receiver, phone, sms_title, sms_content, methodCode, append);
                        break;
                    }
                    // Without a phone number, the SMS opens with no recipient and no appended
                    // text.
                    actionClickSendSms(receiver, phone, sms_title, sms_content, "", "");
                    break;
                }
                case 8: {
                    // fields are separated by '|'
                    String[] fields = ((String) msg.obj).split("\\|");
                    String type = fields[0];
                    if (type == null) {
                        type = "";
                    }
                    String phone = fields.length > 1 ? fields[1] : "";
                    String courier = fields.length > 2 && fields[2] != null ? fields[2] : "";
                    String invoice = fields.length > 3 && fields[3] != null ? fields[3] : "";
                    String methodCode = fields.length > 4 && fields[4] != null ? fields[4] : "";
                    String append = fields.length > 5 && fields[5] != null ? fields[5] : "";
                    String receiver = fields.length > 6 && fields[6] != null ? fields[6] : "";
                    String title = fields.length > 7 && fields[7] != null ? fields[7] : "";
                    String customContent = fields.length > 8 && fields[8] != null ? fields[8] : "";

                    // inv, gettarget and invshare get the custom text share. cancel and quickinv
                    // get the standard text share, where field 3 holds the URL that
                    // clickEventServer placed there. Any other type is ignored.
                    if (!type.equals("inv") && !type.equals("gettarget") && !type.equals("invshare")) {
                        if (!type.equals("cancel") && !type.equals("quickinv")) {
                            break;
                        }
                        actionClickSendKakaoText(type, kakao_title, kakao_content, receiver, courier, invoice, "",
                                methodCode, append, "");
                        break;
                    }
                    // Same clean-up as in case 7. With no custom content, the stored kakao_content
                    // is kept.
                    if (!customContent.isEmpty()) {
                        kakao_content = customContent.replace("\\n", "\n").replace("&lt", "<").replace("&gt", ">")
                                .replace("<b>", "").replace("</b>", "").replace("<br>", "\n");
                    }
                    // The title from the reply replaces the stored one, even when it is empty, and
                    // is used as the button title.
                    kakao_title = title;
                    actionClickSendKakaoTextCustom(kakao_title, kakao_content, courier, invoice);
                    break;
                }
                default:
                    break;
            }
        }
    };

    public ParcelActivity() {
        // The result of a launched activity is passed to handleActivityResult.
        activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handleActivityResult(result));
    }

    private void actionClickSendKakaoFeed(String buttonTitle, String text, String courier, String invoice, String type, String url, String registered_at, String product) {
        Log.d("YSLEE", "##### actionClickSendKakao : " + courier +"," + invoice + "," + product);

        try {
            // A value that already contains '%' is taken as encoded; anything else is UTF-8
            // URL-encoded. For example, "a b" becomes "a+b".
            product = (product.contains("%")? product : URLEncoder.encode(product, "UTF-8"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String id = (courier.equals("logii") || courier.equals("logiitekbe") || invoice == null || invoice.isEmpty()) ?
                "" : invoice;
        String msg = text;

        // comp: 택배사 혹은 CVS 구분자, inv: 송장 번호
        Map<String, String> serverCallbackArgs = new HashMap<String, String>() {{
            put("comp", courier);
            put("inv", invoice);
        }};
        // Both links carry comp and inv as execution parameters, so the app that opens the shared
        // message receives the courier and the invoice.
        Link link = new Link("https://www.logii.com", "https://m.logii.com", serverCallbackArgs, serverCallbackArgs);

        Link link2 = new Link(
                 "https://www.logii.com",
                 "https://m.logii.com",
                serverCallbackArgs,
                serverCallbackArgs
        );
        // A single button titled with buttonTitle; the text template holds text as its body.
        List<com.kakao.sdk.template.model.Button> buttons = Arrays.asList(
                 new com.kakao.sdk.template.model.Button(buttonTitle, link2)
        );

        TextTemplate textTemplate = new TextTemplate (
                msg,
                link,
                buttons
        );

        // 카카오톡 설치여부 확인
        if (ShareClient.Companion.getInstance().isKakaoTalkSharingAvailable(this)) {

            // 카카오톡으로 카카오톡 공유 가능
            ShareClient.Companion.getInstance().shareDefault(this, textTemplate, null, (sharingResult, error) -> onKakaoFeedShared(sharingResult, error));
        }
        else {

            // 카카오톡 미설치: 웹 공유 사용 권장
            Uri sharerUrl = WebSharerClient.Companion.getInstance().makeDefaultUrl(textTemplate);

            // CustomTabs으로 웹 브라우저 열기
            try {
                // Without KakaoTalk, a web sharer URL is built and opened in a custom tab.
                // openWithDefault is called and then open; an UnsupportedOperationException from
                // the first and an ActivityNotFoundException from the second are both ignored.
                KakaoCustomTabsClient.INSTANCE.openWithDefault(this, sharerUrl);
            } catch (UnsupportedOperationException e) {
            }

            try {
                KakaoCustomTabsClient.INSTANCE.open(this, sharerUrl);
            } catch(ActivityNotFoundException e) {
            }
        }
    }

    private void actionClickSendKakaoText(String type, String title, String content, String receiver, String courier, String invoice, String registered_at, String methodCode, String append, String product) {
        Log.d("YSLEE", "##### actionClickSendKakaoText : " + courier + "," + invoice + "," + product);

        try {
            product = (product.contains("%") ? product : URLEncoder.encode(product, "UTF-8"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The body starts with the user's name and names the receiver only when one is given,
        // followed by a blank line and the content.
        String r = receiver.isEmpty() ? pref.getUserName() + "님께서 보낸 택배배송정보입니다." + "\n\n" + content :
                pref.getUserName() + "님께서 " + receiver + "님께 보낸 택배배송정보입니다." + "\n\n" + content;
        // append is converted from HTML to text and added to the body, except for method codes
        // M01012, M01013 and M01014, or when append is empty.
        if (!methodCode.equals("M01012") && !methodCode.equals("M01013") && !methodCode.equals("M01014") &&
                append != null && !append.isEmpty())
            r = r + Html.fromHtml(append).toString();

        String msg = r;

        // comp: 택배사 혹은 CVS 구분자, inv: 송장 번호
        Map<String, String> serverCallbackArgs = new HashMap<String, String>() {{
            put("comp", courier);
            put("inv", invoice);
        }};

        Link link = new Link("https://www.logii.com", "https://m.logii.com", serverCallbackArgs, serverCallbackArgs);
        Link link1 = new Link("https://www.logii.com", "https://m.logii.com", serverCallbackArgs, serverCallbackArgs);

        List<com.kakao.sdk.template.model.Button> buttons = Arrays.asList(
                new com.kakao.sdk.template.model.Button(title, link1)
        );

        TextTemplate textTemplate = new TextTemplate(
                msg,
                link,
                buttons
        );

        // 카카오톡 설치여부 확인
        if (ShareClient.Companion.getInstance().isKakaoTalkSharingAvailable(this)) {

            // 카카오톡으로 카카오톡 공유 가능
            ShareClient.Companion.getInstance().shareDefault(this, textTemplate, null, (sharingResult, error) -> onKakaoTextShared(sharingResult, error));
        } else {

            // 카카오톡 미설치: 웹 공유 사용 권장
            Uri sharerUrl = WebSharerClient.Companion.getInstance().makeDefaultUrl(textTemplate);

            // CustomTabs으로 웹 브라우저 열기
            try {
                KakaoCustomTabsClient.INSTANCE.openWithDefault(this, sharerUrl);
            } catch (UnsupportedOperationException e) {
            }

            try {
                KakaoCustomTabsClient.INSTANCE.open(this, sharerUrl);
            } catch(ActivityNotFoundException e) {
            }
        }
    }

    private void actionClickSendKakaoTextCustom(String buttonTitle, String message, String courier, String registered_at) {

        Log.d("YSLEE", "##### actionClickSendKakaoTextCustom : " + courier + "(" + registered_at + ") " + message);
        // registered_at is sent as "inv" here. The caller passes the invoice from the server reply
        // in that position, and message is shared unchanged.
        Map<String, String> serverCallbackArgs = new HashMap<String, String>() {{
            put("comp", courier);
            put("inv", registered_at);
        }};

        Link link = new Link("https://www.logii.com", "https://m.logii.com", serverCallbackArgs, serverCallbackArgs);

        Link link2 = new Link(
                "https://www.logii.com", "https://m.logii.com", serverCallbackArgs, serverCallbackArgs
        );


        List<com.kakao.sdk.template.model.Button> buttons = Arrays.asList(
                new com.kakao.sdk.template.model.Button(buttonTitle, link2)
        );

        TextTemplate textTemplate = new TextTemplate(
                message,
                link,
                buttons
        );

        // 카카오톡 설치여부 확인
        if (ShareClient.Companion.getInstance().isKakaoTalkSharingAvailable(this)) {

            // 카카오톡으로 카카오톡 공유 가능
            ShareClient.Companion.getInstance().shareDefault(this, textTemplate, null, (sharingResult, error) -> onKakaoTextCustomShared(sharingResult, error));
        } else {

            // 카카오톡 미설치: 웹 공유 사용 권장
            Uri sharerUrl = WebSharerClient.Companion.getInstance().makeDefaultUrl(textTemplate);

            // CustomTabs으로 웹 브라우저 열기
            try {
                KakaoCustomTabsClient.INSTANCE.openWithDefault(this, sharerUrl);
            } catch (UnsupportedOperationException e) {
            }

            try {
                KakaoCustomTabsClient.INSTANCE.open(this, sharerUrl);
            } catch(ActivityNotFoundException e) {
            }
        }
    }

    private void actionClickSendSms(String displayName, String phone, String title, String content, String methodCode, String append) {
        Dialog dlg = DialogHelper.getInstance().createSmsDialog(this);
        dlg.show();

        TextView msgTitle = (TextView) dlg.findViewById(R.id.dialog_title);
        msgTitle.setText("SMS로 전송");
        TextView msgTxt = (TextView) dlg.findViewById(R.id.txt_msg);
        msgTxt.setText("택배예약관련 메시지를 SMS(MMS)로 전송 시 비용이 발생할 수도 있습니다.");

        // Back or an outside touch closes the dialog without sending anything.
        dlg.setCancelable(true);
        dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dlg.dismiss();
            }
        });

        Button btn_yes = (Button) dlg.findViewById(R.id.btn_yes);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty phone gives "smsto:", so the messaging app opens with no recipient.
                Uri uri = Uri.parse("smsto:" + phone);
                String s = "";
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);

                s = displayName.isEmpty() ? pref.getUserName() + "님께서 보낸 택배배송정보입니다." + "\n\n" + content :
                            pref.getUserName() + "님께서 " + displayName + "님께 보낸 택배배송정보입니다." + "\n\n" + content;

                // Only M01012 and M01013 suppress append here, whereas the KakaoTalk text share
                // also suppresses M01014.
                if( ! methodCode.equals("M01012") && ! methodCode.equals("M01013")) {
                    if (append != null && !append.isEmpty()) {
                        s = s + Html.fromHtml(append).toString();
                    }
                }

                // sms_body prefills the message; the user still sends it from the messaging app.
                intent.putExtra("sms_body", s);

                startActivity(intent);


                dlg.dismiss();

            }
        });
        Button btn_no = (Button) dlg.findViewById(R.id.btn_no);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dlg.dismiss();

            }
        });

    }

	/**
	 * Asks for confirmation, then opens the messaging app with message exactly as given. Nothing
	 * is added to it.
	 */
	private void actionClickSendSmsCustom(String phoneNumber, final String message) {
		final Dialog dialog = DialogHelper.getInstance().createConfirmDialog(ParcelActivity.this);
		dialog.show();

		TextView tvTitle = (TextView) dialog.findViewById(R.id.dialog_title);
		tvTitle.setText("SMS로 전송");

		TextView tvMessage = (TextView) dialog.findViewById(R.id.txt_msg);
		tvMessage.setText("택배예약관련 메시지를 SMS(MMS)로 전송 시 비용이 발생할 수도 있습니다.");

		dialog.setCancelable(true);
		dialog.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface paramDialogInterface) {
				dialog.dismiss();
			}
		});

		Button okButton = (Button) dialog.findViewById(R.id.btn_yes);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("smsto:" + phoneNumber);
				Intent it = new Intent(Intent.ACTION_SENDTO, uri);
				it.putExtra("sms_body", message);
				startActivity(it);
				dialog.dismiss();
			}
		});

		Button noButton = (Button) dialog.findViewById(R.id.btn_no);
		noButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Sends the row position with the request, so the "delivery" reply can update that row's text
	 * in place.
	 */
	private void clickCheckDeliveryStatus(int whatCode, String courierCode, String invoiceNo) {
		requestScrapingApi("delivery", whatCode, courierCode, invoiceNo);
	}

	private void clickCourierCall(String courierCode) {
		try {
			// Both lookups go through CourierDao. A DAOException skips the dialog and is only
			// logged.
			final String courierName = CourierDao.getCourierName(context, courierCode);
			String tel = CourierDao.getCourierTel(context, courierCode);

			final Dialog dialog = dlgHelper.createConfirmDialog(ParcelActivity.this);
			dialog.show();

			TextView tvTitle = (TextView) dialog.findViewById(R.id.dialog_title);
			tvTitle.setText("고객센터 연결 " + courierName);

			TextView tvMessage = (TextView) dialog.findViewById(R.id.txt_msg);
			tvMessage.setText(tel + " 고객센터로 연결하시겠습니까?");

			Button okButton = (Button) dialog.findViewById(R.id.btn_yes);
			okButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The call is made by courier name, not by the phone number shown in the
					// dialog.
					AppUtils.callCustomerCenter(ParcelActivity.this, courierName);
					dialog.dismiss();
				}
			});
		} catch (DAOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only "reply_star" is handled; any other code does nothing.
	 */
	private void clickCustomAction(final String infoCode, final String invoiceNo) {
		if (infoCode.equals("reply_star")) {
			final Dialog dialog = dlgHelper.createCustomDialog(ParcelActivity.this, R.layout.dialog_reply_star, R.style.FullHeightDialog);
			_replyStarDlg = dialog;

			dialog.setCancelable(true);
			dialog.setOnCancelListener(new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					dialog.dismiss();
				}
			});

			final LinearLayout star1 = (LinearLayout) dialog.findViewById(R.id.star1);
			final LinearLayout star2 = (LinearLayout) dialog.findViewById(R.id.star2);
			final LinearLayout star3 = (LinearLayout) dialog.findViewById(R.id.star3);
			final LinearLayout star4 = (LinearLayout) dialog.findViewById(R.id.star4);
			final LinearLayout star5 = (LinearLayout) dialog.findViewById(R.id.star5);

			// Every rating dialog opens with all five stars lit and curStar at 5.
			star1.setBackgroundResource(R.drawable.star_on);
			star2.setBackgroundResource(R.drawable.star_on);
			star3.setBackgroundResource(R.drawable.star_on);
			star4.setBackgroundResource(R.drawable.star_on);
			star5.setBackgroundResource(R.drawable.star_on);
			curStar = 5;

			star1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping star n lights stars 1 to n, dims the rest and sets curStar to n. The
					// other star listeners below follow the same pattern.
					star1.setBackgroundResource(R.drawable.star_on);
					star2.setBackgroundResource(R.drawable.star_off);
					star3.setBackgroundResource(R.drawable.star_off);
					star4.setBackgroundResource(R.drawable.star_off);
					star5.setBackgroundResource(R.drawable.star_off);
					curStar = 1;
				}
			});

			star2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					star1.setBackgroundResource(R.drawable.star_on);
					star2.setBackgroundResource(R.drawable.star_on);
					star3.setBackgroundResource(R.drawable.star_off);
					star4.setBackgroundResource(R.drawable.star_off);
					star5.setBackgroundResource(R.drawable.star_off);
					curStar = 2;
				}
			});

			star3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					star1.setBackgroundResource(R.drawable.star_on);
					star2.setBackgroundResource(R.drawable.star_on);
					star3.setBackgroundResource(R.drawable.star_on);
					star4.setBackgroundResource(R.drawable.star_off);
					star5.setBackgroundResource(R.drawable.star_off);
					curStar = 3;
				}
			});

			star4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					star1.setBackgroundResource(R.drawable.star_on);
					star2.setBackgroundResource(R.drawable.star_on);
					star3.setBackgroundResource(R.drawable.star_on);
					star4.setBackgroundResource(R.drawable.star_on);
					star5.setBackgroundResource(R.drawable.star_off);
					curStar = 4;
				}
			});

			star5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					star1.setBackgroundResource(R.drawable.star_on);
					star2.setBackgroundResource(R.drawable.star_on);
					star3.setBackgroundResource(R.drawable.star_on);
					star4.setBackgroundResource(R.drawable.star_on);
					star5.setBackgroundResource(R.drawable.star_on);
					curStar = 5;
				}
			});

			Button sendButton = (Button) dialog.findViewById(R.id.btn_send);
			sendButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					RequestParams param = new RequestParams();
					param.put("cmd", "reply_star");
					param.put("mail", pref.getMail());
					param.put("mobile_phone", pref.getMobilePhone());
					// The rating is sent for the item id taken from the app link, with the user's
					// mail and phone. The reply arrives as mHandler code 5.
					param.put("num_id", invoiceNo);
					param.put("star", String.valueOf(curStar));

					requester.request(ParcelActivity.this, param, mHandler, 5);
				}
			});

			Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}

	private void clickDelete(int listIndex) {
		final Dialog dialog = DialogHelper.getInstance().createConfirmDialog(ParcelActivity.this);

		// -1 is what mReceiver passes when the position extra is missing.
		if (listIndex == -1) return;

		// If the adapter does not exist yet, getInvoice throws a NullPointerException. It is
		// logged, and no dialog opens.
		try {
			curInvoice = parcelAdapter.getInvoice(listIndex);
		} catch (NullPointerException e) {
			e.printStackTrace();
			return;
		}
		// Stored before confirmation, because doDelete runs later from the OK button and reads
		// both fields.
		curSelectedIndex = listIndex;

		dialog.show();

		TextView tvTitle = (TextView) dialog.findViewById(R.id.dialog_title);
		tvTitle.setText("삭제");

		TextView tvMessage = (TextView) dialog.findViewById(R.id.txt_msg);
		tvMessage.setText("이 메시지를 삭제하시겠습니까?");

		dialog.setCancelable(true);
		dialog.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface paramDialogInterface) {
				dialog.dismiss();
			}
		});

		Button okButton = (Button) dialog.findViewById(R.id.btn_yes);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// doDelete runs before the dialog closes. Its server reply arrives later, on its
				// own callback.
				doDelete();
				dialog.dismiss();
			}
		});

		Button noButton = (Button) dialog.findViewById(R.id.btn_no);
		noButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * A what of 0 means the reply is handled here: a detail screen or a web view opens. Any other
	 * value, together with a non-null handler, forwards a '|' string in the order
	 * cmd|r_mobile|comp|inv|infoCode|cod|r_name|title|content to that handler.
	 */
	private void clickEventServer(String eventCode, final String courierCode, final String invoiceNo, final String infoCode, final Handler finderHandler, final int what) {
		EventRequest eventRequest = new EventRequest(ParcelActivity.this, eventCode);

		eventRequest.execute(new ResponseCallback() {
			@Override
			public void onSuccess(JSONObject json) {
				try {
					// A reply may contain redirect, or afterUpdate, or neither. Only the first of
					// these that is present is handled.
					if (json.has("redirect")) {
						JSONObject jsonRedirect = json.getJSONObject("redirect");

						// Missing keys and JSON nulls both read as "", so the later isEmpty checks
						// cover both cases.
						String cmd = jsonRedirect.isNull("cmd") ? "" : jsonRedirect.getString("cmd");
						String compcode = jsonRedirect.isNull("compcode") ? "" : jsonRedirect.getString("compcode");
						String invno = jsonRedirect.isNull("invno") ? "" : jsonRedirect.getString("invno");
						String url = jsonRedirect.isNull("url") ? "" : jsonRedirect.getString("url");
						String r_mobile = jsonRedirect.isNull("r_mobile") ? "" : jsonRedirect.getString("r_mobile");
						String code = jsonRedirect.isNull("cod") ? "" : jsonRedirect.getString("cod");
						String r_name = jsonRedirect.isNull("r_name") ? "" : jsonRedirect.getString("r_name");
						String title = jsonRedirect.isNull("title") ? "" : jsonRedirect.getString("title");
						String ccontent = jsonRedirect.isNull("content") ? "" : jsonRedirect.getString("content");

						if (cmd.equals("inv")) {
							// When handled locally, an inv redirect opens the detail screen only
							// if an invoice number came back.
							if (what == 0) {
								if (!invno.isEmpty()) {
									clickViewDetail("", compcode, invno);
								}
							} else {
								if (null != finderHandler) {
									Message msg = Message.obtain();
									// For inv, the server's compcode and invno fill the comp and
									// inv fields, not the caller's values.
									msg.obj = cmd + "|" + r_mobile + "|" + compcode + "|" + invno + "|" + infoCode + "|" + code + "|" + r_name + "|" + title + "|" + ccontent;
									msg.what = what;
									finderHandler.sendMessage(msg);
								}
							}
						} else if (cmd.equals("cancel")) {
							String m_url = jsonRedirect.isNull("url") ? "" : jsonRedirect.getString("url");

							if (what == 0) {
								if (!m_url.isEmpty()) {
									openWebView("", m_url, true);
								}
							} else {
								if (null != finderHandler) {
									Message msg = Message.obtain();
									// For cancel, and for quickinv below, field 3 carries the
									// redirect URL in place of an invoice number, and field 2
									// carries the caller's courier code.
									msg.obj = cmd + "|" + r_mobile + "|" + courierCode + "|" + m_url + "|" + infoCode + "|" + code + "|" + r_name + "|" + title + "|" + ccontent;
									msg.what = what;
									finderHandler.sendMessage(msg);
								}
							}
						} else if (cmd.equals("quickinv")) {
							if (what == 0) {
								if (!url.isEmpty()) {
									openWebView("", url, true);
								}
							} else {
								if (null != finderHandler) {
									Message msg = Message.obtain();
									msg.obj = cmd + "|" + r_mobile + "|" + courierCode + "|" + url + "|" + infoCode + "|" + code + "|" + r_name + "|" + title + "|" + ccontent;
									msg.what = what;
									finderHandler.sendMessage(msg);
								}
							}
						} else if (cmd.equals("gettarget")) {
							// gettarget has no local handling and is forwarded only when the
							// server returned a receiver phone.
							if (what != 0) {
								if (!r_mobile.isEmpty()) {
									if (null != finderHandler) {
										Message msg = Message.obtain();
										msg.obj = cmd + "|" + r_mobile + "|" + courierCode + "|" + invoiceNo + "|" + infoCode + "|" + code + "|" + r_name + "|" + title + "|" + ccontent;
										msg.what = what;
										finderHandler.sendMessage(msg);
									}
								}
							}
						} else if (cmd.equals("invshare")) {
							// invshare is forwarded even without a phone, because the KakaoTalk
							// share does not need one.
							if (what != 0) {
								if (null != finderHandler) {
									Message msg = Message.obtain();
									msg.obj = cmd + "|" + r_mobile + "|" + courierCode + "|" + invoiceNo + "|" + infoCode + "|" + code + "|" + r_name + "|" + title + "|" + ccontent;
									msg.what = what;
									finderHandler.sendMessage(msg);
								}
							}
						}
					} else if (json.has("afterUpdate")) {
						String afterUpdate = json.getString("afterUpdate");

						switch (afterUpdate) {
							case "finderCashUpdate":
								if (json.has("msg_id")) {
									String msgid = json.isNull("msg_id") ? "" : json.getString("msg_id");
									try {
										String msgcont = json.isNull("msg_content") ? "" : json.getString("msg_content");
										final String link = json.has("afterLink") ? json.getString("afterLink") : "";

										// The returned message is saved into the "logii" room. The
										// dialog appears only if that save reports success;
										// otherwise an error alert is shown.
										if (ParcelDao.saveMessage(context, "logii", msgid, msgcont, "M02007", "M02004")) {
											String msg = json.has("successMsg") ? json.getString("successMsg") : "처리되었습니다.";

											final Dialog dialog = DialogHelper.getInstance().createAlertDialog(ParcelActivity.this, getString(R.string.app_name), msg);
											dialog.show();

											Button button = (Button) dialog.findViewById(R.id.btn_ok);
											button.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													dialog.dismiss();

													if (!link.isEmpty()) {
														if (link.equals("app_apppang")) {
															Intent broadcastIntent = new Intent();
															broadcastIntent.setPackage("com.skt.logii.widget");
															broadcastIntent.setAction("com.skt.logii.action.CLICK_APPPANG_DLG");
															sendBroadcast(broadcastIntent);
														} else if (link.startsWith("event_extra")) {
															String[] arr = link.split("\\|");
															openWebView("", arr[1], true);
														} else if (link.startsWith("app://")) {
															AppUtils.openAppLink(ParcelActivity.this, link);
														}
													}
													initParcels(null);
												}
											});
										} else {
											DialogHelper.getInstance().createAlertDialog(ParcelActivity.this, getString(R.string.app_name), "에러가 발생하였습니다.").show();
										}
									} catch (Exception e) {
										e.printStackTrace();
										DialogHelper.getInstance().createAlertDialog(ParcelActivity.this, getString(R.string.app_name), "에러가 발생하였습니다.").show();
									}
								}
								break;

							default:
								break;
						}
					} else {
						// A plain reply with compcode and invoicenum opens that invoice's detail
						// screen.
						if (json.has("compcode") && json.has("invoicenum")) {
							String compcode = json.getString("compcode");
							String invoicenum = json.getString("invoicenum");

							clickViewDetail("", compcode, invoicenum);
						} else if (json.has("msg")) {
							// The alert text is read from "error", although the check above looked
							// for "msg".
							String strError = json.getString("error");
							Log.d("TRACE", "######### strError : " + strError);

							DialogHelper.getInstance().createAlertDialog(ParcelActivity.this, getString(R.string.app_name), strError).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String strError) {
				try {
					// The comparison ignores case, so "ReadTimeout" also gets the timeout message.
					// Any other failure shows the raw text.
					if (strError.toUpperCase().equals("READTIMEOUT")) {
						DialogHelper.getInstance().createAlertDialog(ParcelActivity.this, getString(R.string.app_name), "서버 연결 중 시간이 초과하였습니다. 다시 시도해 보세요.").show();
					} else {
						Log.d("TRACE", "######### strError : " + strError);
						DialogHelper.getInstance().createAlertDialog(ParcelActivity.this, getString(R.string.app_name), strError).show();
					}
				} catch (WindowManager.BadTokenException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Every event link goes through AppUtils.openAppLink, which decides how to open it.
	 */
	private void clickEventUrl(String url) {
		Log.d("ParcelActivity", "##### clickEventUrl : " + url);
		AppUtils.openAppLink(ParcelActivity.this, url);
	}

	/**
	 * Opens the URL with ACTION_VIEW in whatever app handles it. receiverHandler and requestCode
	 * are not read.
	 */
	private void clickExternalBrowser(String url, final Handler receiverHandler, final int requestCode) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}

	private void clickReward(String url) {
		// The check ignores case, so both http and https URLs open in the in-app web view. URLs
		// that are neither HTTP nor MARKET are ignored.
		if (url.toUpperCase().startsWith("HTTP")) {
			openWebView("", url, true);
		} else if (url.toUpperCase().startsWith("MARKET")) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				startActivity(intent);
			} catch (ActivityNotFoundException anfe) {
				String pk = url.split("=")[1];

				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + pk));
				startActivity(intent);
			}
		}
	}

    /**
     * RecyclerView runs an extra pre-layout pass only for predictive animations. Returning false
     * skips that pass when the list is replaced or its rows change.
     */
    private static class NoPredictiveAnimationLayoutManager extends LinearLayoutManager {
        public NoPredictiveAnimationLayoutManager(Context context) {
            super(context);
        }

        // 예측 아이템 애니메이션을 사용하지 않음.
        @Override
        public boolean supportsPredictiveItemAnimations() {
            return false;
        }
    }

    private void clickViewDetail(String msgIds, String courier_code, String invoice_id)
    {
        // Ids longer than 6 characters count as invoice numbers and open the detail screen. For
        // example, "1234567" opens it, while "123456" is first sent to the server as "invinfo",
        // and that reply calls this method again.
        if(invoice_id.length() > 6)
        {
            Intent intent = new Intent(this, ParcelDetailActivity.class);
            intent.putExtra("MSG_ID", msgIds);
            intent.putExtra("CORIER_ID", courier_code);
            intent.putExtra("INVOICE_ID", invoice_id);
            // SINGLE_TOP with CLEAR_TOP reuses a detail screen that is already in the stack and
            // does not add another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        else
        {
            requestScrapingApi("invinfo", -1, courier_code, invoice_id);
        }
    }

    private void doDelete(){
        // The server delete comes first; local rows change only after its reply.
        new DeleteInvoiceRequest(context, curInvoice.msgId).request(new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject obj) {
                try {
                    // Rows for "logii" and "sfinder" are always deleted by message id. For other
                    // couriers, an invoice number deletes all rows of that invoice, and a row
                    // without one is deleted by message id.
                    if(courier_code.equals("logii") || courier_code.equals("sfinder"))
                    {
                        ParcelDao.deleteByMsgId(ParcelActivity.this, curInvoice.msgId);
                    }
                    else
                    {
                        if (curInvoice.invoiceNo!=null && !curInvoice.invoiceNo.isEmpty())
                        {
                            // 택배사의 운송장번호가 있다.
                            ParcelDao.deleteByInvoiceNo(ParcelActivity.this, courier_code, curInvoice.invoiceNo);
                        }
                        else
                        {
                            // 택배사의 운송장번호가 없으므로 메시지 ID로 삭제함.
                            ParcelDao.deleteByMsgId(ParcelActivity.this, curInvoice.msgId);
                        }
                    }

                Log.d("DEVLOG", "############## ParcelActivity.doDelete.onSuccess -> getTalkCountWithCourierCode()");

                    // When the courier has no messages left, its room is removed, the main screen
                    // is asked to refresh, and this screen closes.
                    if(ParcelDao.getTalkCountWithCourierCode(ParcelActivity.this, courier_code) == 0)
                {
                    // 마지막 톡톡이면 wallet 메시지방 삭제.
                    AlimbangDao.deleteAlimbang(ParcelActivity.this, courier_code);

                    // wallet 메시지방  삭제 요청
                    Intent intent = new Intent();
                    intent.setPackage("com.skt.logii.widget");
                    intent.setAction("com.skt.logii.action.REQUEST_MAINACTIVITY");
                    context.sendBroadcast(intent);

                    finish();
                }
                    else
                    {
                        // Otherwise the room is marked as having news, and the stored push text
                        // and flag are cleared.
                        ParcelDao.setNewFlag(ParcelActivity.this, courier_code, true);

                        pref.setPushMessage("");
                        Log.d("ParcelActivity", "3067:setPushReceived()");
                        pref.setPushReceived("");
                    }
                }catch (DAOException e){
                    e.printStackTrace();
                }
                parcelAdapter.removeItem(curSelectedIndex);
            }

            @Override
            public void onFailure(String msg) {
                // This server reply means the message is already gone there. The local copy is
                // removed the same way as on success. Any other failure changes nothing.
                if( msg.equals("삭제할 메시지가 없습니다.") ){
                    try {
                        if(courier_code.equals("logii") || courier_code.equals("sfinder"))
                        {
                            ParcelDao.deleteByMsgId(ParcelActivity.this, curInvoice.msgId);
                        }
                        else
                        {
                            if (curInvoice.invoiceNo!=null && !curInvoice.invoiceNo.isEmpty())
                            {
                                // 택배사의 운송장번호가 있다.
                                ParcelDao.deleteByInvoiceNo(ParcelActivity.this, courier_code, curInvoice.invoiceNo);
                            }
                            else
                            {
                                // 택배사의 운송장번호가 없으므로 메시지 ID로 삭제함.
                                ParcelDao.deleteByMsgId(ParcelActivity.this, curInvoice.msgId);
                            }
                        }

                        Log.d("DEVLOG", "############## ParcelActivity.doDelete.onFailur -> getTalkCountWithCourierCode()");

                        if (ParcelDao.getTalkCountWithCourierCode(ParcelActivity.this, courier_code) == 0) {
                            // 마지막 톡톡이면 wallet 메시지방 삭제.
                            AlimbangDao.deleteAlimbang(ParcelActivity.this, courier_code);

                            // wallet 메시지방  삭제 요청
                            Intent intent = new Intent();
                            intent.setPackage("com.skt.logii.widget");
                            intent.setAction("com.skt.logii.action.REQUEST_MAINACTIVITY");
                            context.sendBroadcast(intent);

                            finish();
                        } else {
                            ParcelDao.setNewFlag(ParcelActivity.this, courier_code, true);
                            pref.setPushMessage("");
                            Log.d("ParcelActivity", "3137:setPushReceived()");
                            pref.setPushReceived("");
                        }
                    }catch (DAOException e){
                        e.printStackTrace();
                    }
                    parcelAdapter.removeItem(curSelectedIndex);
                }
            }
        });
    }

    private void initParcels(String init_keyword){

        // init_keyword null or empty lists every message of the room; any other value lists only
        // the search matches.
        loadTitleBanner();
        ArrayList<Invoice> parcels = new ArrayList<Invoice>();

        try{
            if( init_keyword != null && !init_keyword.isEmpty() )
            {
                parcels = ParcelDao.searchInvoices(this, courier_code, init_keyword);
            }
            else
            {
                parcels = ParcelDao.getInvoices(this, courier_code);
            }
        }catch (DAOException e){
            e.printStackTrace();
        }

        if( parcels != null && !parcels.isEmpty() ){
            try{
                // A room row is created only if none exists. Its preview comes from the last item
                // of the list.
                int alimbangCount = AlimbangDao.getAlimbangCount(this, courier_code);
                if( alimbangCount == 0 )
                {
                    // 받은 마지막 메시지를 대표톡으로 보여주기 위함.
                    Invoice topInvoice = parcels.get(parcels.size() - 1);
                    if (topInvoice != null) {
                        AdTarget adTarget = new AdTarget();

                        adTarget.message = topInvoice.message;
                        adTarget.courierName = CourierDao.getCourierName(this, courier_code);

                        adTarget.count = 1;
                        adTarget.courierCode = topInvoice.courierCode;
                        adTarget.msgType = topInvoice.msgType;
                        adTarget.msgId = topInvoice.msgId;
                        adTarget.deliveryState = topInvoice.deliveryState;
                        adTarget.stateTime = topInvoice.stateTime;
                        adTarget.receivedDate = topInvoice.receivedDate;

                        AlimbangDao.insertAlimbang(this, adTarget);
                    }
                }
            }catch (DAOException e){
                e.printStackTrace();
            }

            // Check State
            String before_delivery_state = "";
            for(int i=0; i<parcels.size(); i++)
            {
                Invoice p = parcels.get(i);
                // A row shows its delivery state only when that state differs from the row above.
                // States A, A, B give true, false, true.
                if(before_delivery_state.equals(p.deliveryState))
                {
                    p.showState=false;
                }
                else
                {
                    p.showState=true;
                }
                // 운송장번호의 공백을 제거해줌.
                p.invoiceNo = p.invoiceNo.replace(" ", "");

                before_delivery_state = p.deliveryState;
            }
        }

        // Looked up on each call, because this method runs again for every search and refresh.
        recyclerView = findViewById(R.id.recyclerView);

        if( parcels != null && !parcels.isEmpty() ) {

            // 목록 끝에 빈 아이템 추가
            Invoice emptyParcel = new Invoice();
            emptyParcel.itemName = "";
            emptyParcel.courierCode = courier_code;
            emptyParcel.msgType = "";
            emptyParcel.invoiceNo = "";
            emptyParcel.msgId = "-";
            emptyParcel.message = "";
            emptyParcel.regInfo = "";
            emptyParcel.deliveryState = "";
            emptyParcel.stateTime = "";
            emptyParcel.receiverName = "";
            emptyParcel.memo = "";
            emptyParcel.linkUrl = "";

            // A blank item with msgId "-" goes last, so every real message has a row after it.
            // Code below uses count - 2 for the last real row.
            parcels.add(emptyParcel);

            // The first non-empty load builds the adapter and the layout manager; later loads only
            // swap the items and keep the scroll listener.
            if(parcelAdapter == null)
            {
                parcelAdapter = new ParcelListAdapter(this, parcels, mGlideRequestManager);
                parcelAdapter.initialize();
                recyclerView.setAdapter(parcelAdapter);

                @SuppressLint("WrongConstant") LinearLayoutManager linearLayoutManager = new NoPredictiveAnimationLayoutManager(
                        ParcelActivity.this);
                linearLayoutManager.setStackFromEnd(false);
                linearLayoutManager.setReverseLayout(false);
                recyclerView.setLayoutManager(linearLayoutManager);

                // The listener passed to m tells the adapter on each scroll whether the last row
                // is fully visible.
                recyclerView.m(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        //스크롤이 끝에 도달했는지 확인
                        int lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                        if (lastPosition == recyclerView.getAdapter().getItemCount() - 1)
                        {
                            parcelAdapter.setScrolledToEnd(true);
                        }
                        else
                        {
                            parcelAdapter.setScrolledToEnd(false);
                        }

                        super.onScrolled(recyclerView, dx, dy);
                    }
                });
            }
            else
            {
                parcelAdapter.setItems(parcels);
            }

            parcelAdapter.courierCode = courier_code;
            parcelAdapter.userId = pref.getUserId();

            // No unit id in the preferences means no ad is requested.
            String buzz_unit_id = pref.getString("buzz_unit_id");
            if(buzz_unit_id != null && !buzz_unit_id.isEmpty()) {
                NativeAdRequest adRequest = new NativeAdRequest.Builder().build();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // 광고는 1회만 로드
                            if( buzzNativeAd == null ) {
                                Log.d("Zenvitec", ">>>>> buzzNativeAd == null");
                                buzzNativeAd = new BuzzAdNative(buzz_unit_id);
                                buzzNativeAd.loadAd(adRequest, new BuzzAdNative.AdLoadListener() {
                                    @Override
                                    public void onAdLoaded(@NonNull NativeAd nativeAd) {

                                        // 안전장치
                                        if( recyclerView.getAdapter().getItemCount() > 1) {
                                            // With the blank item last, count - 2 is the last real
                                            // row. With 3 messages plus the blank item there are 4
                                            // items, so row 2 is redrawn. On failure the adapter
                                            // is told that there is no ad.
                                            parcelAdapter.setNativeAd(true, nativeAd);
                                            // 광고 아이템 갱신
                                            parcelAdapter.notifyItemChanged(recyclerView.getAdapter().getItemCount() - 2);
                                        }
                                        Log.d("Zenvitec", ">>>>> onAdLoaded");
                                    }

                                    @Override
                                    public void onLoadFailed(@NonNull AdError adError) {
                                        // 안전장치
                                        if( recyclerView.getAdapter().getItemCount() > 1) {
                                            parcelAdapter.setNativeAd(false, null);
                                            // 광고 아이템 갱신
                                            parcelAdapter.notifyItemChanged(recyclerView.getAdapter().getItemCount() - 2);
                                        }
                                        Log.d("Zenvitec", ">>>>> onLoadError");
                                    }
                                });
                            }
                        } catch (IllegalStateException e) {
                            // 안전장치
                            if( recyclerView.getAdapter().getItemCount() > 1) {
                                parcelAdapter.setNativeAd(false, null);
                                // 광고 아이템 갱신
                                parcelAdapter.notifyItemChanged(recyclerView.getAdapter().getItemCount() - 2);
                            }
                            Log.d("Zenvitec", ">>>>> IllegalStateException");
                        } catch (Exception e) {
                            // 안전장치
                            if( recyclerView.getAdapter().getItemCount() > 1) {
                                parcelAdapter.setNativeAd(false, null);
                                // 광고 아이템 갱신
                                parcelAdapter.notifyItemChanged(recyclerView.getAdapter().getItemCount() - 2);
                            }
                            Log.d("Zenvitec", ">>>>> Exception");
                        }
                    }
                });
            }

            // Same two-step scroll as ACTION_LISTVIEW_SCROLL_BOTTOM: after 200 ms s1 is called
            // with the last position, then after 300 ms the list moves 500 px further down.
            if(recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 1) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 최하단으로 스크롤
                        recyclerView.s1(recyclerView.getAdapter().getItemCount() - 1);
                    }
                }, 200);

                // 스크롤을 이동시킨 다음에 약간의 여백이 있게 약간 아래로 이동시킴.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollBy(0, 500);
                    }
                }, 300);
            }

            // Opening the list counts as reading it, so the last push time and the room's new flag
            // are cleared.
            pref.setLastPushTime(0L);
            ParcelDao.setNewFlag(ParcelActivity.this, courier_code, false);

            initQAPanel();

        } else {
            // With no messages, a notice names the room: a fixed name for each of the two in-house
            // codes, the DAO name for other couriers, or no name when the lookup is empty.
            if(!isFinishing()) {
                final String title = getString(R.string.app_name);
                final Dialog currentDialog;
                if(courier_code.equals("logii"))
                {
                    currentDialog = DialogHelper.getInstance().createAlertDialog(this, title, "로지아이알림방 메시지가 조회되지 않습니다.");

                }
                else if(courier_code.equals("logiitekbe"))
                {
                    currentDialog = DialogHelper.getInstance().createAlertDialog(this, title, "로지아이택배알림방 메시지가 조회되지 않습니다.");

                }
                else
                {
                    String courier_name = "";
                    try {
                        courier_name = CourierDao.getCourierName(context, courier_code);
                    } catch (DAOException e) {
                        e.printStackTrace();
                    }

                    if(!courier_name.isEmpty())
                    {
                        currentDialog = DialogHelper.getInstance().createAlertDialog(this, title, courier_name + "알림방 메시지가 조회되지 않습니다.");
                    }
                    else
                    {
                        currentDialog = DialogHelper.getInstance().createAlertDialog(this, title, "알림방 메시지가 조회되지 않습니다.");
                    }
                }

                currentDialog.show();

                Button btn_ok = currentDialog.findViewById(R.id.btn_ok);
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        try {
                            // OK removes the room only for the full list; an empty search result
                            // just closes the notice.
                            if( init_keyword == null || init_keyword.isEmpty()) {
                                // 검색키워드가 없는 메시지 목록이면 wallet 메시지방 삭제.
                                AlimbangDao.deleteAlimbang(ParcelActivity.this, courier_code);

                                // wallet 메시지방  삭제 요청
                                Intent intent = new Intent();
                                intent.setPackage("com.skt.logii.widget");
                                intent.setAction("com.skt.logii.action.REQUEST_MAINACTIVITY");
                                context.sendBroadcast(intent);


                                finish();
                            }
                        }catch (DAOException e){
                            e.printStackTrace();
                        }

                        currentDialog.dismiss();
                    }
                });
            }
        }

        // Hides the keyboard if the search bar is open, so it does not stay up after a search.
        EditText keywordEditText = (EditText) findViewById(R.id.edit_keyword);
        if( keywordEditText.getVisibility() == View.VISIBLE ){
            InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.hideSoftInputFromWindow(keywordEditText.getWindowToken(), 0);
        }
    }

    private void initQAPanel(){

        final LinearLayout qaContainer = (LinearLayout)findViewById(R.id.layout_qa);
        Button btn = (Button) findViewById(R.id.bt_open_qa);
        // Margins are given in dp and multiplied by density. For example, 55 dp at density 3.0
        // gives 165 px, which leaves room for the panel.
        float density = getApplicationContext().getResources().getDisplayMetrics().density;
        int intBottom = 0;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // In-house codes show the panel when USE_LOGII_CUSTOMER is "Y"; other couriers show it
        // when isShowQNA is true. Otherwise the panel stays in whatever state the layout gave it.
        if( courier_code.equals("logii") || courier_code.equals("logiitekbe") ){
            Log.d("DEVLOG", "If USE_LOGII_CUSTOMER : " + USE_LOGII_CUSTOMER);
            if( !USE_LOGII_CUSTOMER.isEmpty() && USE_LOGII_CUSTOMER.equals("Y"))
            {
                qaContainer.setVisibility(View.VISIBLE);
                setLogiiQAPanelSpinner();
                updateQAPanel(false);

                intBottom = (int)(55 * density);
            }
        }
        else
        {
            if( isShowQNA ){
                qaContainer.setVisibility(View.VISIBLE);
                setTaekbaeQAPanelSpinner();
                updateQAPanel(false);

                intBottom = (int)(55 * density);
            }
        }

        if( intBottom > 0 ) {
            // The margin is set only when the list holds more than the blank item.
            if(parcelAdapter.getItemCount() > 1) {
                int margin = intBottom;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        params.bottomMargin = margin;
                        recyclerView.setLayoutParams(params);

                        Log.d("DEVLOG", "##### intBottom 963 : " + margin);
                    }

                });
            }
        }

        if( courier_code.equals("logii") || courier_code.equals("logiitekbe") ) {
            btn.setText(  "로지아이 고객센터 문의하기" );

        }else {
            btn.setText( courierName + " 고객센터로 문의합니다." );
        }
    }

    /**
     * Each entry has the form "label::tag". For "Shoes::123", the row shows "Shoes" and carries
     * the tag "123". The header tag is "-1" and the manual-entry tag is "0". A fresh TextView is
     * built on every call.
     */
    private ArrayAdapter<String> invsAdapter(String[] strings) {

        return new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1,
                strings){
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                // "라벨::태그" 형식의 항목을 나눔
                String[] rawStrings = getItem(position).split("::");
                final String labelString = rawStrings[0];
                final String orgTag = rawStrings[1];

                TextView itemView = new TextView(ParcelActivity.this);

                itemView.setText(labelString);
                itemView.setTag(orgTag);
                itemView.setTextSize(12.0f);
                itemView.setPadding(10, 10, 10, 10);
                itemView.setTextColor(Color.WHITE);

                return itemView;
            }
        };
    }

	/**
	 * 카카오 피드 메시지 공유 후 콜백 처리
	 * @param result 공유 결과 정보
	 * @param error 공유 실패 원인을 담은 예외 객체
	 * */
	private Unit onKakaoFeedShared(SharingResult result, Throwable error) {
		if (error != null) {
			DialogHelper.getInstance().createAlertDialog(ParcelActivity.this, getString(R.string.app_name), error.toString()).show();
			Log.e("ParcelActivity", "카카오톡 공유 실패", error);
		}
		else if (result != null) {
			Log.d("ParcelActivity", "카카오링크 보내기 성공 ${linkResult.intent}");
			// A successful share returns an intent, which is started to hand over to KakaoTalk.
			startActivity(result.getIntent());
			// 출력 경고 메세지
			Log.w("TAG", "Warning Msg: " + result.getWarningMsg());
			// 출력 아규먼트 메세지
			Log.w("TAG", "Argument Msg: " + result.getArgumentMsg());
		}
		// Returns null to meet the Unit return type of the SDK callback.
		return null;
	}

	/**
	 * 카카오 텍스트 메시지 공유 후 콜백 처리
	 * @param result 공유 결과 정보
	 * @param error 공유 실패 원인을 담은 예외 객체
	 * */
	private Unit onKakaoTextShared(SharingResult result, Throwable error) {
		if (error != null) {
			DialogHelper.getInstance().createAlertDialog(ParcelActivity.this, getString(R.string.app_name), error.toString()).show();
			Log.e("ParcelActivity", "카카오톡 공유 실패", error);
		}
		else if (result != null) {
			Log.d("ParcelActivity", "카카오링크 보내기 성공 ${linkResult.intent}");
			startActivity(result.getIntent());
			// 출력 경고 메세지
			Log.w("TAG", "Warning Msg: " + result.getWarningMsg());
			// 출력 아규먼트 메세지
			Log.w("TAG", "Argument Msg: " + result.getArgumentMsg());
		}
		return null;
	}

	/**
	 * 카카오 커스텀 메시지 공유 후 콜백 처리
	 * @param result 공유 결과 정보
	 * @param error 공유 실패 원인을 담은 예외 객체
	 * */
	private Unit onKakaoTextCustomShared(SharingResult result, Throwable error) {
		if (error != null) {
			DialogHelper.getInstance().createAlertDialog(ParcelActivity.this, getString(R.string.app_name), error.toString()).show();
			Log.e("ParcelActivity", "카카오톡 공유 실패", error);
		}
		else if (result != null) {
			Log.d("ParcelActivity", "카카오링크 보내기 성공 ${linkResult.intent}");
			startActivity(result.getIntent());
			// 출력 경고 메세지
			Log.w("TAG", "Warning Msg: " + result.getWarningMsg());
			// 출력 아규먼트 메세지
			Log.w("TAG", "Argument Msg: " + result.getArgumentMsg());
		}
		return null;
	}

	/** 운세 화면에서 결과 정보를 받아와서 화면을 보여줌 */
	private void onUnseResult(ActivityResult activityResult) {
		if (activityResult.getResultCode() == Activity.RESULT_OK) {

			// Every value is read before clearUnseCache runs below, because that call removes
			// them.
			String normal = pref.getString("UNSE_URL");
			String bt = pref.getString("UNSE_LUNAR");
			String gender = pref.getString("UNSE_SEX");
			String dt = pref.getString("UNSE_BIRTH");
			String bi = pref.getString("UNSE_TIME");
			// "남" maps to M; any other value, including an empty one, maps to F.
			String unse_sex = "M";
			if(gender.equals("남")) {
				unse_sex = "M";
			} else {
				unse_sex = "F";
			}

			// 모두 사용 후 해당 데이터를 삭제함
			pref.clearUnseCache();

			// 양력 maps to 1 and 음력(평달) to 2; any other calendar value maps to 3.
			String unse_bt = "1";
			if(bt.equals("양력")) {
				unse_bt = "1";
			} else if(bt.equals("음력(평달)")) {
				unse_bt = "2";
			} else {
				unse_bt = "3";
			}

			String unse_str = normal;
			// The query starts with '?' only when the URL contains neither '?' nor its encoded
			// form "%3F". For example, "…/u" becomes "…/u?gender=M&b_c=1&…", while "…/u?a=1" gets
			// "&gender=M…".
			if(!normal.contains("%3F") && !normal.contains("?")) {
				unse_str += "?gender=" + unse_sex + "&b_c=" + unse_bt + "&b_ymd=" + dt + "&b_hi=" + bi;
			} else {
				unse_str += "&gender=" + unse_sex + "&b_c=" + unse_bt + "&b_ymd=" + dt + "&b_hi=" + bi;
			}

			// 오늘운세 URL 열기
			openUrl("오늘운세", unse_str, false);
			Log.d("DEVLOG", unse_str);
		}
	}

	/// <summary>
    /// 업체 코드에 따라 상단 헤더 레이아웃 전환
    /// </summary>
    private void loadTitleBanner() {
        // Only "sfinder_goods" shows the second header. Every other code, including "sfinder",
        // shows the first.
        LinearLayout layRoot = (LinearLayout) findViewById(R.id.top_logii);
        RelativeLayout layRoot2 = (RelativeLayout) findViewById(R.id.top_sfinder);

        if (courier_code.equals("sfinder_goods")) 
		{
            layRoot.setVisibility(View.GONE);
            layRoot2.setVisibility(View.VISIBLE);
        }
        else if (courier_code.equals("sfinder")) 
		{
            layRoot.setVisibility(View.VISIBLE);
            layRoot2.setVisibility(View.GONE);
        }
        else 
		{
            layRoot.setVisibility(View.VISIBLE);
            layRoot2.setVisibility(View.GONE);
        }

    }

	/**
	 * 메세지로 들어온 JSON 데이터를 파싱하여 값으로 설정
	 * @param json 메세지 JSON Object
	 */
	private void parseMsg(JSONObject json)
	{
		if(json == null)
			return;

		try 
		{
			// A missing or null flag reads as "", which initQAPanel treats as "not Y".
			USE_LOGII_CUSTOMER = json.isNull("USE_LOGII_CUSTOMER") ? "" : json.getString("USE_LOGII_CUSTOMER");
			Log.d("DEVLOG", "USE_LOGII_CUSTOMER : " + USE_LOGII_CUSTOMER);

			// Each missing key is stored as "" so that a value from another room's earlier reply
			// does not remain. NAME_SENDER_RATE is the exception and falls back to a fixed label.
			if(json.has("URL_AD_ALIM_LEFT"))
				pref.putString("URL_AD_ALIM_LEFT", json.getString("URL_AD_ALIM_LEFT"));
			else
				pref.putString("URL_AD_ALIM_LEFT", "");

			// Html.fromHtml decodes entities and drops tags, so only plain text is stored.
			if(json.has("NAME_REG_LOTTO"))
				pref.putString("NAME_REG_LOTTO", Html.fromHtml(json.getString("NAME_REG_LOTTO")).toString());
			else
				pref.putString("NAME_REG_LOTTO", "");

			if(json.has("URL_REG_LOTTO"))
				pref.putString("URL_REG_LOTTO", Html.fromHtml(json.getString("URL_REG_LOTTO")).toString());
			else
				pref.putString("URL_REG_LOTTO", "");
			
			if(json.has("NAME_REQ_RETURN"))
			{
				String name_request_return = Html.fromHtml(json.getString("NAME_REQ_RETURN")).toString();
				pref.putString("NAME_REQ_RETURN", name_request_return);
			}
			else 
			{
				pref.putString("NAME_REQ_RETURN", "");
			}
	
			if(json.has("URL_REQ_RETURN"))
				pref.putString("URL_REQ_RETURN", Html.fromHtml(json.getString("URL_REQ_RETURN")).toString());
			else
				pref.putString("URL_REQ_RETURN", "");

			if(json.has("NAME_SENDER_RATE"))
			{
				String name_sender_rate = Html.fromHtml(json.getString("NAME_SENDER_RATE")).toString();
				pref.putString("NAME_SENDER_RATE", name_sender_rate);
			}
			else
			{
				pref.putString("NAME_SENDER_RATE", "판매자 구매만족도 보기 >");
			}

			if(json.has("URL_SENDER_RATE"))
				pref.putString("URL_SENDER_RATE", Html.fromHtml(json.getString("URL_SENDER_RATE")).toString());
			else
				pref.putString("URL_SENDER_RATE", "");

			if(json.has("TB_CUST_USE")) {
				tb_cust_list = json.getString("TB_CUST_USE").split(",");
			}

			String tb_cust_code = "";
			// The loop stops at the first match with isShowQNA true. If there is no match, the
			// last iteration leaves it false. If TB_CUST_USE was never sent, tb_cust_list stays
			// null and isShowQNA keeps its earlier value.
			if(tb_cust_list != null) {
				for (int i = 0; i < tb_cust_list.length; i++) {
					if(this.courier_code.equals(tb_cust_list[i])) {
						isShowQNA = true;
						tb_cust_code = tb_cust_list[i];
						break;
					}
					else {
						isShowQNA = false;
					}
				}
			}

			if(json.has("TB_CUST_GUBN")) {
				JSONObject jsonObject = json.getJSONObject("TB_CUST_GUBN");
				// tb_cust_code stays "" when there is no match, so the category data is read only
				// if the server keyed an entry by "".
				if(jsonObject.has(tb_cust_code)) {

					JSONObject jsonObject1 = jsonObject.getJSONObject(tb_cust_code);
					if(jsonObject1.has("terms_url")) {
						tb_terms_url = jsonObject1.getString("terms_url");
					}
					if(jsonObject1.has("gubn1")) {
						String gubn1 = jsonObject1.getString("gubn1");
						if(!gubn1.isEmpty()) {
							// "k1|L1,k2|L2" gives {""→placeholder, k1→L1, k2→L2}. The "" key sorts
							// first, so setTaekbaeQAPanelSpinner shows the placeholder at the top.
							// The map is never cleared, so keys from earlier replies stay until
							// they are replaced.
							String[] gubn1Arr = gubn1.split(",");
							tb_cust_gubn1_list.put("", "문의종류선택");
							for(int i=0;i<gubn1Arr.length;i++) {
								String[] keyValue = gubn1Arr[i].split("\\|");
								tb_cust_gubn1_list.put(keyValue[0], keyValue[1]);
							}
						}
					}

					if(jsonObject1.has("gubn2")) {
						JSONArray jsonArray = jsonObject1.getJSONArray("gubn2");
						for(int i=0;i<jsonArray.length();i++) {
							JSONObject jsonObject2 = jsonArray.getJSONObject(i);
							String kind = jsonObject2.getString("kind");

							String gubn2 = jsonObject2.getString("kind_name");
							String[] gubn2Arr = gubn2.split(",");
							// Row 0 holds the codes and row 1 the labels, with the placeholder in
							// column 0. "c1|L1,c2|L2" gives [["", c1, c2], [placeholder, L1, L2]],
							// so a spinner position indexes both rows directly.
							String[][] temp = new String[2][gubn2Arr.length+1];
							temp[0][0] = "";
							temp[1][0] = "세부사항선택";

							for(int j=0;j<gubn2Arr.length;j++) {
								String[] keyValue = gubn2Arr[j].split("\\|");
								temp[0][j+1] = keyValue[0];
								temp[1][j+1] = keyValue[1];
							}

							tb_cust_gubn2_list.put(kind, temp);
						}
					}
				}
			}

			/// 상단 메뉴 메세지 구현 -----------------------------------------------
			if (json.has("drop_menu")) 
			{
				if (AdConfig.courierMenus == null) {
					AdConfig.courierMenus = new HashMap<String, ArrayList<CourierItem>>();
				}				
				// The shared menu map is emptied and then holds only this courier's list, stored
				// when the last item is read. An empty array leaves it empty.
				AdConfig.courierMenus.clear();
				JSONArray jsonMenuArray = json.getJSONArray("drop_menu");
				ArrayList<CourierItem> arrCourierItems = new ArrayList<CourierItem>();
				for (int i = 0; i < jsonMenuArray.length(); i++) 
				{
					JSONObject jsonMenuItem = jsonMenuArray.getJSONObject(i);
					CourierItem courierItem = new CourierItem();
					courierItem.title = jsonMenuItem.isNull("title") ? "" : Html.fromHtml(jsonMenuItem.getString("title")).toString();
					courierItem.scheme = jsonMenuItem.isNull("scheme") ? "" : jsonMenuItem.getString("scheme");
					courierItem.target = jsonMenuItem.isNull("target") ? "" : jsonMenuItem.getString("target");
					arrCourierItems.add(courierItem);

					if (i == (jsonMenuArray.length() - 1)) {  // 마지막 항목일 때 목록 저장
						AdConfig.courierMenus.put(courier_code, arrCourierItems);
					}
				} 
			} 
			else 
			{
				// 메뉴 정보 없을 때도 메뉴 데이터를 초기화해줌
				if (AdConfig.courierMenus != null) {
					AdConfig.courierMenus.clear();
				}
			}

			final ImageView btnSearch = (ImageView) findViewById(R.id.act_search);
			final ImageView btnConfig = (ImageView) findViewById(R.id.act_config);
			// If any menu exists, the config button replaces the search button; if none exists,
			// search is shown and config is hidden.
			if((AdConfig.courierMenus != null && !AdConfig.courierMenus.isEmpty()))
			{
				findViewById(R.id.txt_title).setVisibility(View.VISIBLE);
				btnSearch.setVisibility(View.GONE);
				btnConfig.setVisibility(View.VISIBLE);
			}
			else 
			{
				// 메인 타이틀 표시
				findViewById(R.id.txt_title).setVisibility(View.VISIBLE);

				// 부가 메뉴가 없는 업체는 검색 버튼을 보이고 설정 버튼은 숨김
				findViewById(R.id.ll_search).setVisibility(View.VISIBLE);
				btnSearch.setVisibility(View.VISIBLE);
				btnConfig.setVisibility(View.GONE);
			}
			//---------------------------------------------------------------------
			/// 상태 배너 메세지 구현 -----------------------------------------------
			if (json.has("BT_ARR"))
			{				
				if (AdConfig.bannerItems == null) {
					AdConfig.bannerItems = new HashMap<String, ArrayList<BannerItem>>();
				}				
				// Banners are grouped by runs of the same msg_scate, and each run is stored under
				// its scate with indexes starting at 0. Scates A, A, B give A:[0,1] and B:[0]. A
				// later run of the same scate replaces the earlier one.
				AdConfig.bannerItems.clear();

				String msgScate = "";
				JSONArray jsonBannerArray = json.getJSONArray("BT_ARR");
				ArrayList<BannerItem> arrBannerItems = new ArrayList<BannerItem>();
				int index = 0;

				for (int i = 0; i < jsonBannerArray.length(); i++) 
				{
					JSONObject jsonBannerItem = jsonBannerArray.getJSONObject(i);
					String scate_ljs = jsonBannerItem.isNull("msg_scate") ? "" : jsonBannerItem.getString("msg_scate");					
					    
					// Items with an empty scate at the start are collected, but they are dropped
					// when the first non-empty scate arrives. They are kept under "" only if no
					// other scate follows.
					if (!scate_ljs.equals(msgScate)) {

						// 이전 값 넣기					
						if (!msgScate.isEmpty()) {				
							AdConfig.bannerItems.put(msgScate, arrBannerItems);
						}
	
						// 새로운 값 구성
						msgScate = scate_ljs;
						arrBannerItems = new ArrayList<BannerItem>();
						index = 0;

					}

					BannerItem bannerItem = new BannerItem();
					bannerItem.index = index;
					bannerItem.title = jsonBannerItem.isNull("title") ? "" : Html.fromHtml(jsonBannerItem.getString("title")).toString();
					bannerItem.titleColor = jsonBannerItem.isNull("title_color") ? "" : jsonBannerItem.getString("title_color");
					bannerItem.destLink = jsonBannerItem.isNull("dest_link") ? "" : jsonBannerItem.getString("dest_link");
					bannerItem.linkTarget = jsonBannerItem.isNull("link_target") ? "" : jsonBannerItem.getString("link_target");
					bannerItem.rscText = jsonBannerItem.isNull("rsc_text") ? "" : jsonBannerItem.getString("rsc_text");
					bannerItem.image = jsonBannerItem.isNull("image") ? "" : jsonBannerItem.getString("image");
					arrBannerItems.add(bannerItem);
					index++;

					if (i == (jsonBannerArray.length() - 1)) {						
						AdConfig.bannerItems.put(msgScate, arrBannerItems);
					}
				} 
			}
			else 
			{
				// 배너 정보 없을 때도 배너 데이터를 초기화해줌
				if (AdConfig.bannerItems != null) {
					AdConfig.bannerItems.clear();
				}
			}
			
			//---------------------------------------------------------------------
			/// 하단 메세지 버튼 구현 ------------------------------------------------
			final LinearLayout layBottom = (LinearLayout) findViewById(R.id.ll_bt_bottom);
			final Button btnBottom = (Button) findViewById(R.id.bt_bottom);
			if (json.has("BT_BOTTOM")) 
			{				
				// 하단 버튼 설정
				JSONObject jsonBottomItem = json.getJSONObject("BT_BOTTOM");

				String button_title = jsonBottomItem.isNull("title") ? "" : jsonBottomItem.getString("title");
				String dest_link = jsonBottomItem.isNull("dest_link") ? "" : jsonBottomItem.getString("dest_link");
				final String link_target = jsonBottomItem.isNull("link_target") ? "" : jsonBottomItem.getString("link_target");
				// When a wait text or button label is missing, the Korean defaults are used.
				final String wait_title = jsonBottomItem.isNull("wait_title") ? "신규 배송정보를 가져오고 있습니다." : jsonBottomItem.getString("wait_title");				
				final String wait_bt = jsonBottomItem.isNull("wait_bt") ? "취소" : jsonBottomItem.getString("wait_bt");				

				if (!button_title.isEmpty()) 
				{
					layBottom.setVisibility(View.VISIBLE);

					btnBottom.setText(Html.fromHtml(button_title).toString());
					// [COMP_CODE], [OS] and [MOBILE] are filled in once here, so each click sends
					// the same URL. An empty dest_link shows the button without setting a new
					// listener.
					if (!dest_link.isEmpty()) 
					{						
						String event_link = dest_link;
						event_link = event_link.replace("[COMP_CODE]", this.courier_code);
						event_link = event_link.replace("[OS]", "a");
						String mobile_number = pref.getMobileNumber();
						event_link = event_link.replace("[MOBILE]", mobile_number);
						final String evt_url = event_link;

						btnBottom.setOnClickListener(new View.OnClickListener() 
						{							
							@Override
							public void onClick(View view) 
							{
								// 지정된 이벤트 링크 호출을 브로드캐스트로 요청함
								Intent intent = new Intent();
								intent.setPackage("com.skt.logii.widget");
								// link_target chooses the action exactly as
								// eventButtonClickListener does, except that _blank sends a size
								// of 100×100.
								switch(link_target) 
								{
									case "_blank":
										intent.setAction("com.skt.logii.action.CLICK_EVENTLINK_ACTION");
										intent.putExtra("img_w" , 100);
										intent.putExtra("img_h" , 100);
										break;
									case "_extbrowse":
										intent.setAction("com.skt.logii.action.CLICK_EXTERNAL_BROWSER_ACTION");
										break;
									case "_hidden":
										intent.setAction("com.skt.logii.action.CLICK_EVENTSERVER_ACTION");										
										break;
									default:
										intent.setAction("com.skt.logii.action.CLICK_UNKNOWN");
										break;
								}
								intent.putExtra("evt_url", evt_url);
								sendBroadcast(intent);

								// 신규 배송정보 갱신 대기			
								String strMsg = wait_title.replace("&lt", "<");
								strMsg = strMsg.replace("&gt", ">");
								// The escaped angle brackets are restored before Html.fromHtml
								// runs, so tags in wait_title are stripped rather than shown.
								progressDlg = DialogHelper.getInstance().createProgressDialog(ParcelActivity.this, "택배파인더", Html.fromHtml(strMsg).toString());
								progressDlg.show();
								Button btn_ok = (Button) progressDlg.findViewById(R.id.btn_ok);
								btn_ok.setText(Html.fromHtml(wait_bt).toString());
								btn_ok.setOnClickListener(new View.OnClickListener() 
								{									
									@Override
									public void onClick(View view) 
									{
										// Closing the wait dialog broadcasts the scraping cancel,
										// which scrapingReceiver turns into stopLoading and
										// js_setCancel.
										progressDlg.dismiss();

										// 신규 배송정보 갱신 취소에 따른 처리를 위해 보냄
										Intent intent = new Intent();
										intent.setPackage("com.skt.logii.widget");
										intent.setAction("com.skt.logii.action.ACTION_SCRAPING_CANCEL");
										sendBroadcast(intent);
									}
								});
							}
						});	
					} 
				}
				else 
				{
					// A BT_BOTTOM without a title hides the bar, just as a missing BT_BOTTOM does.
					layBottom.setVisibility(View.GONE);
				}
			} 
			else
			{
				layBottom.setVisibility(View.GONE);
			}			

		} catch (JSONException e) {
			e.printStackTrace();
		}
	} // end func.

	private void setLogiiQAPanelSpinner() {
		spinnerCate1 = (Spinner) findViewById(R.id.spin_qa_cate1);
		spinnerCate2 = (Spinner) findViewById(R.id.spin_qa_cate2);
		
		//Spinner 문의유형 1차 
		cate1Adapter = ArrayAdapter.createFromResource(this, R.array.qa_cate1, R.layout.spinner_item);
		// The first spinner lists the fixed resource categories. Positions 1 to 6 map to p_kind
		// codes 01, 03, 08, 04, 07 and 06, and position 0 is the placeholder.
		cate1Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerCate1.setAdapter(cate1Adapter);
		spinnerCate1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// A new first-level choice clears both codes, so the form stays blocked until a
				// detail is picked again.
				p_kind = "";
				p_name = "";
				switch(position)
				{
				
				case 0:
				
					cate2Adapter = ArrayAdapter.createFromResource(ParcelActivity.this, R.array.qa_cate2_0, R.layout.spinner_item); 
					cate2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
					spinnerCate2.setAdapter(cate2Adapter); 
					break;
					
				case 1:
					
					p_kind = "01";
					cate2Adapter = ArrayAdapter.createFromResource(ParcelActivity.this, R.array.qa_cate2_1, R.layout.spinner_item); 
					cate2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
					spinnerCate2.setAdapter(cate2Adapter); 
					spinnerCate2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							
							switch(position)
							{
							
							// Detail positions 1 to 5 map to "a" to "e"; position 0, the
							// placeholder, leaves p_name empty. For example, category position 2
							// with detail position 3 sends p_kind "03" and p_name "c".
							case 1:
								p_name = "a";
								break;
								
							case 2:
								p_name = "b";
								break;
								
							case 3:
								p_name = "c";
								break;
								
							case 4:
								p_name = "d";
								break;
								
							case 5:
								p_name = "e";
								break;
							}
						}
		
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {}
					});
					
					break;
					
				case 2:
					p_kind = "03";
					cate2Adapter = ArrayAdapter.createFromResource(ParcelActivity.this, R.array.qa_cate2_3, R.layout.spinner_item); 
					cate2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
					spinnerCate2.setAdapter(cate2Adapter); 
					spinnerCate2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							
							switch(position)
							{
							
							case 1:
								p_name = "a";
								break;
								
							case 2:
								p_name = "b";
								break;
								
							case 3:
								p_name = "c";
								break;
								
							case 4:
								p_name = "d";
								break;
							}
						}
		
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {}
					});
					
					break;
					
				case 3:
					
					p_kind = "08";
					cate2Adapter = ArrayAdapter.createFromResource(ParcelActivity.this, R.array.qa_cate2_4, R.layout.spinner_item); 
					cate2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
					spinnerCate2.setAdapter(cate2Adapter); 
					spinnerCate2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							
							switch(position)
							{
							
							case 1:
								p_name = "a";
								break;
								
							case 2:
								p_name = "b";
								break;
							}
						}
		
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {}
					});
					
					break;
					
				case 4:
					
					p_kind = "04";
					cate2Adapter = ArrayAdapter.createFromResource(ParcelActivity.this, R.array.qa_cate2_5, R.layout.spinner_item); 
					cate2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
					spinnerCate2.setAdapter(cate2Adapter); 
					spinnerCate2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							
							switch(position)
							{
							
							case 1:
								p_name = "a";
								break;
								
							case 2:
								p_name = "b";
								break;
								
							case 3:
								p_name = "c";
								break;
							}
						}
		
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {}
					});
					
					break;
					
				case 5:
					
					p_kind = "07";
					cate2Adapter = ArrayAdapter.createFromResource(ParcelActivity.this, R.array.qa_cate2_7, R.layout.spinner_item); 
					cate2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
					spinnerCate2.setAdapter(cate2Adapter); 
					spinnerCate2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							
							switch(position)
							{
							
							case 1:
								p_name = "a";
								break;
								
							case 2:
								p_name = "b";
								break;
								
							case 3:
								p_name = "c";
								break;
							}
						}
		
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {}
					});
					
					break;
					
				case 6:
					
					p_kind = "06";
					cate2Adapter = ArrayAdapter.createFromResource(ParcelActivity.this, R.array.qa_cate2_8, R.layout.spinner_item); 
					cate2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
					spinnerCate2.setAdapter(cate2Adapter); 
					spinnerCate2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							
							switch(position)
							{
							
							case 1:
								p_name = "a";
								break;
								
							case 2:
								p_name = "b";
								break;
							}
						}
		
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {}
					});
					
					break;
				}
				
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});

		// Both text fields are emptied each time the spinners are built, which is how mHandler 4
		// and 6 reset the form.
		qa_title = (EditText) findViewById(R.id.qa_title);
		qa_title.setText("");
		qa_content = (EditText) findViewById(R.id.qa_content);
		qa_content.setText("");
		ll_bt_close =  (LinearLayout)findViewById(R.id.ll_bt_close);
		ll_bt_close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// In-house codes toggle the form directly. For other couriers, a closed form
				// toggles the selection layer, and an open form closes only while that layer is
				// hidden.
				if (courier_code.equals("logii") || courier_code.equals("logiitekbe")) {
					updateQAPanel(!isQAShown);
				} else {
					if(!isQAState){
						showSelectQACenter(!isShownSelectQA);
					}else{

						if(!isShownSelectQA)
							updateQAPanel(!isQAShown);
					}
				}
			}
		});
		
		ll_bt_close2 =  (LinearLayout)findViewById(R.id.ll_bt_close2);
		ll_bt_close2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!courier_code.equals("logii") && !courier_code.equals("logiitekbe")) {
					showSelectQACenter(!isShownSelectQA);
				}
			}
		});

		bt_open_qa = (Button) findViewById(R.id.bt_open_qa);
		bt_open_qa.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (courier_code.equals("logii") || courier_code.equals("logiitekbe")) {
					updateQAPanel(!isQAShown);
				} else {
					// For other couriers the open button goes through the selection layer first.
					showSelectQACenter(!isQAShown);
				}
			}
		});

		bt_send_qa = (Button) findViewById(R.id.bt_send_qa);
		bt_send_qa.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Checks run in order: category, detail, title, content. The first one that fails
				// shows its alert and stops the send.
				if(p_kind.isEmpty())
				{
					DialogHelper.getInstance()
					.createAlert(ParcelActivity.this,
							getString(R.string.app_name),
							"문의종류를 선택해 주세요.")
					.show();
					return;
				}
				
				if(p_name.isEmpty())
				{
					DialogHelper.getInstance()
					.createAlert(ParcelActivity.this,
							getString(R.string.app_name),
							"세부사항을 선택해 주세요.")
					.show();
					return;
				}
				
				if(qa_title.getText().toString().isEmpty())
				{
					DialogHelper.getInstance()
					.createAlert(ParcelActivity.this,
							getString(R.string.app_name),
							"제목을 입력해 주세요.")
					.show();
					return;
				}

				if(qa_content.getText().toString().isEmpty())
				{
					DialogHelper.getInstance()
					.createAlert(ParcelActivity.this,
							getString(R.string.app_name),
							"내용을 입력해 주세요.")
					.show();
					return;
				}
				
				RequestParams params = new RequestParams();
				params.put("cmd",				  "regist");
				params.put("p_kind",              p_kind);
				params.put("p_name",              p_name);
				params.put("name",                pref.getUserName());
				params.put("subject",             qa_title.getText().toString());
				params.put("question",            qa_content.getText().toString());
				params.put("mail",                pref.getEmail());
				params.put("os",                  "Android");
				params.put("osvs",                Build.VERSION.RELEASE);
				// The app version is sent as "name(code)", for example "1.2.3(45)".
				params.put("tfvs",                AppUtils.getVersionName(ParcelActivity.this) + "(" + AppUtils.getVersionCode(ParcelActivity.this) + ")");
				params.put("md",                  Build.MODEL);
				params.put("mobile_phone",        pref.getMobilePhone());

				// request id 4: question registration
				requester.request(ParcelActivity.this,
						params,
						mHandler,
						4);
			}
		});
		
	    if (qaContentWatcher != null) this.qa_content.removeTextChangedListener(qaContentWatcher);
	    // Content longer than 100 characters disables the send button and greys it out; 100
	    // characters or fewer enables it again.
	    this.qa_content.addTextChangedListener(qaContentWatcher = new TextWatcher() 
	    {
	        @Override
	        public void afterTextChanged(Editable s) {
	        	
	        	String strLength = qa_content.getText().toString();
	        	Log.d("QADEBUG", "############# qa_content.length : " + strLength.length());
	        	
	        	// content longer than 100 characters disables sending
	        	if(strLength.length() > 100)
	        	{
	        		int i = getResources().getColor(R.color.gray);
	        		bt_send_qa.setEnabled(false);
	        		bt_send_qa.setBackgroundColor(i);
	        	}
	        	else
	        	{
	        		int i = getResources().getColor(R.color.logii_green);
	        		bt_send_qa.setEnabled(true);
	        		bt_send_qa.setBackgroundColor(i);
	        	}
	        }
	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count,
	                int after) {   
	        }
	        @Override
	        public void onTextChanged(CharSequence s, int start, int before,
	                int count) {
	        }
	    });
	}

	private void setTaekbaeQAPanelSpinner() {
		
		spinnerCate1 = (Spinner) findViewById(R.id.spin_qa_cate1);
		spinnerCate2 = (Spinner) findViewById(R.id.spin_qa_cate2);
		btn_inv_no = (Button) findViewById(R.id.btn_inv_no);

		// The consent box is unchecked on every setup, so each question needs fresh consent.
		final CheckBox box = (CheckBox) findViewById(R.id.check_agreement);
		box.setChecked(false);                    

		// The keys are sorted so that the "" placeholder comes first. The label at each spinner
		// position matches cateKeys at the same index.
		final String[] cateKeys = tb_cust_gubn1_list.keySet().toArray(new String[tb_cust_gubn1_list.size()]);
		Arrays.sort(cateKeys);

		if (cateKeys.length > 0) {
			String[] values = new String[cateKeys.length];
			for (int i = 0; i < cateKeys.length; i++)
				values[i] = tb_cust_gubn1_list.get((String) cateKeys[i]);

			cate1Adapter = new ArrayAdapter<String>(ParcelActivity.this, R.layout.spinner_item, values);
			cate1Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinnerCate1.setAdapter(cate1Adapter);	// cate1 : kind : First Level

			// Cleared only when categories exist. Without them the first check in the send button
			// blocks the send.
			p_kind = "";
			p_name = "";
			spinnerCate1.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Picking the placeholder gives key "", so p_kind stays empty and the send is
                    // refused.
                    final String[][] list2 = (String[][]) tb_cust_gubn2_list.get(cateKeys[position]);

                    p_kind = cateKeys[position];

                    // A category without detail data disables the second spinner, and the detail
                    // check on send is then skipped.
                    if (list2 != null) {

                        spinnerCate2.setEnabled(true);

                        cate2Adapter = new ArrayAdapter<String>(ParcelActivity.this,
                                R.layout.spinner_item, list2[1]);
                        cate2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerCate2.setAdapter(cate2Adapter);
                        spinnerCate2.setOnItemSelectedListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // The code at the same position in row 0; the placeholder gives
                                // "".
                                p_name = list2[0][position];
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    } else {
                        spinnerCate2.setEnabled(false);
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } // if (cateKeys.length > 0)

		final ArrayList<String> list = new ArrayList<String>();
		try {
			// A DAOException or a null list leaves the invoice button without a picker.
			ArrayList<Invoice> copy = ParcelDao.getInvoiceList(this, courier_code);
			if (copy != null)
			{
				// Two fixed entries come first, a header tagged "-1" and a manual-entry option
				// tagged "0". The invoices follow from position 2.
				String[] items = new String[copy.size() + 2];
				String[] invNos = new String[copy.size() + 2];

				items[0]="운송장번호 선택::-1";
				invNos[0]="";
				items[1]="직접입력::0";
				invNos[1]="";

				for ( int i = 0; i < copy.size(); i ++ )
				{
					// Escaped <br> tags become CRLF, and the escaped bold tags are removed.
					String invoice_info = ((Invoice) copy.get(i)).info.replace("&ltbr&gt", "\r\n").replace("&ltb&gt", "").replace("&lt/b&gt", "");

					// keep only the text after the section header
					if ( invoice_info.contains("[물품정보]") )
					{
						// Keeps only the text after the first section header. The cut skips "]"
						// and the two CRLF characters, so "…[물품정보]\r\nShoes" becomes "Shoes".
						invoice_info = invoice_info.substring(invoice_info.indexOf("[물품정보]"));
						invoice_info = invoice_info.substring(invoice_info.indexOf("]") + 3);
					}
					else if ( invoice_info.contains("[배송") )
					{
						invoice_info = invoice_info.substring(invoice_info.indexOf("[배송"));
						invoice_info = invoice_info.substring(invoice_info.indexOf("]") + 3);
					}
					else if ( invoice_info.contains("[집하정보") )
					{
						invoice_info = invoice_info.substring(invoice_info.indexOf("[집하정보"));
						invoice_info = invoice_info.substring(invoice_info.indexOf("]") + 3);
					}

					items[i + 2] = invoice_info + "::" + ((Invoice) copy.get(i)).invNo;
				}
				
				popupWindowInvs = createInvoiceListPopup(items);	// invoice number list
				// A new picker also clears the earlier choice, so the send check requires a new
				// selection.
				p_inv_no = "";
				
				btn_inv_no.setOnClickListener(new OnClickListener() 
				{
					@Override
					public void onClick(View v) {
						// The picker is centered on the content root, not anchored to the button.
						View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
	                            popupWindowInvs.showAtLocation (rootView, Gravity.CENTER,0, 0);
					}
				});
			}
		} catch (DAOException e) {
			e.printStackTrace();
		}

		qa_title = (EditText) findViewById(R.id.qa_title);
		qa_title.setText("");
		qa_content = (EditText) findViewById(R.id.qa_content);
		qa_content.setText("");
		
		ll_bt_close = (LinearLayout) findViewById(R.id.ll_bt_close);
		ll_bt_close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				if (courier_code.equals("logii") || courier_code.equals("logiitekbe")) {
                    updateQAPanel(!isQAShown);
                } else {
					if (!isQAState) {
						showSelectQACenter(!isShownSelectQA);
					} else if (!isShownSelectQA) {
						updateQAPanel(!isQAShown);
					}
				}
			}
		});	// end of ll_bt_close.setOnClickListener
	
		ll_bt_close2 = (LinearLayout) findViewById(R.id.ll_bt_close2);
		ll_bt_close2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!courier_code.equals("logii") && !courier_code.equals("logiitekbe")) {
					showSelectQACenter(!isShownSelectQA);
				}
			}
		});	// end of ll_bt_close2.setOnClickListener
		
		bt_open_qa = (Button) findViewById(R.id.bt_open_qa);
		bt_open_qa.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (courier_code.equals("logii") || courier_code.equals("logiitekbe")) {
					updateQAPanel(!isQAShown);
				} else {
					showSelectQACenter(!isQAShown);
				}
			}
		});	// end of bt_open_qa.setOnClickListener
		
		bt_send_qa = (Button) findViewById(R.id.bt_send_qa);
		bt_send_qa.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (p_kind.isEmpty()) {
					DialogHelper.getInstance().createMessageDialog(ParcelActivity.this, getString(R.string.app_name), "문의종류를 선택해 주세요.").show();
					return;
				}
				// The detail is required only while the second spinner is enabled, that is, when
				// the category has details.
				if (spinnerCate2.isEnabled() && p_name.isEmpty()) {
					DialogHelper.getInstance().createMessageDialog(ParcelActivity.this, getString(R.string.app_name), "세부사항을 선택해 주세요.").show();
					return;
				}

				// For couriers that are not in-house, the invoice number is required; the checks
				// then cover title, content and consent.
				if (!courier_code.equals("logii") && !courier_code.equals("logiitekbe") && p_inv_no.isEmpty()) {
					DialogHelper.getInstance().createMessageDialog(ParcelActivity.this, getString(R.string.app_name), "운송장번호를 선택해 주세요.").show();
					return;
				} else if (qa_title.getText().toString().isEmpty()) {
					DialogHelper.getInstance().createMessageDialog(ParcelActivity.this, getString(R.string.app_name), "제목을 입력해 주세요.").show();
					return;
				} else if (qa_content.getText().toString().isEmpty()) {
					DialogHelper.getInstance().createMessageDialog(ParcelActivity.this, getString(R.string.app_name), "내용을 입력해 주세요.").show();
					return;
				} else if (!box.isChecked()) {
					DialogHelper.getInstance().createMessageDialog(ParcelActivity.this, getString(R.string.app_name), "개인정보 수집 및 이용약관에 동의해 주세요.").show();
					return;
				} else {
					RequestParams params = new RequestParams();
					params.put("cmd", "regist");
					params.put("mobile_phone", pref.getMobilePhone());
					params.put("mail", pref.getMail());
					params.put("subject", qa_title.getText().toString());
					params.put("question", qa_content.getText().toString());
					params.put("comp_code", courier_code);
					params.put("inv_no", p_inv_no);
					params.put("gubn", p_kind);
					params.put("gubn_kind", p_name);
					params.put("os", "Android");
					params.put("osvs", android.os.Build.VERSION.RELEASE);
					params.put("tfvs", AppUtils.getVersionName(ParcelActivity.this) + "(" + AppUtils.getVersionCode(ParcelActivity.this) + ")");
					params.put("md", Build.MODEL);
					// The reply arrives as mHandler code 6, which shows the server's text when
					// present.
					requester.sendRequest(ParcelActivity.this, params, mHandler, 6);
				}
			}
		});	// end of bt_send_qa.setOnClickListener
		
		// Same 100-character limit as in the in-house form.
		if (qaContentWatcher != null) qa_content.removeTextChangedListener(qaContentWatcher);
		qa_content.addTextChangedListener(qaContentWatcher = new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {
				String temp = qa_content.getText().toString();
				Log.d("YSLEE", "############# qa_content.length : " + temp.length());

				// content is limited to 100 characters
				if ( temp.length() > 100 ) {
					int color = getResources().getColor(R.color.gray);
					bt_send_qa.setEnabled(false);
					bt_send_qa.setBackgroundColor(color);
				} else {
					int color = getResources().getColor(R.color.logii_green);
					bt_send_qa.setEnabled(true);
					bt_send_qa.setBackgroundColor(color);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
		});
		
		final TextView text_agreement = (TextView) findViewById(R.id.text_agreement);
		text_agreement.setOnClickListener(new TextView.OnClickListener() {
			// The URL is captured when the listener is created. A later change to tb_terms_url
			// takes effect only after this setup runs again.
			final String termsUrl = tb_terms_url;
			public void onClick(View v) {
				showWebPage("", termsUrl, true);
			}
		});

	} // end of setTaekbaeQAPanelSpinner

	private void showCpeAdPopup(String response) {
		try {
			// Only the first element of the adinfo array is used.
			JSONObject jobj = new JSONObject(response);
			JSONArray jarray= jobj.getJSONArray("adinfo");
			jobj = jarray.getJSONObject(0);

			AdInfo adInfo = new AdInfo();
			// Each getString and getInt throws on a missing key. The catch below then shows the
			// generic server error, and no popup opens.
			adInfo.id = jobj.getString("id");
			adInfo.comp = jobj.getString("comp");
			adInfo.key = jobj.getString("key");
			adInfo.title = jobj.getString("title");
			adInfo.content = jobj.getString("content");
			adInfo.icon = jobj.getString("icon");
			adInfo.link = jobj.getString("link");
			adInfo.target = jobj.getString("target");
			adInfo.tag = jobj.getString("tag");
			adInfo.pkg = jobj.getString("package");
			adInfo.check = jobj.getString("check");
			adInfo.time = jobj.getInt("time");
			adInfo.dt = jobj.getString("dt");
			adInfo.tm = jobj.getString("tm");
			adInfo.reward = jobj.getInt("reward");
			adInfo.af = jobj.getInt("af");
			adInfo.at = jobj.getInt("at");
			adInfo.sex = jobj.getString("sex");

			if (cpeDlg == null) {
				cpeDlg = dlgHelper.createCustomDialog(this, R.layout.dialog_ad_cpe, R.style.FullHeightDialog);
				// WRAP_CONTENT on both sides sizes the dialog window to its layout rather than to
				// the full screen.
				WindowManager.LayoutParams params = cpeDlg.getWindow().getAttributes();
				params.width = LayoutParams.WRAP_CONTENT;
				params.height = LayoutParams.WRAP_CONTENT;
				cpeDlg.getWindow().setAttributes((WindowManager.LayoutParams) params);
				cpeDlg.setCancelable(true);
			}

			TextView txtAppTitle = (TextView) cpeDlg.findViewById(R.id.txtAppTitle);
			TextView txtAppSubTitle = (TextView) cpeDlg.findViewById(R.id.dialog_sub_title);
			TextView txtAppContents = (TextView) cpeDlg.findViewById(R.id.txtAppContents);

			txtAppTitle.setText(adInfo.title);
			txtAppSubTitle.setText(adInfo.content);
			// The reward number is placed into the points label as-is.
			txtAppContents.setText("택배포인트 " + adInfo.reward + "P 적립");

			ImageView imgAppIcon = (ImageView) cpeDlg.findViewById(R.id.imgAppIcon);
			if (!adInfo.icon.isEmpty()) {
				try {
					if (mGlideRequestManager != null) {
						// The icon loads only when a Glide manager exists and the ad has an icon
						// URL. A failure while posting shows the default box image.
						imgAppIcon.post(new ImageLoadRunnable(this, adInfo, imgAppIcon, imgAppIcon));
					}
				} catch (Exception e) {
					imgAppIcon.setImageResource(R.drawable.box_logii);
					e.printStackTrace();
				}
			}

			Button btnLogiiCpeAction = (Button) cpeDlg.findViewById(R.id.btn_action);
			btnLogiiCpeAction.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					final String event = "com.skt.logii.action.ACTION_CHECK_AD_CPE";
					Intent i = new Intent();
					i.setPackage("com.skt.logii.widget");
					i.setAction(event);
					// The raw response is passed on with the action broadcast, so the receiver can
					// read the same ad. This screen then closes.
					i.putExtra("response", response);
					sendBroadcast(i);
					finish();
					cpeDlg.dismiss();
				}
			});

			Button btnLogiiCpeCancel = (Button) cpeDlg.findViewById(R.id.btn_cancel);
			btnLogiiCpeCancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					cpeDlg.dismiss();
				}
			});
			cpeDlg.show();

		} catch (JSONException e) {
			e.printStackTrace();
			DialogHelper.getInstance().createMessageDialog(ParcelActivity.this, getString(R.string.app_name),
					"서버와의 통신 중 에러가 발생하였습니다.").show();
		}
	}

	private void showSelectQACenter(final boolean isQAShown)
	{
		// Every layout here is looked up again on each call, so the method works the same whether
		// the panel was shown before or not.
		final LinearLayout selectQaLayout = findViewById(R.IdResources.layout_select_qacenter);

		final LinearLayout openLayout = findViewById(R.IdResources.ll_bt_open);
		final RelativeLayout closeLayout = findViewById(R.IdResources.rl_bt_close);
		final RelativeLayout closeLayout2 = findViewById(R.IdResources.rl_bt_close2);
		final LinearLayout closeLayout2Ll = findViewById(R.IdResources.ll_bt_close2);

		final Button taekbaeQaButton = findViewById(R.IdResources.bt_go_taekbae_qa);
		final Button logiiQaButton = findViewById(R.IdResources.bt_go_logii_qa);



		// The layer opens only when asked to and only if this courier offers Q&A. Otherwise the
		// else branch restores the collapsed state.
		if(isQAShown && isShowQNA)
		{
			closeLayout.setVisibility(View.GONE);
			openLayout.setVisibility(View.GONE);
			closeLayout2.setVisibility(View.VISIBLE);
			closeLayout2Ll.setVisibility(View.VISIBLE);

			{
				// 고객센터 선택 화면 표시
				selectQaLayout.setVisibility(View.VISIBLE);

				// The courier button opens the form through updateQAPanel(true), because this
				// branch runs only when isQAShown is true, and then hides the layer.
				taekbaeQaButton.setText(courierName + " 고객센터로 문의합니다.");
				taekbaeQaButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						updateQAPanel(isQAShown);
						selectQaLayout.setVisibility(View.GONE);
					}
				});

				logiiQaButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectQaLayout.setVisibility(View.GONE);

						openLayout.setVisibility(View.VISIBLE);
						closeLayout.setVisibility(View.VISIBLE);
						// 50 dp times density, for example 100 px at density 2.0, is the margin
						// used for the collapsed panel.
						int intBottom = (int)(50 * getResources().getDisplayMetrics().density);
						if(intBottom > 0) {
							if(parcelAdapter.getItemCount() > 0) {
								LinearLayout.LayoutParams paramsNew = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
								paramsNew.setMargins(0, 0, 0, intBottom);
								recyclerView.setLayoutParams(paramsNew);
								Log.d("PARCEL_DEBUG", "##### intBottom 1820 : " + intBottom);
							}
						}

						// 고객센터 페이지 호출
						String qna_url = "https://m.parcel-service.example/Customer/Question.asp" + "?from=app&dev=android&osvs=" + android.os.Build.VERSION.RELEASE + "&tfvs=" + AppUtils.getAppVersionName(ParcelActivity.this) + "(" + AppUtils.getAppVersionCode(ParcelActivity.this)  + ")&md=" + android.os.Build.MODEL +
								"&fm=" + pref.getUserKey();
						// The in-house question page gets the OS version, app version, device
						// model and user key as query values.
						clickEventUrl(qna_url);
					}
				});

				// Set the margin between a parcelAdapter and a bottom side
				int intBottom = 0;
				// While the layer is open the list leaves 400 dp at the bottom, for example 800 px
				// at density 2.0, so the layer does not cover the last rows.
				intBottom = (int)(400 * getResources().getDisplayMetrics().density);
				if(intBottom > 0) {
					if(parcelAdapter.getItemCount() > 0) {
						LinearLayout.LayoutParams paramsNew = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						paramsNew.setMargins(0, 0, 0, intBottom);
						recyclerView.setLayoutParams(paramsNew);
						Log.d("PARCEL_DEBUG", "##### intBottom 1837 : " + intBottom);
					}
				}




			}


		}
		else
		{
			selectQaLayout.setVisibility(View.GONE);
			closeLayout.setVisibility(View.VISIBLE);
			openLayout.setVisibility(View.VISIBLE);
			closeLayout2.setVisibility(View.GONE);
			closeLayout2Ll.setVisibility(View.GONE);

			int intBottom = (int)(50 * getResources().getDisplayMetrics().density);
			if(intBottom > 0) {
				if(parcelAdapter.getItemCount() > 0) {
					LinearLayout.LayoutParams paramsNew = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					paramsNew.setMargins(0, 0, 0, intBottom);
					recyclerView.setLayoutParams(paramsNew);
					Log.d("PARCEL_DEBUG", "##### intBottom 1857 : " + intBottom);
				}
			}

		}

		// Recorded last, whichever branch ran. onBackPressed and the close bars read it.
		isShownSelectQA = isQAShown;

	}

	private void updateQAPanel(boolean isQAShown) {		
		final LinearLayout ll_qa_send = (LinearLayout) findViewById(R.IdResources.ll_scroll_send);
		final LinearLayout ll_qa_content = (LinearLayout) findViewById(R.IdResources.ll_qa_content);

		final LinearLayout ll_bt_open = (LinearLayout) findViewById(R.IdResources.ll_bt_open);
		final RelativeLayout rl_bt_close = (RelativeLayout) findViewById(R.IdResources.rl_bt_close);

		final LinearLayout ll_spinner = (LinearLayout) findViewById(R.IdResources.ll_spin_inv_no);
		final LinearLayout ll_agreement = (LinearLayout) findViewById(R.IdResources.ll_agreement);

		// The form and the selection layer are never tracked as open together, so opening or
		// closing the form clears the layer flag.
		isShownSelectQA = false;

		if(isQAShown) {
			ll_qa_send.setVisibility(View.VISIBLE);
			ll_qa_content.setVisibility(View.VISIBLE);

			rl_bt_close.setVisibility(View.VISIBLE);
			ll_bt_open.setVisibility(View.GONE);

			float pixels_height = 0.0F;
			// In-house codes hide the invoice row and the consent row and need 180 dp; other
			// couriers show both rows and need 260 dp.
			if(courier_code.equals("logii") || courier_code.equals("logiitekbe")) {
				// 자사 택배, 자사 택배 - 타 업체 반송일 경우 운송장번호란, 개인정보 약관동의 Row 를 감춘다.
				ll_spinner.setVisibility(View.GONE);
				ll_agreement.setVisibility(View.GONE);

				pixels_height = 180.0F;
			} else {
				ll_spinner.setVisibility(View.VISIBLE);
				ll_agreement.setVisibility(View.VISIBLE);

				pixels_height = 260.0F;
			}

			// For example, 260 dp at density 2.5 gives 650 px of bottom margin.
			int intBottom = (int)(pixels_height * getResources().getDisplayMetrics().density);
			if(intBottom > 0) {
				if(parcelAdapter.getItemCount() > 0) {
					LinearLayout.LayoutParams paramsNew = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					paramsNew.setMargins(0, 0, 0, intBottom);
					recyclerView.setLayoutParams(paramsNew);
					Log.d("PARCEL_DEBUG", "##### intBottom 1899 : " + intBottom);
				}
			}

			isQAState = true;
		} else {
			ll_qa_send.setVisibility(View.GONE);
			ll_qa_content.setVisibility(View.GONE);
			ll_agreement.setVisibility(View.GONE);

			rl_bt_close.setVisibility(View.VISIBLE);
			ll_bt_open.setVisibility(View.VISIBLE);

			int intBottom = (int)(50 * getResources().getDisplayMetrics().density);
			if(intBottom > 0) {
				// Closing applies only when the list has more than the blank item, and the change
				// is posted with runOnUiThread.
				if(parcelAdapter.getItemCount() > 1) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							LinearLayout.LayoutParams paramsNew = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
							paramsNew.bottomMargin = intBottom;
							recyclerView.setLayoutParams(paramsNew);
							Log.d("PARCEL_DEBUG", "##### intBottom 1936 : " + intBottom);
						}
					});
				}
			}

			isQAState = false;
		}
		
		// The field is updated only after the views change, and the toggle bar icon shows close or
		// open to match.
		this.isQAShown = isQAShown;
		if(isQAShown) {
			ll_bt_close.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.qa_close, null));
		} else {
			ll_bt_close.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.qa_open, null));
			// Closing also hides the keyboard from both text fields.
			if(qa_title != null && qa_content != null) {
				InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(qa_title.getWindowToken(), 0); // hide
				imm.hideSoftInputFromWindow(qa_content.getWindowToken(), 0); // hide
			}
		}
	}

	/**
	 * data is passed in the courierCode argument; the reply opens showCpeAdPopup.
	 */
	void requestCpeAd(String data) {
		requestScrapingApi("ad_cpe", -1, data, "");
	}

	public String getScrapingLoginPwd(String key) {
		String pwd = "";
		try {
			// Opens the same encrypted store, under the same name, that saveLoginCredentials
			// writes to.
			SharedPreferences prefs = EncryptedSharedPreferences.create(
					"secret_shared_prefs",
					MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
					this,
					EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
					EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
			);
			// Each key has its own entry. For key "k" the entry is "k_SCRAPING_LOGIN_PWD_ENC".
			pwd = prefs.getString(key + "_SCRAPING_LOGIN_PWD_ENC", "");

			// 기존 값을 신규 Key 로 이관
			if(pwd.isEmpty()) {
				// When the keyed entry is empty, the old unkeyed entry is read. If it has a value,
				// that value moves to the keyed entry and the old entry is blanked, so the move
				// happens at most once.
				pwd = prefs.getString("SCRAPING_LOGIN_PWD_ENC", "");
				if(!pwd.isEmpty()) {
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("SCRAPING_LOGIN_PWD_ENC", "");
					editor.putString(key + "_SCRAPING_LOGIN_PWD_ENC", pwd);
					editor.commit();
				}
			}

		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returns "" when nothing is stored or when the crypto or IO setup fails.
		return pwd;
	}

	public PopupWindow createInvoiceListPopup(String[] list) {
		// here you create and populate your popup
		PopupWindow popup = new PopupWindow(this);
		ListView lv = new ListView(this);
		ArrayAdapter<String> adapter = invsAdapter(list);
		lv.setAdapter(adapter);
		// Taps are handled by InvoiceItemClickListener.
		lv.setOnItemClickListener(new InvoiceItemClickListener());
		popup.setFocusable(true);
		// Sized from the screen minus 100 px in width and 200 px in height, so a margin stays
		// visible around the list.
		popup.setWidth(AppUtils.getScreenWidth(context) - 100);
		popup.setHeight(AppUtils.getScreenHeight(context) - 200);
		popup.setContentView(lv);
		return popup;
	}

	public void sendAlimbangRefresh() {
		Log.d("ParcelActivity", "go_Alimbang");

		Intent broadcastIntent = new Intent();
		broadcastIntent.setPackage("com.skt.logii.widget");
		broadcastIntent.setAction("com.skt.logii.action.ACTION_GO_ALIMBANG_JUST_REFRESH");
		sendBroadcast(broadcastIntent);
		// The screen closes right after the broadcast, so the refresh takes place elsewhere.
		finish();
	}

	public void saveLoginCredentials(final String courierCode, final String id, final String encPwd, final boolean useBio) {
		// The login id is kept in the plain store under the courier code. The auto-login flag goes
		// under "<code>_SCRAPING_LOGIN_AUTOLOGIN".
		pref.putString(courierCode, id);
		pref.putBoolean(courierCode + "_SCRAPING_LOGIN_AUTOLOGIN", useBio);

		try {
			SharedPreferences prefs = EncryptedSharedPreferences.create(
					"secret_shared_prefs",
					MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
					this,
					EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
					EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
			);
			SharedPreferences.Editor prefEdit = prefs.edit();
			// The password value goes only to the encrypted store, keyed per courier.
			prefEdit.putString(courierCode + "_SCRAPING_LOGIN_PWD_ENC", encPwd);
			prefEdit.commit();

		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void callJsWithEncryptedPwd(final String func_name) {
		// Posted to the UI thread, because the bridge may call from another thread.
		scrapingHandler.post(new Runnable() {
			@Override
			public void run() {
				if(!func_name.isEmpty()) {
					String enc_pwd = "";

					try {
						// If encryption throws, enc_pwd stays "" and the function is still called,
						// with ''.
						enc_pwd = AppUtils.encrypt(pref.getUserKey());
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The encrypted user key is passed as a quoted string. For function "cb" the
					// script is "cb('…');".
					String code = String.format("%s('%s');", func_name, enc_pwd);

					WebView addCustomWebView = secondaryWebView;
					addCustomWebView.evaluateJavascript(code, null);
				}
			}
		});
	}

	public void callJsFunction(final String func_name, final String params) {
		Log.d("ParcelActivity", String.format("%s(%s);", func_name, params));
		scrapingHandler.post(new Runnable() {
			@Override
			public void run() {
				if(!func_name.isEmpty()) {
					// params are pasted in as-is and null becomes nothing. ("js_setCancel", "")
					// gives "js_setCancel();".
					String local_params = params == null ? "" : params;
					WebView addCustomWebView = secondaryWebView;
					String code = String.format("%s(%s);", func_name, local_params);
                    addCustomWebView.evaluateJavascript(code,null);
				}
			}
		});
	}

	public void storeCoupangOrderList(String listStr, String funcName, String params) {
		Log.d("ParcelActivity", "set_InvoiceList : " + listStr);
		// Stored so that the later ACTION_RETURN_TO_WEBVIEW_PARCEL reply knows which JS function
		// to call.
		this.callback_funcName = funcName;

		Intent broadcastIntent = new Intent();
		broadcastIntent.setPackage("com.skt.logii.widget");
		broadcastIntent.setAction("com.skt.logii.action.ACTION_STORE_COUPANG_ORDER_LIST");
		broadcastIntent.putExtra("from", "ParcelActivity");
		broadcastIntent.putExtra("json", listStr);
		broadcastIntent.putExtra("str", params);
		// The list JSON and params go out as a broadcast; this screen stays open to receive the
		// reply.
		sendBroadcast(broadcastIntent);
	}

	@Override
	public void onBackPressed() {
		// Back closes the selection layer first, then the form, and only then the screen.
		if(isShownSelectQA) {
			// 고객센터 선택 화면에서 종료 표시
			showSelectQACenter(false);

		} else if(isQAShown) {
			// QA 화면에서 종료 표시
			updateQAPanel(false);

		} else {
			finish();
		}
	}

	public void reloadScraping()
	{
		scrapingHandler.post(new Runnable() {
			@Override
			public void run() {
				lastMessage = "";
				lastCode = "";
				// Clears the last script values and loads the last scraping URL again.
				primaryWebView.loadUrl(currentUrl);
				Log.d("ParcelActivity", "reloadScraping");
			}
		});
	}

	public void cancelProgress()
	{
		Log.d("ParcelActivity", String.format("set_Cancel"));
		if(progressDlg != null){
			progressDlg.dismiss();
		}
	}

	private void requestScrapingApi(final String api, final int position, final String courierCode, final String invoiceNo){
		// api chooses how the reply is used: "delivery", "invinfo" or "ad_cpe".
		AdView request = new AdView(this, api, courierCode, invoiceNo);
		request.request(new ResultCallback() {
			@Override
			public void onSuccess(String response) {
				String errorMsg = "서버와의 통신 중 에러가 발생하였습니다.";
				try {
					// Any reply containing "\"error\":" is treated as an error, and its error
					// field is shown. Other replies are parsed by api type.
					if(response.contains("\"error\":")) {
						JSONObject obj = new JSONObject(response);

						errorMsg = obj.getString("error");

						DialogHelper.getInstance().createAlertDialog(ParcelActivity.this, ParcelActivity.this.getString(R.string.app_name), errorMsg).show();
					} else {
						Log.d("PARCEL_DEBUG", "######## response : " + response);
						JSONObject jo = new JSONObject(response);

						if (api.equals("delivery")) {
							String title = null;
							String content = null;
							if (jo.has("title")) {
								title = jo.getString("title");
								Log.d("PARCEL_DEBUG", "######## title : " + title);
							}
							if (jo.has("content")) {
								content = jo.getString("content");
								Log.d("PARCEL_DEBUG", "######## content : " + content);
							}

							// The row is updated only when both title and content came back. Its
							// content is saved through ParcelDao and then written into the
							// adapter's item.
							if (title != null && content != null) {
								try {
									curInvoice = parcelAdapter.getInvoice(position);
									curInvoice.content = content;
									ParcelDao.updateInvoice(ParcelActivity.this, ParcelActivity.this.curInvoice);
									parcelAdapter.getInvoice(position).content = content;
								} catch (DAOException e) {
									e.printStackTrace();
								}
							}
						} else if (api.equals("invinfo")) {
							// The server resolved the short id, and clickViewDetail runs again
							// with the full invoice number.
							if(jo.has("invno")) {
								String invno = jo.getString("invno");
								String code = jo.getString("code");
								clickViewDetail("", code, invno);
							}
						} else if (api.equals("ad_cpe")) {
							showCpeAdPopup(response);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
					// If the reply cannot be parsed as JSON, the default error message, or the
					// server's error text if it was read first, is shown.
					DialogHelper.getInstance().createAlertDialog(ParcelActivity.this, ParcelActivity.this.getString(R.string.app_name), errorMsg).show();
				}
			}

			@Override
			public void onFailure(String msg) {
				DialogHelper.getInstance().createAlertDialog(ParcelActivity.this, ParcelActivity.this.getString(R.string.app_name), msg).show();
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//방향 고정
		try {
			// The screen is locked to portrait. A failure to set it is only logged.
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
		// Main WebView: scripts, DOM storage and script-opened windows are on, and saved passwords
		// are off.
		secondaryWebView = ((WebView)findViewById(R.id.parcel_webview_view));	//secondaryWebView_view
		settings = secondaryWebView.getSettings();
		settings.setSavePassword(false);
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setDomStorageEnabled(true);
		settings.setSupportMultipleWindows(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);

		// The main view refuses http content on https pages, but it accepts third-party cookies.
		settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(secondaryWebView, true);
		String ua = settings.getUserAgentString();
		// The app-version token is added only if it is missing, so it is never repeated in the
		// user agent.
		if (!ua.contains("tbfinder-a/")) {
			settings.setUserAgentString(settings.getUserAgentString() + " tbfinder-a/"+AppUtils.getAppVersion(this) );
		}
		secondaryWebView.setWebViewClient(new ParcelWebViewClient(this, "_", null , false));
		secondaryWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				Log.d("ParcelActivity.mWebView_view", "onJsAlert : "+message);
				if (!isFinishing()) {
					// Returning true tells the WebView that the app shows the dialog. confirm or
					// cancel must then be called to release the page's script.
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

		// Used by the main WebView's bridge; the scraping view's bridge passes on all but getConfig
		// and evalJsView
		JsCallback JsCallback2 = new JsCallback() {
			// Reads the stored id, password and auto-login flag for the key list and fills {ID},
			// {PWD} and {AL} in the callback template. For example, "f('{ID}','{PWD}',{AL})"
			// becomes "f('id','pw',true)". The id and password are escaped by escapeJs before
			// insertion.
			@Override
			public void getConfig(String get_Keylist, String get_Callback, String set_Callback) {
				Log.d("ParcelActivity", "get_Config");
				String getId = pref.getLoginId(get_Keylist);
				String getPwd = getScrapingLoginPwd(get_Keylist);
				boolean getAutoLogin = pref.isAutoLogin(get_Keylist);
				String js = get_Callback.replace("{ID}", ScrapingWebviewActivity.escapeJs(getId)).replace("{PWD}", ScrapingWebviewActivity.escapeJs(getPwd)).replace("{AL}", String.valueOf(getAutoLogin));
				Log.d("ParcelActivity", "get_Config : js");
				secondaryWebView.evaluateJavascript(js, new ValueCallback<String>() {
					@Override
					public void onReceiveValue(String value) {
						Log.d("ParcelActivity", "get_Config : onReceiveValue : "+value);
						// The template's result value is passed to set_Callback in the main view.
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

			// Stores the values and runs the script in the main view.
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
				// Runs the script in the scraping view and passes its result to set_Callback in
				// the main view.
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
				// The bridge's second argument is the login id, stored as id; getValue is stored
				// as the password value.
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
				// Remembered so that reloadScraping can load it again.
				currentUrl = url;
				lastTitle = title;
				primaryWebView.loadUrl(url);
			}

			// Swaps the two views, so only one of them is visible at a time; onScrapingHide swaps
			// them back.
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
				// Both branches pass the scraping view's current URL, because in the first branch
				// url equals that URL. The call has the form js('<url>') in the main view.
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

		// The main view's page reaches JsCallback2 through the "Android" object.
		secondaryWebView.addJavascriptInterface(new JsBridge2(JsCallback2, scrapingHandler), "Android");


		primaryWebView = ((WebView)findViewById(R.id.parcel_webview_scraping));
		// History and cache are cleared, so each screen starts scraping from a fresh state.
		primaryWebView.clearHistory();
		primaryWebView.clearCache(true);
		settings = primaryWebView.getSettings();
		// Mode 0 is MIXED_CONTENT_ALWAYS_ALLOW, so the scraping view loads http content on https
		// pages.
		settings.setMixedContentMode(0);
		android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(primaryWebView, true);
		ua = settings.getUserAgentString();
		if (!ua.contains("tbfinder-a/")) {
			Random rgen = new Random();
			// The user agent is one entry picked at random from AdConfig.userAgents, with the
			// app-version token added.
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
									// Here the answer is confirmed or cancelled without an
									// explicit dismiss; AlertDialog closes itself on a button
									// press.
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

		// The scraping view gets no access to stored credentials or to the main view's script
		JsCallback scrapingJsCallback = new JsCallback() {
			@Override
			public void getConfig(String get_Keylist, String get_Callback, String set_Callback) { }

			// All other calls go to the main view's callback, so both bridges share its state and
			// its views.
			@Override
			public void storeOrderList(String set_Keylist, String set_Callback, String json) { JsCallback2.storeOrderList(set_Keylist, set_Callback, json); }

			@Override
			public void refreshAlimbang() { JsCallback2.refreshAlimbang(); }

			@Override
			public void evalJsView(String js, String value, String s) { }

			@Override
			public void evalJsResult(String js, String set_Callback) { JsCallback2.evalJsResult(js, set_Callback); }

			@Override
			public void loadUrlView(String js) { JsCallback2.loadUrlView(js); }

			@Override
			public void evalJsScraping(String js, String value, String s) { JsCallback2.evalJsScraping(js, value, s); }

			@Override
			public void setConfig(String get_Keylist, String get_Callback, String getValue, boolean getAutoLogin) { JsCallback2.setConfig(get_Keylist, get_Callback, getValue, getAutoLogin); }

			@Override
			public void evalJsFormat(String js, String value) { JsCallback2.evalJsFormat(js, value); }

			@Override
			public void onBridgeAction() { JsCallback2.onBridgeAction(); }

			@Override
			public void loadUrlScraping(String url, String title) { JsCallback2.loadUrlScraping(url, title); }

			@Override
			public void onScrapingShow() { JsCallback2.onScrapingShow(); }

			@Override
			public void getMd5(String set_Callback) { JsCallback2.getMd5(set_Callback); }

			@Override
			public void checkUrlScraping(String url, String js) { JsCallback2.checkUrlScraping(url, js); }

			@Override
			public void onScrapingHide() { JsCallback2.onScrapingHide(); }

			@Override
			public void onScrapingCancel() { JsCallback2.onScrapingCancel(); }
		};
		JsBridge2 jsBridge = new JsBridge2(scrapingJsCallback, scrapingHandler);
		primaryWebView.addJavascriptInterface(jsBridge , "Android");


		// Every action handled by mReceiver must be listed here, or the broadcast never reaches
		// it.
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
		// Both branches register the receiver as not exported. ContextCompat applies the flag on
		// older API levels.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			this.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			ContextCompat.registerReceiver(this, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
		}

		IntentFilter scrapingFilter = new IntentFilter();
		scrapingFilter.addAction("com.skt.logii.action.ACTION_SCRAPING_CANCEL");//스크래핑 중지 액션
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			this.registerReceiver(scrapingReceiver, scrapingFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			ContextCompat.registerReceiver(this, scrapingReceiver, scrapingFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
		}


		try{
			// courier_code comes from the CORIER_ID extra, the same key clickViewDetail uses for
			// the detail screen. The title shows the DAO name.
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
				// A second tap closes an open menu. Otherwise a new popup is built each time.
				if (mPopupWindow != null && mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();
					Log.d("act_config", ">>> dismiss");
				} else {
					View popupView = getLayoutInflater().inflate(R.layout.popup_config, null);
					mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					mPopupWindow.setAnimationStyle(-1);
					int nOffset = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
					mPopupWindow.showAsDropDown(v, 0, nOffset);
					// The popup is shown below the icon and then shown again centered.
					mPopupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
					// Without scraping menus the popup stays empty.
					if (AdConfig.scrapingMenus == null) return;
					ArrayList<CourierItem> items = AdConfig.scrapingMenus.get(courier_code);
					TextView[] textbtns = new TextView[items.size()];
					LinearLayout lineardropmenu = popupView.findViewById(R.id.ll_dropmenu);
					for (int i = 0; i < items.size(); i++) {
						textbtns[i] = (TextView) View.inflate(ParcelActivity.this, R.layout.textview_dropmenu, null);
						lineardropmenu.addView(textbtns[i]);
						// The index tag is what eventButtonClickListener reads.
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
				// Opening search closes the config menu, and the tap toggles between the search
				// bar and the title.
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
						// Pressing Enter searches the list with the current text.
						String keyword = ((EditText) findViewById(R.id.edit_keyword)).getText().toString();
						initParcels(keyword);
						Log.d("ParcelActivity", "act_search Search(enter key) : " + keyword);
						// Returning true uses up the key, so Enter is not added to the field.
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
					// The IME search action covers soft keyboards that do not send KEYCODE_ENTER.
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
					// Only the touch release counts. A release over the left drawable resets the
					// search and closes the bar; a release over the right drawable clears the
					// text.
					if (event.getAction() == MotionEvent.ACTION_UP ){
						// Left drawable resets the search, right drawable clears the text
						if (event.getRawX() <= (editKeyword.getLeft() + editKeyword.getCompoundDrawables()[0].getBounds().width() * 2) + 10  ) {
							// The left zone is rawX ≤ left + 2 × drawable width + 10. With left 0
							// and width 24 this is any x up to 58.
							initParcels("");
							((LinearLayout) findViewById(R.id.ll_keyword)).setVisibility(View.GONE);
							findViewById(R.id.txt_title).setVisibility(View.VISIBLE);
							findViewById(R.id.ll_search).setVisibility(View.VISIBLE);
							Log.d("ParcelActivity", "Search reset : ");
							return true;
						} else if(event.getRawX() >= (editKeyword.getRight() - editKeyword.getCompoundDrawables()[2].getBounds().width() * 2) + 10) {
							// The right zone is rawX ≥ right − 2 × drawable width + 10.
							editKeyword.setText("");
							Log.d("ParcelActivity", "Search delete");
							return true;
						}
					}
					return false;
				}
			});
		

		// Both maps are created before the first request, because its reply runs parseMsg, which
		// writes into them.
		tb_cust_gubn1_list = new HashMap<>();
		tb_cust_gubn2_list = new HashMap<>();
		//초기 데이터 가져오기
		requester.requestParcelList(this, courier_code, pref, mHandler, 3);
    }

	@Override
	public void onCreateContextMenu(final ContextMenu menu, View v, final ContextMenu.ContextMenuInfo menuInfo) {
		// In-house rooms offer only delete (id 8); other couriers also offer detail (6) and points
		// (7).
		if(courier_code.equals("logii") || courier_code.equals("logiitekbe")) {
			menu.setHeaderTitle(courierName + " 알림서비스");
			menu.add(0, 8, 0, "알림메시지 삭제하기");
		} else {
			menu.setHeaderTitle(courierName + " 배송알림서비스");
			menu.add(0, 6, 0, "배송정보 상세보기");
			menu.add(0, 7, 0, "택배포인트 적립하기");
			menu.add(0, 8, 0, "알림메시지 삭제하기");
		}
		
		
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Item id 1 is handled in onOptionsItemSelected.
		menu.add(0, 1, 1, "다시보기").setIcon(R.drawable.default_ptr_rotate);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving the screen marks the room as read and asks the main screen to refresh this one
		// room.
		ParcelDao.updateReadState(this, courier_code, true);
		
		Intent refreshIntent = new Intent();
		refreshIntent.setPackage("com.skt.logii.widget");
		refreshIntent.setAction("com.skt.logii.action.REFRESH_ONE_MAINACTIVITY");
		context.sendBroadcast(refreshIntent);
		Log.d("PUSH", "############# ParcelActivity.onDestroy : Call REFRESH_MAINACTIVITY_ACTION");

		// Both receivers were registered in onCreate and are unregistered here.
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
		}
		if (scrapingReceiver != null) {
			unregisterReceiver(scrapingReceiver);				
		}
	}

	@Override
	public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		curInvoice = (Invoice)parent.getItemAtPosition(position);
		curSelectedIndex = position;
		// Returning false does not consume the event, so other handlers still get the long press.
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			// The refresh reply arrives as code 3, like the first load.
			requester.refresh(this, courier_code, pref, mHandler, 3);
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Scripts are off while the screen is paused and on again in onResume, for both WebViews.
		secondaryWebView.getSettings().setJavaScriptEnabled(false);
		primaryWebView.getSettings().setJavaScriptEnabled(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		secondaryWebView.getSettings().setJavaScriptEnabled(true);
		primaryWebView.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	protected void onStart() {
		super.onStart();		
		// Runs only when an event link recorded a row and an invoice, and the list holds more than
		// the blank item.
		if(recyclerView!=null && recyclerView.getAdapter()!=null && recyclerView.getAdapter().getItemCount()>1 && curPosition>-1 && !curInv.isEmpty()) {
			Log.d("ParcelActivity", "onStart : "+curPosition+","+ curInv);
			try {
				// The row is reloaded from the database by invoice number and replaces the one at
				// curPosition.
				Invoice newInv = ParcelDao.findInvoice(this, courier_code, curInv);
				((ParcelListAdapter)recyclerView.getAdapter()).replaceItem(curPosition, newInv);
				Log.d("ParcelActivity", "onStart : "+newInv.courierCode+","+newInv.invoiceNo);
			} catch (DAOException e) {
				e.printStackTrace();
			}
			recyclerView.getAdapter().notifyItemChanged(curPosition);
			Log.d("ParcelActivity", "onStart notifyItemChanged("+curPosition+")");
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Handles taps in an invoice list: position 0 clears the choice, position 1 asks for manual
	 * entry, and any later position uses the row's tag.
	 */
	public class InvsDropdownItemClickListener implements AdapterView.OnItemClickListener {
		
		String listenerName = "InvsDropdownOnItemClickListener";
				
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
			// The row's context is this activity, so the popup and button are reached through it.
			ParcelActivity context = (ParcelActivity) view.getContext();
			// 팝업윈도우 종료
			context.popupWindowInvs.dismiss();
			
			// Selected text from the list
			String selectedText = ((TextView) view).getText().toString();
			
			context.btn_inv_no.setText(selectedText);
			
			// The tag holds the invoice number from the "label::tag" entry.
			String inv_no = view.getTag().toString();
			
			// Cleared first, so that choosing the header leaves no invoice selected.
			p_inv_no = "";
			
			if (position == 1) {
				// Ask for the invoice number in a dialog
				final Dialog dialog = dlgHelper.createDialog(ParcelActivity.this,
						R.layout.dialog_check_invno, R.style.FullHeightDialog);
				
				final TextView invnoView = (TextView) dialog.findViewById(R.id.txt_invno);
				
				Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
				btn_ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// The typed number is taken as entered, even when it is empty.
						p_inv_no = invnoView.getText().toString();
						btn_inv_no.setText(p_inv_no);
					}
				});

				dialog.show();
			}
			else if (position > 1) {
				// Rows after the two fixed entries carry a real invoice number in their tag.
				p_inv_no = inv_no;
				btn_inv_no.setText(p_inv_no);
			}
		}
	}
}
