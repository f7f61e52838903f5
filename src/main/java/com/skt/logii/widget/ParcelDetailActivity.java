/*
 * Shows the tracking history of one parcel, named by the courier code and invoice number in the
 * launching intent, and lets the user save it as a tracked entry or send a customer-service
 * question. onCreate first looks for cached invoice JSON in the local parcel store; if there is
 * none, it asks ApiRequester for a trace, and the reply comes back to mHandler as message 0x03.
 * Both paths end in renderParcel, which fills the views, builds the notice text and an Invoice
 * record, then offers to register or update that record through TalkRegistrar. The question
 * panel's state is split across isQAShown, isShownSelectQA and isQAState; showSelectQACenter,
 * updateQAPanel and onBackPressed read and change these flags together, and each change resets the
 * list's bottom margin. A receiver registered in onCreate and removed in onDestroy lets delayed
 * work select the last trace row or start a new trace request.
 */
package com.skt.logii.widget;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.zenvitec.buzzad.benefit.BuzzAdBenefit;
import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2;
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2StateChangedListener;
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2View;
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2ViewBinder;
import com.zenvitec.buzzad.benefit.presentation.media.CtaView;
import com.zenvitec.buzzad.benefit.presentation.media.MediaView;
import com.loopj.android.http.RequestParams;
import com.skt.logii.dao.DAOException;

import base.BaseActivity;

import network.ApiRequester;
import network.TalkRegistrar;

import database.AlimbangDao;
import database.CourierDao;
import database.ParcelDao;

import adapters.ParcelTraceAdapter;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import model.AdTarget;
import model.Invoice;
import model.TraceItem;

import helper.DialogHelper;
import helper.PrefManager;

import util.AdConfig;
import util.AppUtils;

import callback.RegistrationCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class ParcelDetailActivity extends BaseActivity {
	private PrefManager pref = PrefManager.getInstance();
	/**
	 * onResume sets this true and onPause sets it false; every dialog shown outside onCreate
	 * checks it first, so no window is shown while the activity is in the background.
	 */
	private boolean isActive = false;
	private final static String TAG = "ParcelDetailActivity";
	private Context context = null;
	private RequestManager mGlideRequestManager;
	/**
	 * Read from the CORIER_ID extra in onCreate. It is passed to every DAO and trace request, and
	 * comparing it with "logii" picks between the in-app question form and the question-center
	 * chooser.
	 */
	private String courier_code = null;
	private String courierName = null;
	private String invoiceNumber = null;
	/**
	 * Number of entries in the last rendered trace array. It is shown on the collapse bar and
	 * handed to TalkRegistrar when registering.
	 */
	private int countTraces = 0;
	private ListView mTraceListView = null;
	private PopupWindow mPopupWindow = null;
	private ParcelTraceAdapter adapter = null;
	/**
	 * Last trace JSON, taken from the cache or from mHandler. The save item in the config popup
	 * renders it again with isToSave true.
	 */
	private JSONObject curContents = null;

	/**
	 * renderParcel fills these fields. The callbacks in submitParcelRegistration later read
	 * iconUrl, sendDt, sendTm, contentStr and invno from them, so they hold the values of the most
	 * recent render.
	 */
	private String courierCode = "";
	private String msg_id = "";
	private String evtUrl = "";
	private String iconUrl = "";
	private String sendDt = "";
	private String sendTm = "";
	private String invno = "";
	private String sender = "";
	private String receiver = "";
	private String prodname = "";
	private String contentStr = "";
	private String location = "";
	private String scate = "";
	private String cateName = "";
	private List<TraceItem> parcelsList = null;

	/**
	 * Height in raw pixels, not scaled by density, of the collapsed trace list when the bottom web
	 * banner is configured.
	 */
	private int DEFAULT_LIST_HEIGHT = 90;
	private int DEFAULT_BANNER_HEIGHT = 120;
	/**
	 * Despite the suffix, this holds pixels: onCreate sets it to DEFAULT_BANNER_HEIGHT times the
	 * display density, for example 120 * 3.0 = 360 px.
	 */
	private int DEFAULT_BANNER_HEIGHT_DP = 0;
	private boolean isInsertedOrUpdatedParcel = false;
	private static final long serialVersionUID = 1L;
	private DialogHelper dlgHelper = DialogHelper.getInstance();

	
	
	/**
	 * True while the question form is open. updateQAPanel writes it; the open button, the close
	 * area and the back key read it.
	 */
	private boolean isQAShown = false;
	private EditText qa_title = null;
	private EditText qa_content = null;
	private LinearLayout ll_bt_close = null;
	private LinearLayout ll_bt_close2 = null;
	private Button bt_open_qa = null;
	private Button bt_send_qa = null;
	
	private Spinner spinnerCate1 = null;
	private Spinner spinnerCate2 = null;
	
	ArrayAdapter<CharSequence> charSequenceAdapterA = null;
	ArrayAdapter<CharSequence> charSequenceAdapterB = null;

	ArrayAdapter<String> cate1Adapter = null;
	ArrayAdapter<String> cate2Adapter = null;
	ArrayAdapter<String> stringAdapter = null;
	
	/**
	 * Codes picked in the question spinners and the invoice number, sent as gubn, gubn_kind and
	 * inv_no. An empty string means nothing was picked, and the send button rejects that.
	 */
	private String p_kind = "";
	private String p_name = "";
	private String p_inv_no = "";
	
	/**
	 * True while the chooser between the courier's question center and the app's own is visible.
	 * updateQAPanel clears it, because the form replaces the chooser.
	 */
	private boolean isShownSelectQA = false;
	/**
	 * Records whether updateQAPanel last opened the form. The close area uses it to choose between
	 * toggling the form and toggling the chooser.
	 */
	private boolean isQAState = false;
	
	private LinearLayout ll_collapse = null;
	private LinearLayout ll_listview = null;	
	
	/**
	 * Courier codes that support in-app questions, parsed from the comma-separated TB_CUST_USE
	 * value.
	 */
	private String[] tb_cust_list = null;
	private String tb_terms_url = "";
	/**
	 * Maps a first-level category code to its label. The empty key holds the placeholder entry.
	 */
	private Map<String, String> tb_cust_gubn1_list = null;
	/**
	 * Maps a first-level category code to a two-row array: codes in row 0 and labels in row 1,
	 * both with a placeholder at index 0.
	 */
	private Map<String, String[][]> tb_cust_gubn2_list = null;
	private boolean isShowQNA = false;	
	
	private JSONObject jsCustomer = null;
	private String phoneNumber = "";
	/**
	 * Singleton fetched during field initialisation, with this activity as its context.
	 */
	private ApiRequester requester = ApiRequester.getInstance(this);
	
	private String buzz_unit_id2 = "";
	/**
	 * Built on the first render that has a native ad unit id. Later renders only call bind on it
	 * again.
	 */
	private NativeAd2ViewBinder buzzAdNative = null;
	
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// renderParcel posts this action 100 ms after setting the adapter, with the trace
			// count as the extra. The null check covers a broadcast that arrives before any
			// adapter exists.
			if (intent.getAction().equals("com.skt.logii.action.SELECT_LAST_PARCELDETAIL_ACTION")) {				
				int count = intent.getIntExtra("count", 0);			
				if(adapter!=null) {
					adapter.selectLast(count);
				}
			}
			else if (intent.getAction().equals("com.skt.logii.action.REFRESH_PARCEL_DETAIL")) {
	    		// Requests a new trace; the reply reaches mHandler as 0x03 and triggers a full
	    		// render.
	    		requester.requestParcelTrace(ParcelDetailActivity.this, courier_code, invoiceNumber, mHandler, 0x03);				
			}
		}
	};
	
	/**
	 * Opens the url with openWebPage, using an empty title and the same flag as the other callers
	 * in this class.
	 */
	private void clickEventUrl(String url) {
		openWebPage("", url, true);
	}
	
	/**
	 * Converts the screen width from pixels to dp for the adaptive banner. For example, 1080 px at
	 * density 2.625 gives 411 dp after the int cast truncates.
	 */
	private AdSize getAdSize() {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float density = outMetrics.density;

		float adWidthPixels = outMetrics.widthPixels;

		int adWidth = (int) (adWidthPixels / density);
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}
	
	/**
	 * When in-app questions are enabled for this courier, shows the panel, rebuilds its spinners,
	 * starts it closed and reserves 55 dp below the list. Otherwise the bottom margin is 0. The
	 * local bt_open_qa hides the field of the same name.
	 */
	private void initQAPanel() {		
		LinearLayout qa_panel = (LinearLayout) findViewById(R.id.layout_qa);
		Button bt_open_qa = (Button) findViewById(R.id.bt_open_qa);
		
		final float scale = getResources().getDisplayMetrics().density;		
		int px = 0;
		
		ViewGroup.MarginLayoutParams sp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		if(isShowQNA) {
			qa_panel.setVisibility(View.VISIBLE);
			setTaekbaeQAPanelSpinner();
			updateQAPanel(false);
			px = (int) (55 * scale);
		}
	
		sp.setMargins(0, 0, 0, px);
        ll_listview.setLayoutParams(sp);
        
        bt_open_qa.setText(courierName + " " + "고객센터로 문의합니다.");
	}
	
	private void loadTitleBanner(String corp_name) {	
		LinearLayout logii_top = (LinearLayout) findViewById(R.id.top_logii);
		RelativeLayout sfinder_top = (RelativeLayout) findViewById(R.id.top_sfinder);
		
		// Both listed codes get the alternative header; every other courier code gets the default
		// header.
		if(corp_name.equals("sfinder") || corp_name.equals("sfinder_goods")) {
			logii_top.setVisibility(View.GONE);
			sfinder_top.setVisibility(View.VISIBLE);
		}
		else {
			logii_top.setVisibility(View.VISIBLE);
			sfinder_top.setVisibility(View.GONE);			
		}			
	}
	
	/**
	 * Reads the question-center config. TB_CUST_USE lists supported courier codes. TB_CUST_GUBN
	 * maps a courier code to terms_url, gubn1 in the form "code|label,code|label", and gubn2, an
	 * object keyed by gubn1 code whose values use the same pair format. The results are stored in
	 * the tb_cust_* fields used by setTaekbaeQAPanelSpinner.
	 */
	private void parseMsg(JSONObject jo) {
		if(jo	==	null)	return;

		try {
			if(jo.has("TB_CUST_USE")) {
				tb_cust_list	=	jo.getString("TB_CUST_USE").split(",");
			}
			
			String selectCust	=	"";
			
			if(tb_cust_list	!=	null) {
				// Any entry that does not match sets isShowQNA to false and the first match breaks
				// the loop, so when the loop ends the flag shows whether courier_code is in the
				// list. If there is no match, selectCust stays empty.
				for(int i=0; i<tb_cust_list.length; i++) {
					if(courier_code.equals(tb_cust_list[i])) {
						isShowQNA	=	true;
						selectCust	=	tb_cust_list[i];
						break;
					}
					else {
						isShowQNA	=	false;
					}
				}
			}
			
			if(jo.has("TB_CUST_GUBN")) {
				JSONObject tb_cust_gubn	=	jo.getJSONObject("TB_CUST_GUBN");
				
				if(tb_cust_gubn.has(selectCust)) {
					JSONObject sub1	=	tb_cust_gubn.getJSONObject(selectCust);
					
					if(sub1.has("terms_url")) {
						tb_terms_url	=	sub1.getString("terms_url");
					}
					
					if(sub1.has("gubn1")) {
						String gubn1_str	=	sub1.getString("gubn1");

						if(!gubn1_str.equals("")) {						
							String[] gubn1_arr	=	gubn1_str.split(",");
							// The empty key holds the placeholder label. An empty string sorts
							// before any other key, so after sorting it becomes spinner position
							// 0, with the empty code that the send check rejects.
							tb_cust_gubn1_list.put("", "문의종류선택");
							
							for(int i=0; i<gubn1_arr.length; i++) {
								// The pipe is escaped because split takes a regex. For "01|A,02|B"
								// the map gets "01"->"A" and "02"->"B". An entry with no pipe
								// throws ArrayIndexOutOfBoundsException, which the JSONException
								// handler does not catch.
								String[] code_str	=	gubn1_arr[i].split("\\|");					
								tb_cust_gubn1_list.put(code_str[0], code_str[1]);
							}
						}
					}
					
					if(sub1.has("gubn2")) {
						JSONObject sub2	=	sub1.getJSONObject("gubn2");
						
						@SuppressWarnings("unchecked")
						Iterator<String> iterator	=	(Iterator<String>)sub2.keys();
						
						while(iterator.hasNext()) {
							String key	=	iterator.next();
							String code_str	=	sub2.getString(key);
							String[] code_arr	=	code_str.split(",");
							// row 0: codes, row 1: labels
							String[][] items	=	new String[2][code_arr.length + 1];
							
							items[0][0]	=	"";
							items[1][0]	=	"세부사항선택";
							
							for(int i=0; i<code_arr.length; i++) {
								String[] code_str2	=	code_arr[i].split("\\|");
								
								items[0][i+1]	=	code_str2[0];
								items[1][i+1]	=	code_str2[1];
							}
							
							tb_cust_gubn2_list.put(key, items);
						}
					}					
				}
			}				
		} catch (JSONException e) {
			e.printStackTrace();
		}	
	}
	
	/**
	 * Builds both category spinners from the parsed maps and clears the form: title, content,
	 * agreement box, the picked codes, and the send and close listeners. It is called when the
	 * panel is first shown and again after a question is sent successfully.
	 */
	private void setTaekbaeQAPanelSpinner() {
		spinnerCate1 = (Spinner) findViewById(R.id.spin_qa_cate1);
		spinnerCate2 = (Spinner) findViewById(R.id.spin_qa_cate2);
		Button bt_inv_no = (Button) findViewById(R.id.btn_inv_no); 
		CheckBox check_agreement = (CheckBox) findViewById(R.id.check_agreement);
			check_agreement.setChecked(false);

		// Keys are sorted so that spinner position i always maps to keys[i], and values is filled
		// in the same order.
		String[] keys	=	tb_cust_gubn1_list.keySet().toArray(new String[tb_cust_gubn1_list.size()]);
		Arrays.sort(keys);

		if(keys.length > 0) {
			String[] values	=	new String[keys.length];
			for(int i=0; i<keys.length; i++)
				values[i] = tb_cust_gubn1_list.get(keys[i]);
			
			cate1Adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, values);				
			cate1Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinnerCate1.setAdapter(cate1Adapter);
			
			p_kind	=	"";
			p_name	=	"";
			
			spinnerCate1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					p_kind = keys[position];		
					
					// A null result means the chosen category has no second level (usually the
					// placeholder). The detail spinner is then disabled, so the send check skips
					// the detail requirement.
					final String[][] subitems	=	tb_cust_gubn2_list.get(keys[position]);
					
					if(subitems != null) {
						spinnerCate2.setEnabled(true);					
						cate2Adapter = new ArrayAdapter<String>(ParcelDetailActivity.this, R.layout.spinner_item, subitems[1]);				
						cate2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spinnerCate2.setAdapter(cate2Adapter);
						
						
						spinnerCate2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
								// Takes the code from row 0 at the same position. Position 0 gives
								// "", which the send check treats as not chosen.
								p_name = subitems[0][position];
							}
	
							@Override
							public void onNothingSelected(AdapterView<?> parent) {}
						});
						
					}
					else {
						spinnerCate2.setEnabled(false);
					}					
				}
	
				@Override
				public void onNothingSelected(AdapterView<?> parent) {}
			});
		}
		
			bt_inv_no.setText(invoiceNumber);
			bt_inv_no.setVisibility(View.VISIBLE);
			
			// The invoice number is filled in automatically, so the invoice-number check for other
			// couriers fails only when invoiceNumber is empty.
			p_inv_no = invoiceNumber;
		
		qa_title = (EditText) findViewById(R.id.qa_title);
			qa_title.setText("");
		qa_content = (EditText) findViewById(R.id.qa_content);
			qa_content.setText("");
		ll_bt_close = (LinearLayout) findViewById(R.id.ll_bt_close);
			ll_bt_close.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// For "logii" this just toggles the form. For other couriers, while the form
					// is closed it toggles the chooser; while the form is open it closes the form,
					// but only if the chooser is hidden.
					if(courier_code.equals("logii")) {
						updateQAPanel(!isQAShown);						
					}
					else {
						if(!isQAState) {
							showSelectQACenter(!isShownSelectQA);
						}
						else {
							if(!isShownSelectQA) {
								updateQAPanel(!isQAShown);
							}
						}
					}					
				}
			});
			
		ll_bt_close2 = (LinearLayout) findViewById(R.id.ll_bt_close2);
			ll_bt_close2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
					if(!courier_code.equals("logii")) {
						showSelectQACenter(!isShownSelectQA);		
					}					
				}
			});			
		bt_open_qa = (Button) findViewById(R.id.bt_open_qa);
			bt_open_qa.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {		
					
					if(courier_code.equals("logii")) {
						updateQAPanel(!isQAShown);						
					}
					else {
						// Passes the negation of isQAShown, not of isShownSelectQA, so while the
						// form is closed this always asks for the chooser.
						showSelectQACenter(!isQAShown);
					}
				}
			});
		bt_send_qa = (Button) findViewById(R.id.bt_send_qa);
			bt_send_qa.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The checks run in order: category, detail (only when the second spinner is
					// enabled), invoice for other couriers, title, content, agreement. The first
					// one that fails shows an alert and returns before any request is built.
					if(p_kind.equals("")) {
						Dialog dlg = DialogHelper.getInstance().createAlertDialog(ParcelDetailActivity.this, getString(R.string.app_name), "문의종류를 선택해 주세요.");
						if(isActive)
							dlg.show();
						return;
					}
					
					if(spinnerCate2.isEnabled() && p_name.equals("")) {
						Dialog dlg = DialogHelper.getInstance().createAlertDialog(ParcelDetailActivity.this, getString(R.string.app_name), "세부사항을 선택해 주세요.");
						if(isActive)
							dlg.show();
						return;
					}
					
					if(!courier_code.equals("logii") && p_inv_no.equals("")) {
						Dialog dlg = DialogHelper.getInstance().createAlertDialog(ParcelDetailActivity.this, getString(R.string.app_name), "운송장번호를 선택해 주세요.");
						if(isActive)
							dlg.show();
						return;
					}
					
					if(qa_title.getText().toString().isEmpty()) {
						Dialog dlg = DialogHelper.getInstance().createAlertDialog(ParcelDetailActivity.this, getString(R.string.app_name), "제목을 입력해 주세요.");
						if(isActive)
							dlg.show();
						return;
					}
					
					if(qa_content.getText().toString().isEmpty()) {
						Dialog dlg = DialogHelper.getInstance().createAlertDialog(ParcelDetailActivity.this, getString(R.string.app_name), "내용을 입력해 주세요.");
						if(isActive)
							dlg.show();
						return;
					}
					
					if(!check_agreement.isChecked()) {
						Dialog dlg = DialogHelper.getInstance().createAlertDialog(ParcelDetailActivity.this, getString(R.string.app_name), "개인정보 수집 및 이용약관에 동의해 주세요.");
						if(isActive)
							dlg.show();

						return;
					}

					RequestParams params = new RequestParams();		
					params.put("cmd", "regist");
					params.put("mobile_phone", pref.getPhoneNumber());
						params.put("mail", pref.getEmail());
					params.put("subject", qa_title.getText().toString());
					params.put("question", qa_content.getText().toString());
					params.put("comp_code", courier_code);
						params.put("inv_no", p_inv_no);
					params.put("gubn", p_kind);
					params.put("gubn_kind", p_name);					
					params.put("os", "Android");
					params.put("osvs", Build.VERSION.RELEASE);
					params.put("tfvs", AppUtils.getVersionName(ParcelDetailActivity.this) + "(" + AppUtils.getVersionCode(ParcelDetailActivity.this) + ")");
					params.put("md", Build.MODEL);
					
					// The server reply arrives at mHandler as 0x06, which shows the result and
					// resets the form.
					requester.registerQuestion(ParcelDetailActivity.this, params, mHandler, 0x06);					
				}
			});
			
		qa_content.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				
				String str_con	=	qa_content.getText().toString();
				
				Log.d("DEVLOG", "############# qa_content.length : " + str_con.length());
				
				// Content longer than 100 characters disables the send button and turns it gray.
				// At 101 characters it is disabled; at 100 it is enabled again.
				if(str_con.length() > 100) {
					int gray = getResources().getColor(R.color.gray);

					bt_send_qa.setEnabled(false);
					bt_send_qa.setBackgroundColor(gray);
				}
				else {
					int logii_green = getResources().getColor(R.color.logii_green);

					bt_send_qa.setEnabled(true);
					bt_send_qa.setBackgroundColor(logii_green);
				}
			}
		});
		
		TextView text_agreement = (TextView) findViewById(R.id.text_agreement);
		text_agreement.setOnClickListener(new OnClickListener() {
			// The terms URL is captured when this listener is created, so a later change to
			// tb_terms_url takes effect only after setTaekbaeQAPanelSpinner runs again.
			final String termsUrl = tb_terms_url;
			@Override
			public void onClick(View v) {
				openWebPage("", termsUrl, true);
			}
		});
	}
		
	/**
	 * The chooser is shown only when isShow is true and this courier supports in-app questions.
	 * Otherwise the chooser is hidden and the open/close bars return. Either way, isShow is stored
	 * in isShownSelectQA at the end.
	 */
	private void showSelectQACenter(final boolean isShow) {
		final LinearLayout qa_select_center = (LinearLayout) findViewById(R.id.layout_select_qacenter);
		
		final LinearLayout ll_open  = (LinearLayout) findViewById(R.id.ll_bt_open);
		final RelativeLayout rl_close  = (RelativeLayout) findViewById(R.id.rl_bt_close);
		
		final RelativeLayout rl_close2  = (RelativeLayout) findViewById(R.id.rl_bt_close2);
		final LinearLayout ll_close2  = (LinearLayout) findViewById(R.id.ll_bt_close2);
		
		final Button bt_go_taekbae_qa = (Button) findViewById(R.id.bt_go_taekbae_qa);
		final Button bt_go_logii_qa = (Button) findViewById(R.id.bt_go_logii_qa);

		if(isShow && isShowQNA) {
			rl_close.setVisibility(View.GONE);
			ll_open.setVisibility(View.GONE);
			
			rl_close2.setVisibility(View.VISIBLE);
			ll_close2.setVisibility(View.VISIBLE);
			qa_select_center.setVisibility(View.VISIBLE);
			
			bt_go_taekbae_qa.setText(courierName + " " + "고객센터로 문의합니다.");
			
			bt_go_taekbae_qa.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {				
					// isShow is true on this path, so this opens the in-app form; the chooser is
					// then hidden.
					updateQAPanel(isShow);
					qa_select_center.setVisibility(View.GONE);
				}
			});
			
			bt_go_logii_qa.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The app's own question center: hides the chooser, restores the 50 dp list
					// margin and opens a web form. The query string carries the OS version, the
					// app version as name(code), the device model and the stored phone number.
					qa_select_center.setVisibility(View.GONE);
					ll_open.setVisibility(View.VISIBLE);
					rl_close.setVisibility(View.VISIBLE);
					
					final float scale = getResources().getDisplayMetrics().density;	
					int px = (int) (50 * scale);

					ViewGroup.MarginLayoutParams sp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);						
					sp.setMargins(0, 0, 0, px);
			        ll_listview.setLayoutParams(sp);

			        String url = 	"https://m.tracker.example/Customer/Question.asp?from=app&dev=android" +
    				"&osvs=" + Build.VERSION.RELEASE +
    				"&tfvs=" + AppUtils.getVersionName(ParcelDetailActivity.this) + "(" + AppUtils.getVersionCode(ParcelDetailActivity.this) + ")" +
    				"&md=" + Build.MODEL +
    				"&fm=" + pref.getPhoneNumber();
	
			        clickEventUrl(url);
				}
			});
			
			final float scale = getResources().getDisplayMetrics().density;		
			// A 400 dp bottom margin keeps the trace list above the chooser while it is open.
			int px = (int) (400 * scale);
			
			
			ViewGroup.MarginLayoutParams sp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);			
			sp.setMargins(0, 0, 0, px);
	        ll_listview.setLayoutParams(sp);
		}
		else {
			qa_select_center.setVisibility(View.GONE);
			rl_close.setVisibility(View.VISIBLE);
			ll_open.setVisibility(View.VISIBLE);
			
			rl_close2.setVisibility(View.GONE);
			ll_close2.setVisibility(View.GONE);
			
			final float scale = getResources().getDisplayMetrics().density;	
			int px = (int) (50 * scale);

			ViewGroup.MarginLayoutParams sp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);						
			sp.setMargins(0, 0, 0, px);
	        ll_listview.setLayoutParams(sp);	        
		}
		
		isShownSelectQA = isShow;
	}
	
	/**
	 * Opens or closes the question form and sizes the list's bottom margin to fit. For other
	 * couriers the open form adds the invoice and agreement rows and uses 260 dp; for "logii" it
	 * uses 180 dp; closed, it uses 50 dp. At density 2.0, 260 dp is 520 px.
	 */
	private void updateQAPanel(final boolean isShow) {
		final LinearLayout qa_scroll = (LinearLayout) findViewById(R.id.ll_scroll_send);
		final LinearLayout qa_content = (LinearLayout) findViewById(R.id.ll_qa_content);
		final LinearLayout ll_open  = (LinearLayout) findViewById(R.id.ll_bt_open);
		final RelativeLayout rl_close  = (RelativeLayout) findViewById(R.id.rl_bt_close);
		final LinearLayout ll_spin_inv_no  = (LinearLayout) findViewById(R.id.ll_spin_inv_no);
		final LinearLayout ll_agreement  = (LinearLayout) findViewById(R.id.ll_agreement);
		
		// Opening or closing the form always replaces the chooser, so its flag is cleared here.
		isShownSelectQA = false;
		
		if(isShow) {
			qa_scroll.setVisibility(View.VISIBLE);
			qa_content.setVisibility(View.VISIBLE);
			rl_close.setVisibility(View.VISIBLE);
			ll_open.setVisibility(View.GONE);
			
			final float scale = getResources().getDisplayMetrics().density;
			
			int px = 0;
			
			if(!courier_code.equals("logii")) {
				ll_spin_inv_no.setVisibility(View.VISIBLE);
				ll_agreement.setVisibility(View.VISIBLE);
				
				px = (int) (260 * scale);
			}
			else {
				ll_spin_inv_no.setVisibility(View.GONE);
				ll_agreement.setVisibility(View.GONE);
				
				px = (int) (180 * scale);
			}			

			ViewGroup.MarginLayoutParams sp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);						
			sp.setMargins(0, 0, 0, px);
	        ll_listview.setLayoutParams(sp);
	        
	        isQAState = true;
		}
		else {
			qa_scroll.setVisibility(View.GONE);
			qa_content.setVisibility(View.GONE);
			ll_agreement.setVisibility(View.GONE);
			
			rl_close.setVisibility(View.VISIBLE);
			ll_open.setVisibility(View.VISIBLE);			
			
			final float scale = getResources().getDisplayMetrics().density;	
			int px = (int) (50 * scale);

			ViewGroup.MarginLayoutParams sp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);						
			sp.setMargins(0, 0, 0, px);
	        ll_listview.setLayoutParams(sp);
	        
	        isQAState = false;
		}
		
		isQAShown = isShow;
		
		if(isShow) {
			ll_bt_close.setBackground (ResourcesCompat.getDrawable(getResources(), R.drawable.qa_close, null));				
		}
		else {
			ll_bt_close.setBackground (ResourcesCompat.getDrawable(getResources(), R.drawable.qa_open, null));
			
			// The local qa_content is a layout and hides the field, so this.qa_content is needed
			// to reach the EditText. Both window tokens are used so the keyboard closes whichever
			// field had focus.
			if(qa_title != null && this.qa_content != null) {
				InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(qa_title.getWindowToken(), 0);
				inputManager.hideSoftInputFromWindow(this.qa_content.getWindowToken(), 0);
			}			
		}
	}

	/**
	 * Fills the screen from trace JSON and syncs the local record. If no record exists, it asks to
	 * register one. If isToSave is true (the save menu item), it offers an update. Otherwise it
	 * updates the record quietly. It then sets up the list, the bottom web banner, the question
	 * panel and both ad slots, and may run many times over one activity's life.
	 */
	protected void renderParcel(JSONObject jsonObject, boolean isToSave) {
		final LinearLayout ll_trace = (LinearLayout) findViewById(R.id.ll_trace);
		final LinearLayout ll_no_trace = (LinearLayout) findViewById(R.id.ll_no_trace);

		parcelsList = new ArrayList<>();

		String allText = jsonObject.toString();
		Log.d("DEVLOG", "===== AllText : " + allText);

		try {
			// check not-null invoice object
			if (!jsonObject.has("invoice")) {
				// JSON without an invoice object closes the screen.
				finish();
				return;
			}

			// The existing record, if there is one, so that its memo and displayType carry over
			// into the rebuilt Invoice.
			Invoice inv = ParcelDao.getTalkWithInvNo(this, courier_code, invoiceNumber);
			
			LinearLayout tv = (LinearLayout) findViewById(R.id.activity_parcel_detail);
			tv.setVisibility(View.VISIBLE);
			final JSONObject invoiceJson = jsonObject.getJSONObject("invoice");
			View img_reward_icon = findViewById(R.id.img_reward_icon);
				img_reward_icon.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							// For one specific courier code, placeholders such as [C_INV_NO] in
							// the event URL are filled from the invoice. Text values are encoded
							// in euc-kr when the URL contains cs=euc-kr and in UTF-8 otherwise.
							// Any encoding failure leaves the URL only partly filled.
							String event_url = invoiceJson.getString("eventurl");
							
							if(courier_code.equals("coupang")) {
								String invid		=	invoiceJson.isNull("invid")		? ""	:	invoiceJson.getString("invid");
								String stat = invoiceJson.isNull("currentStatus") ? "" : invoiceJson.getString("currentStatus");

								String sender	=	invoiceJson.isNull("sender")	? ""	:	invoiceJson.getString("sender");
								String s_phone	=	invoiceJson.isNull("s_phone")	? ""	:	invoiceJson.getString("s_phone");
								String prodname	=	invoiceJson.isNull("prodname")	? ""	:	invoiceJson.getString("prodname");
								String send_dt	=	invoiceJson.isNull("send_dt")	? ""	:	invoiceJson.getString("send_dt");

								if (stat != null && !stat.isEmpty()) {
									try {
										String charset = "utf-8";  // 기본 인코딩 설정

										// URL에서 charset 확인
										if (event_url.contains("cs=euc-kr")) {
											charset = "euc-kr";
										}

										stat = URLEncoder.encode(stat, charset);
										sender = URLEncoder.encode(sender, charset);
										prodname = URLEncoder.encode(prodname, charset);

										sender = sender.replace("'", "").replace("&nbsp", "").trim();
										s_phone = s_phone.replace("'", "").replace("&nbsp", "").trim();
										prodname = prodname.replace("'", "").replace("&nbsp", "").trim();

										event_url = event_url.replace("[C_INV_NO]", AppUtils.formatInvoiceNumber(invid));
										event_url = event_url.replace("[C_STATUS]", stat);
										event_url = event_url.replace("[C_S_NAME]", sender);
										event_url = event_url.replace("[C_S_PHONE]", s_phone);
										event_url = event_url.replace("[C_PROD]", prodname);
										event_url = event_url.replace("[C_DT]", send_dt);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
							
				    		openWebPage("", event_url, true);												    		

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

			// Only the value "Y" shows the cashback row; a missing or null value hides it.
			String isJudge = invoiceJson.isNull("cashback_yn")	?	""	:	invoiceJson.getString("cashback_yn");
			TextView txt_info0 = (TextView) findViewById(R.id.txt_info0);
				txt_info0.setText(invoiceJson.getString("prodname"));
			TextView txt_info1 = (TextView) findViewById(R.id.txt_info1);
				txt_info1.setText(invoiceJson.getString("invid"));
			TextView txt_info2 = (TextView) findViewById(R.id.txt_info2);
				txt_info2.setText(invoiceJson.getString("senderMasking"));
			TextView txt_info3 = (TextView) findViewById(R.id.txt_info3);
				txt_info3.setText(invoiceJson.getString("receiverMasking"));
				
			if(isJudge.equals("Y"))
				findViewById(R.id.ll_cashback).setVisibility(View.VISIBLE);
			else
				findViewById(R.id.ll_cashback).setVisibility(View.GONE);

			JSONArray traceArrary = invoiceJson.getJSONArray("traceArrary");
			countTraces = traceArrary.length();

			scate		=	invoiceJson.isNull("scate")			? ""	:	invoiceJson.getString("scate");
			cateName	=	invoiceJson.isNull("cate_name")	 ? ""	:	invoiceJson.getString("cate_name");
			// True only when scate equals this literal code. It controls each item's isDelivered
			// flag, which message variant is built, whether the full JSON is cached, and the
			// dialog wording.
			boolean isDeliveryDone	=	scate.equals("M01002");
			String emotion_url = invoiceJson.isNull("emoji") ? "https://m.tracker.example/images/finder/emoji/emo_shipstep1.png" : invoiceJson.getString("emoji");

			String status = "";
			if (traceArrary.length() == 0) {
				ll_trace.setVisibility(View.GONE);
				ll_no_trace.setVisibility(View.VISIBLE);
			} else {
				ll_trace.setVisibility(View.VISIBLE);
				ll_no_trace.setVisibility(View.GONE);
				
				for(int i=0; i<traceArrary.length(); i++) {
					TraceItem item	=	new TraceItem();
					
					item.status	=	traceArrary.getJSONObject(i).getString("status");
					item.statusText	=	traceArrary.getJSONObject(i).getString("statusText");
					item.location	=	traceArrary.getJSONObject(i).getString("loc");
					item.date	=	traceArrary.getJSONObject(i).getString("date");		
					item.time	=	traceArrary.getJSONObject(i).getString("time");					
					item.isSelected	=	false;
					item.isFirst		=	i == 0;
					item.isDelivered	=	isDeliveryDone;					
					
					// Entry 0 supplies the status used in the message. Lines below also take its
					// date, time and location for the record.
					status = (i == 0) ? item.status : status;
					item.totalCount = traceArrary.length();
					
					parcelsList.add(item);
				}
			}			

			if(parcelsList.size() > 0) {
				String lastDate	=	parcelsList.get(0).date;				
				Calendar cal	=	Calendar.getInstance();
				String nowDate	=	new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());					
				
				AppUtils.getDiffDays(AppUtils.parseDate(lastDate), AppUtils.parseDate(nowDate));
			}
			
			courierCode = courier_code;
			String cp_name = CourierDao.getCourierName(context, courierCode);
			// A missing courier name becomes "", so the message text never contains "null".
			if (cp_name == null) {
				cp_name = "";
			}
			
			evtUrl = invoiceJson.getString("eventurl");
			iconUrl = CourierDao.getIconUrl(this, courierCode);

			if(parcelsList.size() > 0) {
				sendDt = parcelsList.get(0).date;
				sendTm = parcelsList.get(0).time;
				location = parcelsList.get(0).location;
			}
			
			invno = invoiceJson.isNull("invid")	?	""	:	invoiceJson.getString("invid");
			
			sender = 	invoiceJson.isNull("sender")		?	""	:	invoiceJson.getString("sender");
				sender = sender.replace("'", "");
				sender = sender.replace("&nbsp", "");
				
			receiver = 	invoiceJson.isNull("receiver")		?	""	:	invoiceJson.getString("receiver");		
				receiver = receiver.replace("'", "");
				receiver = receiver.replace("&nbsp;", "");
				
			prodname = 	invoiceJson.isNull("prodname")		?	""	:	invoiceJson.getString("prodname");	
				prodname = prodname.replace("'", "");
				prodname = prodname.replace("&nbsp", "");
				// A blank product name is replaced with a fixed placeholder so the sentence still
				// reads correctly.
				if(prodname.trim().equals("")) {
					prodname = "[택배물품]";
				}
				
			// There are three message variants: delivered, one specific courier code, and the
			// default. In the default case, a location that already ends as a full sentence (it
			// contains the verb ending "니다") is used as is. Otherwise a sentence is built from
			// location and status.
			if (isDeliveryDone) {
				contentStr = "<b>배송완료안내</b><br>" + prodname + "이(가) " + cp_name + "(으)로 배송완료되었습니다." +
						"<br><br><b>[배송완료정보]</b><br>- 택배사 : " + cp_name +
						"<br>- 운송장번호 : " + invno + 
						"<br>- 송화인 : " + sender +
						"<br>- 물품정보 : " + prodname;
			} 
			else if (Objects.equals(courierCode, "hanjin")) {
				String sender4 = sender;
				if(sender4.endsWith("님"))
					sender4 += "께서 보내신 " + prodname + "이(가) 배송중입니다.";	
				else
					sender4 += "님께서 보내신 " + prodname + "이(가) 배송중입니다.";
				
				contentStr = sender4 + "<br><br><b>[배송정보]</b><br>- 택배사 : " + cp_name +
						"<br>- 운송장번호 : " + invno + 
						"<br>- 송화인 : " + sender +
						"<br>- 물품정보 : " + prodname;
			} else {
				if (!sender.endsWith("님"))
					sender += "님";
				
				String contents = sender + "께서 보내신 " + prodname;
				
				if(location.contains("니다"))
					contents += "이(가) " + location;
				else {
					contents += "이(가) " + location + "에서 " + status + "되었습니다.";					
				}
				
				contentStr = contents + "<br><br><b>[배송정보]</b><br>- 택배사 : " + cp_name +
						"<br>- 운송장번호 : " + invno + 
						"<br>- 송화인 : " + sender +
						"<br>- 물품정보 : " + prodname;
			}
			
			Invoice invoice = new Invoice();
		
			invoice.courierCode = courierCode;
			invoice.prodName = prodname;
			invoice.contents = contentStr;
			invoice.eventUrl = evtUrl;
			invoice.iconUrl = iconUrl;
			// The MSG_ID from the intent is reused when present; otherwise a new id is created.
			invoice.msgId = msg_id.isEmpty() ? AppUtils.createMsgId() : msg_id;
			invoice.sendDate = sendDt;
			invoice.sendTime = sendTm;
			invoice.activeYn = "Y";
			invoice.autoTraceYn = "Y";
			invoice.invNo = invno;
			invoice.readYn = "N";
			invoice.msgType = "PF";
			invoice.message = contentStr;
			// Only delivered invoices keep their full JSON. onCreate renders that JSON without a
			// network call, while parcels still in transit store "" and are traced again the next
			// time they open.
			invoice.invoiceJson = isDeliveryDone ? jsonObject.toString() : "";

			invoice.scate = scate;
			invoice.cateName = cateName;
			invoice.memo = inv == null ? "" : inv.memo;
			invoice.displayType = inv == null ? 4 : inv.displayType;
			invoice.emojiUrl = emotion_url;
			
			final PrefManager pref = PrefManager.getInstance();			
			
			// With no stored record, the invoice is written at once with updateOrInsertTalk,
			// before the user answers. The confirm button then registers it with the server as
			// new.
			boolean exist	=	ParcelDao.existsTalkWithInvNo(this, courier_code, invno);
			if (!exist) {
				String registered = pref.getRegisteredYn();

				if(registered != null) {
					if(registered.equals("Y")) {
					}
				}

				final Dialog dialog	=	DialogHelper.getInstance().createConfirmDialog(ParcelDetailActivity.this);
				if(isActive)
					dialog.show();

				TextView textTitle = (TextView) dialog.findViewById(R.id.dialog_title);
					textTitle.setText("배송정보 알림방 등록하기");

				TextView textContent = (TextView) dialog.findViewById(R.id.txt_msg);
				String msg = "";
				
				if(isDeliveryDone) {
					msg = "물품정보 : %s\n송장번호 : %s\n송하인명 : %s\n수취인명 : %s\n\n현재 조회된 배송정보를 해당 택배사 알림방에 등록하시겠습니까?";
					msg = String.format(msg, prodname, invno, sender, receiver);
					
					if(invoice.emojiUrl.isEmpty()) {
						invoice.emojiUrl = "https://m.tracker.example/images/finder/emoji/emo_shipstep4.png";
					}
				}
				else {
					msg = "물품정보 : %s\n송장번호 : %s\n송하인명 : %s\n수취인명 : %s\n\n현재 조회된 배송정보를 해당 택배사 알림방에 등록하고 자동으로 배송조회되도록 하시겠습니까?";
					msg = String.format(msg, prodname, invno, sender, receiver);
					
					if(invoice.emojiUrl.isEmpty()) {
						invoice.emojiUrl = "https://m.tracker.example/images/finder/emoji/emo_shipstep2.png";
					}
				}

				textContent.setText(msg);

				ParcelDao.updateOrInsertTalk(this, invoice);
				Log.d("ParcelDetailActivity", "loadParcelRoute : UpdateOrInsertTalk");
				
				Button btnYes = (Button) dialog.findViewById(R.id.btn_yes);
				btnYes.setText("등록");
				btnYes.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						submitParcelRegistration(invoice, true);	
					}
				});
				
				Button btnNo = (Button) dialog.findViewById(R.id.btn_no);
				btnNo.setText("취소");
				btnNo.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
			}
			else if(isToSave) {
				// Saving a delivered parcel that already exists updates it quietly and reports it
				// as already saved. A parcel still in transit instead asks before a server update.
				if(isDeliveryDone) {
					ParcelDao.updateTalkWithInvNo(this, invoice);

					if(isActive)
						DialogHelper.getInstance().createAlertDialog(ParcelDetailActivity.this, getString(R.string.app_name), "이미 저장되어 있습니다.").show();						
				}
				else {
					final Dialog dialog	=	DialogHelper.getInstance().createConfirmDialog(ParcelDetailActivity.this);
					
					TextView textTitle = (TextView) dialog.findViewById(R.id.dialog_title);
						textTitle.setText(getString(R.string.app_name));

					TextView textContent = (TextView) dialog.findViewById(R.id.txt_msg);
						textContent.setText("이미 저장되어 있습니다.\n이 정보로 업데이트하시겠습니까?");
						
					Button btnYes = (Button) dialog.findViewById(R.id.btn_yes);
					btnYes.setText("업데이트");
					btnYes.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();

							submitParcelRegistration(invoice, false);
						}
					});
					
					Button btnNo = (Button) dialog.findViewById(R.id.btn_no);
					btnNo.setText("취소");
					btnNo.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					
					if(isActive)
						dialog.show();
				}
			}
			else {				
				// A normal render of a known parcel updates the stored record with the latest
				// trace, without asking.
				ParcelDao.updateTalkWithInvNo(this, invoice);
				Log.d("ParcelDetailActivity", "loadParcelRoute : updateTalkWithInvNo");
			}
			if(isToSave)
				isInsertedOrUpdatedParcel = true;
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (DAOException e) {
			e.printStackTrace();
		}

		TextView txt_collapse_count = (TextView) findViewById(R.id.txt_collapse_count);
		txt_collapse_count.setText(String.valueOf(countTraces));

		this.adapter = new ParcelTraceAdapter(this, R.layout.list_parcel_detail_item, this.parcelsList);
		this.mTraceListView.setAdapter(adapter);

		// Without a bottom web banner URL, the list starts expanded and fills the parent, and the
		// collapse bar and web view are hidden. The broadcast to select the last row is delayed
		// 100 ms so the adapter is attached before mReceiver handles it.
		if (pref.getValue("URL_AD_DETAIL_BOT").equals("")) {
			adapter.toggleExpand();
			adapter.notifyDataSetChanged();
			
			LinearLayout ll_collapse = (LinearLayout) findViewById(R.id.ll_collapse);
			LinearLayout ll_webView = (LinearLayout) findViewById(R.id.ll_webView);
				
			ll_collapse.setVisibility(View.GONE);
			ll_webView.setVisibility(View.GONE);	
			
			LinearLayout.LayoutParams param	=	new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				ll_listview.setLayoutParams(param);
				mTraceListView.setLayoutParams(param);				
			
			
			final Handler handler = new Handler();
	        handler.postDelayed(new Runnable() {
	            @Override
	            public void run() {
					Intent intent	=	new Intent();
						intent.setPackage("com.skt.logii.widget");
						intent.setAction("com.skt.logii.action.SELECT_LAST_PARCELDETAIL_ACTION");
						intent.putExtra("count", parcelsList.size());
					context.sendBroadcast(intent);
	            }
	       }, 100);  			
		}
		else {
			// With a banner URL, the list is collapsed to DEFAULT_LIST_HEIGHT pixels.
			// ExternalUrlWebViewClient keeps navigation on the banner's host inside the web view.
			LinearLayout.LayoutParams param	=	new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DEFAULT_LIST_HEIGHT);
				mTraceListView.setLayoutParams(param);				
				
			final	WebView webView	=	(WebView)findViewById(R.id.webView1);
			
			WebSettings webSettings = webView.getSettings();
				webSettings.setJavaScriptEnabled(true);
				webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
			
				CookieManager cookieManager = CookieManager.getInstance();
				cookieManager.setAcceptThirdPartyCookies(webView, true);
				
			webView.setWebViewClient(new ExternalUrlWebViewClient());
			webView.loadUrl(pref.getValue("URL_AD_DETAIL_BOT"));			
				
				Log.d("DEVLOG", "===== mTopMenuWebView.loadUrl : " + pref.getValue("URL_AD_DETAIL_BOT"));
		}
		
		// Runs on every render, so a refresh also resets the question form.
		initQAPanel();		

		final LinearLayout adContainer = (LinearLayout) findViewById(R.id.ll_adview);
		
		String unitID = AdConfig.bannerUnitId;
		
		// The container is cleared and a new AdView is built on each render. The parent check
		// stops the same view being added twice when onAdLoaded fires again, because adding a view
		// that already has a parent throws IllegalStateException.
		if(!unitID.isEmpty()) {
			adContainer.removeAllViews();
			final AdView adView	=	new AdView(this);
				adView.setAdSize(getAdSize());
				adView.setAdUnitId(AdConfig.bannerUnitId);
				
				adView.setAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(LoadAdError error) {
						super.onAdFailedToLoad(error);
						adContainer.setVisibility(View.GONE);
					}
					@Override
					public void onAdLoaded() {
						super.onAdLoaded();
						if(adView.getParent() == null)
							adContainer.addView(adView);
						adContainer.setVisibility(View.VISIBLE);
					}
				});
			
				AdRequest adRequest	 =	new AdRequest.Builder().build();					
				adView.loadAd(adRequest);
		}
		else {
			adContainer.setVisibility(View.GONE);
		}	
		
		final LinearLayout buzzContainer = (LinearLayout) findViewById(R.id.ll_buzz_ad);

		buzz_unit_id2	=	pref.getValue("buzz_unit_id2");
		
		// The native ad binder is built once and bound again on each render. An
		// IllegalStateException from building or binding hides the container instead of crashing.
		if(!buzz_unit_id2.isEmpty()) {
	        try {
	        	if(buzzAdNative == null) {
	    			Log.d(TAG, String.format("Zenvitec ShowZenvitec : %s", buzz_unit_id2));

	    			CtaView ctaView	=	(CtaView) findViewById(R.id.ctaView);
	
	    			ImageView imageIcon = (ImageView) findViewById(R.id.imageIcon);

	    			MediaView mediaView = (MediaView) findViewById(R.id.mediaView);
	    			
	    			TextView textTitle = (TextView) findViewById(R.id.textTitle);
	    				
	    			TextView textDescription = (TextView) findViewById(R.id.textDescription);
	    				
	    			NativeAd2View native_ad_view = (NativeAd2View) findViewById(R.id.native_ad_view);
	    			
	    			ImageView imgBtn	=	(ImageView) findViewById(R.id.img_buzz_voc);
						imgBtn.setOnClickListener(new OnClickListener() {
	        				@Override
	        				public void onClick(View v) {
	        					BuzzAdBenefit.getInstance().showInquiryPage(ParcelDetailActivity.this, buzz_unit_id2);
	        				}
	        			});
	        		
	        		buzzAdNative	=	new NativeAd2ViewBinder.Builder()
	    				.nativeAd2View(native_ad_view)
	    				.mediaView(mediaView)
	    				.titleTextView(textTitle)
	    				.descriptionTextView(textDescription)
	    				.iconImageView(imageIcon)
	    				.ctaView(ctaView)
	    				.build(buzz_unit_id2);
	        		
	        		buzzAdNative.addNativeAd2StateChangedListener(new NativeAd2StateChangedListener() {
	        			@Override
	        			public void onRequested() {
	        				Log.d(TAG, "Zenvitec ShowZenvitec onRequested");
	        			}

	        			@Override
	        			public void onNext(@NonNull NativeAd2 ad) {
	        				Log.d(TAG, "Zenvitec ShowZenvitec onNext");
	        				buzzContainer.setVisibility(View.VISIBLE);
	        			}

	        			@Override
	        			public void onError(@NonNull AdError adError) {
	        				Log.d(TAG, "Zenvitec ShowZenvitec onError : " + adError.toString());
	        				buzzContainer.setVisibility(View.GONE);
	        			}

	        			@Override
	        			public void onComplete() {
	        				Log.d(TAG, "Zenvitec ShowZenvitec onComplete");
	        				buzzContainer.setVisibility(View.VISIBLE);
	        			}
	        		});
	        	}
	
        		buzzAdNative.bind();
        		
	        } catch (IllegalStateException e) {
				e.printStackTrace();
				buzzContainer.setVisibility(View.GONE);
	        }	   			
		}
		else {
			buzzContainer.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Hides the content while TalkRegistrar runs. On success it sorts the server reply into one of
	 * three outcomes (empty, error, or a msg_id) and stores the record plus the courier's room
	 * summary. Every onSuccess path makes the content visible again. onFailure does not; it closes
	 * the activity when OK is pressed.
	 */
	void submitParcelRegistration(final Invoice invoice, final boolean isNew) {
		LinearLayout activity = (LinearLayout) findViewById(R.id.activity_parcel_detail);
			activity.setVisibility(View.INVISIBLE);
			
		final TalkRegistrar talkRegistrar	=	new TalkRegistrar(ParcelDetailActivity.this, invoice, countTraces);		
			talkRegistrar.register(new RegistrationCallback() {
	
				@Override
				public void onSuccess(String result) {
					try {
						// An empty reply, a reply with an "error" key, or one that mentions the
						// error image each produce an alert. A reply that is not valid JSON
						// reaches the JSONException handler and its generic alert.
						if(result.equals("")) {
							if(isActive)
								DialogHelper.getInstance().createAlertDialog(ParcelDetailActivity.this, "확인", "자동배송조회 등록 중 에러가 발생하였습니다.").show();
						}
						else if(result.contains("\"error\":") || result.contains("images/Error_Information.jpg")) {
							JSONObject obj = new JSONObject(result);
							String error	=	obj.getString("error");
							
							if(isActive)
								DialogHelper.getInstance().createAlertDialog(ParcelDetailActivity.this, "확인", error).show();
						}
						else if(result.contains("\"msg_id\":")) {
							JSONObject obj = new JSONObject(result);
							
							if(obj.has("msg_id")) {
								String msgId	=	obj.getString("msg_id");
								
								// The literal text "null" from the server is replaced with a
								// locally created id.
								if(msgId.equals("null"))
									msgId	=	AppUtils.createMsgId();
								
								if(isNew) {
									// insert parcel invoice								
									try {
										invoice.msgId	=	msgId;

										// The record may already exist (for example, one written
										// before the register dialog was answered), so update is
										// preferred over insert.
										if(ParcelDao.existsTalkWithInvNo(ParcelDetailActivity.this, courier_code, invoice.invNo))
											ParcelDao.updateTalkWithInvNo(ParcelDetailActivity.this, invoice);
										else
											ParcelDao.updateOrInsertTalk(ParcelDetailActivity.this, invoice);
										
										Log.d("DEVLOG", "############## ParcelDetailActivity.requestSetInv.onSuccess -> getTalkCountWithCourierCode()");
										
										// The courier's room summary is updated with the current
										// talk count when the room exists; otherwise it is created
										// with a count of 1.
										if(AlimbangDao.existsAlimbang(ParcelDetailActivity.this, courier_code)) {
											int talk_count	=	ParcelDao.getTalkCountWithCourierCode(ParcelDetailActivity.this, courier_code);

											AdTarget adTarget = new AdTarget();
											
											if(!invoice.cateName.isEmpty()) {
												adTarget.title = invoice.cateName;	
											}
											else {
												adTarget.title = invoice.scate;
											}
											
											adTarget.scate = invoice.scate;
											adTarget.talkCount = talk_count;
											adTarget.courierCode = courierCode;							
											adTarget.iconUrl = iconUrl;
											adTarget.msgId = msgId;
											adTarget.sendDate = sendDt;
											adTarget.sendTime = sendTm;
											adTarget.contents = invoice.contents;
											adTarget.readYn = "N";
											
											adTarget.emojiUrl = invoice.emojiUrl;
											
											AlimbangDao.updateAlimbang(ParcelDetailActivity.this, adTarget, true);
										}
										else {
											AdTarget adTarget = new AdTarget();
											
											if(!invoice.cateName.isEmpty()) {
												adTarget.title = invoice.cateName;	
											}
											else {
												adTarget.title = invoice.scate;
											}
											
											adTarget.scate = invoice.scate;
											adTarget.talkCount = 1;
											adTarget.courierCode = courierCode;							
											adTarget.iconUrl = iconUrl;
											adTarget.msgId = msgId;
											adTarget.sendDate = sendDt;
											adTarget.sendTime = sendTm;
											adTarget.contents = invoice.contents;
											
											adTarget.emojiUrl = invoice.emojiUrl;
											
											AlimbangDao.insertAlimbang(ParcelDetailActivity.this, adTarget);
										}										
										
										Dialog dlg = DialogHelper.getInstance().createAlertDialog(ParcelDetailActivity.this, getString(R.string.app_name), "등록되었습니다.");
										if(isActive)
											dlg.show();
									} catch (DAOException e) {
										e.printStackTrace();
										
										Dialog dlg = DialogHelper.getInstance().createAlertDialog(ParcelDetailActivity.this, getString(R.string.app_name), "등록 실패!");
										if(isActive)
											dlg.show();
										activity.setVisibility(View.VISIBLE);
										return;
									}									

									// Only the new-registration path tells the main activity to
									// refresh; the update path sends no broadcast.
									Intent intent	=	new Intent();
										intent.setPackage("com.skt.logii.widget");
										intent.setAction("com.skt.logii.action.REFRESH_MAINACTIVITY");									
									context.sendBroadcast(intent);																	
								}
								else {
									// update parcel invoice
									try {
										AdTarget adTarget	=	AlimbangDao.getAlimbang(ParcelDetailActivity.this, courier_code);
											if(adTarget != null) {
												adTarget.contents	=	contentStr;
												if(!invoice.cateName.isEmpty()) {
													adTarget.title = invoice.cateName;	
												}
												else {
													adTarget.title = invoice.scate;
												}												
												AlimbangDao.updateAlimbang(ParcelDetailActivity.this, adTarget, false);
											}
										
										// On update, the server's msg_id is replaced by the one
										// already stored for this invoice, so the existing record
										// keeps its id.
										msgId	=	ParcelDao.getMsgIdWithInvNo(ParcelDetailActivity.this, courierCode, invno);
										invoice.msgId	=	msgId;
										ParcelDao.updateTalk(ParcelDetailActivity.this, invoice);
										
										Dialog dlg = DialogHelper.getInstance().createAlertDialog(ParcelDetailActivity.this, getString(R.string.app_name), "업데이트되었습니다.");
										if(isActive)
											dlg.show();
									} catch (DAOException e) {
										e.printStackTrace();
										
										Dialog dlg = DialogHelper.getInstance().createAlertDialog(ParcelDetailActivity.this, getString(R.string.app_name), "업데이트 실패!");
										if(isActive)
											dlg.show();
									}
								}
							}
						}
					} catch (JSONException e) {
						Dialog dlg = DialogHelper.getInstance().createAlertDialog(ParcelDetailActivity.this, "확인", "자동배송조회 등록중 오류가 발생하였습니다. 고객센터로 문의바랍니다.");
						if(isActive)
							dlg.show();
						
						e.printStackTrace();
					}
					
					activity.setVisibility(View.VISIBLE);
				}
	
				@Override
				public void onFailure(String result) {
					final Dialog dlg = DialogHelper.getInstance().createAlertDialog(ParcelDetailActivity.this, "확인", result);
					if(isActive)
						dlg.show();
					
					((Button)dlg.findViewById(R.id.btn_ok)).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dlg.dismiss();
		
							finish();
						}
					});
				}
				
			}); 		
	}
	
	/**
	 * The back key closes the chooser first, then the question form, and only then finishes the
	 * activity.
	 */
	@Override
	public void onBackPressed() {		
		if(isShownSelectQA) {
			showSelectQACenter(!isShownSelectQA);
		}
		else {
			if(isQAShown) {
				updateQAPanel(!isQAShown);	
			}			
			else {
				finish();
			}
		}			
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Wrapped so that a failure to lock the orientation does not stop the screen from being
		// built.
		try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    	} catch(Exception e) {
    		e.printStackTrace();
    	}

		setContentView(R.layout.activity_parcel_detail);
		
		LinearLayout ll_keyword = (LinearLayout) findViewById(R.id.ll_keyword);
			ll_keyword.setVisibility(View.INVISIBLE);
		
		ImageView refreshButton	=	(ImageView)findViewById(R.id.act_search);
			refreshButton.setVisibility(View.GONE);

		context =	this;
		mGlideRequestManager = Glide.with(this);

		final float scale = context.getResources().getDisplayMetrics().density;
		// For example, 120 at density 2.75 gives 330 px, which the collapse handler subtracts.
		DEFAULT_BANNER_HEIGHT_DP	=	(int)(DEFAULT_BANNER_HEIGHT * scale);
		
		IntentFilter filter = new IntentFilter();
			filter.addAction("com.skt.logii.action.SELECT_LAST_PARCELDETAIL_ACTION");
			filter.addAction("com.skt.logii.action.REFRESH_PARCEL_DETAIL");
			
		// From API 33 an export flag is required; below it ContextCompat applies the same.
		// RECEIVER_NOT_EXPORTED limits the receiver to this app's own broadcasts, which set the
		// package explicitly.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		}
		else {
			ContextCompat.registerReceiver(this, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
		}
			
		this.mTraceListView = (ListView) findViewById(R.id.list_traces);

		TextView titleText = (TextView) findViewById(R.id.txt_title);

		// courier code and invoice number
		
		msg_id = getIntent().getStringExtra("MSG_ID");
		// A missing MSG_ID becomes "", so the isEmpty test in renderParcel can decide whether to
		// create a new id.
		msg_id = msg_id == null ? "" : msg_id;
		
		courier_code = getIntent().getStringExtra("CORIER_ID");
		invoiceNumber = getIntent().getStringExtra("INVOICE_ID");

		try {
			courierName = CourierDao.getCourierName(this, courier_code);
		} catch (DAOException e1) {
			Dialog dlg = DialogHelper.getInstance().createAlertDialog(this, getString(R.string.app_name), "데이터를 읽어오는데 실패하였습니다.");
			dlg.show();
			e1.printStackTrace();
		}

		loadTitleBanner(courier_code);
		
		try {
			TextView title = (TextView) findViewById(R.id.txt_title);
				title.setText(CourierDao.getCourierName(context, courier_code));
		} catch (DAOException e) {
			e.printStackTrace();
		}	
		
		// Created before any render, because setTaekbaeQAPanelSpinner reads both maps even when
		// they are empty.
		tb_cust_gubn1_list	=	new HashMap<String, String>();
		tb_cust_gubn2_list	=	new HashMap<String, String[][]>();

		final LinearLayout tv = (LinearLayout) findViewById(R.id.activity_parcel_detail);
		// Stays hidden until renderParcel or the cached-JSON path makes it visible.
		tv.setVisibility(View.INVISIBLE);
		
		final ImageView post_img = (ImageView) findViewById(R.id.act_config);
			post_img.setVisibility(View.VISIBLE);
			post_img.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// 기존 팝업이 떠 있을경우는 해당 팝업을 삭제				
					if(mPopupWindow != null && mPopupWindow.isShowing()) {
						mPopupWindow.dismiss();
					}
					else {
						View layoutPopup = getLayoutInflater().inflate(R.layout.popup_config_save, null);
	
						mPopupWindow = new PopupWindow(layoutPopup, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						
						mPopupWindow.setAnimationStyle(-1);
						int popupWidth = 12;
						// Converts the 12 dp drop offset to pixels; at density 3.0 this is 36 px.
						int ys	=	(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, popupWidth, context.getResources().getDisplayMetrics());
						mPopupWindow.showAsDropDown(view, 0, ys);
						
						mPopupWindow.showAtLocation(layoutPopup, Gravity.CENTER, 0, 0);					
	
						final View dropCall	=	layoutPopup.findViewById(R.id.drop_call);
							dropCall.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									try {
										// Kept in a field so that onRequestPermissionsResult can
										// place the same call after request code 112 is granted.
										phoneNumber	=	CourierDao.getPhoneNumber(context, courier_code);
									} catch (DAOException e) {
										e.printStackTrace();
									}
									AppUtils.callPhone(context, phoneNumber);
									mPopupWindow.dismiss();
								}
							});
						final View dropSite	=	layoutPopup.findViewById(R.id.drop_web);
							dropSite.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									try {
										String topMenuUrl = CourierDao.getHomepageUrl(context, courier_code);
										String url = CourierDao.getTraceUrl(context, courier_code);
										
										// The courier's trace URL, with [INV_NO] replaced by the
										// invoice number, is preferred; a missing or empty
										// template falls back to the homepage URL.
										if(url != null && !url.isEmpty()) {
											url = url.replace("[INV_NO]", invoiceNumber);
										}
										else {
											url = topMenuUrl;
										}
										
										openWebPage("", url, true);
									} catch (DAOException e) {
										e.printStackTrace();
									}
									mPopupWindow.dismiss();
								}
							});
						final View dropSave	=	layoutPopup.findViewById(R.id.drop_save);
							dropSave.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if(curContents != null)
										renderParcel(curContents, true);
									mPopupWindow.dismiss();
								}
							});
					}
				}
			});
			
		ll_listview	=	(LinearLayout) findViewById(R.id.ll_listview);	
			
		ll_collapse = (LinearLayout) findViewById(R.id.ll_collapse);
		ll_collapse.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View ll) {
				final LinearLayout ll_webView = (LinearLayout) findViewById(R.id.ll_webView);
				final TextView txt_collapse = (TextView) findViewById(R.id.txt_collapse);
				final ImageView iv_collapse_arrow = (ImageView) findViewById(R.id.iv_collapse_arrow);
	
				// Expanded height = collapsed list height + collapse bar height + web view height
				// − banner pixels. For example, 90 + 150 + 330 − 330 gives 240 px. Measured
				// heights come from the last layout pass.
				int diff_height	=	DEFAULT_BANNER_HEIGHT_DP;
				int x	=	DEFAULT_LIST_HEIGHT + ll_collapse.getMeasuredHeight() + ll_webView.getMeasuredHeight() - diff_height;
				LinearLayout.LayoutParams param = null;
	
				// The flag is flipped first, so isExpanded below reports the new state.
				adapter.toggleExpand();
				adapter.notifyDataSetChanged();
	
				if (adapter.isExpanded()) {
					param	=	new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, x);
					txt_collapse.setText("배송이력 닫기");					
					iv_collapse_arrow.setImageResource(R.drawable.btn_arrow);
				} 
				else {				
					param	=	new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DEFAULT_LIST_HEIGHT);
					txt_collapse.setText("배송이력 전체보기");					
					iv_collapse_arrow.setImageResource(R.drawable.btn_arrow_down);
				}
				
				ll_listview.setLayoutParams(param);
				mTraceListView.setLayoutParams(param);
			}
		});
		
		try {
			Invoice invoice = ParcelDao.getTalkWithInvNo(this, courier_code, invoiceNumber);
			// A stored record with cached JSON (only delivered parcels have it) renders at once;
			// otherwise a network trace is requested.
			if (invoice != null && !invoice.invoiceJson.isEmpty()) {
				JSONObject jsonObject = new JSONObject(invoice.invoiceJson);
				curContents	=	jsonObject;
				
				Log.d("DEVLOG", "##### LoadInvoiceFromDB !");
				
				LinearLayout tv2 = (LinearLayout) findViewById(R.id.activity_parcel_detail);
					tv2.setVisibility(View.VISIBLE);
				renderParcel(jsonObject, false);
			} else {
				requester.requestParcelTrace(ParcelDetailActivity.this, courier_code, invoiceNumber, mHandler, 0x03);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (DAOException e) {
			e.printStackTrace();
		}
	}	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Item id 1 is handled in onOptionsItemSelected as a full refresh.
		menu.add(0, 1, 1, "다시보기").setIcon(R.drawable.default_ptr_rotate);
		return true;
	}
	
	@Override
	protected void onDestroy() {
		Log.d(TAG, "onDestroy");
		super.onDestroy();
		
		if(mReceiver != null) {
			unregisterReceiver(mReceiver);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1: {
			// The content is hidden until the 0x03 reply renders it again.
			LinearLayout tv = (LinearLayout) findViewById(R.id.activity_parcel_detail);
			tv.setVisibility(View.INVISIBLE);
			
			requester.requestParcelTrace(ParcelDetailActivity.this, courier_code, invoiceNumber, mHandler, 0x03);
			break;
		}
		default:
			break;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onPause() {
		isActive = false;
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if (requestCode == 112) {
			// When permission is granted, the call is placed to the number saved when the popup
			// item was tapped; when denied, a toast is shown instead.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				AppUtils.callPhone(context, phoneNumber);
			} else {
				final Handler han = new Handler(Looper.getMainLooper());
				han.postDelayed(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, "전화를 걸 수 없습니다.", Toast.LENGTH_LONG).show();
					}
				}, 2000 - 2000);
			}
		}
	}
	
	@Override
	protected void onResume() {
		isActive = true;
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		Log.d(TAG, "onStop");
		super.onStop();
	}	
	
	/**
	 * Links on the same host as the configured banner URL load inside the web view (false). Any
	 * other link is sent to an external app, and true is returned even when no app handles it, so
	 * the web view never loads it.
	 */
	private class ExternalUrlWebViewClient extends WebViewClient	 {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {		
			String host = Uri.parse(url).getHost();
			boolean flag	=	host != null && host.equals(Uri.parse(pref.getValue("URL_AD_DETAIL_BOT")).getHost());			
			
			if(!flag) {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);
					return true;
				} catch(ActivityNotFoundException e) {
					e.printStackTrace();
					return true;
				}
			}
			
			return false;
		}
	}

	/**
	 * The no-argument Handler uses the looper of the thread running field initialisation, the main
	 * thread here. This is why renderParcel and the dialogs can touch views directly.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// trace result
			case 0x03: {
				JSONObject json = (JSONObject) msg.obj;
				// A missing trace result closes the screen instead of leaving it blank.
				if (json == null) {
					 finish();
					return;
				}
				
				Log.d("DEVLOG", "########## " + json.toString());
				
				curContents	=	json;
				renderParcel(curContents, false);
				break;
			}
			// question registration result
			case 0x06: {
				String result	=	(String) msg.obj;
				
				// An empty or null reply counts as success and is shown with the default
				// confirmation text.
				if(result == null || result.equals("")) {
					result	=	"문의내용이 정상적으로 등록되었습니다.";
				}
				
				final Dialog dlg = DialogHelper.getInstance().createAlertDialog(ParcelDetailActivity.this, getString(R.string.app_name), result);

				if(isActive)
					dlg.show();
				
				((Button)dlg.findViewById(R.id.btn_ok)).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dlg.dismiss();						

						// When OK is pressed, the form closes and the spinners and fields are
						// rebuilt, so the next question starts empty.
						updateQAPanel(false);	
						setTaekbaeQAPanelSpinner();
					}
				});
				
				break;
			}
			default:
				break;
			}			
		}		
	};

}
